/*
 * Caches the views of the machine checklist header row, using the same column ids as
 * Machinechecklistviewholder but with no container layout field.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class MachinechecklistviewholderHeader extends RecyclerView.ViewHolder {
    public TextView txt_add, txt_autotest, txt_alarmtest, txt_nscclamped, txt_heappumpopen, txt_alarmindicator, txt_meaterreadingcondition, txt_temprature;
    public TextView txt_delete;

    public MachinechecklistviewholderHeader(View view) {
        super(view);
        txt_add = (TextView) view.findViewById(R.id.txt_add);
        txt_autotest = (TextView) view.findViewById(R.id.txt_autotest);
        txt_alarmtest = (TextView) view.findViewById(R.id.txt_alarmtest);
        txt_nscclamped = (TextView) view.findViewById(R.id.txt_nscclamped);
        txt_heappumpopen = (TextView) view.findViewById(R.id.heappumpopen);
        txt_alarmindicator = (TextView) view.findViewById(R.id.txt_alarmindiactor);
        txt_meaterreadingcondition = (TextView) view.findViewById(R.id.txt_meterreading);
        txt_temprature = (TextView) view.findViewById(R.id.txt_temp);
        // The header row also looks up txt_delete, so its layout must define that id or the field
        // is null.
        txt_delete = (TextView) view.findViewById(R.id.txt_delete);



    }
}
