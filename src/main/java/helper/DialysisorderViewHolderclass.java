/*
 * Holds the ten TextViews of one dialysis order row, found once from itemView so a RecyclerView
 * adapter can set them on each bind via the public fields.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class DialysisorderViewHolderclass extends RecyclerView.ViewHolder {
    public TextView txt_add, txt_dialyzer,txt_avfneen0,txt_bath;
    public TextView txt_hepbolus,txt_treatment_duration,txt_bicarb;
    public TextView txt_heppump,txt_sodium,txt_delete;


    public DialysisorderViewHolderclass(View itemView) {
        super(itemView);

        // txt_add takes the view whose id is txt_edit; any id missing from itemView leaves its
        // field null, and any non-TextView match throws ClassCastException.
        txt_add = (TextView) itemView.findViewById(R.id.txt_edit);
        txt_dialyzer = (TextView) itemView.findViewById(R.id.txt_dialyzer);
        txt_avfneen0= (TextView) itemView.findViewById(R.id.txt_avfneen0);
        txt_bath= (TextView) itemView.findViewById(R.id.txt_bath);
        txt_hepbolus= (TextView) itemView.findViewById(R.id.txt_hepbolus);
        txt_bicarb= (TextView) itemView.findViewById(R.id.txt_bicarb);
        txt_heppump= (TextView) itemView.findViewById(R.id.txt_heppump);
        txt_sodium= (TextView) itemView.findViewById(R.id.txt_sodium);
        txt_treatment_duration= (TextView) itemView.findViewById(R.id.txt_treatment_duration);

        txt_delete= (TextView) itemView.findViewById(R.id.txt_delete);

    }

}
