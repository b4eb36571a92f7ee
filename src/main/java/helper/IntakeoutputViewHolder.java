/*
 * Caches the views of one intake/output row for a RecyclerView adapter: intake, output, remark and
 * time texts, edit and delete texts, and the intake_header layout, each found once at
 * construction.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class IntakeoutputViewHolder extends RecyclerView.ViewHolder

{
    public TextView txt_intake,txt_output,txt_remark,txt_time,txt_edit,txt_delete;
public LinearLayout intake_header;
    public IntakeoutputViewHolder(View view)
    {
        super(view);
        intake_header=(LinearLayout) view.findViewById(R.id.intake_header);
        txt_intake=(TextView) view.findViewById(R.id.txt_intake);
        txt_output=(TextView) view.findViewById(R.id.txt_output);
        txt_remark = (TextView) view.findViewById(R.id.txt_remark);
        txt_time = (TextView) view.findViewById(R.id.txt_time);
        // txt_edit and txt_delete are plain TextViews; the holder sets no listeners on them,
        // leaving that to whoever binds the row.
        txt_edit=(TextView) view.findViewById(R.id.txt_edit);
        txt_delete = (TextView) view.findViewById(R.id.txt_delete);

    }
}
