/*
 * Lists machine checklist entries in a RecyclerView and opens a MachineChecklistForm in a
 * sub-frame for adding or editing them. onCreateView starts a background load whose callback fills
 * machinechecklistpojo, gives it to the adapter and installs a callback through which the adapter
 * can hand back an entry to open in the form. The add button opens an empty form. Both paths go
 * through loadMchineChkListForm, which swaps the form into the sub-frame, hides the view pager and
 * returns the form so the caller can preload it. setPagerAdapter must be called before any form is
 * opened.
 */
package bms.nursemodule;

import Fenrinia.Machinechecklistpojo;

import adapter.MachinechecklistRecyclerAdapter;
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

import apis.MachineChecklist.GetMachinechecklist;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class MachineChecklist extends Fragment implements View.OnClickListener {
    Button addbtn;
    /**
     * Gives access to the view pager and sub-frame that loadMchineChkListForm switches between.
     */
    private MainViewPagerAdapter mainViewPagerAdapter;
    private MachinechecklistRecyclerAdapter machinechecklistrecycleradapter;
    private RecyclerView recyclerViewmachinechecklist;
    ArrayList<Machinechecklistpojo> machinechecklistpojo = new ArrayList<>();
    /**
     * Scratch list used only while a new entry is put at the top of machinechecklistpojo.
     */
    ArrayList<Machinechecklistpojo> tempList = new ArrayList<>();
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
        View view = inflater.inflate(R.layout.fragment_machine_checklist, container, false);

        machinechecklistrecycleradapter = new MachinechecklistRecyclerAdapter(context);
        new GetMachinechecklist(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> object) {
                // Each load result replaces the list object instead of adding to the old one.
                machinechecklistpojo = new ArrayList<>();
                for (Machinechecklistpojo mchpojo : (ArrayList<Machinechecklistpojo>) object) {
                    machinechecklistpojo.add(mchpojo);
                }
                machinechecklistrecycleradapter.setMachinechecklistpojo(machinechecklistpojo);
                machinechecklistrecycleradapter.setGetFragmentData(new GetFragmentData() {
                    // Starts as an empty entry and is replaced by the first object the adapter
                    // passes to getResult; an empty list leaves the earlier value.
                    Machinechecklistpojo machinec = new Machinechecklistpojo();

                    @Override
                    public void getResult(ArrayList<?> object) {
                        if (object.size() > 0) {
                            machinec = (Machinechecklistpojo) object.get(0);
                        }
                    }

                    @Override
                    public void isTrueResult(boolean result) {
                        if (result) {
                            if (machinec != null) {
                                // The returned form is preloaded with the entry, and its callback
                                // runs when the form reports back.
                                loadMchineChkListForm().setMachinechecklistpojo(machinec, new BooleanCallBack() {
                                    @Override
                                    public void isTrueResult(boolean data) {
                                        // For an edited entry, the item at its recorded position
                                        // is removed before the adapter is refreshed.
                                        if (machinec.isEdited()) {
                                            machinechecklistpojo.remove(machinec.getEditedItemPosition());
                                        }
                                        machinechecklistrecycleradapter.setMachinechecklistpojo(machinechecklistpojo);
                                        machinechecklistrecycleradapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                });
                // The adapter is attached to the RecyclerView only once the load has returned.
                recyclerViewmachinechecklist.setAdapter(machinechecklistrecycleradapter);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        addbtn = view.findViewById(R.id.btn_machinechecklist);
        recyclerViewmachinechecklist = view.findViewById(R.id.recycler_data);
        // A vertical linear layout with the default item animations.
        recyclerViewmachinechecklist.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewmachinechecklist.setItemAnimator(new DefaultItemAnimator());
        addbtn.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_machinechecklist:
                loadMchineChkListForm();
                break;
        }
    }

    /**
     * Returns the form it creates so a caller can preload an entry on it.
     */
    public MachineChecklistForm loadMchineChkListForm() {
        final MachineChecklistForm machineChecklistForm = new MachineChecklistForm();
        machineChecklistForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> object) {
                // Put the new item at the top, followed by the existing ones
                tempList.clear();
                tempList.addAll(machinechecklistpojo);
                machinechecklistpojo.clear();
                // For a list [A, B] and a saved entry N, the list becomes [N, A, B], and the
                // adapter gets the same list object again.
                machinechecklistpojo.add(0, (Machinechecklistpojo) object.get(0));
                machinechecklistpojo.addAll(tempList);
                machinechecklistrecycleradapter.setMachinechecklistpojo(machinechecklistpojo);
            }

            @Override
            public void isTrueResult(boolean result) {
                // The refresh is in a separate call, after getResult has updated the list.
                machinechecklistrecycleradapter.notifyDataSetChanged();
            }
        });
        // The form replaces whatever is in subFragmentFrameLAyout; the commit runs asynchronously.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, machineChecklistForm);
        fragmentTransaction.commit();

        isDetached();
        // The pager is hidden and the sub-frame shown, so the form takes over the screen area.
        mainViewPagerAdapter.getViewPager().setVisibility(View.GONE);
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
        return machineChecklistForm;
    }
}
