/*
 * Holds the title cells of the checklist list's header row, looked up once so binding can write
 * column names and white text directly.
 */
package apis.PostOperativeCheckList;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class PostOperativeViewHolderHeader extends RecyclerView.ViewHolder {
    public TextView txt_edit;
    public TextView txt_descreption;
    public TextView txt_type;
    public TextView txt_remark;
    public TextView txt_transdate;
    public TextView txt_report;
    public TextView txt_delete;
    /**
     * Keeps no container reference; the adapter colors the header through the inflated item view
     * itself.
     */
    public PostOperativeViewHolderHeader(View itemView) {
        super(itemView);
        txt_edit= (TextView) itemView.findViewById(R.id.txt_edit);
        txt_descreption= (TextView) itemView.findViewById(R.id.txt_descreption);
        txt_type= (TextView) itemView.findViewById(R.id.txt_type);
        txt_remark= (TextView) itemView.findViewById(R.id.txt_remark);
        txt_transdate= (TextView) itemView.findViewById(R.id.txt_transdate);
        txt_report= (TextView) itemView.findViewById(R.id.txt_report);
        txt_delete= (TextView) itemView.findViewById(R.id.txt_delete);
    }
}
