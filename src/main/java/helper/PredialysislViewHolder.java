/*
 * Holds the views of one pre-dialysis row, looked up once per created row: four value TextViews,
 * the edit and delete controls, and the predialysis_header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class PredialysislViewHolder extends RecyclerView.ViewHolder   {

    public TextView txt_weight, txt_bp,txt_treat_initiated,txt_weightgain;
    public TextView txt_edit,txt_delete;
    public LinearLayout predialysis_header;


    public PredialysislViewHolder(View v)
    {
        super(v);

        txt_weight=(TextView)v.findViewById(R.id.txt_weight);
        txt_bp=(TextView)v.findViewById(R.id.txt_bp);
        txt_treat_initiated=(TextView)v.findViewById(R.id.txt_treat_initiated);
        txt_weightgain=(TextView)v.findViewById(R.id.txt_weightgain);
        txt_edit=(TextView)v.findViewById(R.id.txt_edit);
        txt_delete=(TextView)v.findViewById(R.id.txt_delete);
        // The cast requires the element with this id to be a LinearLayout or a subclass; any other
        // type throws ClassCastException when the holder is built.
        predialysis_header=(LinearLayout)v.findViewById(R.id.predialysis_header);





    }



}
