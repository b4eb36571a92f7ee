/*
 * Caches the views of one diabetic chart row, looked up once so a RecyclerView adapter can refill
 * recycled rows through the public fields without repeated lookups.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class DiabeticChartViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_edit, txt_time,txt_checkby,txt_value,txt_actiontaken,txt_remark;
    public TextView tx_fastingtype,txt_inforemto,txt_delete;
    public LinearLayout linear;

    /**
     * Requires nine TextView ids plus linear_header as a LinearLayout in itemView; a missing id
     * yields a null field and a mismatched view type throws ClassCastException.
     */
    public DiabeticChartViewHolder(View itemView) {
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
        linear= (LinearLayout) itemView.findViewById(R.id.linear_header);
    }

}
