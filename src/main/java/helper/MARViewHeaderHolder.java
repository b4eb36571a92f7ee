/*
 * Holds the drug name, given-by, given-time, date and dose text views of one row for a
 * RecyclerView adapter, found once at construction; despite its name it looks up no header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class MARViewHeaderHolder extends RecyclerView.ViewHolder
{
    public TextView tx_drugname,txt_givenby,txt_giventime,txt_tdate,txt_dose;
    public MARViewHeaderHolder(View itemView)
    {
        super(itemView);

        tx_drugname=(TextView) itemView.findViewById(R.id.tx_drugname);
        txt_givenby=(TextView) itemView.findViewById(R.id.txt_givenby);
        txt_giventime=(TextView) itemView.findViewById(R.id.txt_giventime);
        txt_tdate=(TextView) itemView.findViewById(R.id.txt_tdate);
        txt_dose=(TextView) itemView.findViewById(R.id.txt_dose);
    }
}
