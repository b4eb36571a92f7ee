/*
 * Holds the views of one pre-operative checklist row, found once at construction for an adapter to
 * bind: the edit and delete controls, five detail TextViews and a header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class PreOperativeChkListViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_edit,txt_descri,txt_type,txt_remark,txt_transdate,txt_report,txt_delete;
    public LinearLayout linear;

    public PreOperativeChkListViewHolder(View v) {
        super(v);
        txt_edit = (TextView)v. findViewById(R.id.txt_edit);
        txt_descri=(TextView)v. findViewById(R.id.txt_descri);
        txt_type = (TextView)v. findViewById(R.id.txt_type);
        txt_remark = (TextView)v. findViewById(R.id.txt_remark);
        txt_transdate = (TextView)v. findViewById(R.id.txt_transdate);
        txt_report = (TextView)v. findViewById(R.id.txt_report);
        txt_delete = (TextView)v. findViewById(R.id.txt_delete);
        // The field linear is bound to R.id.linear_header, so its name and the layout id differ;
        // if the id is absent, the field is null rather than causing a failure here.
        linear=(LinearLayout)v.findViewById(R.id.linear_header);

    }


}
