/*
 * Runs the same five TextView lookups as RequestOtViewHolder but omits the header layout, so this
 * holder fits rows that have only the confirm control and the detail fields.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class RequestOtViewHolderclass extends RecyclerView.ViewHolder   {




public TextView txt_confirm,txt_operation,txt_shedule_date,txt_surgeon_name,txt_time_durection;



    public RequestOtViewHolderclass(View v)
    {
        super(v);

        // The lookups run only here, so the adapter's bind step just sets text and listeners on
        // these cached fields.
        txt_confirm=(TextView)v.findViewById(R.id.txt_confirm);
        txt_operation=(TextView)v.findViewById(R.id.txt_operation);
        txt_shedule_date=(TextView)v.findViewById(R.id.txt_shedule_date);
        txt_surgeon_name=(TextView)v.findViewById(R.id.txt_surgeon_name);
        txt_time_durection=(TextView)v.findViewById(R.id.txt_time_durection);



    }



}
