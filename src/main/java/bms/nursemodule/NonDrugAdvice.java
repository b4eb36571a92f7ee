/*
 * Lists the non-drug advice entries already recorded and opens a form for adding more. When the
 * view is built, GetGridNonDrudAdvice is started on the serial executor and its result becomes the
 * list behind the recycler adapter. The button swaps a new NonDrugAdviceForm into the pager
 * adapter's sub-fragment frame and shows that frame. The form reports a saved entry back through a
 * GetFragmentData callback, which puts the entry at the head of the list and then redraws it.
 */
package bms.nursemodule;

import adapter.MainViewPagerAdapter;
import adapter.NonDrugRecyclerAdapter;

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

import apis.NonDrugAdvice.GetGridNonDrudAdvice;
import apis.NonDrugAdvice.GridNonDrugDetails;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class NonDrugAdvice extends Fragment implements View.OnClickListener {

    Button btn_nondrudadvice;
    private RecyclerView recyclerView;
    private NonDrugRecyclerAdapter nonDrugRecyclerAdapter;
    /**
     * gridNonDrugDetailses is replaced by a new list when the fetch answers and is edited in place
     * when the form reports back; tempList is only scratch space for that reordering.
     */
    private ArrayList<GridNonDrugDetails> gridNonDrugDetailses = new ArrayList<>(), tempList = new ArrayList<>();
    private Context context;
    private MainViewPagerAdapter mainViewPagerAdapter;
    Button id_savenda;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_non_drug_advice, container, false);

        btn_nondrudadvice = (Button) view.findViewById(R.id.btn_nondrudadvice);
        btn_nondrudadvice.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_nondrugadvice);
        nonDrugRecyclerAdapter = new NonDrugRecyclerAdapter(context);


        new GetGridNonDrudAdvice(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> result) {
                ArrayList<GridNonDrugDetails> data = (ArrayList<GridNonDrugDetails>) result;
                // The fetched items are copied into a fresh list, so later in-place edits leave
                // the list the fetch returned untouched.
                gridNonDrugDetailses = new ArrayList();
                for (GridNonDrugDetails non : data) {
                    gridNonDrugDetailses.add(non);
                }
                nonDrugRecyclerAdapter.setGridNonDrugDetails(gridNonDrugDetailses);
                recyclerView.setAdapter(nonDrugRecyclerAdapter);
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nondrudadvice:
                NonDrugAdviceForm nonDrugAdviceForm = new NonDrugAdviceForm();
                nonDrugAdviceForm.setGetFragmentData(new GetFragmentData() {
                    @Override
                    public void getResult(ArrayList<?> result) {
                        // put the new entry first, keeping the earlier ones after it
                        tempList.clear();
                        // Worked order: with [X, Y] shown and new entry N, tempList becomes [X,
                        // Y], the list is emptied, N goes in at index 0, then X and Y follow,
                        // giving [N, X, Y]. Only the first item of the result is used.
                        tempList.addAll(gridNonDrugDetailses);
                        gridNonDrugDetailses.clear();
                        gridNonDrugDetailses.add(0, (GridNonDrugDetails) result.get(0));
                        gridNonDrugDetailses.addAll(tempList);
                        nonDrugRecyclerAdapter.setGridNonDrugDetails(gridNonDrugDetailses);
                    }

                    @Override
                    public void isTrueResult(boolean result) {
                        // The form calls getResult before isTrueResult(true), so the reordered
                        // list is already in the adapter when it is told to redraw; a false result
                        // leaves the list as it is.
                        if (result) {
                            nonDrugRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.subFragmentFrameLAyout, nonDrugAdviceForm);
                fragmentTransaction.commit();
                isDetached();
                // setPagerAdapter must have been called before the button is tapped, because the
                // frame is taken from that adapter here.
                mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
                break;
        }
    }
}
