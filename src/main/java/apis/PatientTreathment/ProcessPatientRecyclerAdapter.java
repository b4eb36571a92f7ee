/*
 * Shows a list of PatientTreatmentDetails in a RecyclerView as a table topped by one header row.
 * Position 0 gets the header type and fixed column titles, and each later position maps to list
 * index position minus one. getItemCount adds one slot for the header, so an empty list still
 * shows the header row.
 */
package apis.PatientTreathment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import java.util.ArrayList;

public class ProcessPatientRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private Context context;
    /**
     * Stores the caller's list reference; RecyclerView shows changes to that list only after a
     * notify call.
     */
    private ArrayList<PatientTreatmentDetails> patientTreatmentDetailses;

    public ProcessPatientRecyclerAdapter(Context context, ArrayList<PatientTreatmentDetails> patientTreatmentDetailses) {
        this.context = context;
        this.patientTreatmentDetailses = patientTreatmentDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Both types inflate the same row layout so the columns line up; the header differs only
        // by its dark gray background.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.process_patient_treatment_header, parent, false);
            viewHolder = new ProcessPatientFragmentHolder(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.process_patient_treatment_header, parent, false);
            v.setBackgroundColor(Color.DKGRAY);
            viewHolder = new ProcessPatientFragmentHeaderHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the holder class; getItemViewType picked the header type for position 0,
        // so that position always reaches this branch.
        if (holder instanceof ProcessPatientFragmentHeaderHolder) {
            ProcessPatientFragmentHeaderHolder processPatientFragmentHeaderHolder = (ProcessPatientFragmentHeaderHolder) holder;

            processPatientFragmentHeaderHolder.txt_drug_name.setText("Drug Name");
            processPatientFragmentHeaderHolder.txt_dr_name.setText("Doctor Name");
            processPatientFragmentHeaderHolder.txt_frequency.setText("Frequency");
            processPatientFragmentHeaderHolder.txt_days.setText("Days");
            processPatientFragmentHeaderHolder.txt_current_stock.setText("Current Stock");
            processPatientFragmentHeaderHolder.txt_qty.setText("Qty");
            processPatientFragmentHeaderHolder.txt_note.setText("Note");

        } else {

            ProcessPatientFragmentHolder holder1 = (ProcessPatientFragmentHolder) holder;
            // getItem shifts by one: position 1 reads index 0, and position 3 reads index 2.
            final PatientTreatmentDetails patientTreatmentDetails = getItem(position);

            holder1.txt_drug_name.setText(patientTreatmentDetails.getDrugName());
            holder1.txt_dr_name.setText(patientTreatmentDetails.getDoctorName());
            holder1.txt_frequency.setText(patientTreatmentDetails.getFrequency());
            holder1.txt_days.setText(patientTreatmentDetails.getDays());
            holder1.txt_current_stock.setText(patientTreatmentDetails.getCurrentstock());
            holder1.txt_qty.setText(patientTreatmentDetails.getQty());
            holder1.txt_note.setText(patientTreatmentDetails.getNote());

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so three treatments give a count of 4.
        return patientTreatmentDetailses.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    // position 0 is the header row, so list items are shifted by one
    private PatientTreatmentDetails getItem(int position) {
        return patientTreatmentDetailses.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
