/*
 * Holds the views of one indent row, found once when the row is created: the date, time, drug name
 * and requested-quantity TextViews plus the view_header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class ViewIndentViewHolder  extends RecyclerView.ViewHolder {
public TextView txt_date,txt_time,txt_drugname,txt_reqqty;
    public LinearLayout linearLayout;



    public ViewIndentViewHolder(View v)
    {
        super(v);

        txt_date=(TextView)v.findViewById(R.id.txt_date);
        txt_time=(TextView)v.findViewById(R.id.txt_time);
        txt_drugname=(TextView)v.findViewById(R.id.txt_drugname);
        txt_reqqty=(TextView)v.findViewById(R.id.txt_reqqty);
        // The field linearLayout is bound to R.id.view_header, so its name and the layout id
        // differ; renaming view_header in the layout breaks this lookup.
        linearLayout=(LinearLayout)v.findViewById(R.id.view_header);


    }

}
