/*
 * Caches the views of one data row using the same view ids as ObestHeaderViewHolder, so both
 * holders read the same layout and differ only in class, which the adapter's instanceof check
 * relies on.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class ObestViewHolder extends RecyclerView.ViewHolder {

    /**
     * Bound per record; delete receives a click listener at bind time, and the other text views
     * get that record's values.
     */
    public TextView regno, babyname, fathername, mothername,dateofbirth,gender,deliverymode,maturity,delete;
    public LinearLayout linear;

    public ObestViewHolder(View view) {
        super(view);
        regno = (TextView) view.findViewById(R.id.txt_regno);
        babyname = (TextView) view.findViewById(R.id.txt_childname);
        fathername = (TextView) view.findViewById(R.id.txt_fathername);
        mothername = (TextView) view.findViewById(R.id.txt_mothername);
        dateofbirth = (TextView) view.findViewById(R.id.txt_birthdate);
        gender = (TextView) view.findViewById(R.id.txt_gender);
        deliverymode = (TextView) view.findViewById(R.id.txt_mode);
        maturity = (TextView) view.findViewById(R.id.txt_maturity);
        delete = (TextView) view.findViewById(R.id.txt_delete);
        linear = (LinearLayout) view.findViewById(R.id.linear_header);

    }
}
