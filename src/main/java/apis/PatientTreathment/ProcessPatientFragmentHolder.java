/*
 * Holds the seven column TextViews of one treatment row, which ProcessPatientRecyclerAdapter fills
 * from a PatientTreatmentDetails. Its ids match the header holder's, so data cells sit under the
 * same columns.
 */
package apis.PatientTreathment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class ProcessPatientFragmentHolder extends RecyclerView.ViewHolder {

    public TextView txt_drug_name, txt_dr_name, txt_frequency, txt_days, txt_current_stock, txt_qty, txt_note;

    public ProcessPatientFragmentHolder(View itemView) {
        super(itemView);

        txt_drug_name = (TextView) itemView.findViewById(R.id.txt_drug_name);
        txt_dr_name = (TextView) itemView.findViewById(R.id.txt_dr_name);
        txt_frequency = (TextView) itemView.findViewById(R.id.txt_frequency);
        txt_days = (TextView) itemView.findViewById(R.id.txt_days);
        txt_current_stock = (TextView) itemView.findViewById(R.id.txt_current_stock);
        txt_qty = (TextView) itemView.findViewById(R.id.txt_qty);
        txt_note = (TextView) itemView.findViewById(R.id.txt_note);
    }

}
