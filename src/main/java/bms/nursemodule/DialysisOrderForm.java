/*
 * Collects a dialysis order through six text fields and two dropdowns, one for bath and one for
 * AVF needle number, then saves it with InsertDialysisOrder on the thread-pool executor. When a
 * caller passes an existing order through setDialysisOrderDetails before the view is built,
 * onCreateView fills the form from it, and a save of an edited order carries its D_Id. A
 * successful save hands a one-item list to the GetFragmentData listener, reports true and clears
 * the form, while a failed save only reports false. The spinner listeners, the save button and the
 * fill method all share the two isselected flags and the two result strings. setGetFragmentData
 * must be called before a save completes, because both outcomes call that listener.
 */
package bms.nursemodule;

import Fenrinia.DialysisOrderDetails;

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

import apis.DialysisOrder.InsertDialysisOrder;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;

import java.util.ArrayList;

public class DialysisOrderForm extends Fragment {

    private EditText editText_hepbolus,editText_heppump,editText_dialyzer,editText_bicarb,editText_sodium,editText_treatment_duration;
    private Button id_savebtnda;
    private MaterialSpinner selectBathSpinner;
    private MaterialSpinner selectAVFNeedlenospinner;
    /**
     * Index 0 is the placeholder that the save check rejects, and the spinner listeners use their
     * position straight as an index here, so this order must match the adapter built in the touch
     * listener.
     */
    private String[] bath = {"Select", "1K", "2K", "3K"};
    private String bath_result;
    /**
     * Set true on the first touch of each spinner or when an existing order fills the form, and
     * reset to false after a successful save; the save button needs both to be true.
     */
    private boolean isselectedbath,isselectedneedle;
    private GetFragmentData getFragmentData;
    private BooleanCallBack booleanCallBack;
    private DialysisOrderDetails dialysisOrderDetails;
    /**
     * Same layout as bath: the placeholder sits at index 0 and spinner positions index straight
     * into this array.
     */
    private String[] AVF_Needle_no = {"Select", "15K", "16K", "17K"};
    private String AVF_Needle_no_result;

    public DialysisOrderForm() {
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    /**
     * Must run before onCreateView for the form to be prefilled; booleanCallBack is told true only
     * after an edited order saves successfully.
     */
    public void setDialysisOrderDetails(DialysisOrderDetails dialysisOrderDetails, BooleanCallBack booleanCallBack) {
        this.dialysisOrderDetails = dialysisOrderDetails;
        this.booleanCallBack = booleanCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialtsis_order_form, container, false);

        editText_hepbolus=view.findViewById(R.id.editText_hepbolus);
        editText_heppump=view.findViewById(R.id.editText_heppump);
        editText_dialyzer=view.findViewById(R.id.editText_dialyzer);
        editText_bicarb=view.findViewById(R.id.editText_bicarb);
        editText_sodium=view.findViewById(R.id.editText_sodium);
        editText_treatment_duration=view.findViewById(R.id.editText_treatment_duration);
        id_savebtnda=view.findViewById(R.id.id_savebtnda);
        id_savebtnda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bath is checked before needle, and each check fails if the spinner was never
                // touched, nothing was picked, or the placeholder was picked; for example,
                // bath_result "Select" equals bath[0] and shows the bath toast.
                if (!isselectedbath || bath_result == null || bath_result.equals(bath[0])) {
                    Toast.makeText(getActivity(), "Please Select bath", Toast.LENGTH_SHORT).show();
                } else if (!isselectedneedle || AVF_Needle_no_result == null || AVF_Needle_no_result.equals(AVF_Needle_no[0])) {
                    Toast.makeText(getActivity(), "Please Select NeedleN0", Toast.LENGTH_SHORT).show();
                } else {
                    postdialysisorder();
                }
            }
        });
        selectBathSpinner = view.findViewById(R.id.sp_selctbath);
        selectBathSpinner.setText("Select Bath");
        selectBathSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A new adapter is built on every touch event, and resetting the selected index
                // keeps the current choice across the swap; returning false lets the spinner still
                // handle the touch and open its list.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        bath);
                selectBathSpinner.setAdapter(adapter);
                selectBathSpinner.setSelectedIndex(selectBathSpinner.getSelectedIndex());
                isselectedbath = true;
                return false;
            }
        });
        selectBathSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                // The position indexes bath directly, so position 2 stores "2K".
                bath_result = bath[position];
            }
        });
        selectBathSpinner.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // Closing the list without a pick still records the currently selected index,
                // which can be the placeholder at 0.
                bath_result = bath[spinner.getSelectedIndex()];
            }
        });

        selectAVFNeedlenospinner = view.findViewById(R.id.sp_selctavfneedlen0);
        selectAVFNeedlenospinner.setText("Select AVF Needle no");
        selectAVFNeedlenospinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        AVF_Needle_no);
                selectAVFNeedlenospinner.setAdapter(adapter);
                selectAVFNeedlenospinner.setSelectedIndex(selectAVFNeedlenospinner.getSelectedIndex());
                isselectedneedle = true;
                return false;
            }
        });
        selectAVFNeedlenospinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                AVF_Needle_no_result = AVF_Needle_no[position];
            }
        });

        selectAVFNeedlenospinner.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                AVF_Needle_no_result = AVF_Needle_no[spinner.getSelectedIndex()];
            }
        });

        // Filling happens only after every view has been looked up, because setFormData writes
        // into those views.
        if (dialysisOrderDetails != null) {
            setFormData(dialysisOrderDetails);
        }
        return view;
    }
    private void postdialysisorder(){
        // A fresh object is built for each save; for an edit, only the D_Id copied below links it
        // to the order being changed.
        final DialysisOrderDetails details = new DialysisOrderDetails();
        details.setHepBolus(editText_hepbolus.getText().toString());
        details.setHepPump(editText_heppump.getText().toString());
        details.setDialyzer(editText_dialyzer.getText().toString());
        details.setBicarb(editText_bicarb.getText().toString());
        details.setSodium(editText_sodium.getText().toString());
        details.setTreatmentDuration(editText_treatment_duration.getText().toString());
        // Only an order flagged as edited passes its D_Id on; otherwise the details carry none
        // into the request.
        if (dialysisOrderDetails != null && dialysisOrderDetails.isEdited()) {
            details.setD_Id(dialysisOrderDetails.getD_Id());
        }
        // Bath and needle number are sent to InsertDialysisOrder as separate arguments. They are
        // also copied onto the row handed back after the save.
        details.setBath(bath_result);
        details.setNeedleno(AVF_Needle_no_result);
        // Hepbolus is the only text field that must be non-empty; an empty one stops the save with
        // an inline error before any request starts.
        if (editText_hepbolus.getText().toString().length() == 0) {
            editText_hepbolus.setError("Please Enter Hepbolus ");
            editText_hepbolus.requestFocus();
        } else {
            // The thread-pool executor lets this request run alongside other AsyncTasks instead of
            // waiting on the serial default executor.
            new InsertDialysisOrder(getContext(), details, bath_result, AVF_Needle_no_result, new BooleanStringCallBack() {
                String srNo;

                @Override
                public void getString(String string) {
                    // srNo is read later in isTrueResult, so it only affects the saved row if this
                    // callback arrives first.
                    srNo = string;
                }

                @Override
                public void isTrueResult(boolean result) {
                    if (result) {
                        // For an edit, the caller's callback is told first and the held order is
                        // dropped, so the next save from this form is treated as a new order.
                        if (dialysisOrderDetails != null && dialysisOrderDetails.isEdited()) {
                            booleanCallBack.isTrueResult(true);
                            dialysisOrderDetails = null;
                        }

                        ArrayList<DialysisOrderDetails> detailsArrayList = new ArrayList<>();
                        // Resetting the flags means the next order must touch both spinners again
                        // before the save button accepts it.
                        isselectedbath=false;
                        isselectedneedle=false;

                        // The returned copy keeps the values that were sent with the request.
                        if (srNo != null) {
                            // When the request returns a value, it replaces any D_Id on the row
                            // handed back to the listener.
                            details.setD_Id(srNo);
                        }
                        detailsArrayList.add(details);
                        // The listener gets the one-item list before it is told true.
                        getFragmentData.getResult(detailsArrayList);
                        getFragmentData.isTrueResult(true);
                        cleardata();

                    } else {
                        getFragmentData.isTrueResult(false);
                    }

                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Marks both spinners as chosen so an unchanged edit can be saved at once; the spinners only
     * show the stored text, while bath_result and AVF_Needle_no_result take the stored values
     * directly.
     */
    private void setFormData(DialysisOrderDetails dialysisOrderDetails) {
        editText_hepbolus.setText(dialysisOrderDetails.getHepBolus());

        isselectedbath = true;
        isselectedneedle = true;

        editText_heppump.setText(dialysisOrderDetails.getHepPump());
        editText_dialyzer.setText(dialysisOrderDetails.getDialyzer());
        editText_bicarb.setText(dialysisOrderDetails.getBicarb());
        editText_sodium.setText(dialysisOrderDetails.getSodium());
        editText_treatment_duration.setText(dialysisOrderDetails.getTreatmentDuration());

        selectBathSpinner.setText(dialysisOrderDetails.getBath());
        bath_result = dialysisOrderDetails.getBath();

        selectAVFNeedlenospinner.setText(dialysisOrderDetails.getNeedleno());
        AVF_Needle_no_result = dialysisOrderDetails.getNeedleno();
    }
    /**
     * Empties the six text fields and restores both spinner labels; the flags and result strings
     * are not changed here.
     */
    private void cleardata(){
        editText_hepbolus.getText().clear();
        editText_heppump.getText().clear();
        editText_dialyzer.getText().clear();
        editText_bicarb.getText().clear();
        editText_sodium.getText().clear();
        editText_treatment_duration.getText().clear();
        selectBathSpinner.setText("Select Bath");
        selectAVFNeedlenospinner.setText("Select AVF Needle no");
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // cleardata needs the views that onCreateView looked up.
        cleardata();
    }
}
