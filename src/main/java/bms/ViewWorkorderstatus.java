/*
 * Lists work orders: onCreateView sets up a vertical RecyclerView and starts GetWorkorder, whose
 * callback attaches a new WorkorderRecyclerAdapter built from the returned Complaints. The list
 * stays blank until that callback runs.
 */
package bms;

import Fenrinia.Complaint;

import adapter.MainViewPagerAdapter;
import adapter.WorkorderRecyclerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apis.Workorder.GetWorkorder;

import bms.nursemodule.R;

import interfaces.GetResultObject;

import java.util.ArrayList;

/**
 * The "ViewWorkOrderStatus" page of the Maintanance sub-grid: lists the stored work orders with
 * their details (ViewWorkorderstatus), under a header row.
 */
public class ViewWorkorderstatus extends Fragment {

    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Set in onAttach; null before the fragment is attached.
     */
    private Context context;
    private RecyclerView recyclerView;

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
        View view = inflater.inflate(R.layout.fragment_workorderstatus, container, false);
        ((TextView) view.findViewById(R.id.txt_workorder_title)).setText(R.string.view_workorder_status);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_workorderrecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The cast requires the host to be a FragmentActivity, or it throws. The thread pool lets
        // this load run alongside other tasks, unlike the serial queue the work order forms use.
        new GetWorkorder((FragmentActivity) context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> arrayList) {
                // The unchecked cast relies on GetWorkorder returning Complaint objects; each load
                // gets a fresh adapter.
                recyclerView.setAdapter(new WorkorderRecyclerAdapter((ArrayList<Complaint>) arrayList));
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Returns before the data arrives, so the view first appears without rows.
        return view;
    }
}
