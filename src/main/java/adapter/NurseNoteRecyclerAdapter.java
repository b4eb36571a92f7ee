/*
 * Shows nurse notes in a RecyclerView as a header row at position 0 followed by one row per note,
 * and wires each row's Edit and Delete labels. Edit hands the chosen note to the GetFragmentData
 * listener, marked as edited and tagged with its list index. Delete runs a DeleteNurseNote task
 * with the note's serial number; on the success text it removes the note from the list and
 * refreshes the table. The note list must be set before layout, and the GetFragmentData listener
 * before any Edit tap, because both are used without a null check.
 */
package adapter;

import Fenrinia.NurseNoteDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.NurseNote.DeleteNurseNote;

import bms.nursemodule.R;

import helper.NurseNoteViewHolder;
import helper.NurseNoteViewHolderclass;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class NurseNoteRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Header captions; the Edit and Delete captions are set as literals in onBindViewHolder.
     */
    String Note_Date = "Note Date", Time = "Time", Note = "Note", Nurse_Incharge = "Nurse Incharge";
    /**
     * The same list object that was passed to the setter; a successful Delete removes from it, so
     * the caller's list changes too.
     */
    private ArrayList<NurseNoteDetails> nurseNoteDetailses;
    /**
     * Receives notes chosen for editing; it must be set before any Edit tap.
     */
    private GetFragmentData getFragmentData;
    private FragmentManager mFragmentManager;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private Context context;

    public NurseNoteRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    public void setMainViewPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    public void setNurseNoteDetailses(ArrayList<NurseNoteDetails> nurseNoteDetailses) {
        this.nurseNoteDetailses = nurseNoteDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nurse_heder, parent, false);
            viewHolder = new NurseNoteViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nurse_heder, parent, false);
            // Only the header root is painted here; rows are striped on their linearLayout during
            // binding.
            v.setBackgroundColor(Color.DKGRAY);
            viewHolder = new NurseNoteViewHolderclass(v);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NurseNoteViewHolderclass) {
            NurseNoteViewHolderclass nurseNoteViewHolderclass = (NurseNoteViewHolderclass) holder;
            nurseNoteViewHolderclass.txt_notedate.setText(Note_Date);
            nurseNoteViewHolderclass.txt_time.setText(Time);
            nurseNoteViewHolderclass.txt_note.setText(Note);
            nurseNoteViewHolderclass.txt_nurseincharge.setText(Nurse_Incharge);
            nurseNoteViewHolderclass.txt_edit.setText("Edit");
            nurseNoteViewHolderclass.txt_delete.setText("Delete");
            nurseNoteViewHolderclass.txt_notedate.setTextColor(Color.WHITE);
            nurseNoteViewHolderclass.txt_time.setTextColor(Color.WHITE);
            nurseNoteViewHolderclass.txt_note.setTextColor(Color.WHITE);
            nurseNoteViewHolderclass.txt_nurseincharge.setTextColor(Color.WHITE);
            nurseNoteViewHolderclass.txt_edit.setTextColor(Color.WHITE);
            nurseNoteViewHolderclass.txt_delete.setTextColor(Color.WHITE);
        } else if (holder instanceof NurseNoteViewHolder) {
            NurseNoteViewHolder nurseNoteViewHolder = (NurseNoteViewHolder) holder;
            // Looked up through getItem, so adapter position 1 maps to list index 0.
            final NurseNoteDetails nurseNote = getItem(position);
            // Same stripe rule as the other table: odd positions are white, starting with the
            // first note at 1, and even ones are light blue.
            if (position % 2 == 0) {

                nurseNoteViewHolder.linearLayout.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {

                nurseNoteViewHolder.linearLayout.setBackgroundColor(Color.WHITE);
            }

            // The new listener replaces the one a recycled holder kept from its previous row, so a
            // tap acts on the position of the latest bind.
            nurseNoteViewHolder.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Fetched again at tap time with the bound position, so the note comes from
                    // what the list holds at that index when tapped.
                    NurseNoteDetails nurseNote = getItem(position);
                    final ArrayList<NurseNoteDetails> editNotes = new ArrayList<>();
                    nurseNote.setEdited(true);
                    // Records a list index rather than an adapter position: a note bound at
                    // position 3 is recorded as index 2.
                    nurseNote.setEditedItemPosition(position - 1);
                    editNotes.add(nurseNote);
                    // The note is sent as a one-element list through getResult, and
                    // isTrueResult(true) is called after it.
                    getFragmentData.getResult(editNotes);
                    getFragmentData.isTrueResult(true);
                }
            });

            nurseNoteViewHolder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The serial number is read from the list at tap time using the bound
                    // position. The note removed on success is the one captured when the row was
                    // bound.
                    DeleteNurseNote deleteNurseNote = new DeleteNurseNote(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String string) {
                            // The reply must equal this exact text, ignoring case; any other reply
                            // leaves the list unchanged but is still shown.
                            if (string.equalsIgnoreCase("Record Deleted Succeessfully")) {
                                // After removing the note itself, a full refresh rebinds every row.
                                // The following rows then get listeners with their new positions.
                                nurseNoteDetailses.remove(nurseNote);
                                notifyDataSetChanged();
                            }
                            // The reply text itself is shown in a toast at the centre of the
                            // screen, for success and failure alike.
                            Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }, nurseNoteDetailses.get(position - 1).getSrno());
                    // Runs on the thread pool, so deletes started one after another can run at the
                    // same time instead of queuing on AsyncTask's serial executor.
                    deleteNurseNote.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            });

            // Note fields are shown as given, with no "-" substitute for empty values.
            nurseNoteViewHolder.txt_notedate.setText(nurseNote.getNoteDate());
            nurseNoteViewHolder.txt_time.setText(nurseNote.getNoteTime());
            nurseNoteViewHolder.txt_note.setText(nurseNote.getDescription_Note());
            nurseNoteViewHolder.txt_nurseincharge.setText(nurseNote.getIncharge_Name());
        }
    }

    @Override
    public int getItemCount() {
        // The header plus one row per note; with no notes only the header shows.
        return nurseNoteDetailses.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    private NurseNoteDetails getItem(int position) {
        // Valid only for positions 1 to the note count, since position 0 is the header.
        return nurseNoteDetailses.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
