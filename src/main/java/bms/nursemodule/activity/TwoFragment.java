package bms.nursemodule.activity;

import Fenrinia.ApplayProceDetails;

import adapter.ApplayProceAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import java.util.ArrayList;

/**
 * The "Apply Procedure" tab of ProcedureActivity: the assigned procedures that its search found,
 * in an ApplayProceAdapter table whose "Apply" cell marks one as applied. Results may arrive
 * before or after the view exists.
 */
public class TwoFragment extends Fragment {
    private RecyclerView recyclerView;
    private ApplayProceAdapter applayProceAdapter;
    private ArrayList<ApplayProceDetails> applayProceDetailses = new ArrayList<>();

    public TwoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_procedure_tab, container, false);
        applayProceAdapter = new ApplayProceAdapter(getActivity());
        applayProceAdapter.setApplayProceDetails(applayProceDetailses);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_procedure_tab);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(applayProceAdapter);
        return view;
    }

    public void setRecyclerView14Data(ArrayList<ApplayProceDetails> applayProceDetailses) {
        this.applayProceDetailses = applayProceDetailses;
        if (applayProceAdapter != null) {
            applayProceAdapter.setApplayProceDetails(applayProceDetailses);
            applayProceAdapter.notifyDataSetChanged();
        }
    }
}
