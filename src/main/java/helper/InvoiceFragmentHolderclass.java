/*
 * Holds the test name, result and normal range text views of one row for a RecyclerView adapter,
 * found once in the constructor; it has no header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class InvoiceFragmentHolderclass extends RecyclerView.ViewHolder
{
    public TextView txt_normalRange,txt_result,txt_testname;

    public InvoiceFragmentHolderclass(View view)
    {
        super(view);
        txt_normalRange= (TextView) view.findViewById(R.id.txt_normalRange);
        txt_result=(TextView) view.findViewById(R.id.txt_result);
        txt_testname=(TextView) view.findViewById(R.id.txt_testname);

    }
}
