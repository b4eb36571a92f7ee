/*
 * Holds the six non-drug-advice text views of one row for a RecyclerView adapter, found once in
 * the constructor; it matches NonDrugAdviceViewHolder without the header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class NonDrugAdviceViewHolderclass extends RecyclerView.ViewHolder
{
    public TextView txt_edit,txt_date,txt_pepatid,txt_transactionid,txt_username,txt_ipdno;
    public NonDrugAdviceViewHolderclass(View view)
    {
        // super must receive the row so itemView is set before the lookups.
        super(view);
        txt_edit=(TextView) view.findViewById(R.id.txt_edit);
        txt_date=(TextView) view.findViewById(R.id.txt_date);
        txt_pepatid=(TextView) view.findViewById(R.id.txt_pepatid);
        txt_transactionid=(TextView) view.findViewById(R.id.txt_transactionid);
        txt_username=(TextView) view.findViewById(R.id.txt_username);
        txt_ipdno=(TextView) view.findViewById(R.id.txt_ipdno);
    }
}
