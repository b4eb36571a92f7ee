/*
 * Caches the views of one investigation row for a RecyclerView adapter, looking up the same ids
 * and fields as Investigationholder.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class Investigationviewholder extends RecyclerView.ViewHolder {
    public TextView txt_testname, txt_date, txt_view, txt_referdBy;
    public LinearLayout linear;
    public Investigationviewholder(View view) {
        super(view);

        txt_date = (TextView) view.findViewById(R.id.tx_date);
        txt_testname = (TextView) view.findViewById(R.id.tx_testname);
        txt_view = (TextView) view.findViewById(R.id.tx_view);
        txt_referdBy = (TextView) view.findViewById(R.id.tx_referedby);

        // linear is bound to linear_header, so the inflated layout must contain that container or
        // this field is null.
        linear= (LinearLayout) view.findViewById(R.id.linear_header);
    }



}
