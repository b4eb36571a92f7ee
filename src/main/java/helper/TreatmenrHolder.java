/*
 * Holds the views of one RecyclerView row, found once when the row is created: a select control,
 * four detail TextViews and the tretmentheder layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class TreatmenrHolder extends RecyclerView.ViewHolder {

    public TextView txt_select, txt_regn0,txt_opd,txt_ipd,txt_pname;
    public LinearLayout tretmentheder;


    public TreatmenrHolder(View v)
    {
        super(v);

        txt_select=(TextView)v.findViewById(R.id.txt_select);
        txt_regn0=(TextView)v.findViewById(R.id.txt_regn0);
        txt_opd=(TextView)v.findViewById(R.id.txt_opd);
        txt_ipd=(TextView)v.findViewById(R.id.txt_ipd);
        txt_pname=(TextView)v.findViewById(R.id.txt_pname);
        // The header id is spelled tretmentheder both here and in the layout, so the two must be
        // renamed together.
        tretmentheder=(LinearLayout)v.findViewById(R.id.tretmentheder);


    }




}
