/*
 * Caches the child views of one list row so a RecyclerView adapter can fill them on each bind
 * without searching the row again; the constructor resolves all fields once and the adapter then
 * uses the public fields directly.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class ApplayProceViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_proce, txt_Assignby,txt_assigndatetime,txt_appltdatetime;
    public TextView tet_applyby,txt_nurse,txt_status,txt_apply;
    public LinearLayout linearLayout;

    /**
     * Expects the row layout to hold each id as a TextView and applt_header as a LinearLayout; an
     * absent id leaves its field null, and a view of another type throws ClassCastException here.
     */
    public ApplayProceViewHolder(View itemView) {
        super(itemView);

        txt_proce = (TextView) itemView.findViewById(R.id.txt_proce);
        txt_Assignby = (TextView) itemView.findViewById(R.id.txt_Assignby);
        txt_assigndatetime= (TextView) itemView.findViewById(R.id.txt_assigndatetime);
        tet_applyby= (TextView) itemView.findViewById(R.id.tet_applyby);
        txt_appltdatetime= (TextView) itemView.findViewById(R.id.txt_appltdatetime);
        txt_status= (TextView) itemView.findViewById(R.id.txt_status);
        txt_nurse= (TextView) itemView.findViewById(R.id.txt_nurse);
        txt_apply= (TextView) itemView.findViewById(R.id.txt_apply);
        linearLayout= (LinearLayout) itemView.findViewById(R.id.applt_header);
    }

}
