/*
 * Collects non-drug advice rows for one save. The advice spinner is filled from
 * GetNonDruAdviceDetails; picking an advice fetches its second levels into the second spinner. OK
 * turns the current advice, second level and remark into a row shown in the recycler. Save copies
 * every row, with the ids of the second-level item picked for it, and posts them through
 * Nondrugadvicepost; on success a one-item summary goes to the GetFragmentData callback and the
 * rows are dropped. Three pairs of lists are kept in step by index: advice names and ids,
 * second-level names and items, and rows and their picked items.
 */
package bms.nursemodule;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import apis.NonDrugAdvice.GetNonDruAdviceDetails;
import apis.NonDrugAdvice.GetSecondLevelDetails;
import apis.NonDrugAdvice.GridNonDrugDetails;
import apis.NonDrugAdvice.NonDrugAdviceDetails;
import apis.NonDrugAdvice.NonDrugTempListAdapter;

import asynctask.Nondrugadvicepost;

import helper.PatientDetails;
import helper.SecondNonDrugAdviceDetails;
import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class NonDrugAdviceForm extends Fragment {

    private Button btn_save, btnok;
    private Context context;
    private RecyclerView recyclerView;
    private EditText etremark;
    public MaterialSpinner selectnondrugSpinner, selectsecondlevel;
    /**
     * nondrugList holds advice names and nondrugList1 their ids at the same index; secondlevelList
     * holds the names of the items in arrayListScondDrugList at the same index.
     */
    private ArrayList<String> nondrugList = new ArrayList<>(), nondrugList1 = new ArrayList<>(), secondlevelList = new ArrayList<>();
    private String nonDrugId = "";
    /**
     * Id of the advice whose second levels are loaded now; it is compared with nonDrugId to tell
     * whether the second spinner matches the current advice.
     */
    private String secondLevelListId = "";
    /**
     * secondData grows by one item each time OK adds a row, so secondData.get(i) is the
     * second-level item picked for nonDrugTempDataLists.get(i); secondDataItem is the latest pick
     * and starts as a blank object.
     */
    private ArrayList<SecondNonDrugAdviceDetails> arrayListScondDrugList = new ArrayList<>(), secondData = new ArrayList<>();
    private SecondNonDrugAdviceDetails secondDataItem = new SecondNonDrugAdviceDetails();
    private ArrayList<SecondNonDrugAdviceDetails> nonDrugTempDataLists = new ArrayList<>();
    private SecondNonDrugAdviceDetails nonDrugTempDataList;
    private NonDrugTempListAdapter nonDrugTempListAdapter = null;
    /**
     * nonDrugName holds the picked second-level name and secondLevelValue the picked advice name;
     * an empty string means not picked, which OK checks.
     */
    private String nonDrugName = "", secondLevelValue = "";
    private GetFragmentData getFragmentData;

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_non_drug_advice_form, container, false);


        selectsecondlevel = (MaterialSpinner) view.findViewById(R.id.sp_secondlevel);
        selectsecondlevel.setText(R.string.select_SecondLevel);
        etremark = (EditText) view.findViewById(R.id.edittext_remarknda);
        btnok = (Button) view.findViewById(R.id.btn_oknbtnnda);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // If this instance's view is built again, rows added earlier are shown again with the
        // existing adapter.
        if (nonDrugTempListAdapter != null) {
            recyclerView.setAdapter(nonDrugTempListAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<SecondNonDrugAdviceDetails> details = new ArrayList<>();

                for (int i = 0; i < nonDrugTempDataLists.size(); i++) {
                    SecondNonDrugAdviceDetails details1 = new SecondNonDrugAdviceDetails();
                    // Null text fields become empty strings; ids are copied from the second-level
                    // item picked for the row at the same index. With no rows, an empty list is
                    // still posted.
                    details1.setRemark(nonDrugTempDataLists.get(i).getRemark() != null ? nonDrugTempDataLists.get(i).getRemark() : "");
                    details1.setSecondlevel(nonDrugTempDataLists.get(i).getSecondlevel() != null ? nonDrugTempDataLists.get(i).getSecondlevel() : "");
                    details1.setRemark(nonDrugTempDataLists.get(i).getRemark() != null ? nonDrugTempDataLists.get(i).getRemark() : "");
                    details1.setNondrugname(nonDrugTempDataLists.get(i).getNondrugname() != null ? nonDrugTempDataLists.get(i).getNondrugname() : "");
                    details1.setRemark(nonDrugTempDataLists.get(i).getRemark() != null ? nonDrugTempDataLists.get(i).getRemark() : "");
                    details1.setNDASLid(secondData.get(i).getNDASLid());
                    details1.setNDAid(secondData.get(i).getNDAid());
                    details.add(details1);
                }
                postnondrugadvice(details);
            }
        });

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row needs an advice, a second level and a remark that is not blank after
                // trimming; the remark is stored as typed, untrimmed.
                if (!nonDrugName.equalsIgnoreCase("") && !secondLevelValue.equalsIgnoreCase("") && !etremark.getText().toString().trim().equalsIgnoreCase("")) {
                    nonDrugTempDataList = new SecondNonDrugAdviceDetails();
                    nonDrugTempDataList.setRemark(etremark.getText().toString());
                    nonDrugTempDataList.setSecondlevel(nonDrugName);
                    nonDrugTempDataList.setNondrugname(secondLevelValue);
                    // nonDrugName is only set by a second-level pick and is reset after each add
                    // and each advice pick, so secondDataItem here comes from a pick made for this
                    // row.
                    secondData.add(secondDataItem);

                    secondLevelValue = nonDrugName = "";
                    etremark.getText().clear();

                    // The first row creates the adapter and binds it with a layout manager; later
                    // rows hand the same list to the existing adapter and ask it to redraw.
                    if (nonDrugTempListAdapter == null) {
                        nonDrugTempDataLists.add(nonDrugTempDataList);
                        nonDrugTempListAdapter = new NonDrugTempListAdapter(context);
                        nonDrugTempListAdapter.setGridNonDrugDetails(nonDrugTempDataLists);
                        recyclerView.setAdapter(nonDrugTempListAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    } else {
                        nonDrugTempDataLists.add(nonDrugTempDataList);
                        nonDrugTempListAdapter.setGridNonDrugDetails(nonDrugTempDataLists);
                        nonDrugTempListAdapter.notifyDataSetChanged();
                    }

                    cleardata();
                } else {
                    Toast toast = Toast.makeText(context, "Please Select All Details", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        selectsecondlevel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On touch release the second-level items are set again if any are loaded;
                // returning false leaves the touch unconsumed, so the spinner's own handling still
                // runs.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    if (secondlevelList.size() > 0) {
                        selectsecondlevel.setItems(secondlevelList);
                    } else {
                        Toast.makeText(getActivity(), "No Nondrug Available", Toast.LENGTH_SHORT).show();
                    }

                }

                return false;
            }
        });

        // Second levels loaded before a rebuilt view are put back into the spinner straight away.
        if (secondlevelList.size() > 0) {
            selectsecondlevel.setItems(secondlevelList);
        }
        selectsecondlevel.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Example: advice A's second levels are shown, then advice B is picked and its
                // fetch has not answered yet; nonDrugId is B but secondLevelListId is still A, so
                // a pick from A's old items is ignored.
                if (!secondLevelListId.equals(nonDrugId)) {
                    return;
                }
                // position indexes both lists, which getSecondLevelData fills together.
                secondDataItem = arrayListScondDrugList.get(position);
                nonDrugName = secondlevelList.get(position);

            }
        });


        selectnondrugSpinner = (MaterialSpinner) view.findViewById(R.id.sp_nondrug);
        selectnondrugSpinner.setText(R.string.select_Nondrud);
        // Earlier results are cleared first. Names and ids are added together, so an index maps a
        // name to its id.
        new GetNonDruAdviceDetails(getActivity(), new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> result) {
                nondrugList.clear();
                nondrugList1.clear();
                for (NonDrugAdviceDetails data : (ArrayList<NonDrugAdviceDetails>) result) {
                    nondrugList.add(data.getNDAName());
                    nondrugList1.add(data.getNDAid());
                }
                selectnondrugSpinner.setItems(nondrugList);

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Covers a view rebuilt after the advice list was already fetched; the fetch just started
        // above refills it when it answers.
        if (nondrugList.size() > 0) {
            selectnondrugSpinner.setItems(nondrugList);
        }
        selectnondrugSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Each pick fetches the second levels for that advice, replacing the previous
                // ones, and drops the second level picked before.
                nonDrugName = "";
                // nonDrugId is set before the fetch starts, so the fetch's answer is compared with
                // this choice.
                nonDrugId = nondrugList1.get(position);
                getSecondLevelData(nonDrugId);

                secondLevelValue = nondrugList.get(position);
            }
        });

        selectnondrugSpinner.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // Uses the spinner's current index to reload second levels for the advice already
                // shown; unlike a pick, this keeps the chosen second-level name.
                nonDrugId = nondrugList1.get(spinner.getSelectedIndex());
                secondLevelValue = nondrugList.get(spinner.getSelectedIndex());
                getSecondLevelData(nonDrugId);
            }
        });

        return view;
    }

    private void postnondrugadvice(ArrayList<SecondNonDrugAdviceDetails> details) {
        String remark;
        // The save path always passes a new list, so this check is true there.
        if (details != null) {
            // The remark sent is whatever is in the box at save time, apart from the per-row
            // remarks; after each OK the box is empty, so it holds only text typed since the last
            // row.
            remark = etremark.getText().toString();
            new Nondrugadvicepost(getContext(), remark, details, new BooleanCallBack() {

                @Override
                public void isTrueResult(boolean result) {
                    if (result) {
                        ArrayList<GridNonDrugDetails> test = new ArrayList<>();
                        GridNonDrugDetails gridDetails = new GridNonDrugDetails();
                        // The host must be a MainActivity whose details holds the current patient;
                        // the summary gets today's date as dd/MM/yyyy, that patient's ids, an
                        // empty transaction id and the stored userName, or an empty string if
                        // none.
                        PatientDetails patientDetails = ((MainActivity) context).details;
                        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        Calendar calender = Calendar.getInstance();
                        SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
                        gridDetails.setDate(mdformat.format(calender.getTime()));
                        gridDetails.setPepatid(patientDetails.getPepatId());
                        gridDetails.setTransactionId("");
                        gridDetails.setUserName(sharedPreferences.getString("userName", ""));
                        gridDetails.setIPDNO(patientDetails.getIpdNo());
                        test.add(gridDetails);

                        // getResult comes before isTrueResult(true) so the listing already holds
                        // the new entry when it redraws; then the form is reset and both row lists
                        // are emptied together to keep them in step.
                        getFragmentData.getResult(test);
                        getFragmentData.isTrueResult(true);
                        cleardata();
                        nonDrugTempDataLists.clear();
                        secondData.clear();
                        // Setting the adapter again makes the recycler rebind its rows from the
                        // adapter after the lists were emptied.
                        recyclerView.setAdapter(nonDrugTempListAdapter);
                    } else {
                        // On failure the rows and picks are kept, so Save can be tried again.
                        getFragmentData.isTrueResult(false);
                    }
                }
            }).execute("");
        }
    }

    private void cleardata() {
        // Only the spinner texts and the remark box are reset; the picked ids are left as they
        // are.
        selectnondrugSpinner.setText(R.string.select_Nondrud);
        selectsecondlevel.setText(R.string.select_SecondLevel);
        etremark.getText().clear();
    }

    /**
     * Requests run on the thread pool. An answer for an advice that is no longer chosen is
     * ignored.
     */
    private void getSecondLevelData(final String nonDrugId) {
        new GetSecondLevelDetails(getActivity(), new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> result) {
                // Example: A then B are picked quickly, and A's answer arrives after B was chosen;
                // the field now holds B, so A's answer is skipped.
                if (!nonDrugId.equals(NonDrugAdviceForm.this.nonDrugId)) {
                    return;
                }
                // Recording the id lets second-level picks through, since they are accepted only
                // when this equals nonDrugId.
                secondLevelListId = nonDrugId;
                // second levels belong to the newly chosen non-drug advice only
                secondlevelList.clear();
                arrayListScondDrugList.clear();
                for (SecondNonDrugAdviceDetails secondNonDrugAdviceDetails : (ArrayList<SecondNonDrugAdviceDetails>) result) {
                    secondlevelList.add(secondNonDrugAdviceDetails.getNDAsecondLevelName());
                    arrayListScondDrugList.add(secondNonDrugAdviceDetails);
                }
                selectsecondlevel.setItems(secondlevelList);
            }
        }, nonDrugId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
