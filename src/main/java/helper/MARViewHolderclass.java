/*
 * Subclass of MARViewHolder that declares fields with the same names, which hide the parent's;
 * both constructors run, so each set ends up bound to the same views of the row.
 */
package helper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class MARViewHolderclass extends MARViewHolder
{
public TextView tx_drugname,txt_givenby,txt_giventime,txt_tdate,txt_dose;
public LinearLayout linear;
    public MARViewHolderclass(View itemView)
    {
        // The parent constructor runs first and fills its own fields, so each id is looked up
        // twice.
        super(itemView);
        tx_drugname = (TextView) itemView.findViewById(R.id.tx_drugname);
        txt_givenby = (TextView) itemView.findViewById(R.id.txt_givenby);
        txt_giventime = (TextView) itemView.findViewById(R.id.txt_giventime);
        txt_tdate = (TextView) itemView.findViewById(R.id.txt_tdate);
        txt_dose = (TextView) itemView.findViewById(R.id.txt_dose);
        linear=(LinearLayout) itemView.findViewById(R.id.linear_header);
    }
}
