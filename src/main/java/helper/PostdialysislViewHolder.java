/*
 * Holds the views of one post-dialysis row: six value TextViews, two LinearLayout references, and
 * the delete and add controls. All are looked up once when the row is created so an adapter can
 * bind data and listeners to them.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class PostdialysislViewHolder extends RecyclerView.ViewHolder   {


    public TextView txt_bp,txt_weight,txt_treat_ended,txt_catheter,txt_art,txt_ven;
    public LinearLayout postdialysis_header,linear;
    public TextView txt_delete, txt_add;


    public PostdialysislViewHolder(View v)
    {
        super(v);

        txt_bp=(TextView)v.findViewById(R.id.txt_bp);
        txt_weight=(TextView)v.findViewById(R.id.txt_weight);
        txt_treat_ended=(TextView)v.findViewById(R.id.txt_treat_ended);
        txt_catheter=(TextView)v.findViewById(R.id.txt_catheter);
        txt_art=(TextView)v.findViewById(R.id.txt_art);
        txt_ven=(TextView)v.findViewById(R.id.txt_ven);
        postdialysis_header=(LinearLayout)v.findViewById(R.id.postdialysis_header);
        linear=(LinearLayout)v.findViewById(R.id.postdialysis_header);

        txt_delete=(TextView)v.findViewById(R.id.txt_delete);
        // txt_add is bound to R.id.txt_edit, so the field name and the layout id differ; renaming
        // txt_edit in the layout breaks this lookup.
        txt_add=(TextView)v.findViewById(R.id.txt_edit);









    }



}
