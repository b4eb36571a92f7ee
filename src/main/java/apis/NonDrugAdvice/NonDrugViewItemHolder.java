/*
 * Holds the four TextViews of one data row, found by id when the row is created. The adapter fills
 * the name, second level and remark on each bind, showing a dash for blank values.
 */
package apis.NonDrugAdvice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class NonDrugViewItemHolder extends RecyclerView.ViewHolder {
    public TextView txt_nondrugname, txt_secondlevel, txt_remark, txt_delete;


    public NonDrugViewItemHolder(View itemView) {
        super(itemView);
        txt_nondrugname = (TextView) itemView.findViewById(R.id.txt_nondrugname);
        txt_secondlevel = (TextView) itemView.findViewById(R.id.txt_secondlevel);
        txt_remark = (TextView) itemView.findViewById(R.id.txt_remark);
        txt_delete = (TextView) itemView.findViewById(R.id.txt_delete);
    }

}
