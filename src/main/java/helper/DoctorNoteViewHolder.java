/*
 * Caches the views of one doctor-note row so a RecyclerView adapter can fill them on each bind
 * without searching the layout again; a doctor_header layout is looked up as well.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class DoctorNoteViewHolder extends RecyclerView.ViewHolder
{
    public TextView txt_edit,txt_notedate,txt_time,tet_note,txt_remark,txt_delete;
public LinearLayout doctor_header; public DoctorNoteViewHolder(View view)
{
super(view);
// Each lookup yields null if the inflated row lacks that id, so the row layout must define all
// seven ids before an adapter writes to these fields.
txt_edit=(TextView) view.findViewById(R.id.txt_edit);
txt_notedate=(TextView) view.findViewById(R.id.txt_notedate);
txt_time = (TextView) view.findViewById(R.id.txt_time);
tet_note = (TextView) view.findViewById(R.id.tet_note);
txt_remark=(TextView) view.findViewById(R.id.txt_remark);
txt_delete=(TextView) view.findViewById(R.id.txt_delete);
doctor_header=(LinearLayout) view.findViewById(R.id.doctor_header);

}
}
