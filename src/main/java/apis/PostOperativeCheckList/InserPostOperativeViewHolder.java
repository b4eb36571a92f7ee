/*
 * Caches the views of one checklist row, each looked up once by id, so an adapter can bind a
 * GetPostOperativeChkLstPojo without repeated lookups. It has labels, a remark field, a container
 * for the selection control and a radio button.
 */
package apis.PostOperativeCheckList;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import bms.nursemodule.R;

public class InserPostOperativeViewHolder extends RecyclerView.ViewHolder {

    public TextView txt_select,txt_descreption,txt_type;
    public EditText edt_remark;
    public LinearLayout linear_select_checkbox;
    public RadioButton radioButtonSelect;
    /**
     * findViewById returns null for an id that is not in the inflated layout. Each field is
     * therefore usable only if the row layout defines that id.
     */
    public InserPostOperativeViewHolder(View itemView) {
        super(itemView);
        txt_select=itemView.findViewById(R.id.txt_select);
        txt_descreption=itemView.findViewById(R.id.txt_descreption);
        txt_type=itemView.findViewById(R.id.txt_type);
        edt_remark=itemView.findViewById(R.id.edt_remark);
        linear_select_checkbox=itemView.findViewById(R.id.linear_select_checkbox);
        radioButtonSelect=itemView.findViewById(R.id.radioButtonSelect);
    }
}
