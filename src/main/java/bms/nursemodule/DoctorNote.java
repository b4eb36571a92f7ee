/*
 * Shows a list of doctor notes and opens a DoctorNoteForm in the pager adapter's sub-fragment
 * frame, both for a new note and for editing one picked in the list. onCreateView starts
 * FillGridDoctorNote, copies its results into doctorNoteDetailses and attaches the adapter to the
 * recycler when they arrive. A note the form reports back is placed at the front of
 * doctorNoteDetailses. For an edit, the item at the edited position is then removed when the
 * form's callback fires. setPagerAdapter must be called before any form is opened, since opening
 * one shows the frame through it.
 */
package bms.nursemodule;

import Fenrinia.DoctorNoteDetails;

import adapter.DoctorNoteRecyclerAdapter;
import adapter.MainViewPagerAdapter;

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

import apis.Doctor.FillGridDoctorNote;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class DoctorNote extends Fragment implements View.OnClickListener {
    Button btn_doctornote;
    private DoctorNoteRecyclerAdapter doctorNoteRecyclerAdapter;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new list when the load arrives, then changed in place by inserts and
     * removals and handed back to the adapter after each change.
     */
    private ArrayList<DoctorNoteDetails> doctorNoteDetailses = new ArrayList<>();
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Scratch buffer used only to rebuild doctorNoteDetailses with a new note at index 0.
     */
    private ArrayList<DoctorNoteDetails> tempList = new ArrayList<>();

    public DoctorNote() {
    }

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the adapter, the loader and the layout manager can be built with this context.
        this.context = context;
    }

    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_note, container, false);
        btn_doctornote = (Button) view.findViewById(R.id.btn_doctornote);
        btn_doctornote.setOnClickListener(this);
        doctorNoteRecyclerAdapter = new DoctorNoteRecyclerAdapter(context);
        new FillGridDoctorNote(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> arrayList) {
                // The field gets a new list holding only the loaded notes; for example, three
                // loaded notes give a three-item list.
                doctorNoteDetailses = new ArrayList<>();
                for (DoctorNoteDetails details : (ArrayList<DoctorNoteDetails>) arrayList) {
                    doctorNoteDetailses.add(details);
                }

                doctorNoteRecyclerAdapter.setDoctorNoteDetails(doctorNoteDetailses);
                doctorNoteRecyclerAdapter.setGetFragmentData(new GetFragmentData() {

                    DoctorNoteDetails doctorNote;

                    @Override
                    public void getResult(ArrayList<?> arrayList) {
                        // The adapter reports the picked note here before calling isTrueResult; an
                        // empty list keeps the previous pick.
                        if (arrayList.size() > 0) {
                            doctorNote = (DoctorNoteDetails) arrayList.get(0);
                        }
                    }

                    @Override
                    public void isTrueResult(boolean result) {

                        // Opens the form prefilled with the picked note; when it reports back, an
                        // edited note's old row is removed by its stored position and the list is
                        // refreshed.
                        if (result && doctorNote != null) {
                            loadDoctorNoteForm().setDoctorNoteDetail(doctorNote, new BooleanCallBack() {
                                @Override
                                public void isTrueResult(boolean result) {
                                    if (doctorNote.isEdited()) {
                                        doctorNoteDetailses.remove(doctorNote.getEditedItemPosition());
                                    }
                                    doctorNoteRecyclerAdapter.setDoctorNoteDetails(doctorNoteDetailses);
                                    doctorNoteRecyclerAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                });
                // The adapter is attached only once the load returns, so the list shows nothing
                // before then.
                recyclerView.setAdapter(doctorNoteRecyclerAdapter);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        recyclerView = view.findViewById(R.id.id_doctornote);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_doctornote:
                loadDoctorNoteForm();
                break;

            default:
                break;
        }
    }

    /**
     * Each call builds a new form, replaces whatever is in subFragmentFrameLAyout and makes that
     * frame visible; the form is returned so the edit path can pass it a note.
     */
    private DoctorNoteForm loadDoctorNoteForm() {
        DoctorNoteForm doctorNoteForm = new DoctorNoteForm();
        doctorNoteForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> arrayList) {
                // prepend the new note ahead of the existing ones
                tempList.clear();
                // For example, with notes [A, B] and a saved C, tempList becomes [A, B] and the
                // list is rebuilt as [C, A, B].
                tempList.addAll(doctorNoteDetailses);
                doctorNoteDetailses.clear();
                doctorNoteDetailses.add(0, (DoctorNoteDetails) (arrayList.get(0)));
                doctorNoteDetailses.addAll(tempList);
                doctorNoteRecyclerAdapter.setDoctorNoteDetails(doctorNoteDetailses);
            }

            @Override
            public void isTrueResult(boolean result) {
                // The refresh comes here, after getResult has already inserted the note.
                doctorNoteRecyclerAdapter.notifyDataSetChanged();
            }
        });
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, doctorNoteForm);
        fragmentTransaction.commit();
        isDetached();
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
        return doctorNoteForm;
    }
}
