/*
 * Caches the views of one non-drug-advice row for a RecyclerView adapter: edit, date, txt_pepatid,
 * transaction id, user name and txt_ipdno texts, plus the linear_header layout, each found once.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class NonDrugAdviceViewHolder extends RecyclerView.ViewHolder
{
    public TextView txt_edit,txt_date,txt_pepatid,txt_transactionid,txt_username,txt_ipdno;
public LinearLayout linear;
public NonDrugAdviceViewHolder(View view)
{
    super(view);
    txt_edit=(TextView) view.findViewById(R.id.txt_edit);
    txt_date=(TextView) view.findViewById(R.id.txt_date);
    txt_pepatid=(TextView) view.findViewById(R.id.txt_pepatid);
    txt_transactionid=(TextView) view.findViewById(R.id.txt_transactionid);
    txt_username=(TextView) view.findViewById(R.id.txt_username);
    txt_ipdno=(TextView) view.findViewById(R.id.txt_ipdno);
    // Each lookup searches only the passed row view and gives null when the id is absent.
    linear=(LinearLayout) view.findViewById(R.id.linear_header);
}
}
