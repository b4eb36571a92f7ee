/*
 * Looks up the same four text cells as the header holder. The adapter binds this type to data
 * rows, filling name, quantity and stock and wiring the fourth cell as a delete button.
 */
package apis.IndentForPatient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class IndentItemViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_drug_name,txt_qty,txt_stock,txt_delete;
    public IndentItemViewHolder(View itemView) {
        super(itemView);
        txt_drug_name = itemView.findViewById(R.id.txt_drug_name);
        txt_qty= itemView.findViewById(R.id.txt_qty);
        txt_stock = itemView.findViewById(R.id.txt_stock);
        txt_delete=itemView.findViewById(R.id.txt_delete);
    }
}
