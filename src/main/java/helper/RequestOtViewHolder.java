/*
 * Holds the views of one OT request row, looked up once when the row is created for an adapter to
 * fill: the confirm control, four detail TextViews and the ot_header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

/**
 * Use to display views
 */

public class RequestOtViewHolder extends RecyclerView.ViewHolder   {




public TextView txt_confirm,txt_operation,txt_shedule_date,txt_surgeon_name,txt_time_durection;
    public LinearLayout ot_header;


    public RequestOtViewHolder(View v)
    {
        super(v);

        txt_confirm=(TextView)v.findViewById(R.id.txt_confirm);
        txt_operation=(TextView)v.findViewById(R.id.txt_operation);
        txt_shedule_date=(TextView)v.findViewById(R.id.txt_shedule_date);
        txt_surgeon_name=(TextView)v.findViewById(R.id.txt_surgeon_name);
        txt_time_durection=(TextView)v.findViewById(R.id.txt_time_durection);
        // ot_header is the only field that is not a TextView, and the cast requires the element
        // with that id to be a LinearLayout.
        ot_header=(LinearLayout)v.findViewById(R.id.ot_header);




    }



}
