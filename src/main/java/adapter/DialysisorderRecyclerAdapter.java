/*
 * Lists a patient's dialysis orders as a table whose first row is a dark header of column labels
 * and whose later rows each show one DialysisOrderDetails record, found at list index position
 * minus one. The list comes in through setDialysisOrderDetails and the edit listener through
 * setGetFragmentData; the list must be set before rows are counted and the listener before an edit
 * tap. The txt_add cell of a data row acts as Edit: it marks the record edited with its list index
 * and passes it to the listener. The Delete cell runs a DeleteDilysis task keyed by the record's
 * D_Id and, when the reply is the success message, removes the record and redraws.
 */
package adapter;

import Fenrinia.DialysisOrderDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.DialysisOrder.DeleteDilysis;

import bms.nursemodule.R;

import helper.DialysisorderViewHolder;
import helper.DialysisorderViewHolderclass;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class DialysisorderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes from getItemViewType; position 0 is the only header.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private Context context;
    /**
     * Stored by reference, so a removal after a successful delete also shrinks the list the caller
     * passed in.
     */
    private ArrayList<DialysisOrderDetails> dialysisOrderDetailses;
    private GetFragmentData getFragmentData;
    String Dialyzer="Dialyzer";
    /**
     * Column labels for the header row; a trailing newline adds a line to the cell, and Hep_Bolus
     * ends in two, so its label spans three lines.
     */
    String AVF_NeedleNo="AVF NeedleNo\n";
    String Bath="Bath ";
    String Hep_Bolus="Hep Bolus\n\n";
    String Bicarb="Bicarb To\n";
    String Hep_Pump="Hep Pump\n";
    String Sodium="Sodium";
    String Treatment_Duration="Treatment Duration\n";
    public DialysisorderRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    public void setDialysisOrderDetails(ArrayList<DialysisOrderDetails> dialysisOrderDetailses) {
        this.dialysisOrderDetailses = dialysisOrderDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and data rows share one layout; the header is told apart only by its holder class
        // and dark grey background. Only these two view types are ever produced, so the final
        // return null is not reached.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialysisorder_header, parent, false);
            return new DialysisorderViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialysisorder_header, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new DialysisorderViewHolderclass(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DialysisorderViewHolderclass) {
            DialysisorderViewHolderclass headerHolder = (DialysisorderViewHolderclass) holder;
            // In the header the txt_add cell carries the Edit label, matching its role as the edit
            // button in data rows.
            headerHolder.txt_add.setText("Edit");
            headerHolder.txt_dialyzer.setText(Dialyzer);
            headerHolder.txt_avfneen0.setText(AVF_NeedleNo);
            headerHolder.txt_bath.setText(Bath);
            headerHolder.txt_hepbolus.setText(Hep_Bolus);
            headerHolder.txt_bicarb.setText(Bicarb);
            headerHolder.txt_heppump.setText(Hep_Pump);
            headerHolder.txt_sodium.setText(Sodium);
            headerHolder.txt_treatment_duration.setText(Treatment_Duration);
            headerHolder.txt_delete.setTextColor(Color.WHITE);
            headerHolder.txt_add.setTextColor(Color.WHITE);
            headerHolder.txt_dialyzer.setTextColor(Color.WHITE);
            headerHolder.txt_avfneen0.setTextColor(Color.WHITE);
            headerHolder.txt_bath.setTextColor(Color.WHITE);
            headerHolder.txt_hepbolus.setTextColor(Color.WHITE);
            headerHolder.txt_bicarb.setTextColor(Color.WHITE);
            headerHolder.txt_heppump.setTextColor(Color.WHITE);
            headerHolder.txt_sodium.setTextColor(Color.WHITE);
            headerHolder.txt_treatment_duration.setTextColor(Color.WHITE);
            headerHolder.txt_delete.setTextColor(Color.WHITE);
        } else if (holder instanceof DialysisorderViewHolder) {
            DialysisorderViewHolder itemHolder = (DialysisorderViewHolder) holder;
            // Captured once per bind so the delete callback removes this exact record even if the
            // list has shifted by the time the reply arrives.
            final DialysisOrderDetails dialysisOrderDetails = getItem(position);
            // Data rows begin at position 1, which is odd and white; position 2 is light blue, and
            // the stripes alternate from there.
            if(position % 2 == 0){
                itemHolder.linear.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {
                itemHolder.linear.setBackgroundColor(Color.WHITE);
            }
            itemHolder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The server key is the D_Id of the record at list index position minus one;
                    // running on the thread-pool executor lets this task proceed alongside other
                    // AsyncTasks.
                    new DeleteDilysis(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String s) {
                            // Only a case-insensitive match of the success message removes the
                            // record, by object identity rather than index; notifyDataSetChanged
                            // then rebinds every visible row so positions and stripes line up
                            // again.
                            if(s.equalsIgnoreCase("Record Deleted Successfully")){
                                dialysisOrderDetailses.remove(dialysisOrderDetails);
                                notifyDataSetChanged();
                            }
                            // Whatever text comes back, success or error, is shown in a centred
                            // toast.
                            Toast toast=Toast.makeText(context, s, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();

                        }
                    },dialysisOrderDetailses.get(position-1).getD_Id()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
            itemHolder.txt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adapter position 4, for example, is list index 3; that index is stored on
                    // the record so the listener knows which entry it is editing.
                    DialysisOrderDetails item1 = getItem(position);
                    ArrayList<Object> arrayList = new ArrayList<>();
                    item1.setEdited(true);
                    item1.setEditedItemPosition(position - 1);
                    arrayList.add(item1);
                    // The listener receives a one-element list holding the live record, not a
                    // copy, then isTrueResult(true) after it.
                    getFragmentData.getResult(arrayList);

                    getFragmentData.isTrueResult(true);
                }
            });
            itemHolder.txt_dialyzer.setText(dialysisOrderDetails.getDialyzer());
            itemHolder.txt_avfneen0.setText(dialysisOrderDetails.getNeedleno());
            itemHolder.txt_bath.setText(dialysisOrderDetails.getBath());
            itemHolder.txt_hepbolus.setText(dialysisOrderDetails.getHepBolus());
            itemHolder.txt_bicarb.setText(dialysisOrderDetails.getBicarb());
            itemHolder.txt_heppump.setText(dialysisOrderDetails.getHepPump());
            itemHolder.txt_sodium.setText(dialysisOrderDetails.getSodium());
            itemHolder.txt_treatment_duration.setText(dialysisOrderDetails.getTreatmentDuration());
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so an empty list still shows the header row.
        return dialysisOrderDetailses.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private DialysisOrderDetails getItem(int position) {
        // Subtracts one to skip the header; it is only reached for data rows, since position 0
        // would give index -1.
        return dialysisOrderDetailses.get(position - 1);
    }

}
