/*
 * Holds the six text views of a doctor-note row for a RecyclerView adapter, resolving them once
 * when the holder is built; unlike DoctorNoteViewHolder it looks up no header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class DoctorNoteViewHolderclass extends RecyclerView.ViewHolder
{
    public TextView txt_notedate,txt_time,tet_note,txt_remark,txt_edit,txt_delete;

    public DoctorNoteViewHolderclass(View itemView)
    {
        // The row view must be passed to the superclass constructor, which stores it as itemView;
        // the lookups below then search only within that row.
        super(itemView);
        txt_notedate=(TextView) itemView.findViewById(R.id.txt_notedate);
        txt_time = (TextView) itemView.findViewById(R.id.txt_time);
        tet_note = (TextView) itemView.findViewById(R.id.tet_note);
        txt_remark=(TextView) itemView.findViewById(R.id.txt_remark);
        txt_edit=(TextView) itemView.findViewById(R.id.txt_edit);
        txt_delete=(TextView) itemView.findViewById(R.id.txt_delete);

    }
}
