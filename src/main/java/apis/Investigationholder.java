/*
 * Caches the views of one investigation row, test name, date, view action, referring doctor and
 * header layout, for a RecyclerView adapter.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class Investigationholder extends RecyclerView.ViewHolder{
    public TextView txt_testname,txt_date,txt_view,txt_referdBy;
    public LinearLayout linear;
    public Investigationholder(View view) {
        super(view);
        txt_testname = (TextView) view.findViewById(R.id.tx_testname);
        txt_view = (TextView) view.findViewById(R.id.tx_view);
        txt_referdBy = (TextView) view.findViewById(R.id.tx_referedby);
        // These ids use the tx_ prefix, so the row layout must define tx_testname, tx_view,
        // tx_referedby, tx_date and linear_header.
        txt_date= (TextView) view.findViewById(R.id.tx_date);
        linear= (LinearLayout) view.findViewById(R.id.linear_header);
    }
}
