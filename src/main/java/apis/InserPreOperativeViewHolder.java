/*
 * Caches the views of one pre-operative checklist row: three text views, a remark field, a
 * selection container and a radio button. They are found by id when the holder is built, so an
 * adapter can bind and read them per position.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import bms.nursemodule.R;

public class InserPreOperativeViewHolder extends RecyclerView.ViewHolder{
    public TextView txt_select,txt_descreption,txt_type;
    public  EditText edt_remark;
    public  LinearLayout linear_select_checkbox;
    public RadioButton radioButtonSelect;
    public InserPreOperativeViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for any id missing from the row layout, so each layout used
        // with this holder needs all six ids.
        txt_select = (TextView) itemView.findViewById(R.id.txt_select);
        txt_descreption = (TextView) itemView.findViewById(R.id.txt_descreption);
        txt_type = (TextView)itemView.findViewById(R.id.txt_type);
        edt_remark = (EditText) itemView.findViewById(R.id.edt_remark);
        linear_select_checkbox = (LinearLayout) itemView.findViewById(R.id.linear_select_checkbox);
        radioButtonSelect = (RadioButton) itemView.findViewById(R.id.radioButtonSelect);
    }
}
