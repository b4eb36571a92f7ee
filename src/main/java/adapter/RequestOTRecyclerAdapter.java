/*
 * Lists requests with operation, schedule date, surgeon and duration under a dark grey header row
 * at position 0, and lets the user confirm requests not yet confirmed. setRequestOtDetailses must
 * supply the list before the first count, and adapter position p maps to list index p minus one.
 * Each row reads getIsConfirm: "False" wires a Confirm click that runs ConfirmOT on the thread
 * pool and, on the success message, removes the request from the shared list and redraws. "True"
 * disables the button and colours it yellow.
 */
package adapter;

import Fenrinia.RequestOtDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.RequestOT.ConfirmOT;

import bms.nursemodule.R;

import helper.RequestOtViewHolder;
import helper.RequestOtViewHolderclass;

import interfaces.StringCallback;

import java.util.ArrayList;

public class RequestOTRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<RequestOtDetails> requestOtDetailses;
    private  final int TYPE_HEADER=0;  // Declaring Variable to Understand which View is being worked on
    private  final int TYPE_ITEM=1;  // IF the view under inflation and population is header or Item

    /**
     * Header column titles, bound as fixed text each time the header holder is bound.
     */
    String Operation="Operation",Shedule_Date="Shedule Date",Surgen_Name="Surgen Name",Time_Duration="Time Duration";
    /**
     * Flips on every item bind and is shared by all rows, so its value follows bind order, not
     * position; both branches give a white background.
     */
    private boolean isEvenRow = false;

    public RequestOTRecyclerAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so a redraw is left to the
     * caller.
     */
    public void setRequestOtDetailses(ArrayList<RequestOtDetails> requestOtDetailses) {
        this.requestOtDetailses = requestOtDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM){
            // Rows and the header inflate the same requestot_heder layout and are told apart by
            // holder class.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.requestot_heder, parent, false);
            RequestOtViewHolder vh = new RequestOtViewHolder(v);
            return vh;
        }else if (viewType == TYPE_HEADER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.requestot_heder,parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            RequestOtViewHolderclass  rqv = new RequestOtViewHolderclass(view);
            return rqv;
        }
        // Returned only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof RequestOtViewHolderclass){
            RequestOtViewHolderclass rqv = (RequestOtViewHolderclass) holder;
            rqv.txt_operation.setText(Operation);
            rqv.txt_shedule_date.setText(Shedule_Date);
            rqv.txt_surgeon_name.setText(Surgen_Name);
            rqv.txt_time_durection.setText(Time_Duration);
            rqv.txt_confirm.setText("Confirm");
            rqv.txt_operation.setTextColor(Color.WHITE);
            rqv.txt_shedule_date.setTextColor(Color.WHITE);
            rqv.txt_surgeon_name.setTextColor(Color.WHITE);
            rqv.txt_time_durection.setTextColor(Color.WHITE);

            // The Confirm title is white like the other header titles, matching the dark grey
            // header background.
            rqv.txt_confirm.setTextColor(Color.WHITE);

        }else if (holder instanceof  RequestOtViewHolder){

            final RequestOtViewHolder holder1=(RequestOtViewHolder) holder;
            // position is at least 1 here, and getItem subtracts one to reach the list entry.
            final RequestOtDetails requestOtDetails=getItem(position);
            // getIsConfirm must be non-null. The checks against "False" and "True" are
            // case-sensitive, and any other value leaves the button as the view last had it.
            final String isConfirmn=requestOtDetails.getIsConfirm();
            if(isEvenRow){
                isEvenRow = false;
                holder1.ot_header.setBackgroundColor(Color.WHITE);
            }else {
                isEvenRow = true;
                holder1.ot_header.setBackgroundColor(Color.WHITE);
            }
            // The four text cells are set on every bind, so a recycled view never keeps an earlier
            // request's text.
            holder1.txt_operation.setText(requestOtDetails.getOperationName());
            holder1.txt_shedule_date.setText(requestOtDetails.getSchedule_Date());
            holder1.txt_surgeon_name.setText(requestOtDetails.getSurgeonName());
            holder1.txt_time_durection.setText(requestOtDetails.getApproximateduration());
            // The confirm listener is attached only for requests not yet confirmed, and the view,
            // which may have shown a confirmed request before, is enabled again.
            if(isConfirmn.equals("False")){
                holder1.txt_confirm.setEnabled(true);
                // setOnClickListener replaces any listener this recycled view had from an earlier
                // bind.
                holder1.txt_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringCallback stringCallback = new StringCallback() {
                            @Override
                            public void getStringCallback(String text) {
                                // Only this message, compared ignoring case, counts as success;
                                // any other reply leaves the request listed.
                                if (text.equalsIgnoreCase("Record inserted succeessfully")){
                                    // Removes the request object captured at bind time, then
                                    // redraws so the remaining rows rebind with new positions.
                                    requestOtDetailses.remove(requestOtDetails);
                                    notifyDataSetChanged();
                                }
                                // The button background goes back to white after any reply,
                                // success or not.
                                holder1.txt_confirm.setBackgroundColor(Color.WHITE);
                                Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        };
                        // The Srno is read at list index position-1 from bind time, and the task
                        // runs on the thread pool executor.
                        new ConfirmOT(context,stringCallback,requestOtDetailses.get(position-1).getSrno()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
            }
            if(isConfirmn.equals("True")){
                // Disabling the view keeps taps from reaching any listener left from an earlier
                // "False" bind.
                holder1.txt_confirm.setEnabled(false);
                holder1.txt_confirm.setBackgroundColor(Color.YELLOW);
                holder1.txt_confirm.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header row.
        return (requestOtDetailses.size()+1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private RequestOtDetails getItem(int position) {
        // Adapter position 1 maps to list index 0; the header position 0 never reaches here.
        return requestOtDetailses.get(position-1);
    }
    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
