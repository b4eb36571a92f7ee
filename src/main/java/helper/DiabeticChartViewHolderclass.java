/*
 * Holds the nine TextViews of one diabetic chart row, resolved once at construction so a
 * RecyclerView adapter can rebind them through the public fields.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class DiabeticChartViewHolderclass extends RecyclerView.ViewHolder {
    public TextView txt_edit, txt_time,txt_checkby,txt_value,txt_actiontaken,txt_remark;
    public TextView tx_fastingtype,txt_inforemto,txt_delete;


    /**
     * Resolves no container layout, only TextViews; an id missing from itemView leaves that field
     * null, and a view of another type fails the cast here.
     */
    public DiabeticChartViewHolderclass(View itemView) {
        super(itemView);

        txt_edit = (TextView) itemView.findViewById(R.id.txt_edit);
        txt_time = (TextView) itemView.findViewById(R.id.txt_time);
        tx_fastingtype= (TextView) itemView.findViewById(R.id.tx_fastingtype);
        txt_checkby= (TextView) itemView.findViewById(R.id.txt_checkby);
        txt_value= (TextView) itemView.findViewById(R.id.txt_value);
        txt_inforemto= (TextView) itemView.findViewById(R.id.txt_inforemto);
        txt_actiontaken= (TextView) itemView.findViewById(R.id.txt_actiontaken);
        txt_remark= (TextView) itemView.findViewById(R.id.txt_remark);

        txt_delete= (TextView) itemView.findViewById(R.id.txt_delete);

    }

}
