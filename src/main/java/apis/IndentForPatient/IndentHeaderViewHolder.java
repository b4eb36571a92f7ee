/*
 * Looks up the four text cells of an inflated indent row once, so the adapter can fill them. The
 * adapter uses this type only for the position-0 header, which it paints with white column titles.
 */
package apis.IndentForPatient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class IndentHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_drug_name,txt_qty,txt_stock,txt_delete;
    public IndentHeaderViewHolder(View itemView) {
        super(itemView);
        txt_drug_name = itemView.findViewById(R.id.txt_drug_name);
        txt_qty= itemView.findViewById(R.id.txt_qty);
        txt_stock = itemView.findViewById(R.id.txt_stock);
        txt_delete=itemView.findViewById(R.id.txt_delete);
    }
}
