/*
 * Caches a test-result row's views for a RecyclerView adapter: test name, result and normal range
 * texts plus a header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class InvoiceFragmentHolder extends RecyclerView.ViewHolder
{
    public TextView txt_normalRange,txt_result,txt_testname;
public LinearLayout linearLayout;
    public InvoiceFragmentHolder(View view)
    {
        super(view);
        // Bound to the id linear_header; if the row layout lacks it the field is null.
        linearLayout=(LinearLayout) view.findViewById(R.id.linear_header);
        txt_normalRange=(TextView) view.findViewById(R.id.txt_normalRange);
        txt_result=(TextView) view.findViewById(R.id.txt_result);
        txt_testname=(TextView) view.findViewById(R.id.txt_testname);

    }
}
