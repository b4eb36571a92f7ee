/*
 * Holds the views of one injection row in a RecyclerView, looking them up once in the constructor
 * so the adapter can bind them without searching the view tree on each bind.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class InjectionViewHolder extends RecyclerView.ViewHolder{
    public TextView txt_add,txt_erythropoietin,txt_iron,txt_other,txt_delete;
    /**
     * The row container with id linear_header; findViewById returns null if the inflated layout
     * lacks that id.
     */
    public LinearLayout linearLayout;
    public InjectionViewHolder(View itemView) {
        super(itemView);
        txt_add = (TextView) itemView.findViewById(R.id.txt_add);
        txt_erythropoietin = (TextView) itemView.findViewById(R.id.txt_erythopoietin);
        txt_iron = (TextView) itemView.findViewById(R.id.txt_iron);
        txt_other = (TextView) itemView.findViewById(R.id.txt_other);
        txt_delete = (TextView)itemView.findViewById(R.id.txt_delete);
        //LinearLayout
        linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_header);
    }
}
