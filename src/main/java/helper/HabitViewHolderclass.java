/*
 * Holds the five text views of a habit row for a RecyclerView adapter, found once at construction;
 * it matches HabitViewHolder minus the header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class HabitViewHolderclass extends RecyclerView.ViewHolder
{
    public TextView txt_edit,txt_habitname,txt_howmuch,txt_howlong,txt_remark;
    public HabitViewHolderclass(View view)
    {
        // super stores the row as itemView before the lookups search it.
        super(view);
        txt_edit=(TextView) view.findViewById(R.id.txt_edit);
        txt_habitname=(TextView) view.findViewById(R.id.txt_habitname);
        txt_howmuch=(TextView) view.findViewById(R.id.txt_howmuch);
        txt_howlong=(TextView) view.findViewById(R.id.txt_howlong);
        txt_remark=(TextView) view.findViewById(R.id.txt_remark);

    }
}
