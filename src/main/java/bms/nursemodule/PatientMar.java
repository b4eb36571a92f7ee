package bms.nursemodule;

import adapter.MARRecyclerAdapter;
import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import apis.MAR.GetMAR;
import apis.MAR.MARDetalis;

import interfaces.GetResultObject;

import java.util.ArrayList;

/**
 * The "MAR" page: lists the patient's medication administration records from GetMAR, and narrows
 * the list to the drugs whose name starts with the text typed in the search field.
 */
public class PatientMar extends Fragment {
    private MainViewPagerAdapter mainViewPagerAdapter;
    private RecyclerView recyclerView;
    private EditText et_search_drugname;
    private MARRecyclerAdapter marRecyclerAdapter;
    private Context context;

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
        View view = inflater.inflate(R.layout.fragment_patient_mar, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_mar);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // GetMAR calls back only when there is at least one record; the adapter is attached then,
        // after its list is set.
        new GetMAR(getActivity(), new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> result) {
                marRecyclerAdapter = new MARRecyclerAdapter(context);
                marRecyclerAdapter.setMarDetalises((ArrayList<MARDetalis>) result);
                recyclerView.setAdapter(marRecyclerAdapter);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        et_search_drugname = (EditText) view.findViewById(R.id.et_search_drugname);
        et_search_drugname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing to filter until the records have arrived.
                if (marRecyclerAdapter != null) {
                    marRecyclerAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }
}
