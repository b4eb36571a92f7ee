/*
 * Builds a list of drug indent lines for a patient and saves them in one request. The user looks
 * up a drug or generic name through two autocomplete fields, and each keystroke starts an
 * asynchronous lookup whose result fills the field's drop-down. Picking a drug fills the stock and
 * casepack fields. The Add button turns the form into an IndentDetails row shown in the recycler
 * list. The Save button sends a snapshot of the rows, and only those rows are removed once the
 * insert reports success. The lookups and the save run on the AsyncTask thread pool, and their
 * callbacks share the fragment's list fields.
 */
package bms.nursemodule;

import Fenrinia.DrugListDetails;

import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import apis.IndentForPatient.IndentDetails;
import apis.IndentForPatient.IndetentRecyclerAdapter;
import apis.IndentForPatient.InsertIndentForPatient;
import apis.IndentForPatient.genericDrugName.GetByName;
import apis.IndentForPatient.genericDrugName.GetGenericByName;

import interfaces.BooleanCallBack;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class IndentForPatient extends Fragment implements View.OnClickListener {

    /**
     * Shows the pending indent rows through indetentRecyclerAdapter once the first row is added.
     */
    private RecyclerView recyclerView;
    private Button btn_save, btn_add, btn_close;
    private EditText edt_drug_name, edt_in_strip, edt_req_strip, edt_stock, edt_qty;
    /**
     * Set in onAttach and used for the layout manager, adapters, toasts and the API calls, so the
     * views must not be built before the fragment is attached.
     */
    private Context context;
    /**
     * Pending rows not yet saved. Add appends to this list and a successful save removes the sent
     * ones.
     */
    private ArrayList<IndentDetails> arrayList = new ArrayList<>();
    private IndetentRecyclerAdapter indetentRecyclerAdapter;
    private AutoCompleteTextView autoCompleteTextViewDrugName, autoCompleteTextViewGenericName, autoCompleteTextViewedt_drug_name;
    private RadioButton radio_generic_drug_name, radio_drug_name;
    private LinearLayout linear_auto_complete;
    /**
     * Hold the stock and casepack rate of the last drug picked from the drop-down, mirrored into
     * edt_stock and edt_in_strip.
     */
    String currentstock,
    CasepackRate;
    private MainViewPagerAdapter mainViewPagerAdapter;

    /**
     * Drug records from the latest drug-name lookup. Entry i must match name i in drugNameList,
     * because a drop-down pick is resolved by looking up its name's index there.
     */
    ArrayList<DrugListDetails> drugListDetailses = new ArrayList<>();
    private ArrayList<String> drugNameList = new ArrayList<>();
    private ArrayList<String> genericNameList = new ArrayList<>();

    /**
     * Stores the pager adapter handed over by the host; nothing else in the shown code reads it.
     */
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
        View view = inflater.inflate(R.layout.fragment_indent_for_patient, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        btn_add = (Button) view.findViewById(R.id.btn_add);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_close = (Button) view.findViewById(R.id.btn_close);
        btn_add.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        edt_drug_name = (EditText) view.findViewById(R.id.edt_drug_name);
        edt_in_strip = (EditText) view.findViewById(R.id.edt_in_strip);
        edt_req_strip = (EditText) view.findViewById(R.id.edt_req_strip);
        edt_qty = (EditText) view.findViewById(R.id.edt_qty);
        edt_stock = (EditText) view.findViewById(R.id.edt_stock);
        linear_auto_complete = (LinearLayout) view.findViewById(R.id.linear_auto_complete);
        // linear_auto_complete shares onClick with the buttons, though onClick has no case for its
        // id.
        linear_auto_complete.setOnClickListener(this);
        autoCompleteTextViewDrugName = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextViewDrugName);
        autoCompleteTextViewGenericName = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextViewGenericName);
        autoCompleteTextViewedt_drug_name = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextViewedt_drug_name);
        autoCompleteTextViewedt_drug_name.setHint("Select Drug Name");
        autoCompleteTextViewedt_drug_name.setTextColor(Color.BLACK);
        autoCompleteTextViewedt_drug_name.setHintTextColor(Color.BLACK);

        // A threshold of 1 lets the drop-down filter from the first typed character.
        autoCompleteTextViewedt_drug_name.setThreshold(1);
        autoCompleteTextViewedt_drug_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes drugNameList from the latest lookup, so the adapter must be
                // built from that same list in the same order. The picked drug's stock and casepack
                // rate fill their fields.
                drugName = (String) parent.getItemAtPosition(position);
                DrugListDetails drugListDetails = drugListDetailses.get(drugNameList.indexOf(drugName));
                currentstock = drugListDetails.getCurrentStock();
                edt_stock.setText(currentstock);
                CasepackRate = drugListDetails.getCasepackRate();
                edt_in_strip.setText(CasepackRate);
            }
        });
        autoCompleteTextViewedt_drug_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change starts a new lookup, so typing "par" sends queries for "p", "pa" and
                // "par", and their answers can come back in any order.
                final String query = s.toString();
                GetByName getByName = new GetByName(context, query, new GetResultObject() {
                    @Override
                    public void getResult(ArrayList<?> arrayList) {
                        // An answer for text that is no longer in the field is dropped. A late
                        // "pa" result therefore can't overwrite the list for "par".
                        if (!query.equals(autoCompleteTextViewedt_drug_name.getText().toString())) {
                            return;
                        }
                        drugListDetailses = new ArrayList<>();
                        drugNameList = new ArrayList<>();
                        ArrayList<DrugListDetails> arrayList1 = (ArrayList<DrugListDetails>) arrayList;
                        // The names are collected in the same order as the records, which keeps
                        // the index match that onItemClick relies on.
                        for (DrugListDetails drugListDetails : arrayList1) {
                            drugNameList.add(drugListDetails.getDrugName());
                        }
                        // The record list becomes the callback's own list, replacing the empty one
                        // created just above.
                        drugListDetailses = arrayList1;
                        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.custom_spinner_items, drugNameList);

                        autoCompleteTextViewedt_drug_name.setAdapter(dataAdapter1);
                        autoCompleteTextViewedt_drug_name.showDropDown();
                    }
                });
                getByName.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Turns off select-all on focus, so focusing the field again keeps the typed text
                // instead of selecting it for overwrite.
                autoCompleteTextViewedt_drug_name.setSelectAllOnFocus(false);
            }
        });
        autoCompleteTextViewedt_drug_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Selecting a drug by name clears the generic name text, so the two lookups
                    // aren't filled at the same time.
                    autoCompleteTextViewGenericName.setText(null);
                    drugName = (String) parent.getItemAtPosition(position);
                    Toast.makeText(context, "select", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    Toast.makeText(context, "deselect", Toast.LENGTH_SHORT).show();
                }
            });

      // Dismisses the drop-down now and again once the view has been laid out, so no list is open
      // when the screen first appears.
      autoCompleteTextViewedt_drug_name.post(new Runnable() {
          @Override
          public void run() {
              autoCompleteTextViewedt_drug_name.dismissDropDown();
          }
      });
      autoCompleteTextViewedt_drug_name.dismissDropDown();
        autoCompleteTextViewGenericName.setHint("Generic Name");
        autoCompleteTextViewGenericName.setTextColor(Color.BLACK);
        autoCompleteTextViewGenericName.setHintTextColor(Color.BLACK);

        autoCompleteTextViewGenericName.setThreshold(1);
        autoCompleteTextViewGenericName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The picked generic name is kept in genericName for the next row, and
                // clearFormData resets it after each add.
                genericName = (String) parent.getItemAtPosition(position);
                Toast.makeText(context, "select", Toast.LENGTH_SHORT).show();

            }
        });
        autoCompleteTextViewGenericName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String query = s.toString();
                GetGenericByName getGenericByName = new GetGenericByName(context, query, new GetResultObject() {
                    @Override
                    public void getResult(ArrayList<?> arrayList) {
                        // Same stale-answer check as the drug lookup: only the result for the
                        // field's current text is shown.
                        if (!query.equals(autoCompleteTextViewGenericName.getText().toString())) {
                            return;
                        }
                        // The answer is taken as plain strings; no records are kept for generic
                        // names.
                        genericNameList =  (ArrayList<String>) arrayList;

                        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.custom_spinner_items, genericNameList);
                        autoCompleteTextViewGenericName.setAdapter(dataAdapter1);
                        autoCompleteTextViewGenericName.showDropDown();
                    }
                });
                getGenericByName.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        autoCompleteTextViewGenericName.dismissDropDown();
        radio_generic_drug_name = (RadioButton) view.findViewById(R.id.radio_generic_drug_name);
        radio_generic_drug_name.setOnClickListener(this);
        radio_drug_name = (RadioButton) view.findViewById(R.id.radio_drug_name);
        radio_drug_name.setOnClickListener(this);
        // The adapter exists before any row is added, but it is only attached to the recycler view
        // by the first successful Add.
        indetentRecyclerAdapter = new IndetentRecyclerAdapter(context);
        return view;
    }

    /**
     * Hold the last drug and generic names picked in the drop-downs. They are copied into each row
     * on Add, and blank means nothing was picked.
     */
    private String drugName = "", genericName = "";
    /**
     * True while an insert request is running, so repeated Save taps can't send the same rows
     * twice.
     */
    private boolean saving = false;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Choosing search by drug name hides linear_auto_complete, and the generic choice
            // below shows it again.
            case R.id.radio_drug_name:
                linear_auto_complete.setVisibility(View.GONE);

                break;
            case R.id.radio_generic_drug_name:
                linear_auto_complete.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_add:
                String instock = edt_stock.getText().toString().trim();
                String qty = edt_qty.getText().toString().trim();

                // A row is added only when stock and quantity are both filled after trimming. Drug
                // and generic names are not checked, so either may be blank.
                if (!instock.equalsIgnoreCase("") && !qty.equalsIgnoreCase("")) {
                    IndentDetails indentDetails = new IndentDetails();
                    indentDetails.setDrug_Name(drugName);
                    indentDetails.setGeneric_Name(genericName);
                    indentDetails.setStock(instock);
                    indentDetails.setQty(qty);
                    indentDetails.setIn_Strip(edt_in_strip.getText().toString().trim());
                    indentDetails.setReq_Strip(edt_req_strip.getText().toString());
                    arrayList.add(indentDetails);
                    // The adapter gets the whole list each time, and setting it again on the
                    // recycler view makes the list redraw with the new row.
                    indetentRecyclerAdapter.setIndentDetailses(arrayList);
                    recyclerView.setAdapter(indetentRecyclerAdapter);
                    clearFormData();
                } else {
                    Toast.makeText(context, "Please select All Fields", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_save:
                // An empty list or a save already running leaves Save doing nothing.
                if (arrayList.size() > 0 && !saving) {
                    saving = true;
                    // A snapshot is sent so rows added while the request runs are neither sent nor
                    // removed by this save.
                    final ArrayList<IndentDetails> sentRows = new ArrayList<>(arrayList);
                    InsertIndentForPatient insertIndentForPatient = new InsertIndentForPatient(context, sentRows, new BooleanCallBack() {
                        @Override
                        public void isTrueResult(boolean isTrue) {

                            // The sent rows are cleared only after a successful insert. On failure they
                            // stay, so the user can save again.
                            saving = false;
                            if (isTrue) {
                                // Removes only the rows in the snapshot. For example, with rows A
                                // and B sent and C added during the request, C remains afterwards.
                                arrayList.removeAll(sentRows);
                                indetentRecyclerAdapter.setIndentDetailses(arrayList);
                                indetentRecyclerAdapter.notifyDataSetChanged();
                            }

                        }
                    });
                    insertIndentForPatient.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                break;
            case R.id.btn_close:
                // Close behaves like the back key for the host activity.
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Clears the text fields and the generic name picked for the added line. The autocomplete
     * inputs only get their hints reset, and drugName keeps the last selection until a new one is
     * picked.
     */
    private void clearFormData() {
        genericName = "";
        edt_drug_name.getText().clear();
        edt_in_strip.getText().clear();
        edt_req_strip.getText().clear();
        edt_stock.getText().clear();
        edt_qty.getText().clear();
        autoCompleteTextViewDrugName.setHint("Select Drug Name");
        autoCompleteTextViewedt_drug_name.setHint("Select Drug Name");
        autoCompleteTextViewGenericName.setHint("Generic Name");
    }
}
