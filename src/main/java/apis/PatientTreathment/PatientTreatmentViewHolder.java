/*
 * Keeps the five TextViews of a patient row for a RecyclerView, resolving each id once in the
 * constructor so that binding only sets text.
 */
package apis.PatientTreathment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class PatientTreatmentViewHolder extends RecyclerView.ViewHolder {

    public TextView txt_select, txt_reg_no, txt_OPD, txt_ipd, txt_patient_name;

    public PatientTreatmentViewHolder(View itemView) {  //constructor
        super(itemView);

        // Each lookup returns null when the inflated layout lacks that id.
        txt_select = (TextView) itemView.findViewById(R.id.txt_select);
        txt_reg_no = (TextView) itemView.findViewById(R.id.txt_reg_no);
        txt_OPD = (TextView) itemView.findViewById(R.id.txt_OPD);
        txt_ipd = (TextView) itemView.findViewById(R.id.txt_ipd);
        txt_patient_name = (TextView) itemView.findViewById(R.id.txt_patient_name);

    }
}
