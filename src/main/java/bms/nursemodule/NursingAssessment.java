/*
 * Lists nursing assessments and opens a NursingAssessmentForm in the pager's sub-frame to add or
 * edit one. onCreateView attaches NursingAssesmentRecyclerAdapter to the list at once and starts
 * GetNursingAssesment on the thread pool to fill it. It also sets a tap listener that reopens the
 * form with the tapped assessment and an edit callback. loadNursingAssesmentForm serves both the
 * add button and that listener, and prepends each assessment the form reports to
 * nursingassesmentpojo. That list is shared by all these callbacks and the adapter.
 */
package bms.nursemodule;

import Fenrinia.NursingaccessmentPojo;

import adapter.MainViewPagerAdapter;
import adapter.NursingAssesmentRecyclerAdapter;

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

import apis.nursingassesment.GetNursingAssesment;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class NursingAssessment extends Fragment implements View.OnClickListener {

    Button addbtn;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private Context context;
    private RecyclerView recyclerviewnursingassesment;
    private NursingAssesmentRecyclerAdapter nursingAssesmentRecyclerAdapter;
    /**
     * Backing list shared with the adapter. It is replaced on each load and changed in place by
     * prepends and edit removals.
     */
    private ArrayList<NursingaccessmentPojo> nursingassesmentpojo=new ArrayList<>();
    /**
     * Reused scratch copy for prepending, cleared before each use.
     */
    private ArrayList<NursingaccessmentPojo> tempList=new ArrayList<>();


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
        View view = inflater.inflate(R.layout.fragment_nursing_assessment, container, false);
        // The adapter is created before the load starts so the result callback can fill it. It is
        // attached to the list below without waiting for data.
        nursingAssesmentRecyclerAdapter=new NursingAssesmentRecyclerAdapter(context);
        new GetNursingAssesment(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> nursingaccessmentpojos) {
                // A fresh list receives the loaded items; the adapter then gets it and redraws.
                nursingassesmentpojo=new ArrayList<NursingaccessmentPojo>();
                for (NursingaccessmentPojo nursingaccessmentPojo:((ArrayList<NursingaccessmentPojo>)nursingaccessmentpojos)){
                    nursingassesmentpojo.add(nursingaccessmentPojo);
                }
                nursingAssesmentRecyclerAdapter.setNursingaccessmentPojo(nursingassesmentpojo);
                nursingAssesmentRecyclerAdapter.notifyDataSetChanged();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // This tap listener is set once, before the load, and stays in place.
        nursingAssesmentRecyclerAdapter.setGetFragmentData(new GetFragmentData() {
            NursingaccessmentPojo pojo;
            @Override
            public void getResult(ArrayList<?> nursingassessment) {
                // An empty tap result keeps the previous pojo, so a later true flag reopens that
                // one.
                if (nursingassessment.size()>0) {
                    pojo = ((ArrayList<NursingaccessmentPojo>) nursingassessment).get(0);
                }
            }
            @Override
            public void isTrueResult(boolean bool) {
                if (bool) {
                    if (pojo != null) {
                        loadNursingAssesmentForm().setNursingaccessmentPojo(pojo, new BooleanCallBack() {
                            @Override
                            public void isTrueResult(boolean isTrue) {
                                // The edited row is removed by its stored position and the adapter
                                // refreshed: editing index 1 of [A,B,C] leaves [A,C].
                                if (pojo.isEdited()) {
                                    nursingassesmentpojo.remove(pojo.getEditedItemPosition());
                                }
                                nursingAssesmentRecyclerAdapter.setNursingaccessmentPojo(nursingassesmentpojo);
                                nursingAssesmentRecyclerAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });

        addbtn=(Button)view.findViewById(R.id.btn_nursingassessment);
        recyclerviewnursingassesment=(RecyclerView)view.findViewById(R.id.recycler_data);
        recyclerviewnursingassesment.setLayoutManager(new LinearLayoutManager(context));
        recyclerviewnursingassesment.setItemAnimator(new DefaultItemAnimator());
        recyclerviewnursingassesment.setAdapter(nursingAssesmentRecyclerAdapter);

        addbtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_nursingassessment){
            loadNursingAssesmentForm();
        }
    }

    /**
     * Builds and shows a form wired to prepend what it reports. The returned form lets the tap
     * listener hand it the assessment to edit.
     */
    private NursingAssessmentForm loadNursingAssesmentForm() {

        NursingAssessmentForm nursingAssessmentForm=new NursingAssessmentForm();

        nursingAssessmentForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> nursingassessment) {
                // Prepend: with [A,B] and reported N, the list becomes [N,A,B]. Only the first
                // reported item is used.
                tempList.clear();
                tempList.addAll(nursingassesmentpojo);
                nursingassesmentpojo.clear();
                nursingassesmentpojo.add(0,(((ArrayList<NursingaccessmentPojo>)nursingassessment)).get(0));
                nursingassesmentpojo.addAll(tempList);
                nursingAssesmentRecyclerAdapter.setNursingaccessmentPojo(nursingassesmentpojo);
            }

            @Override
            public void isTrueResult(boolean bool) {
                // Rows are refreshed whatever flag the form sends.
                nursingAssesmentRecyclerAdapter.notifyDataSetChanged();
            }
        });
        FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout,nursingAssessmentForm);
        fragmentTransaction.commit();
        isDetached();
        // Requires setPagerAdapter to have been called before any form opens.
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
        return nursingAssessmentForm;
    }
}
