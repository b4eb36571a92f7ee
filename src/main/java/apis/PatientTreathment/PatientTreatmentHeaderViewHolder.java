/*
 * Caches the five TextViews of one row layout for a RecyclerView, looking each up by id once so
 * that binding code can set text without calling findViewById again.
 */
package apis.PatientTreathment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class PatientTreatmentHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView txt_select, txt_reg_no, txt_OPD, txt_ipd, txt_patient_name;

    public PatientTreatmentHeaderViewHolder(View itemView) {  //constructor
        super(itemView);

        // Each id has to exist in the inflated layout; otherwise findViewById returns null and the
        // field stays null.
        txt_select = (TextView) itemView.findViewById(R.id.txt_select);
        txt_reg_no = (TextView) itemView.findViewById(R.id.txt_reg_no);
        txt_OPD = (TextView) itemView.findViewById(R.id.txt_OPD);
        txt_ipd = (TextView) itemView.findViewById(R.id.txt_ipd);
        txt_patient_name = (TextView) itemView.findViewById(R.id.txt_patient_name);

    }
}
