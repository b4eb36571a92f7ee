/*
 * Shows an intake/output chart as a list and opens an entry form to add a row or edit one. When
 * the view is built, a background fetch loads the stored rows into the list that the recycler
 * adapter displays. The adapter reports a chosen row and then a confirmation, and that opens the
 * form preloaded with the row. Each form gets a callback that puts a saved entry at the top of the
 * same list and refreshes the adapter. The pager adapter must be set before any form opens, since
 * showing a form makes its sub-fragment frame visible.
 */
package bms.nursemodule;

import Fenrinia.IntakeutputChartDetails;

import adapter.IntakeoutputChartRecyclerAdapter;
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

import apis.IntakeOutputChart.GetIntakechart;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class IntakeOutputChart extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private Context context;
    private MainViewPagerAdapter mainViewPagerAdapter;

    /**
     * Must be called before the add button or a row opens a form, because loadIntakeOutPutChart
     * reads this adapter to show the sub-fragment frame.
     */
    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    private IntakeoutputChartRecyclerAdapter intakeoutputChartRecyclerAdapter;
    /**
     * The rows the adapter shows; replaced by a fresh list when the fetch returns, then changed in
     * place by the form callbacks.
     */
    private ArrayList<IntakeutputChartDetails> intakeutputChartDetailses = new ArrayList<>();
    private IntakeutputChartDetails chartDetails;
    Button addbtn;
    private ArrayList<IntakeutputChartDetails> tempList = new ArrayList<>();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intake_output_chart, container, false);
        addbtn = (Button) view.findViewById(R.id.btn_intakeoutputchart);
        addbtn.setOnClickListener(this);
        intakeoutputChartRecyclerAdapter = new IntakeoutputChartRecyclerAdapter(context);
        // The fetched rows are copied into a new list, so each load starts from only what the
        // fetch returned.
        new GetIntakechart(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> objects) {
                intakeutputChartDetailses = new ArrayList<>();
                for(IntakeutputChartDetails chartDetails: (ArrayList<IntakeutputChartDetails>) objects){
                    intakeutputChartDetailses.add(chartDetails);
                }
                intakeoutputChartRecyclerAdapter.setIntakeutputChartDetails(intakeutputChartDetailses);
                // The adapter reports a row through getResult and then a confirmation through
                // isTrueResult; the form opens only when the confirmation is true and a row has
                // arrived.
                intakeoutputChartRecyclerAdapter.setGetFragmentData(new GetFragmentData() {
                    IntakeutputChartDetails chartDetails;
                    @Override
                    public void getResult(ArrayList<?> lst) {
                        if(lst.size()>0)
                          chartDetails =(IntakeutputChartDetails) lst.get(0);
                    }

                    @Override
                    public void isTrueResult(boolean result) {
                        if(result&&chartDetails!=null){

                            // The form is returned before its commit runs, so the row set here is
                            // already in place when the form builds its view. On saving an edited
                            // row the form calls this callback before it sends the new version, so
                            // the old row is removed by its recorded position while the indexes
                            // still match.
                            loadIntakeOutPutChart().setIntakeutputChartDetails(chartDetails, new BooleanCallBack() {
                                @Override
                                public void isTrueResult(boolean result) {
                                    if(chartDetails.isEdited()){
                                        intakeutputChartDetailses.remove(chartDetails.getEditedItemPosition());
                                    }
                                    intakeoutputChartRecyclerAdapter.setIntakeutputChartDetails(intakeutputChartDetailses);
                                    intakeoutputChartRecyclerAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
                recyclerView.setAdapter(intakeoutputChartRecyclerAdapter);

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewintakeoutputchart);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_intakeoutputchart:
                // The add button opens an empty form, so the returned instance is not needed.
                loadIntakeOutPutChart();
                break;
        }
    }
    /**
     * Replaces whatever is in the sub-fragment frame with a new form and wires its save callback
     * to this list; the commit is asynchronous, so the caller can still hand the form a row after
     * this returns.
     */
    private IntakeutputChartForm loadIntakeOutPutChart(){
        IntakeutputChartForm intakeutputChartForm= new IntakeutputChartForm();
        intakeutputChartForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> lst) {
                // put the new entry at the top, followed by the existing ones
                tempList.clear();
                tempList.addAll(intakeutputChartDetailses);
                intakeutputChartDetailses.clear();
                // Only the first item the form sends is used; with rows [A,B] and new entry N the
                // list becomes [N,A,B].
                intakeutputChartDetailses.add(0,(IntakeutputChartDetails) lst.get(0));
                intakeutputChartDetailses.addAll(tempList);
                intakeoutputChartRecyclerAdapter.setIntakeutputChartDetails(intakeutputChartDetailses);
            }
            @Override
            public void isTrueResult(boolean result) {
                // The form sends false when the save failed, and then the adapter is not
                // refreshed.
                if(result)
                    intakeoutputChartRecyclerAdapter.notifyDataSetChanged();
            }
        });
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout,intakeutputChartForm);
        fragmentTransaction.commit();
        boolean isDetachs = isDetached();
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
        return intakeutputChartForm;
    }
}
