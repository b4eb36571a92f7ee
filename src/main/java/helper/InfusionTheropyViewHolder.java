/*
 * Caches the views of one infusion-therapy row for a RecyclerView adapter: the date, IV fluid,
 * added drug, start and stop times and nurse texts, plus a header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class InfusionTheropyViewHolder extends RecyclerView.ViewHolder
{
    public TextView txt_date,txt_ivfluid,txt_drugadded,txt_starttime,txt_stoptime,txt_Nurse;
public LinearLayout linear;
    public InfusionTheropyViewHolder(View view)
    {
        super(view);
        txt_date=(TextView) view.findViewById(R.id.txt_date);
        txt_ivfluid=(TextView) view.findViewById(R.id.txt_ivfluid);
        txt_drugadded=(TextView) view.findViewById(R.id.txt_drugadded);
        txt_starttime=(TextView) view.findViewById(R.id.txt_starttime);
        txt_stoptime=(TextView) view.findViewById(R.id.txt_stoptime);
        txt_Nurse=(TextView) view.findViewById(R.id.txt_Nurse);
        // The field is named linear but is bound to the view with id linear_header, the same id
        // several other holders here use for their headers.
        linear=(LinearLayout) view.findViewById(R.id.linear_header);
    }
}
