/*
 * Shows pre-operative checklist entries in a RecyclerView with one dark grey header row at adapter
 * position 0 followed by one row per list entry, so adapter position p shows list index p minus
 * one. The caller builds the adapter with a context and a GetFragmentData receiver, then must call
 * setPreoperativechecklistdetails before the view asks for a count. Tapping Edit passes that
 * entry, flagged as edited, back through GetFragmentData. Tapping Delete runs a
 * DeletePostOperativeCheckListId task on the thread pool, and only when its callback reports
 * success is the entry dropped from the shared list and the view redrawn.
 */
package adapter;

import Fenrinia.PreorerativeChecklistDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.PostOperativeCheckList.DeletePostOperativeCheckListId;

import bms.nursemodule.R;

import helper.PreOperativeChkListViewHolder;
import helper.PreoperativechecklistviewHolderHeader;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class PreoperativeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    private final int TYPE_ITEM = 1;  // IF the view under inflation and population is header or Item
    /**
     * Backing list, held by reference and read by every bind and by getItemCount, so a null list
     * before the setter runs throws there; the delete callback removes entries from this same
     * list.
     */
    private ArrayList<PreorerativeChecklistDetails> preoperativechecklistdetails;
    private Context context;
    /**
     * Receives edited entries from the Edit click handler: first a one-element list through
     * getResult, then true through isTrueResult.
     */
    private GetFragmentData getFragmentData;
    public PreoperativeRecyclerAdapter(Context context,GetFragmentData getFragmentData) {
        this.context = context;
        this.getFragmentData=getFragmentData;
    }
    /**
     * Replaces the reference only and does not notify the RecyclerView, so redrawing after a swap
     * is left to the caller.
     */
    public void setPreoperativechecklistdetails(ArrayList<PreorerativeChecklistDetails> preoperativechecklistdetails) {
        this.preoperativechecklistdetails = preoperativechecklistdetails;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //Inflating the layout and initializing the view holder
        if(viewType == TYPE_ITEM){
            // Item rows and the header inflate the same preopchlist_header layout; only the holder
            // class and the header's dark grey background tell them apart.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preopchlist_header, viewGroup, false);
            PreOperativeChkListViewHolder vh = new PreOperativeChkListViewHolder(v);
            return vh;
        }else if (viewType == TYPE_HEADER){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preopchlist_header,viewGroup, false);
            view.setBackgroundColor(Color.DKGRAY);
            PreoperativechecklistviewHolderHeader  pdh = new PreoperativechecklistviewHolderHeader(view);
            return pdh;
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final  int position) {
        // The header gets fixed column titles in white so they read against the dark grey
        // background set at creation.
        if(holder instanceof PreoperativechecklistviewHolderHeader){
            PreoperativechecklistviewHolderHeader pdh = (PreoperativechecklistviewHolderHeader) holder;
            pdh.txt_edit.setText("Edit");
            pdh.txt_descri.setText("Description");
            pdh.txt_type.setText("Type");
            pdh.txt_remark.setText("Remark");
            pdh.txt_transdate.setText("TransDate");
            pdh.txt_report.setText("Report");
            pdh.txt_delete.setText("Delete");
            pdh.txt_edit.setTextColor(Color.WHITE);
            pdh.txt_delete.setTextColor(Color.WHITE);
            pdh.txt_descri.setTextColor(Color.WHITE);
            pdh.txt_remark.setTextColor(Color.WHITE);
            pdh.txt_transdate.setTextColor(Color.WHITE);
            pdh.txt_report.setTextColor(Color.WHITE);
            pdh.txt_type.setTextColor(Color.WHITE);
            pdh.txt_delete.setTextColor(Color.WHITE);
        }else if (holder instanceof PreOperativeChkListViewHolder){
            PreOperativeChkListViewHolder holder1=(PreOperativeChkListViewHolder)holder;
            // position is at least 1 here because position 0 is always the header type, and
            // getItem subtracts one to reach the list index.
            PreorerativeChecklistDetails preorerativeChecklistDetails =getItem(position);
            // The row's list index picks the background, alternating light blue and white
            // backgrounds.
            if((position-1)%2!=0){
                // Position 1, the first entry (index 0), gives 0 % 2 == 0 and is white; position 2
                // gives index 1 and light blue.
                holder1.linear.setBackgroundColor(Color.rgb(192, 214, 235));
            }else {
                holder1.linear.setBackgroundColor(Color.WHITE);
            }
            // Each getter must return non-null, since equalsIgnoreCase is called on the result; an
            // empty value is shown as a dash instead of a blank cell.
            if(preorerativeChecklistDetails.getDescription().equalsIgnoreCase("")){
                holder1.txt_descri.setText("-");
            }else {
                holder1.txt_descri.setText(preorerativeChecklistDetails.getDescription());
            }
            if(preorerativeChecklistDetails.getTypeFlag().equalsIgnoreCase("")){
                holder1.txt_type.setText("-");
            }else {
                holder1.txt_type.setText(preorerativeChecklistDetails.getTypeFlag());
            }
            if( preorerativeChecklistDetails.getRemark1().equalsIgnoreCase("")){
                holder1.txt_remark.setText("-");
            }else {
                holder1.txt_remark.setText(preorerativeChecklistDetails.getRemark1());
            }
            if(preorerativeChecklistDetails.getTransdate().equalsIgnoreCase("")){
                holder1.txt_transdate.setText("-");
            }else {
                holder1.txt_transdate.setText(preorerativeChecklistDetails.getTransdate());
            }
            // The handler captures the bind-time position, and getItem resolves it against the
            // list only when the tap happens.
            holder1.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // editItemPosition stores the list index: the adapter position less the
                    // header.
                    PreorerativeChecklistDetails jj =getItem(position);
                    ArrayList<PreorerativeChecklistDetails> preorders=new ArrayList<>();
                    // The entry is changed in place, so the edited flag and index also stay on the
                    // object held in this adapter's list.
                    jj.setEdited(true);
                    jj.setEditItemPosition(position-1);
                    preorders.add(jj);
                    getFragmentData.getResult(preorders);
                    getFragmentData.isTrueResult(true);
                }
            });

            holder1.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry object is captured at tap time so the success callback can remove
                    // that object even if other rows were removed meanwhile.
                    final PreorerativeChecklistDetails deletedItem = getItem(position);
                    StringCallback stringCallback = new StringCallback() {
                        @Override
                        public void getStringCallback(String text) {
                            // Only this message, compared ignoring case, counts as success; any
                            // other text leaves the list as it is but is still shown.
                            if (text.equalsIgnoreCase("Record Deleted Successfully")) {
                                // Removes the entry that was tapped, wherever it now sits in the
                                // list.
                                preoperativechecklistdetails.remove(deletedItem);
                                // A full redraw rebinds every row, so each click handler picks up
                                // its row's new position after the removal.
                                notifyDataSetChanged();
                            }
                            // The server text is shown centred on screen whatever the outcome.
                            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        }
                    };
                    // The id is read at list index position-1 from bind time, and the task runs on
                    // the thread pool executor so it does not wait behind other AsyncTasks on the
                    // serial default.
                    new DeletePostOperativeCheckListId(context,stringCallback,preoperativechecklistdetails.get(position-1).getPreOperativeChkListId())
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the header, so an empty list still shows the header row
        // alone.
        return (preoperativechecklistdetails.size()+1);
    }
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }
    private PreorerativeChecklistDetails getItem(int position) {
        // Maps an adapter position to a list index; position 0 would ask for index -1 and throw,
        // so this is only called for item rows.
        return preoperativechecklistdetails.get(position-1);
    }
    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
