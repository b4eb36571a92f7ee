/*
 * Holds the seven column TextViews of the treatment table's header row;
 * ProcessPatientRecyclerAdapter creates it for position 0 and fills it with fixed column titles.
 */
package apis.PatientTreathment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class ProcessPatientFragmentHeaderHolder extends RecyclerView.ViewHolder {
    public TextView txt_drug_name, txt_dr_name, txt_frequency, txt_days, txt_current_stock, txt_qty, txt_note;

    /**
     * The ids match those of ProcessPatientFragmentHolder, since both are built from the same row
     * layout.
     */
    public ProcessPatientFragmentHeaderHolder(View itemView) {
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
