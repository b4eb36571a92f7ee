/*
 * Shows a patient's doctor notes as a table whose first row is a dark header of column labels and
 * whose later rows each hold one DoctorNoteDetails record, taken from list index position minus
 * one. The caller sets the list with setDoctorNoteDetails and the listener with
 * setGetFragmentData; the list must be set before the rows are counted and the listener before an
 * edit tap. Edit marks the tapped note as edited with its list index and hands it to the listener.
 * Delete starts a DeleteDoctorNote task and, on a matching reply, removes the note and redraws.
 */
package adapter;

import Fenrinia.DoctorNoteDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.Doctor.DeleteDoctorNote;

import bms.nursemodule.R;

import helper.DoctorNoteViewHolder;
import helper.DoctorNoteViewHolderclass;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class DoctorNoteRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private Context context;
    /**
     * Fixed header labels; unlike the Edit and Delete captions they are kept in fields.
     */
    String Note_Date="Note Date";
    String Time ="Time";
    String Note ="Note";
    String Remark_By="Remark By";


    /**
     * Assigned by reference in setDoctorNoteDetails, so removals after a delete change the
     * caller's list too.
     */
    private ArrayList<DoctorNoteDetails> doctorNoteDetailses;
    private GetFragmentData getFragmentData;

    public DoctorNoteRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    public void setDoctorNoteDetails(ArrayList<DoctorNoteDetails> doctorNoteDetailses) {
        this.doctorNoteDetailses = doctorNoteDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both row kinds; the header gets its own holder class and a dark grey
        // background. getItemViewType returns only these two codes, so return null is not reached.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_heder, parent, false);
            return new DoctorNoteViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_heder, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new DoctorNoteViewHolderclass(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DoctorNoteViewHolderclass) {
            DoctorNoteViewHolderclass headerHolder = (DoctorNoteViewHolderclass) holder;
            headerHolder.txt_notedate.setText(Note_Date);
            headerHolder.txt_time.setText(Time);
            headerHolder.tet_note.setText(Note);
            headerHolder.txt_remark.setText(Remark_By);
            headerHolder.txt_edit.setText("Edit");
            headerHolder.txt_delete.setText("Delete");
            headerHolder.txt_notedate.setTextColor(Color.WHITE);
            headerHolder.txt_time.setTextColor(Color.WHITE);
            headerHolder.tet_note.setTextColor(Color.WHITE);
            headerHolder.txt_remark.setTextColor(Color.WHITE);
            headerHolder.txt_edit.setTextColor(Color.WHITE);
            headerHolder.txt_delete.setTextColor(Color.WHITE);

        } else if (holder instanceof DoctorNoteViewHolder) {
            DoctorNoteViewHolder itemHolder = (DoctorNoteViewHolder) holder;
            // Captured per bind so the delete callback removes this same note object when the
            // reply arrives.
            final DoctorNoteDetails item = getItem(position);
            // Data rows start at position 1 (odd, white); position 2 is light blue, and the
            // colours alternate.
            if(position % 2 == 0){
                itemHolder.doctor_header.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {
                itemHolder.doctor_header.setBackgroundColor(Color.WHITE);
            }
            itemHolder.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position 5, for example, is stored as list index 4 on the note before it
                    // goes to the listener in a one-item list.
                    DoctorNoteDetails item1 = getItem(position);
                    ArrayList<Object> arrayList = new ArrayList<>();
                    item1.setEdited(true);
                    item1.setEditedItemPosition(position-1);
                    arrayList.add(item1);
                    getFragmentData.getResult(arrayList);
                    // isTrueResult(true) follows getResult, so the listener receives the note
                    // before this signal.
                    getFragmentData.isTrueResult(true);
                }
            });

            itemHolder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keyed by the Srno of the note at index position minus one, on the shared
                    // thread-pool executor.
                    new DeleteDoctorNote(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String s) {
                            // Only a reply equal, ignoring case, to the message compared here
                            // removes the note, by object rather than index; notifyDataSetChanged
                            // then rebinds rows so positions and stripes shift up.
                            if(s.equalsIgnoreCase("Record Deleted Succeessfully")){
                                doctorNoteDetailses.remove(item);
                                notifyDataSetChanged();
                            }
                            // The reply is shown in a centred toast in every case.
                            Toast toast=Toast.makeText(context, s, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();

                        }
                    },doctorNoteDetailses.get(position-1).getSrno()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
            itemHolder.txt_notedate.setText(item.getNoteDate());
            itemHolder.txt_time.setText(item.getNoteTime());
            itemHolder.tet_note.setText(item.getDescription_Note());
            itemHolder.txt_remark.setText(item.getRemarkBy());

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header; an empty list shows the header only.
        return doctorNoteDetailses.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private DoctorNoteDetails getItem(int position) {
        // Skips the header; only data rows reach it, as position 0 would give index -1.
        return doctorNoteDetailses.get(position - 1);
    }
}
