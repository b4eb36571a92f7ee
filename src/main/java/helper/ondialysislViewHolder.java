package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

/**
 * Row holder of the on-dialysis list (layout ondialysis_heder): the reading's texts, the edit and
 * delete actions and the ondialysis_header layout that gets the row shading.
 */
public class ondialysislViewHolder extends RecyclerView.ViewHolder {

    public TextView txt_time, txt_bp, txt_vp, txt_ufrate, txt_tmp, txt_ufremoved, txt_remark;
    public TextView txt_edit, txt_delete;
    public LinearLayout ondialysis_header;

    public ondialysislViewHolder(View v) {
        super(v);
        txt_time = (TextView) v.findViewById(R.id.txt_time);
        txt_bp = (TextView) v.findViewById(R.id.txt_bp);
        txt_vp = (TextView) v.findViewById(R.id.txt_vp);
        txt_ufrate = (TextView) v.findViewById(R.id.txt_ufrate);
        txt_tmp = (TextView) v.findViewById(R.id.txt_tmp);
        txt_ufremoved = (TextView) v.findViewById(R.id.txt_ufremoved);
        txt_remark = (TextView) v.findViewById(R.id.txt_remark);
        txt_edit = (TextView) v.findViewById(R.id.txt_edit);
        txt_delete = (TextView) v.findViewById(R.id.txt_delete);
        ondialysis_header = (LinearLayout) v.findViewById(R.id.ondialysis_header);
    }
}
