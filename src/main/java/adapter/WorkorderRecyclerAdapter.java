/*
 * Lists work orders as a seven-column table in a RecyclerView. onCreateViewHolder inflates the
 * same row layout for every row and darkens only the header by its view type. onBindViewHolder
 * fills the seven TextViews either from HEADER or from the seven complaint getters, in the same
 * column order as the holder's ids. The list is held by reference, so changes to it show only
 * after the adapter is notified.
 */
package adapter;

import Fenrinia.Complaint;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bms.nursemodule.R;

import java.util.ArrayList;

/**
 * Shows a header row at adapter position 0, then one row per work order; row p shows list[p-1].
 */
public class WorkorderRecyclerAdapter extends RecyclerView.Adapter<WorkorderRecyclerAdapter.WorkorderViewHolder> {

    /**
     * The column order here must match the ids array in WorkorderViewHolder and the getter order
     * in onBindViewHolder, because column i takes texts[i].
     */
    private static final String[] HEADER = {"Complaint No", "Requested Date", "Problem Subject", "Complaint",
        "Product Name", "Location No", "Priority"};
    private ArrayList<Complaint> complaints;

    public WorkorderRecyclerAdapter(ArrayList<Complaint> complaints) {
        this.complaints = complaints;
    }

    @Override
    public WorkorderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.workorder_row, viewGroup, false);
        // getItemViewType returns type 0 only for position 0. RecyclerView reuses holders per
        // type, so a darkened header view is never rebound as a data row.
        if (viewType == 0) {
            view.setBackgroundColor(Color.DKGRAY);
        }
        return new WorkorderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkorderViewHolder holder, int position) {
        String[] texts = HEADER;
        if (position > 0) {
            // This index is shifted by one for the header: with three complaints, positions 1 to 3
            // read indices 0 to 2.
            Complaint complaint = complaints.get(position - 1);
            texts = new String[] {complaint.getComplaintno(), complaint.getRequestedDate(), complaint.getProblemsubject(),
                complaint.getComplaint(), complaint.getProductname(), complaint.getLocationNo(), complaint.getComplaintpriority()};
        }
        for (int i = 0; i < texts.length; i++) {
            holder.columns[i].setText(texts[i]);
            holder.columns[i].setTextColor(position == 0 ? Color.WHITE : Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows one row.
        return complaints.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    static class WorkorderViewHolder extends RecyclerView.ViewHolder {
        /**
         * This array is sized to the seven ids below. A texts array longer than seven would throw
         * ArrayIndexOutOfBoundsException in onBindViewHolder.
         */
        final TextView[] columns = new TextView[7];

        WorkorderViewHolder(View itemView) {
            super(itemView);
            int[] ids = {R.id.txt_complaintno, R.id.txt_requesteddate, R.id.txt_problemsubject, R.id.txt_complaint,
                R.id.txt_productname, R.id.txt_locationno, R.id.txt_priority};
            for (int i = 0; i < ids.length; i++) {
                // If the row layout lacks one of these ids, findViewById returns null, and setText
                // then throws at bind time.
                columns[i] = (TextView) itemView.findViewById(ids[i]);
            }
        }
    }
}
