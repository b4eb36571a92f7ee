/*
 * Shows the labour register list and opens LabourRegisterForm, either empty from the button or
 * filled with a row the adapter reports. When the view is created, GetLabour starts loading the
 * register; its rows are copied into labourregisterDetailses and bound to the list. The form
 * opened by loadLabourRegisterForm calls back with a new entry, which goes to the top of that
 * shared list before the adapter is told to refresh. Both paths hide the view pager and show the
 * sub-frame through the adapter given to setPagerAdapter.
 */
package bms.nursemodule;

import Fenrinia.Deathreasion;
import Fenrinia.LabourregisterDetails;

import adapter.Labourrecycleradapter;
import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import apis.GetLabour;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class LabourRegister extends Fragment implements View.OnClickListener {

    private MainViewPagerAdapter mainViewPagerAdapter;
    private Context context;
    private RecyclerView recyclerView;
    private Labourrecycleradapter labourrecycleradapter;
    private LabourregisterDetails labourregisterDetails;
    private Button btn_labourregister;
    /**
     * Shared list behind the adapter; the load callback replaces it, and the form callback
     * reorders it in place.
     */
    private ArrayList<LabourregisterDetails> labourregisterDetailses = new ArrayList<>();
    private Deathreasion deathreasionitem;
    /**
     * Scratch copy, used only while a new entry is put in front of the existing rows.
     */
    private ArrayList<LabourregisterDetails> tempList1;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, the layout manager and GetLabour, all created in onCreateView
        // after attachment. GetLabour casts it to FragmentActivity, so the host has to be one.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View labourregisterview = inflater.inflate(R.layout.fragment_labourregister, container, false);

        btn_labourregister = (Button) labourregisterview.findViewById(R.id.btn_labourregister);
        btn_labourregister.setOnClickListener(this);

        labourrecycleradapter = new Labourrecycleradapter(context);
        // getResult stores the reported row and isTrueResult opens the form with it; a false
        // result, or no stored row, opens nothing.
        labourrecycleradapter.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> arrayList) {
                labourregisterDetails = (LabourregisterDetails) arrayList.get(0);
            }

            @Override
            public void isTrueResult(boolean b) {
                if (b) {
                    if (labourregisterDetails != null) {
                        loadLabourRegisterForm().setLabourregisterDetails(labourregisterDetails);
                    }
                }
            }
        });

        new GetLabour((FragmentActivity) context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> arrayList) {
                // Each load builds a new list, so rows from an earlier load are dropped rather
                // than merged.
                labourregisterDetailses = new ArrayList<>();
                for (LabourregisterDetails item : (ArrayList<LabourregisterDetails>) arrayList) {
                    labourregisterDetailses.add(item);
                }
                labourrecycleradapter.setlabourdetails(labourregisterDetailses);
                recyclerView.setAdapter(labourrecycleradapter);

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        recyclerView = (RecyclerView) labourregisterview.findViewById(R.id.id_labourrecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return labourregisterview;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The button opens an empty form with no details set on it.
        if (id == R.id.btn_labourregister) {
            loadLabourRegisterForm();
        }
    }

    private LabourRegisterForm loadLabourRegisterForm() {
        LabourRegisterForm labourRegisterForm = new LabourRegisterForm();
        labourRegisterForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> arrayList) {
                // Copy, clear, insert at index 0, then re-add puts the callback's first element
                // ahead of the old rows: [A, B] with new entry C becomes [C, A, B].
                tempList1 = new ArrayList<>();
                tempList1.addAll(labourregisterDetailses);
                labourregisterDetailses.clear();
                labourregisterDetailses.add(0, (LabourregisterDetails) arrayList.get(0));
                labourregisterDetailses.addAll(tempList1);
                labourrecycleradapter.setlabourdetails(labourregisterDetailses);

            }

            @Override
            public void isTrueResult(boolean b) {
                // The list is changed in getResult, but the refresh happens here, whatever the
                // value of b.
                labourrecycleradapter.notifyDataSetChanged();

            }
        });
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, labourRegisterForm);
        // commit only schedules the replace, so the returned form is not attached yet when a
        // caller sets its details.
        fragmentTransaction.commit();
        isDetached();
        // Hiding the pager and showing the sub-frame need setPagerAdapter to have been called
        // first.
        mainViewPagerAdapter.getViewPager().setVisibility(View.GONE);
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
        return labourRegisterForm;
    }
}
