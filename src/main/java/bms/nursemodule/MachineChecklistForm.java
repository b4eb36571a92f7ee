/*
 * Shows a machine checklist form with five choice spinners and two text fields, and saves it
 * through InsertMachinechecklist. A caller may pass an existing record with
 * setMachinechecklistpojo before the view is created. That record fills the form and, when it
 * reports isEdited, its M_Id is carried into the save. Spinner listeners keep a chosen string and
 * a flag for each question. The save button checks the flags, builds a fresh record and posts it
 * on the thread-pool executor. The result goes back through GetFragmentData and, for an edited
 * record, also through BooleanCallBack, after which the flags are reset and the form is cleared.
 */
package bms.nursemodule;

import Fenrinia.Machinechecklistpojo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import apis.MachineChecklist.InsertMachinechecklist;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;

import java.util.ArrayList;

public class MachineChecklistForm extends Fragment {

    /**
     * Each spinner shows placeholder text until it is touched; its options come from the matching
     * array below and are attached only on touch.
     */
    MaterialSpinner spautotest, spalarmtest, spclampset, spheappumpopen, spalarmindicator;
    Button btnsave;
    /**
     * In every option array, position 0 is the "Select" placeholder and onItemSelected indexes the
     * array by spinner position, so picking "FAIL" on autotest gives position 2 and stores "FAIL"
     * with the flag true.
     */
    private String[] autotest = new String[]{"Select", "PASS", "FAIL"};
    private String[] alarmset = new String[]{"Select", "PASS", "FAIL"};
    private String[] clampset = new String[]{"Select", "PASS", "FAIL"};
    private String[] heappumpopen = new String[]{"Select", "YES", "NO"};
    private String[] alarmindicator = new String[]{"Select", "YES", "NO"};
    /**
     * Option texts last chosen for each question; they go into the saved record as they stand, and
     * setFormData replaces them with the edited record's values.
     */
    private String selectedautotest, selectedalarmtest, selectedclampset, selectedheappumpopen, selectedalarmindicator;
    /**
     * True while the matching spinner holds a real option; save refuses to post until each flag is
     * true, and a successful save sets all five back to false.
     */
    private boolean isselectedautotest;
    private boolean isselectedclampset;
    private boolean isselectedalarmtest;
    private boolean isselectedheappumpopen;
    private boolean isselectedalarmindicator;
    EditText etmeterreadingcondition, ettemprature;
    String meterreading, temprature;
    /**
     * Record being edited, set from outside; its M_Id is reused on save when isEdited is true, and
     * it is dropped after a successful save so the next save is a new insert.
     */
    private Machinechecklistpojo machinechecklistpojo;
    private GetFragmentData getFragmentData;
    /**
     * Told true only after a successful save of an edited record.
     */
    private BooleanCallBack booleanCallBack;
    /**
     * Context from onAttach, used for the validation toasts and the insert request.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Must be called before onCreateView to take effect, because the form is filled from this
     * record only while the view is built.
     */
    public void setMachinechecklistpojo(Machinechecklistpojo machinechecklistpojo, BooleanCallBack booleanCallBack) {
        this.machinechecklistpojo = machinechecklistpojo;
        this.booleanCallBack = booleanCallBack;
    }

    /**
     * Must be set before any save finishes, because both result branches call it without a null
     * check.
     */
    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    /**
     * Wires the save button and all spinner listeners first, then fills the form from any edit
     * record, so the flag values from setFormData are the last ones set while the view is built.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All five "selected" flags must be true before save posts anything.
        View view = inflater.inflate(R.layout.fragment_machine_checklist_form, container, false);
        //spinner xml initilize
        spautotest = view.findViewById(R.id.sp_autotest);
        spalarmtest = view.findViewById(R.id.sp_alarmtest);
        spclampset = view.findViewById(R.id.sp_nsclamped);
        spheappumpopen = view.findViewById(R.id.sp_heppumpopen);
        spalarmindicator = view.findViewById(R.id.sp_alarmindicatorgreen);
        /**register et*/
        etmeterreadingcondition = view.findViewById(R.id.et_machinecondition);
        ettemprature = view.findViewById(R.id.et_temp);

        //save button
        btnsave = view.findViewById(R.id.btn_savemc);
        // Checks the flags in a fixed order and shows a toast for only the first one that is
        // unset; with autotest picked but alarmtest not, only the alarmtest message appears.
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isselectedautotest) {
                    Toast.makeText(context, "Please Select Fasting autotest", Toast.LENGTH_SHORT).show();
                } else if (!isselectedalarmtest) {
                    Toast.makeText(context, "Please Select Informed alarmtest", Toast.LENGTH_SHORT).show();
                } else if (!isselectedclampset) {
                    Toast.makeText(context, "Please Select Informed lamped", Toast.LENGTH_SHORT).show();
                } else if (!isselectedheappumpopen) {
                    Toast.makeText(context, "Please Select Informed pumpopen", Toast.LENGTH_SHORT).show();
                } else if (!isselectedalarmindicator) {
                    Toast.makeText(context, "Please Select Informed alarmindicatorgree", Toast.LENGTH_SHORT).show();
                } else {
                    postmachinechecklist();
                }
            }

            // Builds the record to send in a local variable that hides the field of the same name;
            // the edit record is reached through MachineChecklistForm.this.
            private void postmachinechecklist() {
                Machinechecklistpojo machinechecklistpojo = new Machinechecklistpojo();


                // Both text fields are read as typed; temperature may be empty, and only the meter
                // reading is checked below.
                meterreading = etmeterreadingcondition.getText().toString();
                machinechecklistpojo.setMeterreadingcondition(meterreading);

                temprature = ettemprature.getText().toString();
                machinechecklistpojo.setTemperature(temprature);

                machinechecklistpojo.setAutotest(selectedautotest);
                machinechecklistpojo.setAlarmtest(selectedalarmtest);
                machinechecklistpojo.setClampset(selectedclampset);
                machinechecklistpojo.setHeappumpopen(selectedheappumpopen);
                machinechecklistpojo.setAlarmindicator(selectedalarmindicator);

                // Only an edit record flagged by isEdited lends its M_Id; otherwise the new record
                // is sent with no id.
                if (MachineChecklistForm.this.machinechecklistpojo != null && MachineChecklistForm.this.machinechecklistpojo.isEdited()) {
                    machinechecklistpojo.setM_Id(MachineChecklistForm.this.machinechecklistpojo.getM_Id());
                }


                // This check runs after the record is built, so an empty meter reading sends
                // nothing, puts the error on that field and moves focus to it.
                if (etmeterreadingcondition.getText().toString().length() == 0) {
                    etmeterreadingcondition.setError("Please Enter condititon ");
                    etmeterreadingcondition.requestFocus();
                } else {
                    // Running on the shared thread-pool executor lets the request overlap other
                    // AsyncTasks rather than wait behind them on the serial default executor.
                    new InsertMachinechecklist(context, machinechecklistpojo, new BooleanStringCallBack() {
                        // Holds the ID passed to getString; only a value that arrives before
                        // isTrueResult is written into the record.
                        String srNo;

                        @Override
                        public void getString(String ID) {
                            srNo = ID;
                        }

                        @Override
                        public void isTrueResult(boolean result) {
                            // On success the edit record is reported and cleared first, so a later
                            // save from this form inserts without reusing its M_Id.
                            if (result) {
                                if (MachineChecklistForm.this.machinechecklistpojo != null && MachineChecklistForm.this.machinechecklistpojo.isEdited()) {
                                    booleanCallBack.isTrueResult(true);
                                    MachineChecklistForm.this.machinechecklistpojo = null;
                                }

                                // A fresh one-element list is handed over on each success.
                                ArrayList<Machinechecklistpojo> machinechecklistpojosList = new ArrayList<>();
                                isselectedautotest = false;
                                isselectedclampset = false;
                                isselectedalarmtest = false;
                                isselectedheappumpopen = false;
                                isselectedalarmindicator = false;

                                // The object keeps the values that were sent, so edits made
                                // while the request ran do not end up in the list.
                                if (srNo != null) {
                                    machinechecklistpojo.setM_Id(srNo);
                                }

                                machinechecklistpojosList.add(machinechecklistpojo);

                                // getResult receives the list before isTrueResult(true), so the
                                // receiver already has the record when it learns of the success.
                                getFragmentData.getResult(machinechecklistpojosList);
                                getFragmentData.isTrueResult(true);
                                MachineChecklistForm.this.cleardata();

                            } else {
                                // On failure nothing is reset; the flags, the edit record and the
                                // typed values stay, so the user can press save again.
                                getFragmentData.isTrueResult(false);
                            }

                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
//setting materialspinner
        spautotest.setText("Select Autotest");
        spalarmtest.setText("Select Alarmtest");
        spclampset.setText("select Clampset");
        spheappumpopen.setText("Select Heappumpopen");
        spalarmindicator.setText("Select Alarmindicator");

        // Shows the edit record's values; setFormData at the end of this method sets the same
        // texts again and also sets the flags and chosen strings.
        if (machinechecklistpojo != null) {
            etmeterreadingcondition.setText(machinechecklistpojo.getMeterreadingcondition());
            ettemprature.setText(machinechecklistpojo.getTemperature());
            spautotest.setText(machinechecklistpojo.getAutotest());
            spalarmtest.setText(machinechecklistpojo.getAlarmtest());
            spclampset.setText(machinechecklistpojo.getClampset());
            spheappumpopen.setText(machinechecklistpojo.getHeappumpopen());
            spalarmindicator.setText(machinechecklistpojo.getAlarmindicator());
        }

        spautotest.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new adapter is built on every touch event and the current index is applied
                // again; returning false leaves the event to the spinner so it still opens its
                // list.
                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, autotest);
                spautotest.setAdapter(arrayAdapter);
                spautotest.setSelectedIndex(spautotest.getSelectedIndex());
                // The flag holds only while a real option is shown: the one the spinner now shows,
                // or the one picked next in onItemSelected.
                isselectedautotest = spautotest.getSelectedIndex() != 0;
                return false;
            }
        });
        // Stores the text at the chosen position; picking the "Select" entry stores that text but
        // clears the flag, so save still stops.
        spautotest.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                selectedautotest = autotest[position];
                isselectedautotest = position != 0;
            }
        });

        // Runs when the list closes without a pick; at index 0 it shows a toast and stores the
        // placeholder text, leaving the flag as it was.
        spautotest.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                if (spinner.getSelectedIndex() == 0) {
                    Toast.makeText(getActivity(), "Nothing selected" + spinner.getSelectedIndex(), Toast.LENGTH_SHORT).show();
                    selectedautotest = autotest[0];
                }
            }
        });
        spalarmtest.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same touch handling as for autotest, using the alarm test options.
                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, alarmset);
                spalarmtest.setAdapter(arrayAdapter);
                spalarmtest.setSelectedIndex(spalarmtest.getSelectedIndex());
                isselectedalarmtest = spalarmtest.getSelectedIndex() != 0;
                return false;
            }
        });
        spalarmtest.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                selectedalarmtest = alarmset[position];
                isselectedalarmtest = position != 0;
            }
        });

        spalarmtest.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                if (spinner.getSelectedIndex() == 0) {
                    Toast.makeText(getActivity(), "Nothing selected" + spinner.getSelectedIndex(), Toast.LENGTH_SHORT).show();
                    selectedalarmtest = alarmset[0];
                }
            }
        });

        //clampset
        spclampset.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The clamp question follows the same pattern with PASS/FAIL options.
                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, clampset);
                spclampset.setAdapter(arrayAdapter);
                spclampset.setSelectedIndex(spclampset.getSelectedIndex());
                isselectedclampset = spclampset.getSelectedIndex() != 0;
                return false;
            }
        });
        spclampset.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                selectedclampset = clampset[position];
                isselectedclampset = position != 0;
            }
        });

        spclampset.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                if (spinner.getSelectedIndex() == 0) {
                    Toast.makeText(getActivity(), "Nothing selected" + spinner.getSelectedIndex(), Toast.LENGTH_SHORT).show();
                    selectedclampset = clampset[0];
                }
            }
        });

        //heappumpopen
        spheappumpopen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The pump and indicator questions use YES/NO options but follow the same flag
                // rules.
                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, heappumpopen);
                spheappumpopen.setAdapter(arrayAdapter);
                spheappumpopen.setSelectedIndex(spheappumpopen.getSelectedIndex());
                isselectedheappumpopen = spheappumpopen.getSelectedIndex() != 0;
                return false;
            }
        });
        spheappumpopen.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                selectedheappumpopen = heappumpopen[position];
                isselectedheappumpopen = position != 0;
            }
        });
        spheappumpopen.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                if (spinner.getSelectedIndex() == 0) {
                    Toast.makeText(getActivity(), "Nothing selected" + spinner.getSelectedIndex(), Toast.LENGTH_SHORT).show();
                    selectedheappumpopen = heappumpopen[0];
                }
            }
        });

        //alarmindicator
        spalarmindicator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, alarmindicator);
                spalarmindicator.setAdapter(arrayAdapter);
                spalarmindicator.setSelectedIndex(spalarmindicator.getSelectedIndex());
                isselectedalarmindicator = spalarmindicator.getSelectedIndex() != 0;
                return false;
            }
        });
        spalarmindicator.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                selectedalarmindicator = alarmindicator[position];
                isselectedalarmindicator = position != 0;
            }
        });

        spalarmindicator.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                if (spinner.getSelectedIndex() == 0) {
                    Toast.makeText(getActivity(), "Nothing selected" + spinner.getSelectedIndex(), Toast.LENGTH_SHORT).show();
                    selectedalarmindicator = alarmindicator[0];
                }
            }
        });

        // Runs last so that an unchanged edit record can be saved straight away, without touching
        // each spinner.
        if (machinechecklistpojo != null) {
            setFormData(machinechecklistpojo);
        }
        return view;
    }

    /**
     * The flags are set true without looking at the record's values, so a record with empty fields
     * still passes the save checks; a later touch on a spinner recomputes that flag from the
     * spinner's index.
     */
    private void setFormData(Machinechecklistpojo machinechecklistpojo) {
        isselectedautotest = true;
        isselectedclampset = true;
        isselectedalarmtest = true;
        isselectedheappumpopen = true;
        isselectedalarmindicator = true;

        selectedautotest = machinechecklistpojo.getAutotest();
        spautotest.setText(machinechecklistpojo.getAutotest());

        spalarmtest.setText(machinechecklistpojo.getAlarmtest());
        selectedclampset = machinechecklistpojo.getClampset();
        selectedalarmtest = machinechecklistpojo.getAlarmtest();
        spclampset.setText(machinechecklistpojo.getClampset());

        spheappumpopen.setText(machinechecklistpojo.getHeappumpopen());
        selectedheappumpopen = machinechecklistpojo.getHeappumpopen();

        spalarmindicator.setText(machinechecklistpojo.getAlarmindicator());
        etmeterreadingcondition.setText(machinechecklistpojo.getMeterreadingcondition());
        selectedalarmindicator = machinechecklistpojo.getAlarmindicator();
        ettemprature.setText(machinechecklistpojo.getTemperature());
    }

    /**
     * Only the visible texts are reset here; the caller resets the flags, and the chosen strings
     * stay until options are picked again.
     */
    private void cleardata() {
        spautotest.setText("Select Autotest");
        spalarmtest.setText("Select Alarmtest");
        spclampset.setText("select Clampset");
        spheappumpopen.setText("Select Heappumpopen");
        spalarmindicator.setText("Select Alarmindicator");
        etmeterreadingcondition.getText().clear();
        ettemprature.getText().clear();
    }
}
