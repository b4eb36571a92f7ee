/*
 * Caches the views of the header row in the checklist list. It uses the same view ids as the item
 * holder, minus the radio button, so the header can share the item row's layout structure.
 */
package apis.PostOperativeCheckList;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class InserPostOperativeViewHolderHeader extends RecyclerView.ViewHolder {

    public TextView txt_select,txt_descreption,txt_type;
    /**
     * Unlike the other fields, this one is package-private. Only classes in this package can reach
     * it directly.
     */
    EditText edt_remark;
    public LinearLayout linear_select_checkbox;

    public InserPostOperativeViewHolderHeader(View itemView) {
        super(itemView);
        txt_select=itemView.findViewById(R.id.txt_select);
        txt_descreption=itemView.findViewById(R.id.txt_descreption);
        txt_type=itemView.findViewById(R.id.txt_type);
        edt_remark=itemView.findViewById(R.id.edt_remark);
        linear_select_checkbox=itemView.findViewById(R.id.linear_select_checkbox);
    }
}
