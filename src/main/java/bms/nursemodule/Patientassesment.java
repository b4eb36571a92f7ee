/*
 * The list fragment and its adapter share one ArrayList. Each tap on Add builds a new form with a
 * callback that merges the entries the form returns into the front of that list, and redraws only
 * when the form reports success. The pager adapter supplies the sub-frame the form is shown in.
 */
package bms.nursemodule;

import adapter.MainViewPagerAdapter;
import adapter.VitalRecyclerAdapter;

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

import apis.vitalParameter.VitalParameterDetails;

import interfaces.GetFragmentData;

import java.util.ArrayList;

/**
 * The "Patient Assessment" page: "Add" opens PatientAssessmentform (the initial vitals, blood
 * group, O2, RBS, referral) in the sub-frame, and the list shows, newest first, the entries the
 * form hands back after each successful save.
 */
public class Patientassesment extends Fragment implements View.OnClickListener {
    /**
     * Must be set before Add is tapped, because onClick uses it without a null check.
     */
    private MainViewPagerAdapter mainViewPagerAdapter;
    private RecyclerView recyclerView;
    private VitalRecyclerAdapter vitalRecyclerAdapter;
    /**
     * The adapter holds this same list, so edits to it show up after notifyDataSetChanged.
     */
    private ArrayList<VitalParameterDetails> vitalParameterDetailses = new ArrayList<>();

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patientassesment, container, false);
        Button addbtn = view.findViewById(R.id.id_addbtnpatientassesment);
        addbtn.setOnClickListener(this);
        vitalRecyclerAdapter = new VitalRecyclerAdapter(this.getActivity());
        vitalRecyclerAdapter.setParameterDetails(vitalParameterDetailses);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(vitalRecyclerAdapter);
        return view;
    }

    @Override
    public void onClick(View view) {
        // A new form for each tap, so its saved entries are separate from those of earlier forms.
        PatientAssessmentform patientAssessmentform = new PatientAssessmentform();
        patientAssessmentform.setGetResultObject(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> obj) {
                // The form hands over all it saved so far; only the entries not yet shown are put
                // in front.
                for (Object entry : obj) {
                    // contains compares by identity. Starting from [], a callback with [A] gives
                    // [A], and a later one with [A, B] skips A and gives [B, A]. A different
                    // object with equal values would still be added.
                    if (!vitalParameterDetailses.contains(entry)) {
                        vitalParameterDetailses.add(0, (VitalParameterDetails) entry);
                    }
                }
            }

            @Override
            public void isTrueResult(boolean val) {
                if (val) {
                    // Inserts alone do not redraw the list; only a true result refreshes it.
                    vitalRecyclerAdapter.notifyDataSetChanged();
                }
            }
        });
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, patientAssessmentform);
        fragmentTransaction.commit();
        // The form replaces whatever the sub-frame held, and the frame is then made visible over
        // the page.
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
    }
}
