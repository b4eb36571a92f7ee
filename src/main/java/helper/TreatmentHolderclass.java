/*
 * Holds the views of one row without the tretmentheder header: the select control and four detail
 * TextViews.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class TreatmentHolderclass extends RecyclerView.ViewHolder {

    public TextView txt_select, txt_regn0,txt_opd,txt_ipd,txt_pname;



    public TreatmentHolderclass(View v)
    {
        super(v);

        // Each field is filled only here; a missing id leaves it null, and that only fails later,
        // when the adapter first uses the field.
        txt_select=(TextView)v.findViewById(R.id.txt_select);
        txt_regn0=(TextView)v.findViewById(R.id.txt_regn0);
        txt_opd=(TextView)v.findViewById(R.id.txt_opd);
        txt_ipd=(TextView)v.findViewById(R.id.txt_ipd);
        txt_pname=(TextView)v.findViewById(R.id.txt_pname);



    }




}
