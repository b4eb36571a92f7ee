/*
 * Caches the views of one nurse-note row for a RecyclerView adapter: edit and delete texts, note
 * date, time, note and nurse-in-charge texts, and the nurseheader layout, each looked up once when
 * the holder is built.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class NurseNoteViewHolder extends  RecyclerView.ViewHolder
{
    public TextView txt_edit, txt_notedate, txt_time, txt_note, txt_nurseincharge, txt_delete;
    public LinearLayout linearLayout;

    public NurseNoteViewHolder(View view) {
        super(view);

        txt_edit = (TextView) view.findViewById(R.id.txt_edit);
        txt_notedate = (TextView) view.findViewById(R.id.txt_notedate);
        txt_time = (TextView) view.findViewById(R.id.txt_time);
        txt_note = (TextView) view.findViewById(R.id.txt_note);
        txt_nurseincharge = (TextView) view.findViewById(R.id.txt_nurseincharge);
        // Bound to the id nurseheader, not linear_header as in several other holders here.
        linearLayout = (LinearLayout) view.findViewById(R.id.nurseheader);
        txt_delete = (TextView) view.findViewById(R.id.txt_delete);

    }
}
