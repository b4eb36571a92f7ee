/*
 * Caches the views of one machine checklist row: an add action, the test and reading columns, a
 * delete action and a header layout, for a RecyclerView adapter to fill.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class Machinechecklistviewholder extends RecyclerView.ViewHolder {
    public TextView txt_add,txt_autotest,txt_alarmtest,txt_nscclamped,txt_heappumpopen,txt_meaterreadingcondition,txt_temprature,txt_alarmindicator;
    public LinearLayout linearLayout;
    public TextView txt_delete;

    public Machinechecklistviewholder(View view) {
        super(view);

        txt_add = (TextView) view.findViewById(R.id.txt_add);
        txt_autotest = (TextView) view.findViewById(R.id.txt_autotest);
        txt_alarmtest = (TextView) view.findViewById(R.id.txt_alarmtest);
        txt_nscclamped = (TextView) view.findViewById(R.id.txt_nscclamped);
        // The ids differ from the field names here: heappumpopen, txt_meterreading, txt_temp and
        // txt_alarmindiactor must exist in the row layout under exactly those spellings.
        txt_heappumpopen = (TextView) view.findViewById(R.id.heappumpopen);
        txt_meaterreadingcondition = (TextView) view.findViewById(R.id.txt_meterreading);
        txt_temprature = (TextView) view.findViewById(R.id.txt_temp);
        txt_alarmindicator = (TextView) view.findViewById(R.id.txt_alarmindiactor);
        linearLayout= (LinearLayout) view.findViewById(R.id.linearheader);
        // itemView is the same view passed to super, so this lookup finds the delete control in
        // the same row as the others.
        txt_delete=(TextView) itemView.findViewById(R.id.txt_delete);
    }



}
