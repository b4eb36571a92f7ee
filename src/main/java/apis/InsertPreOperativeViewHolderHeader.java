/*
 * Caches the views of one pre-operative checklist row, a selection area, description, type and an
 * editable remark, so a RecyclerView adapter can bind data without repeated lookups.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class InsertPreOperativeViewHolderHeader extends RecyclerView.ViewHolder {
    public TextView txt_select, txt_descreption,txt_type;
    public EditText txt_remark;
    public LinearLayout linear_select_checkbox;
    public InsertPreOperativeViewHolderHeader(View view) {
        super(view);

        // itemView is the view handed to super, so these lookups must come after the super call.
        txt_select = (TextView) itemView.findViewById(R.id.txt_select);
        txt_descreption = (TextView) itemView.findViewById(R.id.txt_descreption);
        txt_type = (TextView) itemView.findViewById(R.id.txt_type);
        linear_select_checkbox = (LinearLayout) itemView.findViewById(R.id.linear_select_checkbox);
        // The remark is an EditText bound to edt_remark, so this row can take typed input, unlike
        // the TextViews above.
        txt_remark =(EditText) itemView.findViewById(R.id.edt_remark);
    }
}
