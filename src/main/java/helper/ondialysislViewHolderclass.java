/*
 * Finds the header row's column views once, in the constructor, so the adapter can set their texts
 * through the fields. A field stays null when the inflated layout has no view with its id.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

/**
 * Header holder of the on-dialysis list (layout ondialysis_heder); txt_add is the txt_edit column,
 * as in PredialysislViewHolderclass.
 */
public class ondialysislViewHolderclass extends RecyclerView.ViewHolder {

    public TextView txt_time, txt_bp, txt_vp, txt_tmp, txt_ufrate, txt_ufremoved, txt_remark;
    public TextView txt_add, txt_delete;

    public ondialysislViewHolderclass(View v) {
        super(v);
        txt_time = (TextView) v.findViewById(R.id.txt_time);
        txt_bp = (TextView) v.findViewById(R.id.txt_bp);
        txt_vp = (TextView) v.findViewById(R.id.txt_vp);
        txt_tmp = (TextView) v.findViewById(R.id.txt_tmp);
        txt_ufrate = (TextView) v.findViewById(R.id.txt_ufrate);
        txt_ufremoved = (TextView) v.findViewById(R.id.txt_ufremoved);
        txt_remark = (TextView) v.findViewById(R.id.txt_remark);
        // The add column is the view under R.id.txt_edit, so renaming that id in the layout moves
        // this field with it.
        txt_add = (TextView) v.findViewById(R.id.txt_edit);
        txt_delete = (TextView) v.findViewById(R.id.txt_delete);
    }
}
