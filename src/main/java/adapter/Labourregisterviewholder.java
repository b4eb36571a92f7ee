/*
 * Looks up a table row's TextViews and its LinearLayout by id once, when the holder is built, so
 * binding only sets text and colors on the stored references; the inflated view is also passed to
 * the MARViewHolder constructor.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

import helper.MARViewHolder;

public class Labourregisterviewholder extends MARViewHolder {
    public TextView patientname, gravida, txt_time, dateandtime, babysex, weight,para,stillbirth,abortion,living,maternaldeath;
    public LinearLayout linear;
    public Labourregisterviewholder(View itemView) {
        super(itemView);
        // Every id here must exist in the inflated layout with the cast type. A missing id leaves
        // the field null, and a view of another type throws ClassCastException.
        patientname = (TextView)itemView. findViewById(R.id.tx_patientname);
        gravida = (TextView)itemView. findViewById(R.id.txt_gravida);
        txt_time=(TextView)itemView. findViewById(R.id.txt_time);
        dateandtime = (TextView)itemView. findViewById(R.id.txt_datetime);
        babysex = (TextView)itemView. findViewById(R.id.txt_babysex);
        weight = (TextView)itemView. findViewById(R.id.txt_weight);
        para= (TextView)itemView. findViewById(R.id.txt_para);
        stillbirth= (TextView)itemView. findViewById(R.id.txt_stillbirth);
        abortion= (TextView)itemView. findViewById(R.id.txt_abortion);
        living= (TextView)itemView. findViewById(R.id.txt_living);
        maternaldeath= (TextView)itemView. findViewById(R.id.txt_maternaldeath);
        // linear is the view the adapter shades to alternate row colors.
        linear= (LinearLayout)itemView. findViewById(R.id.linear_header);
    }
}
