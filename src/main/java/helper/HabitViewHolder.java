/*
 * Caches the views of one habit row, including its headethabit header layout, so a RecyclerView
 * adapter can fill the edit, name, amount, duration and remark texts on each bind without repeated
 * lookups.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class HabitViewHolder extends RecyclerView.ViewHolder

{
      public LinearLayout headethabit;
      public TextView txt_edit,txt_habitname,txt_howmuch,txt_howlong,txt_remark;

    public HabitViewHolder(View view)
    {
        super(view);
        // findViewById returns null for an id absent from the row layout, leaving that field null.
        headethabit=(LinearLayout) view.findViewById(R.id.headethabit);
      txt_edit=(TextView) view.findViewById(R.id.txt_edit);
      txt_habitname=(TextView) view.findViewById(R.id.txt_habitname);
      txt_howmuch=(TextView) view.findViewById(R.id.txt_howmuch);
      txt_howlong=(TextView) view.findViewById(R.id.txt_howlong);
      txt_remark=(TextView) view.findViewById(R.id.txt_remark);


    }
}
