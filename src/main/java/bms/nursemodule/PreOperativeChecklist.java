/*
 * Lists pre-operative checklist entries fetched from a service and opens PreOperativeChecklistForm
 * in a sub-frame to add or edit an entry. The add button opens an empty form. The adapter's
 * GetFragmentData callback opens the form filled with the entries the adapter reports. Save
 * results from the form come back through the listener set in loadPreOperativeForm. That listener
 * puts the saved entries first and, for new entries, fetches the list again. setPagerAdapter must
 * be called before any form is opened, because opening a form shows the pager adapter's sub-frame.
 */
package bms.nursemodule;

import Fenrinia.PreorerativeChecklistDetails;

import adapter.MainViewPagerAdapter;
import adapter.PreoperativeRecyclerAdapter;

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

import apis.PreoperativeChecklist.GetPreOperativeChkListDetails;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class PreOperativeChecklist extends Fragment implements View.OnClickListener {
    Button addbtn;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private RecyclerView recycleview;
    private PreoperativeRecyclerAdapter preoperativeRecyclerAdapter;
    /**
     * The displayed list. The same object is handed to the adapter each time it changes.
     */
    private ArrayList<PreorerativeChecklistDetails> preorerativeChecklistDetailses = new ArrayList<>();
    /**
     * The list as it was before the last save, used by the form listener when it reorders rows and
     * when it decides how to refresh.
     */
    private ArrayList<PreorerativeChecklistDetails> tempList = new ArrayList<>();
    /**
     * Kept so that a refetch after a new save reuses the same handler, which replaces the list
     * with the service's rows.
     */
    private GetResultObject listed;
    private Context context;

    public PreOperativeChecklist() {
    }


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
        View view = inflater.inflate(R.layout.fragment_pre_operative_checklist, container, false);
        addbtn = (Button) view.findViewById(R.id.btn_pretoperativecheclist);
        addbtn.setOnClickListener(this);
        preoperativeRecyclerAdapter = new PreoperativeRecyclerAdapter((context), new GetFragmentData() {
            // Holds the entries the adapter reports until isTrueResult. It is separate from the
            // field of the same name.
            ArrayList<PreorerativeChecklistDetails> tempList = new ArrayList<>();

            @Override
            public void getResult(ArrayList<?> arraylist) {
                tempList = (ArrayList<PreorerativeChecklistDetails>) arraylist;
            }

            @Override
            public void isTrueResult(boolean result) {
                // The form is opened and filled only when the adapter reports true with a list.
                if (result && tempList != null) {
                    PreOperativeChecklistForm form = loadPreOperativeForm();
                    form.setPreoperativechecklist(tempList);
                }
            }
        });
        GetPreOperativeChkListDetails getPreoperativeChkListDetails = new GetPreOperativeChkListDetails((context), listed = new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> arrayList_obj) {
                ArrayList<PreorerativeChecklistDetails> preorerativeChecklistDetailses1 = (ArrayList<PreorerativeChecklistDetails>) arrayList_obj;
                // Fetched rows replace what the list holds.
                preorerativeChecklistDetailses.clear();
                for (PreorerativeChecklistDetails details : preorerativeChecklistDetailses1) {
                    preorerativeChecklistDetailses.add(details);
                }
                preoperativeRecyclerAdapter.setPreoperativechecklistdetails(preorerativeChecklistDetailses);
                // The adapter is attached only when the fetch answers, so the list shows nothing
                // until then.
                recycleview.setAdapter(preoperativeRecyclerAdapter);
            }
        });
        getPreoperativeChkListDetails.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        recycleview = (RecyclerView) view.findViewById(R.id.id_lvopcsecond);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager((context));
        recycleview.setLayoutManager(mLayoutManager);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pretoperativecheclist:
                loadPreOperativeForm();
                break;
        }
    }

    /**
     * Builds a new form on each call, replaces the sub-frame content with it and returns it so the
     * caller can fill it with entries.
     */
    private PreOperativeChecklistForm loadPreOperativeForm() {
        PreOperativeChecklistForm preOperativeChecklistForm = new PreOperativeChecklistForm();
        preOperativeChecklistForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> arraylist) {
                // The saved entries move to the top. The current list is copied, an edited entry's
                // old copy is removed by position, then the saved entries go first and the rest
                // follow. For example, [A,B,C] with B at position 1 edited to B' gives [B',A,C],
                // and new D and E give [D,E,A,B,C].
                tempList = new ArrayList<>();
                tempList.addAll(preorerativeChecklistDetailses);
                if (preorerativeChecklistDetailses.size() > 0)
                    preorerativeChecklistDetailses.clear();
                PreorerativeChecklistDetails details = (PreorerativeChecklistDetails) arraylist.get(0);
                // For an edited entry, getEditItemPosition must be its index in the list before
                // the save, and it must be within that list's range.
                if (details.isEdited())
                    tempList.remove(details.getEditItemPosition());
                else // new rows take their ids and remarks from the service's list
                    new GetPreOperativeChkListDetails(context, listed).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                preorerativeChecklistDetailses.addAll((ArrayList<PreorerativeChecklistDetails>) arraylist);
                preorerativeChecklistDetailses.addAll(tempList);
                preoperativeRecyclerAdapter.setPreoperativechecklistdetails(preorerativeChecklistDetailses);
            }

            @Override
            public void isTrueResult(boolean result) {
                // After a successful save over a non-empty earlier list, a redraw is enough.
                // Otherwise, for example after the first save into an empty list, the adapter is
                // attached again.
                if (result && tempList.size() > 0) {
                    preoperativeRecyclerAdapter.notifyDataSetChanged();
                } else {
                    recycleview.setAdapter(preoperativeRecyclerAdapter);
                }
            }
        });
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, preOperativeChecklistForm);
        fragmentTransaction.commit();
        // Requires setPagerAdapter to have been called, since the sub-frame comes from the pager
        // adapter.
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
        return preOperativeChecklistForm;
    }
}
