/*
 * Shows the list of injection entries and opens InjectionForm for new or edited entries. The
 * entries load in the background into injectionpojo, which backs the adapter. When the adapter
 * reports an item through getResult followed by isTrueResult(true), the form opens with that item
 * and an edit callback. Saves from the form come back through loadInjectionForm's callback, which
 * puts the saved entry at the top of the list. setPagerAdapter must be called before any form
 * opens, because loadInjectionForm shows that adapter's sub frame.
 */
package bms.nursemodule;

import Fenrinia.InjectionPojo;

import adapter.InjectionRecyclerAdapter;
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

import apis.InjectionDialysis.GetInjection;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class Injection extends Fragment implements View.OnClickListener {
    Button addbtn;
    private Context context;
    private RecyclerView recyclerViewinjection;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private InjectionRecyclerAdapter injectionRecyclerAdapter;
    /**
     * This is the list the adapter shows. The callbacks change it in place and hand the adapter
     * this same instance.
     */
    private ArrayList<InjectionPojo> injectionpojo = new ArrayList<>();
    /**
     * A scratch list used only for prepending. It is cleared on each use.
     */
    private ArrayList<InjectionPojo> tempList = new ArrayList<>();

    public void setPagerAdapter(MainViewPagerAdapter _mainViewPagerAdapter) {
        mainViewPagerAdapter = _mainViewPagerAdapter;
    }

    public Injection() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_injection, container, false);
        injectionRecyclerAdapter = new InjectionRecyclerAdapter(context);
        new GetInjection(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> _arrayList) {
                // A new list replaces the old one when the load returns, so anything prepended
                // before it arrived is dropped.
                injectionpojo = new ArrayList<>();
                for (InjectionPojo pojo : (ArrayList<InjectionPojo>) _arrayList) {
                    injectionpojo.add(pojo);
                }
                injectionRecyclerAdapter.setInjectionPojos(injectionpojo);
                injectionRecyclerAdapter.setGetFragmentData(new GetFragmentData() {
                    // This holds the item from the last getResult, so isTrueResult opens the form
                    // for that item. It stays set afterwards, so a later isTrueResult(true)
                    // reopens the same item.
                    private InjectionPojo injectio;

                    @Override
                    public void getResult(ArrayList<?> _arrayList) {
                        if (_arrayList.size() > 0) {
                            injectio = (InjectionPojo) _arrayList.get(0);
                        }
                    }

                    @Override
                    public void isTrueResult(boolean isDone) {
                        if (isDone && injectio != null) {
                            loadInjectionForm().setInjectionPojo(injectio, new BooleanCallBack() {
                                @Override
                                public void isTrueResult(boolean isDone) {
                                    // This runs before the form's getResult prepends the saved
                                    // copy, so the old row is removed first. With [A, B, C] and B
                                    // edited at position 1, removal gives [A, C], and the prepend
                                    // then gives [B', A, C].
                                    if (injectio.isEdited()) {
                                        injectionpojo.remove(injectio.getEditedItemPosition());
                                    }
                                    injectionRecyclerAdapter.setInjectionPojos(injectionpojo);
                                    injectionRecyclerAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
                recyclerViewinjection.setAdapter(injectionRecyclerAdapter);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        addbtn = view.findViewById(R.id.btn_injection);
        addbtn.setOnClickListener(this);
        recyclerViewinjection = view.findViewById(R.id.id_lvinjection);
        recyclerViewinjection.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewinjection.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_injection: {
                loadInjectionForm();
                break;
            }
        }
    }

    /**
     * Each call builds a fresh form with its own callback into this list. commit only schedules
     * the replace, so a caller can still pass data with setInjectionPojo before the form builds
     * its view.
     */
    private InjectionForm loadInjectionForm() {
        InjectionForm injectionForm = new InjectionForm();
        injectionForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> _arrayList) {
                // Prepend the new item to the current list
                tempList.clear();
                // Copying out, clearing, inserting at 0 and copying back keeps injectionpojo as
                // the same object with the new entry first. The adapter and the edit callback
                // therefore keep working on one list.
                tempList.addAll(injectionpojo);
                injectionpojo.clear();
                tempList.add(0, (InjectionPojo) _arrayList.get(0));
                injectionpojo.addAll(tempList);
                injectionRecyclerAdapter.setInjectionPojos(injectionpojo);
            }

            @Override
            public void isTrueResult(boolean isDone) {
                if (isDone) {
                    injectionRecyclerAdapter.notifyDataSetChanged();
                }
            }
        });
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.subFragmentFrameLAyout, injectionForm);
        transaction.commit();
        isDetached();
        // The sub frame becomes visible once the form is placed in it.
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
        return injectionForm;
    }
}
