/*
 * Lists pain assessments loaded by GetpainAssessment and opens PainAssessmentForm in the pager's
 * sub-frame. The scale button opens it empty, while a row chosen through the list adapter opens it
 * filled. The form reports a saved entry through GetFragmentData, which puts the entry at the top
 * of the shared painAssesmentDetailses list; for an edit, a BooleanCallBack also removes the row
 * at the entry's recorded position. setPagerAdapter must be called before any form is opened,
 * because opening one shows the adapter's sub-frame.
 */
package bms.nursemodule;

import Fenrinia.PainAssesmentDetails;

import adapter.MainViewPagerAdapter;
import adapter.PainAssesmentRecyclerAdapter;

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

import apis.PainAssessment.GetpainAssessment;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class PainAssesment extends Fragment implements View.OnClickListener{

    private Context context;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private RecyclerView recyclerView;
    private PainAssesmentDetails painAssesmentDetails =new PainAssesmentDetails();
    private PainAssesmentRecyclerAdapter painAssesmentRecyclerAdapter;
    /**
     * Scratch copy used only while a saved entry is prepended to painAssesmentDetailses.
     */
    private ArrayList<PainAssesmentDetails> tempList =new ArrayList<>();
    /**
     * Replaced by a new list when the load finishes; after that the form callbacks change it in
     * place and hand it to the adapter again after each change.
     */
    private ArrayList<PainAssesmentDetails> painAssesmentDetailses =new ArrayList<>();
    Button button;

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
        View view=inflater.inflate(R.layout.fragment_pain_assesment,container,false);
        button=(Button)view.findViewById(R.id.btn_painassessmentscale);
        button.setOnClickListener(this);
        // Created before the load starts, so the result callback can fill it and attach it.
        painAssesmentRecyclerAdapter = new PainAssesmentRecyclerAdapter(context);

        GetpainAssessment assessmentDetailses =new GetpainAssessment(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> objects) {

                // Each result is copied into a fresh list, with every element cast to
                // PainAssesmentDetails.
                painAssesmentDetailses = new ArrayList<>();

                for (Object object : objects){
                    painAssesmentDetailses.add((PainAssesmentDetails) object);
                }

                painAssesmentRecyclerAdapter.setPainAssesmentDetailses(painAssesmentDetailses);
                // The row from getResult is stored and must arrive before isTrueResult(true),
                // which opens the form filled with it. An empty list leaves any previously stored
                // row in place.
                painAssesmentRecyclerAdapter.setGetFragmentData(new GetFragmentData() {
                    PainAssesmentDetails assesmentDetails;
                    @Override
                    public void getResult(final ArrayList<?> objects) {
                        if (objects.size() > 0)
                            assesmentDetails = (PainAssesmentDetails) objects.get(0);
                    }

                    @Override
                    public void isTrueResult(boolean isTrue) {
                        if (isTrue) {
                            if (assesmentDetails != null) {
                                // The form is returned before its transaction runs, so the row and
                                // this callback reach it before its view is built.
                                loadPainAssessmentForm().setPainAssesmentDetailses(assesmentDetails, new BooleanCallBack() {
                                    @Override
                                    public void isTrueResult(boolean isTrue) {
                                        // When the form reports a saved edit, the row at the
                                        // entry's recorded position is removed and the adapter is
                                        // redrawn.
                                        if (assesmentDetails.isEdited())
                                            painAssesmentDetailses.remove(assesmentDetails.getEditedItemPosition());

                                        painAssesmentRecyclerAdapter.setPainAssesmentDetailses(painAssesmentDetailses);
                                        painAssesmentRecyclerAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                });

                // recyclerView is only assigned below, after the request starts, so this line
                // relies on that assignment having happened before the result arrives.
                recyclerView.setAdapter(painAssesmentRecyclerAdapter);
            }
        });

        assessmentDetailses.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        recyclerView=(RecyclerView)view.findViewById(R.id.id_lv_painassessmsemtscale);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_painassessmentscale:
                loadPainAssessmentForm();
                break;
        }
    }

    /**
     * Places a new form in the sub-frame and returns it so the caller can hand it data; commit
     * only schedules the replace, so the form's view is not built yet on return.
     */
    private PainAssessmentForm loadPainAssessmentForm() {

        final PainAssessmentForm painAssessmentForm = new PainAssessmentForm();

        painAssessmentForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> objects) {

                // Put the newly saved entry at the top of the list
                tempList.clear();
                // With [A, B] in the list and a saved C, tempList holds [A, B], the list is
                // emptied, C goes in at index 0 and A, B follow, giving [C, A, B]; only
                // objects.get(0) is used.
                tempList.addAll(painAssesmentDetailses);
                painAssesmentDetailses.clear();

                PainAssesmentDetails assesmentDetails = (PainAssesmentDetails) objects.get(0);
                painAssesmentDetailses.add(0, assesmentDetails);

                painAssesmentDetailses.addAll(tempList);

                painAssesmentRecyclerAdapter.setPainAssesmentDetailses(painAssesmentDetailses);
           }

            @Override
            public void isTrueResult(boolean isTrue) {
                // Any outcome, true or false, redraws the list.
                painAssesmentRecyclerAdapter.notifyDataSetChanged();
            }
        });

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.subFragmentFrameLAyout, painAssessmentForm);
        ft.commit();
        isDetached();
        // This needs setPagerAdapter to have been called; the sub-frame is made visible only after
        // the form has been placed in it.
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
        return painAssessmentForm;
    }

}
