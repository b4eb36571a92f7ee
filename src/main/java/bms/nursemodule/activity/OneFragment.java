package bms.nursemodule.activity;

import Fenrinia.BillDetails;

import adapter.BillDetailsAdapter;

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
 * The "Bill Details" tab of ProcedureActivity: the billed procedures that its search found, in a
 * BillDetailsAdapter table. Results may arrive before or after the view exists.
 */
public class OneFragment extends Fragment {
    private RecyclerView recyclerView;
    private BillDetailsAdapter billDetailsAdapter;
    private ArrayList<BillDetails> billDetailses = new ArrayList<>();

    public OneFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_procedure_tab, container, false);
        billDetailsAdapter = new BillDetailsAdapter(getActivity());
        billDetailsAdapter.setBillDetails(billDetailses);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_procedure_tab);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(billDetailsAdapter);
        return view;
    }

    public void setRecyclerView13Data(ArrayList<BillDetails> billDetailses) {
        this.billDetailses = billDetailses;
        if (billDetailsAdapter != null) {
            billDetailsAdapter.setBillDetails(billDetailses);
            billDetailsAdapter.notifyDataSetChanged();
        }
    }
}
