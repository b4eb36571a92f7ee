/*
 * Holder for the header row. The adapter takes the header branch of onBindViewHolder because a
 * holder is of this subclass, and both constructors look up the same ids in the row view.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class Labourregisterviewholderclass extends Labourregisterviewholder {
    /**
     * These fields hide the inherited fields of the same names. The super constructor fills the
     * inherited set, and this constructor fills this set from the same ids on the same view, so
     * both sets refer to the same widgets.
     */
    public TextView patientname, gravida, dateandtime, txt_time, babysex, weight, para, stillbirth, abortion, living, maternaldeath;
    public LinearLayout linear;

    public Labourregisterviewholderclass(View itemView) {
        super(itemView);
        patientname = (TextView) itemView.findViewById(R.id.tx_patientname);
        gravida = (TextView) itemView.findViewById(R.id.txt_gravida);
        dateandtime = (TextView) itemView.findViewById(R.id.txt_datetime);
        txt_time = (TextView) itemView.findViewById(R.id.txt_time);
        babysex = (TextView) itemView.findViewById(R.id.txt_babysex);
        weight = (TextView) itemView.findViewById(R.id.txt_weight);
        para = (TextView) itemView.findViewById(R.id.txt_para);
        stillbirth = (TextView) itemView.findViewById(R.id.txt_stillbirth);
        abortion = (TextView) itemView.findViewById(R.id.txt_abortion);
        living = (TextView) itemView.findViewById(R.id.txt_living);
        maternaldeath = (TextView) itemView.findViewById(R.id.txt_maternaldeath);
        linear= (LinearLayout)itemView. findViewById(R.id.linear_header);
    }
}
