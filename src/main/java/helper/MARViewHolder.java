/*
 * Caches the drug name, given-by, given-time, date and dose text views of one row plus its
 * linear_header layout for a RecyclerView adapter. MARViewHolderclass extends it and repeats the
 * same lookups.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class MARViewHolder extends RecyclerView.ViewHolder
{
    public TextView tx_drugname,txt_givenby,txt_giventime,txt_tdate,txt_dose;
public LinearLayout linear;
    public MARViewHolder(View itemView)
    {
        super(itemView);

        tx_drugname=(TextView) itemView.findViewById(R.id.tx_drugname);
        txt_givenby=(TextView) itemView.findViewById(R.id.txt_givenby);
        txt_giventime=(TextView) itemView.findViewById(R.id.txt_giventime);
        txt_tdate=(TextView) itemView.findViewById(R.id.txt_tdate);
        txt_dose=(TextView) itemView.findViewById(R.id.txt_dose);
        // Null if the row layout has no linear_header.
        linear=(LinearLayout) itemView.findViewById(R.id.linear_header);
    }
}
