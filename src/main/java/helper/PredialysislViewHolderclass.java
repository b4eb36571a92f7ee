/*
 * Holds the views of one pre-dialysis row without a header layout: an add control, four value
 * TextViews and a delete control.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class PredialysislViewHolderclass extends RecyclerView.ViewHolder   {

    public TextView txt_add,txt_weight, txt_bp,txt_treat_initiated,txt_weightgain;
    public TextView txt_delete;


    public PredialysislViewHolderclass(View v)
    {
        super(v);

        // txt_add is taken from the R.id.txt_edit view, so renaming that id in the layout breaks
        // this binding.
        txt_add=(TextView)v.findViewById(R.id.txt_edit);
        txt_weight=(TextView)v.findViewById(R.id.txt_weight);
        txt_bp=(TextView)v.findViewById(R.id.txt_bp);
        txt_treat_initiated=(TextView)v.findViewById(R.id.txt_treat_initiated);
        txt_weightgain=(TextView)v.findViewById(R.id.txt_weightgain);
        txt_delete=(TextView)v.findViewById(R.id.txt_delete);




    }



}
