/*
 * Looks up the same seven TextView ids and the linear_header layout as
 * PreOperativeChkListViewHolder, giving a separate holder type built over the same ids.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class PreoperativechecklistviewHolderHeader  extends RecyclerView.ViewHolder{

    public TextView txt_edit,txt_descri,txt_type,txt_remark,txt_transdate,txt_report,txt_delete;
/**
 * Unlike the public TextViews, linear has package-private access, so only classes in helper can
 * reach the header layout through this field.
 */
LinearLayout linear;

    public PreoperativechecklistviewHolderHeader(View v) {
        super(v);
        txt_edit = (TextView)v. findViewById(R.id.txt_edit);
        txt_descri=(TextView)v. findViewById(R.id.txt_descri);
        txt_type = (TextView)v. findViewById(R.id.txt_type);
        txt_remark = (TextView)v. findViewById(R.id.txt_remark);
        txt_transdate = (TextView)v. findViewById(R.id.txt_transdate);
        txt_report = (TextView)v. findViewById(R.id.txt_report);
        txt_delete = (TextView)v. findViewById(R.id.txt_delete);
        linear=(LinearLayout)v.findViewById(R.id.linear_header);

    }
}
