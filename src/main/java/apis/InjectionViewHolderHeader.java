/*
 * Caches the five text views of an injection list header row for a RecyclerView adapter; it looks
 * up the same ids as InjectionViewHolder but has no container layout field.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class InjectionViewHolderHeader extends RecyclerView.ViewHolder{
    public TextView txt_add,txt_erythropoietin,txt_iron,txt_other,txt_delete;
    public InjectionViewHolderHeader(View itemView) {
        super(itemView);
        // Each lookup returns null if the inflated header layout lacks that id.
        txt_add = (TextView) itemView.findViewById(R.id.txt_add);
        txt_erythropoietin = (TextView) itemView.findViewById(R.id.txt_erythopoietin);
        txt_iron = (TextView) itemView.findViewById(R.id.txt_iron);
        txt_other = (TextView) itemView.findViewById(R.id.txt_other);
        txt_delete = (TextView)itemView.findViewById(R.id.txt_delete);
    }
}
