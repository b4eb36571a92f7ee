/*
 * Caches the views of the nursing assessment header row, binding the same fields and ids as
 * Nursingassesmentviewholder so both layouts must share them.
 */
package apis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class NursingassesmentviewholderHeader  extends  RecyclerView.ViewHolder{
    public TextView txt_add, txt_cardovascular, txt_pulmonary, txt_edema, txt_accesstype;
    public TextView txt_delete;
    public LinearLayout linearLayout;

    public NursingassesmentviewholderHeader(View view) {
        super(view);
        txt_add = (TextView) view.findViewById(R.id.txt_add);
        txt_cardovascular = (TextView) view.findViewById(R.id.txt_cardovascular);
        txt_pulmonary = (TextView) view.findViewById(R.id.txt_pulmonary);
        txt_edema = (TextView) view.findViewById(R.id.txt_edema);
        txt_accesstype = (TextView) view.findViewById(R.id.txt_accesstype);
        txt_delete = (TextView) view.findViewById(R.id.txt_delete);
        // linearLayout is looked up by linear_headernursing, the same id the data row uses, so
        // both layouts must declare it.
        linearLayout = (LinearLayout) view.findViewById(R.id.linear_headernursing);
    }
}
