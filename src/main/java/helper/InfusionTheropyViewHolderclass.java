/*
 * Holds the six infusion-therapy text views for a RecyclerView adapter, looking each up once in
 * the constructor; it has no header layout, unlike InfusionTheropyViewHolder.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class InfusionTheropyViewHolderclass extends RecyclerView.ViewHolder
{
    public TextView txt_date,txt_ivfluid,txt_drugadded,txt_starttime,txt_stoptime,txt_Nurse;

    public InfusionTheropyViewHolderclass(View view)
    {
     super(view);

        // Each id must exist in the inflated row, or that field stays null and writing to it
        // fails.
        txt_date=(TextView) view.findViewById(R.id.txt_date);
        txt_ivfluid=(TextView) view.findViewById(R.id.txt_ivfluid);
        txt_drugadded=(TextView) view.findViewById(R.id.txt_drugadded);
        txt_starttime=(TextView) view.findViewById(R.id.txt_starttime);
        txt_stoptime=(TextView) view.findViewById(R.id.txt_stoptime);
        txt_Nurse=(TextView) view.findViewById(R.id.txt_Nurse);

    }
}
