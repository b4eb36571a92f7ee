/*
 * Shows the diabetic chart entries in a RecyclerView, fetched with GetDiabeticChart, and opens
 * PatientDiabertChartForm in the pager's sub-frame to add or edit an entry. A saved entry is
 * inserted at the top of the shared list. An edit first removes the old row at its recorded
 * position and is then inserted. setPagerAdapter must be called before any form opens, because
 * loadPatientDiabeticChart shows the sub-frame through it.
 */
package bms.nursemodule;

import adapter.DiabeticChartRecyclerAdapter;
import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import apis.Diabeticchart.DiabeticChartDetails;
import apis.Diabeticchart.GetDiabeticChart;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class PatientDibeticchart extends Fragment implements View.OnClickListener{
    Button button;
    private Context context;
    private DiabeticChartDetails diabeticChartDetails;
    private DiabeticChartRecyclerAdapter diabeticChartRecyclerAdapter;
    /**
     * Shared with the adapter and each form opened afterwards. A new list object replaces it when
     * the fetch returns.
     */
    private ArrayList<DiabeticChartDetails> diabeticChartDetailses = new ArrayList<>();
    private RecyclerView recyclerView;
    private MainViewPagerAdapter mainViewPagerAdapter;
    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Override
    public void onAttach(Context context) { super.onAttach(context); this.context = context; }

    /**
     * A scratch copy used to prepend a saved entry ahead of the existing ones.
     */
    private  ArrayList<DiabeticChartDetails> tempList  = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_patient_dibeticchart,container,false);
        button = (Button) v.findViewById(R.id.btn_patientdiabeticchart);
        button.setOnClickListener(this);

        diabeticChartRecyclerAdapter = new DiabeticChartRecyclerAdapter(context);

        // The adapter is attached only when the fetch returns, so the list stays empty until then.
        new GetDiabeticChart(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> results) {
                diabeticChartDetailses  = new ArrayList<>();
                for (DiabeticChartDetails details : (ArrayList<DiabeticChartDetails>)results) diabeticChartDetailses.add(details);

                diabeticChartRecyclerAdapter.setDiabeticChartDetails(diabeticChartDetailses);
                diabeticChartRecyclerAdapter.setGetFragmentData(new GetFragmentData() {
                    DiabeticChartDetails chartDetails;
                    @Override
                    public void getResult(ArrayList<?> results) {
                        // Keeps the first entry the adapter reports as the item to edit.
                        if (results.size() > 0) chartDetails = (DiabeticChartDetails) results.get(0);
                    }

                    @Override
                    public void isTrueResult(boolean isEdited) {
                         if (isEdited && chartDetails != null){
                             // Opens the form in edit mode. For example, editing B in [A, B, C]:
                             // the callback removes position 1, giving [A, C], and the form's
                             // getResult then prepends B', giving [B', A, C].
                             loadPatientDiabeticChart().setDiabeticChartDetails(chartDetails, new BooleanCallBack() {
                                 @Override
                                 public void isTrueResult(boolean isDeleted) {
                                     // The position refers to the list before the insert, because
                                     // the form calls this callback before getResult prepends the
                                     // saved entry.
                                     if (chartDetails.isEdited()) diabeticChartDetailses.remove(chartDetails.getEditedItemPosition());
                                     diabeticChartRecyclerAdapter.setDiabeticChartDetails(diabeticChartDetailses);
                                     diabeticChartRecyclerAdapter.notifyDataSetChanged();
                                 }
                             });
                         }

                    }
                });

                recyclerView .setAdapter(diabeticChartRecyclerAdapter);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerViewdiabeticchart);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return  v;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.btn_patientdiabeticchart:

                loadPatientDiabeticChart();
                break;


        }

    }


    /**
     * Returns the form so a caller can switch it to edit mode. The commit runs asynchronously, so
     * the form's view is created after that call.
     */
    private PatientDiabertChartForm loadPatientDiabeticChart() {
        final PatientDiabertChartForm diabertchartFormFragment = new PatientDiabertChartForm();

        diabertchartFormFragment.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> results) {
                // Put the new entry at the top of the list
                tempList.clear();
                tempList.addAll(diabeticChartDetailses);

                diabeticChartDetailses.clear();

                // Takes only the first element, since the form sends a one-entry list.
                diabeticChartDetailses.add(0, (DiabeticChartDetails) results.get(0));
                diabeticChartDetailses.addAll(tempList);
                diabeticChartRecyclerAdapter.setDiabeticChartDetails(diabeticChartDetailses);
            }

            @Override
            public void isTrueResult(boolean isEdited) {
                if (isEdited) diabeticChartRecyclerAdapter.notifyDataSetChanged();
            }
        });


        // Hands over the same list object that the adapter shows.
        diabertchartFormFragment.setDiabeticChartDetailses(diabeticChartDetailses);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces whatever form is in the sub-frame, so only one form is shown at a time.
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, diabertchartFormFragment);
        fragmentTransaction.commit();

         if (isDetached()){}
        // Makes the sub-frame visible through the pager adapter.
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);

        return diabertchartFormFragment;
    }
}
