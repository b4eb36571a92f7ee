/*
 * Shows the patient's vital readings in a recycler list and a BMI label, and opens the add form or
 * the graph in the sub-fragment frame. When the view is created, a background request loads
 * readings for the activity's current patient details into a shared list. The adapter is bound to
 * that list at once, so the list starts empty and fills when the result arrives. Readings saved in
 * the add form come back through a callback and are put at the top of the same list. Both buttons
 * need the pager adapter from setPagerAdapter, since they make its sub-fragment frame visible.
 */
package bms.nursemodule;

import adapter.MainViewPagerAdapter;
import adapter.VitalRecyclerAdapter;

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
import android.widget.TextView;

import apis.vitalParameter.GetVitalParameterDetails;
import apis.vitalParameter.VitalParameterDetails;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class VitalParameter extends Fragment  implements View.OnClickListener {
    private Button id_addbtnvitalparameter, vitalgraph;
    private TextView txt_bmi;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private RecyclerView recyclerView;
    private VitalRecyclerAdapter vitalRecyclerAdapter;
    /**
     * Scratch copy used only while reordering the list after the form saves an entry.
     */
    private ArrayList<VitalParameterDetails> tempList;
    /**
     * The one list the adapter shows. The load callback appends to it and the form callback
     * rebuilds it in place, so both work on the same object.
     */
    private ArrayList<VitalParameterDetails> vitalParameterDetailses;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_vital_parameter, container, false);
        id_addbtnvitalparameter = view.findViewById(R.id.id_addbtnvitalparameter);
        vitalgraph = view.findViewById(R.id.graph_vital);
        txt_bmi=view.findViewById(R.id.txt_bmi);

        id_addbtnvitalparameter.setOnClickListener(this);
        vitalgraph.setOnClickListener(this);
        vitalRecyclerAdapter = new VitalRecyclerAdapter(this.getActivity());
        vitalParameterDetailses = new ArrayList<>();
       // The host activity must be a MainActivity, whose details field decides which patient's
       // readings are loaded.
       GetVitalParameterDetails getVitalParameterDetails = new GetVitalParameterDetails(this.getActivity(), ((MainActivity)this.getActivity()).details, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> obj2) {
                for(int i=0;i<((ArrayList<VitalParameterDetails>)obj2).size();i++){
                    VitalParameterDetails details = ((ArrayList<VitalParameterDetails>)obj2).get(i);
                    vitalParameterDetailses.add(details);
                }
                // The BMI of the first reading is appended to whatever the label already says, so
                // a second result on the same view would append again.
                if(obj2.size()>0)
                    txt_bmi.setText(txt_bmi.getText()+vitalParameterDetailses.get(0).getBmi());

                vitalRecyclerAdapter.setParameterDetails(vitalParameterDetailses);
                recyclerView.setAdapter(vitalRecyclerAdapter);
            }
        });
         getVitalParameterDetails.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // This is set after the request starts. The load callback reads this field, so it must be
        // assigned before that callback runs.
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Binding the still-empty list now means the screen shows an empty list, rather than
        // having no adapter, until data arrives.
        vitalRecyclerAdapter.setParameterDetails(vitalParameterDetailses);
        recyclerView.setAdapter(vitalRecyclerAdapter);
        return view;
    }

    @Override
    public void onClick(View view) {
        // A transaction is begun for every click, though only the two button ids below commit one.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.id_addbtnvitalparameter:
                PatientAssessmentform patientAssessmentform = new PatientAssessmentform();
                patientAssessmentform.setGetResultObject(new GetFragmentData() {
                    @Override
                    public void getResult(ArrayList<?> obj) {
                        // Put the newly added entry in front of the existing ones
                        tempList = new ArrayList<>();
                        // Copy the current entries out before clearing, since clear empties the
                        // same list the adapter holds.
                        tempList.addAll(vitalParameterDetailses);
                        vitalParameterDetailses.clear();
                        // Each add goes in front, e.g. [A, B] plus new C becomes [C, A, B]. The
                        // form hands on all its saves, the newest last.
                        vitalParameterDetailses.add(0, (VitalParameterDetails) obj.get(obj.size() - 1));
                        vitalParameterDetailses.addAll(tempList);
                        vitalRecyclerAdapter.setParameterDetails(vitalParameterDetailses);
                    }

                    // A redraw is requested here only when the form reports true.
                    @Override
                    public void isTrueResult(boolean val) {
                        if (val) {
                            vitalRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // The form replaces whatever is in the sub-fragment frame, and the frame is then
                // shown, so mainViewPagerAdapter must have been set beforehand.
                fragmentTransaction.replace(R.id.subFragmentFrameLAyout, patientAssessmentform);
                fragmentTransaction.commit();
                isDetached();
                mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
                break;
            case R.id.graph_vital:
                fragmentTransaction.replace(R.id.subFragmentFrameLAyout, new Graphfragment());
                fragmentTransaction.commit();
                isDetached();
                mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
                break;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
