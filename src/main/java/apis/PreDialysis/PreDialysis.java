/*
 * Shows a list of pre-dialysis records in a RecyclerView and swaps a PreDialysisForm into the
 * sub-fragment container to add or edit a record. onCreateView starts FillGrid_PreDialysis on the
 * thread-pool executor. Its callback fills preDialysisDetailses, hands that list to the adapter
 * and wires the adapter's row callbacks. The add button and a confirmed row both go through
 * loadPreDialysisForm, whose callback puts the form's result at the head of the same list. That
 * one list is the state the loader, the adapter and the form callbacks all change.
 */
package apis.PreDialysis;

import Fenrinia.PreDialysisDetails;

import adapter.MainViewPagerAdapter;
import adapter.PreDialysisRecyclerAdapter;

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

import bms.nursemodule.PreDialysisForm;
import bms.nursemodule.R;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class PreDialysis extends Fragment implements View.OnClickListener {


    /**
     * Scratch copy used only by the form callback to move existing records down one place when a
     * new record goes to index 0; it is cleared before each use.
     */
    ArrayList<PreDialysisDetails> tempList = new ArrayList<>();
    /**
     * Backing list given to the adapter after each change; the loader callback refills it and the
     * form callbacks insert into it or remove from it.
     */
    private ArrayList<PreDialysisDetails> preDialysisDetailses = new ArrayList<>();
    private MainViewPagerAdapter mainViewPagerAdapter;
    private RecyclerView recyclerView;
    private PreDialysisRecyclerAdapter preDialysisRecyclerAdapter;
    /**
     * Set in onAttach and used for the adapter, the loader and the layout manager, so onCreateView
     * depends on onAttach having run first.
     */
    private Context context;
    private PreDialysisDetails details;
    Button addbtn;

    public PreDialysis() {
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
        View view = inflater.inflate(R.layout.fragment_pre_dialysis, container, false);
        addbtn = (Button) view.findViewById(R.id.btn_predialysis);
        addbtn.setOnClickListener(this);
        // The adapter is created before the loader starts so the result callback can fill it; it
        // is attached to the RecyclerView only once data arrives.
        preDialysisRecyclerAdapter = new PreDialysisRecyclerAdapter(context);
        // The callback reads recyclerView, which is assigned a few lines below, so it relies on
        // the load finishing after onCreateView has run those lines.
        new FillGrid_PreDialysis(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> tempObjects) {
                // This cast is unchecked, so the loader must return PreDialysisDetails items. They
                // replace the entries the field held before.
                preDialysisDetailses.clear();
                for (PreDialysisDetails details : (ArrayList<PreDialysisDetails>) tempObjects) {
                    preDialysisDetailses.add(details);
                }
                preDialysisRecyclerAdapter.setPreDialysisDetails(preDialysisDetailses);

                // Row callbacks come in two steps: getResult remembers the chosen record, then
                // isTrueResult opens the form for it only when the answer is true and a record was
                // remembered.
                preDialysisRecyclerAdapter.setGetFragmentData(new GetFragmentData() {

                    PreDialysisDetails dialysisDetails;

                    @Override
                    public void getResult(ArrayList<?> tempObjects) {
                        // An empty list keeps the previously chosen record, so a later true answer
                        // reopens that one.
                        if (tempObjects.size() > 0) {
                            dialysisDetails = (PreDialysisDetails) tempObjects.get(0);
                        }
                    }

                    @Override
                    public void isTrueResult(boolean isTrue) {
                        if (isTrue && dialysisDetails != null) {
                            // loadPreDialysisForm returns the new form so the chosen record can be
                            // passed to it; the BooleanCallBack runs when the form reports back.
                            loadPreDialysisForm().setPredialysisDetail(dialysisDetails, new BooleanCallBack() {
                                @Override
                                public void isTrueResult(boolean isTrue) {
                                    // For an edited record the old entry is dropped by its stored
                                    // list position before the adapter is refreshed; a record not
                                    // marked as edited leaves the list unchanged here.
                                    if (dialysisDetails != null && dialysisDetails.isEdited()) {
                                        preDialysisDetailses.remove(dialysisDetails.getEditedItemPosition());
                                    }
                                    preDialysisRecyclerAdapter.setPreDialysisDetails(preDialysisDetailses);
                                    preDialysisRecyclerAdapter.notifyDataSetChanged();

                                }
                            });
                        }
                    }
                });

                recyclerView.setAdapter(preDialysisRecyclerAdapter);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_lvpredialysis);
        recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_predialysis) {
            loadPreDialysisForm();
        }
    }

    /**
     * Builds a form, hooks its callbacks into the shared list and swaps it into the sub-fragment
     * container; callers that edit use the returned instance to pass the record in.
     */
    private PreDialysisForm loadPreDialysisForm() {
        final PreDialysisForm preDialysisForm = new PreDialysisForm();
        preDialysisForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> tempObjects) {
                // Prepend through a copy: with entries [A, B] and a form result N, tempList
                // becomes [A, B], the list is cleared, N goes to index 0, then A and B are added
                // back, giving [N, A, B]. Only the first element of tempObjects is used, so an
                // empty result throws here.
                tempList.clear();
                tempList.addAll(preDialysisDetailses);
                preDialysisDetailses.clear();
                preDialysisDetailses.add(0, (PreDialysisDetails) tempObjects.get(0));
                preDialysisDetailses.addAll(tempList);
                preDialysisRecyclerAdapter.setPreDialysisDetails(preDialysisDetailses);
            }

            @Override
            public void isTrueResult(boolean isTrue) {
                // The refresh is separate from getResult and ignores isTrue, so the new row
                // appears once the form reports either answer after delivering its data.
                preDialysisRecyclerAdapter.notifyDataSetChanged();
            }
        });

        // replace removes whatever fragment is in the container, and commit schedules the swap
        // rather than running it at once.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.subFragmentFrameLAyout, preDialysisForm);
        transaction.commit();

        isDetached();
        return preDialysisForm;
    }
}
