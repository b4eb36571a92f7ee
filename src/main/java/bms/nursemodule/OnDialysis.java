/*
 * Lists dialysis records and opens an OnDialysisForm in subFragmentFrameLAyout to add or edit one.
 * onCreateView starts GetOnDialysis with the host MainActivity's details, and the result is copied
 * into onDialysisDetailses and shown through the adapter. When an item is chosen, the adapter
 * reports it through getResult and then isTrueResult, which opens the form pre-filled with that
 * record. A record saved by the form is put at the head of the list. When an edited record is
 * saved, the entry at its stored position is removed and the list is redrawn.
 */
package bms.nursemodule;

import Fenrinia.OnDialysisDetails;

import adapter.MainViewPagerAdapter;
import adapter.OnDialysisRecyclerAdapter;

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

import apis.OnDialysis.GetOnDialysis;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class OnDialysis extends Fragment implements View.OnClickListener {

    private Context context;
    /**
     * The list the adapter shows. It is replaced when records load and changed in place by the
     * form callbacks.
     */
    ArrayList<OnDialysisDetails> onDialysisDetailses = new ArrayList<>();
/**
 * A scratch copy used when a saved record is put at the head of the list.
 */
ArrayList<OnDialysisDetails> testList = new ArrayList<>();
    private RecyclerView recyclerView;
    Button addbtn;
    private OnDialysisRecyclerAdapter onDialysisRecyclerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    private MainViewPagerAdapter mainViewPagerAdapter;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_on_dialysis,container,false);

        addbtn=(Button)view.findViewById(R.id.btn_ondialysis);
        addbtn.setOnClickListener(this);
        onDialysisRecyclerAdapter = new OnDialysisRecyclerAdapter(context);
        // The host activity must be a MainActivity for this cast. recyclerView is assigned further
        // down, and the result callback needs it to be set by the time it runs.
        new GetOnDialysis(context, ((MainActivity) getActivity()).details, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> result) {
       // A fresh list is built from the result on each load, so no entries from an earlier load
       // remain.
       onDialysisDetailses = new ArrayList<>();
                for (OnDialysisDetails onDialysisDetails:(ArrayList<OnDialysisDetails>)result)
                {
                    onDialysisDetailses.add(onDialysisDetails);
                }
                onDialysisRecyclerAdapter.setOnDialysisDetails(onDialysisDetailses);
                onDialysisRecyclerAdapter.setGetFragmentData(new GetFragmentData() {
                    // Remembers the item chosen in getResult so that isTrueResult can open the
                    // form with it.
                    OnDialysisDetails dialysisDetails;
                    @Override
                    public void getResult(ArrayList<?> result) {
                        // An empty result leaves the previously chosen item in place.
                        if (result.size()>0){
                            dialysisDetails =((OnDialysisDetails)result.get(0));
                        }
                    }

                    @Override
                    public void isTrueResult(boolean result) {
                        // The form is returned before its transaction runs, so the record reaches
                        // it before its view is built.
                        if (result && dialysisDetails!=null) {
                            loadOnDialysisForm().setOnDialysisDetails(dialysisDetails, new BooleanCallBack() {
                                @Override
                                public void isTrueResult(boolean b) {
                                    if (dialysisDetails.isEdited())
                                    {
                                        // The form's result flag is ignored; the entry at the
                                        // edited record's stored position is removed only when the
                                        // record is marked as edited.
                                        onDialysisDetailses.remove(dialysisDetails.getEditedItemPosition());
                                    }

                                    // The list is handed to the adapter again and redrawn so that
                                    // the change shows.
                                    onDialysisRecyclerAdapter.setOnDialysisDetails(onDialysisDetailses);
                                    onDialysisRecyclerAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
                recyclerView.setAdapter(onDialysisRecyclerAdapter);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        recyclerView=(RecyclerView)view.findViewById(R.id.id_lvondialysis);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());



        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the add button is handled; it opens an empty form.
        int id = view.getId();
        switch (id)
        {
            case  R.id.btn_ondialysis:
                loadOnDialysisForm();
                break;
        }
    }

    /**
     * Each call makes a new form, replaces whatever is in subFragmentFrameLAyout, and returns the
     * form so the caller can give it a record before commit takes effect.
     */
    private OnDialysisForm loadOnDialysisForm() {
        OnDialysisForm ondialysisFragment = new OnDialysisForm();
        ondialysisFragment.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> result) {
                // Puts the new record first by copying, clearing and refilling the list; for
                // example, [A, B] with C saved becomes [C, A, B].
                testList=new ArrayList<>();
                testList.addAll(onDialysisDetailses);
                onDialysisDetailses.clear();
                // Only the first element of the result is used, and the cast assumes it is an
                // OnDialysisDetails.
                onDialysisDetailses.add(0,((OnDialysisDetails)result.get(0)));
                onDialysisDetailses.addAll(testList);
                onDialysisRecyclerAdapter.setOnDialysisDetails(onDialysisDetailses);
            }

            @Override
            public void isTrueResult(boolean result) {
                // The list is redrawn whether the save succeeded or not.
                onDialysisRecyclerAdapter.notifyDataSetChanged();
            }
        });
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, ondialysisFragment);
        fragmentTransaction.commit();
if (isDetached())
{

}
        return ondialysisFragment;
    }
}
