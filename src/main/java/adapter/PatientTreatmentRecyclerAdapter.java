/*
 * Shows a patient list in a RecyclerView, with a fixed header row at position 0 and one row per
 * Patienttreatmentbeen after it, so adapter position p shows list index p - 1. getItemViewType
 * picks the header or item type. onCreateViewHolder inflates the same patienttreatment_header
 * layout for both types and darkens the header. onBindViewHolder fills in either the column titles
 * or the patient fields. A row whose Nflag is "False" gets a blue Select link that passes the
 * tapped record to the GetResultObject given through setGetResultObject, so that setter must be
 * called before any tap.
 */
package adapter;

import Fenrinia.Patienttreatmentbeen;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apis.PatientTreathment.PatientTreatmentHeaderViewHolder;
import apis.PatientTreathment.PatientTreatmentViewHolder;

import bms.nursemodule.R;

import interfaces.GetResultObject;

import java.util.ArrayList;

public class PatientTreatmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private Context context;
    private ArrayList<Patienttreatmentbeen> patientTreatmentDetails;
    private GetResultObject getResultObject;
    private boolean isNflag=false;


    /**
     * Keeps a reference to the caller's list itself, so later changes to that list appear once the
     * caller notifies the adapter.
     */
    public PatientTreatmentRecyclerAdapter(Context context, ArrayList<Patienttreatmentbeen> patientTreatmentDetails) {
        this.context = context;
        this.patientTreatmentDetails = patientTreatmentDetails;

    }

    public void setGetResultObject(GetResultObject getResultObject) {
        this.getResultObject = getResultObject;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout and differ only in holder class and the dark
        // grey background; onBindViewHolder tells them apart by holder class, not by view type.
        if (viewType == TYPE_ITEM) {
            View itemslayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.patienttreatment_header, parent, false);
            return new PatientTreatmentViewHolder(itemslayoutView);
        } else if (viewType == TYPE_HEADER) {
            View itemslayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.patienttreatment_header, parent, false);
            itemslayoutView.setBackgroundColor(Color.DKGRAY);
            return new PatientTreatmentHeaderViewHolder(itemslayoutView);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof PatientTreatmentHeaderViewHolder){
            PatientTreatmentHeaderViewHolder patientTreatmentHeaderViewHolder=(PatientTreatmentHeaderViewHolder)holder;
           patientTreatmentHeaderViewHolder.txt_select.setText("Select");
            patientTreatmentHeaderViewHolder.txt_reg_no.setText("Reg No");
            patientTreatmentHeaderViewHolder.txt_ipd.setText("IPD");
            patientTreatmentHeaderViewHolder.txt_patient_name.setText("Patient Name");
            patientTreatmentHeaderViewHolder.txt_OPD.setText("OPD");

            patientTreatmentHeaderViewHolder.txt_select.setTextColor(Color.WHITE);
            patientTreatmentHeaderViewHolder.txt_reg_no.setTextColor(Color.WHITE);
            patientTreatmentHeaderViewHolder.txt_ipd.setTextColor(Color.WHITE);
            patientTreatmentHeaderViewHolder.txt_patient_name.setTextColor(Color.WHITE);
            patientTreatmentHeaderViewHolder.txt_OPD.setTextColor(Color.WHITE);

        }else {
            PatientTreatmentViewHolder viewHolder = (PatientTreatmentViewHolder) holder;
            final Patienttreatmentbeen patientTreatmentDetails = getItem(position);

            // Nflag must not be null. Only the exact strings "False" and "True" are handled; any
            // other value, including another letter case, leaves txt_select as the recycled view
            // last had it.
            String val = patientTreatmentDetails.getNflag();
            if(val.equals("False")){
                viewHolder.txt_select.setEnabled(true);
                viewHolder.txt_select.setText("Select");
                viewHolder.txt_select.setTextColor(Color.BLUE);

                // The listener captures this row's record, so a tap sends that record;
                // getResultObject receives a one-element list holding it.
                viewHolder.txt_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<Object> result = new ArrayList<>();
                        result.add(patientTreatmentDetails);
                        getResultObject.getResult(result);

                    }
                });


            }
            else if(val.equals("True")){
               // Disables the Select link and turns it black, so a patient flagged "True" can't be
               // picked.
               viewHolder.txt_select.setEnabled(false);
                viewHolder.txt_select.setTextColor(Color.BLACK);
            }



            viewHolder.txt_reg_no.setText(patientTreatmentDetails.getPepatid());
            viewHolder.txt_ipd.setText(patientTreatmentDetails.getIpd());
            viewHolder.txt_patient_name.setText(patientTreatmentDetails.getName());
            viewHolder.txt_OPD.setText(patientTreatmentDetails.getOpd());
        }


    }


    @Override
    public int getItemCount() {
        // One slot more than the list for the header, so an empty list still shows the header row.
        return patientTreatmentDetails.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    // Position 0 is the header row, so list items are offset by one
    private Patienttreatmentbeen getItem(int position) {
        return patientTreatmentDetails.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


}
