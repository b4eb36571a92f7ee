/*
 * Caches the text views and container of the table's header row, looking each one up by id once,
 * so binding does not search the view tree again.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class ObestHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * All nine fields are public; the adapter writes column titles and a white text color into
     * them.
     */
    public TextView regno, babyname, fathername, mothername,gender,deliverymode,dateofbirth,maturity,delete;
    public LinearLayout linear;

    public ObestHeaderViewHolder(View view) {
        super(view);
        regno = (TextView) view.findViewById(R.id.txt_regno);
        babyname = (TextView) view.findViewById(R.id.txt_childname);
        fathername = (TextView) view.findViewById(R.id.txt_fathername);
        mothername = (TextView) view.findViewById(R.id.txt_mothername);
        gender = (TextView) view.findViewById(R.id.txt_gender);
        deliverymode = (TextView) view.findViewById(R.id.txt_mode);
        dateofbirth = (TextView) view.findViewById(R.id.txt_birthdate);
        maturity = (TextView) view.findViewById(R.id.txt_maturity);
        delete = (TextView) view.findViewById(R.id.txt_delete);

        linear = (LinearLayout) view.findViewById(R.id.linear_header);
    }
}
