/*
 * Caches the TextViews and the linear_sub_headers LinearLayout of one bill row, found once in the
 * constructor so a RecyclerView adapter can rebind recycled rows cheaply through the public
 * fields.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class BillDetailsViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_proce, txt_date,txt_nurse;
    public TextView tet_award,txt_user,txt_qty,txt_total,txt_shortFall;
    public LinearLayout linearLayout;

    /**
     * The lookup order differs from the field declarations, which has no effect; what matters is
     * that itemView contains every id with a matching view type, or the cast throws.
     */
    public BillDetailsViewHolder(View itemView) {
        super(itemView);

        txt_proce = (TextView) itemView.findViewById(R.id.txt_proce);
        txt_date = (TextView) itemView.findViewById(R.id.txt_date);
        txt_qty= (TextView) itemView.findViewById(R.id.txt_qty);
        tet_award= (TextView) itemView.findViewById(R.id.tet_award);
        txt_shortFall= (TextView) itemView.findViewById(R.id.txt_shortFall);
        txt_user= (TextView) itemView.findViewById(R.id.txt_user);
        txt_nurse= (TextView) itemView.findViewById(R.id.txt_nurse);
        txt_total= (TextView) itemView.findViewById(R.id.txt_total);
        linearLayout= (LinearLayout) itemView.findViewById(R.id.linear_sub_headers);
    }

}
