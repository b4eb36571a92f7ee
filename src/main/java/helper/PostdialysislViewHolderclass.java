/*
 * Holds the views of one post-dialysis row without any header layout: six value TextViews plus add
 * and delete controls, each found once at construction.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class PostdialysislViewHolderclass extends RecyclerView.ViewHolder   {


    public TextView txt_bp,txt_weight,txt_treat_ended,txt_catheter,txt_art,txt_ven;
    public TextView txt_add,txt_delete;


    public PostdialysislViewHolderclass(View v)
    {
        super(v);

        txt_bp=(TextView)v.findViewById(R.id.txt_bp);
        txt_weight=(TextView)v.findViewById(R.id.txt_weight);
        txt_treat_ended=(TextView)v.findViewById(R.id.txt_treat_ended);
        txt_catheter=(TextView)v.findViewById(R.id.txt_catheter);
        txt_art=(TextView)v.findViewById(R.id.txt_art);
        txt_ven=(TextView)v.findViewById(R.id.txt_ven);

        // As in PostdialysislViewHolder, txt_add comes from the R.id.txt_edit view, so the layout
        // must keep that id for the add control to bind.
        txt_add=(TextView)v.findViewById(R.id.txt_edit);
        txt_delete=(TextView)v.findViewById(R.id.txt_delete);







    }



}
