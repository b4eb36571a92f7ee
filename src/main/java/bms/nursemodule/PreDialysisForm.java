/*
 * Records pre-dialysis readings: weight, blood pressure, weight gain and the treatment start time.
 * The time field starts at the current clock time and can be changed with a time picker, whose
 * choice comes back through onTimeSet. Save requires a weight, builds a new PreDialysisDetails
 * from the fields, carries over the id of an edited entry given through setPredialysisDetail, and
 * posts it in a background task. On success the saved entry goes to the GetFragmentData listener
 * and the readings are cleared. setPredialysisDetail must be called before the view is created for
 * the form to be prefilled.
 */
package bms.nursemodule;

import Fenrinia.PreDialysisDetails;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import apis.PreDialysis.InsertPreDialysis;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PreDialysisForm extends Fragment implements TimePickerDialog.OnTimeSetListener {
    private EditText editText_weight, editText_bp, editText_wightgain, et_time;
    private Button savebtnpredialysis;
    private ImageView img_time;
    /**
     * A reused list. Each successful save clears it and puts in that save's single entry.
     */
    ArrayList<PreDialysisDetails> preDialList = new ArrayList<>();
    /**
     * The entry being edited, or null for a new record. It is set to null after a successful edit
     * save.
     */
    private PreDialysisDetails preDialysisDetails;
    /**
     * Told only about successful saves of an edited entry.
     */
    private BooleanCallBack booleanCallBack;
    private GetFragmentData getFragmentData;

    /**
     * Call this before onCreateView so setFormData can prefill the fields from the entry.
     */
    public void setPredialysisDetail(PreDialysisDetails preDialysisDetails, BooleanCallBack booleanCallBack) {
        this.preDialysisDetails = preDialysisDetails;
        this.booleanCallBack = booleanCallBack;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pre_dialysis_form, container, false);
        editText_weight = (EditText) view.findViewById(R.id.editText_weight);
        editText_bp = (EditText) view.findViewById(R.id.editText_bp);
        editText_wightgain = (EditText) view.findViewById(R.id.editText_wightgain);
        et_time = (EditText) view.findViewById(R.id.et_time);

        // Default start time is now in 24-hour form with seconds, e.g. 14:05:09. A time picked
        // later is written the same way, e.g. 09:05:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String currntDateTime = simpleDateFormat.format(new Date());

        // This default is overwritten by setFormData when an entry is being edited.
        et_time.setText(currntDateTime);
        img_time = (ImageView) view.findViewById(R.id.img_time);
        savebtnpredialysis = (Button) view.findViewById(R.id.savebtnpredialysis);
        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // The picker opens at the current hour, minute and second. The last argument turns
                // off the library's 24-hour mode, so the dialog shows 12-hour times, but onTimeSet
                // still receives hourOfDay from 0 to 23.
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                        PreDialysisForm.this,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND),
                        false
                );
                timePickerDialog.vibrate(true);
                timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Log.d("TimePicker", "Dialog was cancelled");
                    }
                });
                // The tag lets onResume find this dialog again and reattach the listener.
                timePickerDialog.show(getActivity().getFragmentManager(), "TimePickerDialog");
            }
        });

        savebtnpredialysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postpredialysis();
            }

            // The entry is built from the fields before validation. Only weight is required, so
            // empty blood pressure or weight gain is sent as an empty string.
            private void postpredialysis() {
                final PreDialysisDetails details = new PreDialysisDetails();
                details.setWeight(editText_weight.getText().toString());
                details.setBp(editText_bp.getText().toString());
                details.setWeightgain(editText_wightgain.getText().toString());
                details.setTreatmentInitiated(et_time.getText().toString());
                // The old id is copied only for an entry flagged as edited. Any other save creates
                // a new record.
                if (preDialysisDetails != null && preDialysisDetails.isEdited()) {
                    details.setPD_Id(preDialysisDetails.getPD_Id());
                }
                if (editText_weight.getText().toString().length() == 0) {
                    editText_weight.setError("Please Enter Weight ");
                    editText_weight.requestFocus();
                } else {
                    InsertPreDialysis insertPreDialysis = new InsertPreDialysis(getContext(), details, new BooleanStringCallBack() {
                        // Filled by getString. If getString never runs before isTrueResult, srNo
                        // stays null and details keep the PD_Id set before the request.
                        String srNo;

                        @Override
                        public void getString(String string) {
                            srNo = string;
                        }

                        @Override
                        public void isTrueResult(boolean result) {
                            if (result) {
                                if (preDialysisDetails != null && preDialysisDetails.isEdited()) {
                                    booleanCallBack.isTrueResult(true);
                                    // Dropping the edited entry makes the next save create a new
                                    // record instead of updating this one again.
                                    preDialysisDetails = null;
                                }
                                // The reported values are the ones sent, read before the request.
                                if (srNo != null) {
                                    details.setPD_Id(srNo);
                                }
                                // preDialList is handed on holding only this save's entry.
                                preDialList.clear();
                                preDialList.add(details);
                                getFragmentData.getResult(preDialList);
                                getFragmentData.isTrueResult(true);
                                // Clears the three readings and leaves the time as it was.
                                cleardata();
                            } else
                                getFragmentData.isTrueResult(false);
                        }
                    });
                    insertPreDialysis.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }

            private void cleardata() {
                editText_weight.getText().clear();
                editText_bp.getText().clear();
                editText_wightgain.getText().clear();
            }
        });
        if (preDialysisDetails != null)
            setFormData(preDialysisDetails);
        return view;
    }


    /**
     * Copies the edited entry's values into the fields, including its start time in place of the
     * current time.
     */
    private void setFormData(PreDialysisDetails preDialysisDetails) {
        et_time.setText(preDialysisDetails.getTreatmentInitiated());
        editText_weight.setText(preDialysisDetails.getWeight());
        editText_bp.setText(preDialysisDetails.getBp());
        editText_wightgain.setText(preDialysisDetails.getWeightgain());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A picker still shown under the tag is given this fragment as its listener again, so a
        // time chosen after the fragment resumes still reaches onTimeSet.
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");
        if (tpd != null) tpd.setOnTimeSetListener(this);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // This replaces a time that was typed or prefilled. Save sends the field as it stands as
        // the treatment start.
        et_time.setText(String.format("%02d:%02d:%02d", hourOfDay, minute, second));
    }

    /**
     * Same reset as the one the save handler uses. The time field keeps its value.
     */
    private void cleardata() {
        editText_weight.getText().clear();
        editText_bp.getText().clear();
        editText_wightgain.getText().clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cleardata();
    }
}
