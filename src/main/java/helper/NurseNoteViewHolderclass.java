/*
 * Holds the six nurse-note text views of one row for a RecyclerView adapter, found once at
 * construction; it has the same text fields as NurseNoteViewHolder but no header layout.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class NurseNoteViewHolderclass extends RecyclerView.ViewHolder
{
    public TextView txt_edit,txt_notedate,txt_time,txt_note,txt_nurseincharge, txt_delete;

    public NurseNoteViewHolderclass(View view) {
        super(view);
        // A missing id leaves its field null.
        txt_edit = (TextView) view.findViewById(R.id.txt_edit);
        txt_notedate = (TextView) view.findViewById(R.id.txt_notedate);
        txt_time = (TextView) view.findViewById(R.id.txt_time);
        txt_note = (TextView) view.findViewById(R.id.txt_note);
        txt_nurseincharge = (TextView) view.findViewById(R.id.txt_nurseincharge);
        txt_delete = (TextView) view.findViewById(R.id.txt_delete);

    }
}
