/*
 * Shows nurse notes in a list and opens a NurseNoteForm in a sub-frame to add or edit one.
 * onCreateView starts FillGridNurseNote on the thread pool. Its result fills nurseNoteDetailses,
 * goes to NurseNoteRecyclerAdapter, and installs the row-tap listener that reopens the form with
 * the tapped note. loadNurseNoteForm serves both the add button and that listener, and wires the
 * form so each saved note goes to the top of the list. For an edit, the old row is first removed
 * through a BooleanCallBack. All these callbacks share the list field and pass it to the adapter
 * again after each change.
 */
package bms.nursemodule;

import Fenrinia.NurseNoteDetails;

import adapter.MainViewPagerAdapter;
import adapter.NurseNoteRecyclerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import apis.NurseNote.FillGridNurseNote;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class NurseNote extends Fragment implements View.OnClickListener {

    Button button;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private Context context;
    private RecyclerView recyclerView;
    private NurseNoteRecyclerAdapter nurseNoteRecyclerAdapter;
    /**
     * Backing list for the adapter. It is replaced on each load, changed in place by the form and
     * edit callbacks, and then passed to the adapter again.
     */
    private ArrayList<NurseNoteDetails> nurseNoteDetailses = new ArrayList<>();
    /**
     * Scratch copy used only while prepending a saved note in loadNurseNoteForm.
     */
    private ArrayList<NurseNoteDetails> tempList1 = new ArrayList<NurseNoteDetails>();
    /**
     * Row captured by the first tap listener, which is replaced once the list has loaded.
     */
    private NurseNoteDetails noteDetails;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nurse_note, container, false);

        button = (Button) view.findViewById(R.id.btn_nursenote);
        button.setOnClickListener(this);

        nurseNoteRecyclerAdapter = new NurseNoteRecyclerAdapter(context);

        // Interim tap listener, active until FillGridNurseNote returns. It opens the form with the
        // captured row but passes no edit callback.
        nurseNoteRecyclerAdapter.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> results) {
                noteDetails = ((ArrayList<NurseNoteDetails>) results).get(0);
            }

            @Override
            public void isTrueResult(boolean bool) {
                if (bool) {
                    if (noteDetails != null) {
                        loadNurseNoteForm().setNurseNoteDetailses(noteDetails);
                    }
                }
            }
        });
        new FillGridNurseNote(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> nurseNoteDetailsArrayList) {
                // Copies the task's result into a fresh list, so later prepends and removals
                // change only this copy.
                nurseNoteDetailses = new ArrayList<NurseNoteDetails>();
                for (NurseNoteDetails nurseNoteDetails : ((ArrayList<NurseNoteDetails>) nurseNoteDetailsArrayList)) {
                    nurseNoteDetailses.add(nurseNoteDetails);
                }
                nurseNoteRecyclerAdapter.setNurseNoteDetailses(nurseNoteDetailses);
                // Final tap listener. getResult keeps the first tapped row if the list is
                // non-empty, and isTrueResult(true) opens the form on it.
                nurseNoteRecyclerAdapter.setGetFragmentData(new GetFragmentData() {
                    NurseNoteDetails nurseNote;

                    @Override
                    public void getResult(ArrayList<?> results) {
                        if (results.size() > 0) {
                            nurseNote = ((ArrayList<NurseNoteDetails>) results).get(0);
                        }
                    }

                    @Override
                    public void isTrueResult(boolean bool) {
                        if (bool) {
                            if (nurseNote != null) {
                                loadNurseNoteForm().setNurseNoteDetailses(nurseNote, new BooleanCallBack() {
                                    @Override
                                    public void isTrueResult(boolean isTrue) {

                                        // The form calls this before handing back the saved note.
                                        // The edited row is removed by its stored position, and
                                        // the saved version then lands at the top: editing index 2
                                        // of [A,B,C] gives [A,B], then [C',A,B].
                                        if (nurseNote.isEdited()) {
                                            nurseNoteDetailses.remove(nurseNote.getEditedItemPosition());
                                        }
                                        nurseNoteRecyclerAdapter.setNurseNoteDetailses(nurseNoteDetailses);
                                        nurseNoteRecyclerAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }

                    }
                });
                recyclerView.setAdapter(nurseNoteRecyclerAdapter);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_lvprogressnote);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_nursenote) {
            loadNurseNoteForm();
        }
    }



    /**
     * Builds a form wired to prepend each saved note, shows it in the pager's sub-frame and
     * returns it so a caller can hand it a note to edit. commit() only schedules the transaction,
     * so details set right after this call are in place when the form builds its view.
     */
    private NurseNoteForm loadNurseNoteForm() {
        NurseNoteForm nurseNoteForm = new NurseNoteForm();

        nurseNoteForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> results) {
                // Prepends the saved note. With list [A,B] and saved N, the copy is [A,B], the
                // list is cleared, N goes in at index 0 and the copy follows, giving [N,A,B].
                tempList1 = new ArrayList<NurseNoteDetails>();
                tempList1.addAll(nurseNoteDetailses);
                nurseNoteDetailses.clear();
                nurseNoteDetailses.add(0, ((ArrayList<NurseNoteDetails>) results).get(0));
                nurseNoteDetailses.addAll(tempList1);
                nurseNoteRecyclerAdapter.setNurseNoteDetailses(nurseNoteDetailses);
            }

            @Override
            public void isTrueResult(boolean bool) {
                // Refreshes the rows whatever flag the form reports.
                nurseNoteRecyclerAdapter.notifyDataSetChanged();
            }
        });
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, nurseNoteForm);
        fragmentTransaction.commit();
        isDetached();
        // Requires setPagerAdapter to have been called before any form opens.
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
        return nurseNoteForm;
    }

}
