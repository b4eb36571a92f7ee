/*
 * Caches the views of one nursing assessment row, the add and delete actions, the cardiovascular,
 * pulmonary, edema and access type columns and the header layout, for a RecyclerView adapter.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class Nursingassesmentviewholder extends RecyclerView.ViewHolder {
    public TextView txt_add,txt_cardovascular,txt_pulmonary,txt_edema,txt_accesstype;
    public TextView txt_delete;
    public LinearLayout linearLayout;
    public Nursingassesmentviewholder(View view) {
        super(view);

        txt_add = (TextView) view.findViewById(R.id.txt_add);
        txt_cardovascular = (TextView) view.findViewById(R.id.txt_cardovascular);
        txt_pulmonary = (TextView) view.findViewById(R.id.txt_pulmonary);
        txt_edema = (TextView) view.findViewById(R.id.txt_edema);
        txt_accesstype = (TextView) view.findViewById(R.id.txt_accesstype);
        txt_delete =(TextView) view.findViewById(R.id.txt_delete);
        // The container is bound to linear_headernursing, so that id must be present in the
        // inflated row layout.
        linearLayout = (LinearLayout) view.findViewById(R.id.linear_headernursing);
    }



}
