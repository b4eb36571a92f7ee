/*
 * Holds the six intake/output text views for a RecyclerView adapter, resolved once when the holder
 * is created; it has the same fields as IntakeoutputViewHolder except the header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class IntakeoutputViewHolderclass extends RecyclerView.ViewHolder
{
    public TextView txt_intake,txt_output,txt_remark,txt_time,txt_edit,txt_delete;

    public IntakeoutputViewHolderclass(View view)
    {
        // The row must be handed to super first; the lookups then search only that row.
        super(view);
        txt_intake=(TextView) view.findViewById(R.id.txt_intake);
        txt_output=(TextView) view.findViewById(R.id.txt_output);
        txt_remark = (TextView) view.findViewById(R.id.txt_remark);
        txt_time = (TextView) view.findViewById(R.id.txt_time);
        txt_edit=(TextView) view.findViewById(R.id.txt_edit);
        txt_delete=(TextView) view.findViewById(R.id.txt_delete);
    }
}
