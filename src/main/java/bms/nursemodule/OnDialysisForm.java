/*
 * Lets a nurse record one on-dialysis reading (time, BP, VP, UF rate, TMP, UF removed, remark) and
 * save it through InsertDialysis. The host may first pass an existing entry with
 * setOnDialysisDetails, which onCreateView then loads into the fields. The host must also supply a
 * GetFragmentData listener with setGetFragmentData, since every completed save reports to it. A
 * save reads the fields into a fresh OnDialysisDetails; on success it hands that single entry back
 * to the host and empties the fields for the next reading.
 */
package bms.nursemodule;

import Fenrinia.OnDialysisDetails;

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

import apis.OnDialysis.InsertDialysis;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OnDialysisForm extends Fragment implements TimePickerDialog.OnTimeSetListener {

    private Button id_saveondialysis;
    private EditText et_time,editText_bpondialysis,editText_vpondialysis,editText_ufrateondialysis,editText_tmpondialysis,editText_ufremovedondialysis,editText_remarkondialysis;
    private ImageView img_time;
    /**
     * Entry being edited, or null for a new reading. It is read in onCreateView, so it must be set
     * before the view is created, and it is set back to null after a successful edit.
     */
    private OnDialysisDetails dialysisDetails;
    private GetFragmentData getFragmentData;
    /**
     * Snapshot of the field texts taken when the request is built; the success callback reads the
     * fields again instead of using these.
     */
    private String time,bp,vp,ufrate,tmp,ufremoved,remark;
    /**
     * Told true after an edited entry has been saved successfully.
     */
    private BooleanCallBack booleanCallBack;

    /**
     * Puts the form into edit mode; call it before the view is created, because setFormData runs
     * only from onCreateView.
     */
    public void setOnDialysisDetails(OnDialysisDetails dialysisDetails, BooleanCallBack booleanCallBack) {
        this.dialysisDetails = dialysisDetails;
        this.booleanCallBack  = booleanCallBack;
    }

    /**
     * Receives each completed save's outcome and, on success, a one-element list holding the saved
     * entry; it must be set before a save, since the callback calls it directly.
     */
    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_on_dialysis_form,container,false);
        et_time=(EditText)view.findViewById(R.id.et_time);
        editText_bpondialysis=(EditText)view.findViewById(R.id.editText_bpondialysis);
        editText_vpondialysis=(EditText)view.findViewById(R.id.editText_vpondialysis);
        editText_ufrateondialysis=(EditText)view.findViewById(R.id.editText_ufrateondialysis);
        editText_tmpondialysis=(EditText)view.findViewById(R.id.editText_tmpondialysis);
        editText_ufremovedondialysis=(EditText)view.findViewById(R.id.editText_ufremovedondialysis);
        editText_remarkondialysis=(EditText)view.findViewById(R.id.editText_remarkondialysis);

        // New entries start at the current time, zero-padded 24-hour, e.g. 09:05. setFormData
        // puts an edited entry's own time here.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String currentDateandTime = sdf.format(new Date());
        et_time.setText(currentDateandTime);
        img_time=(ImageView)view.findViewById(R.id.img_time);
        id_saveondialysis=(Button)view.findViewById(R.id.id_saveondialysis);

        id_saveondialysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                postondialysis();
            }
        });

          img_time.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Calendar now = Calendar.getInstance();
                  // Opens the picker at the current clock time, not at the time already shown in
                  // et_time; the final false selects the 12-hour display, while onTimeSet still
                  // receives a 0–23 hour.
                  TimePickerDialog tpd = TimePickerDialog.newInstance(
                          OnDialysisForm.this,
                          now.get(Calendar.HOUR_OF_DAY),
                          now.get(Calendar.MINUTE),
                          now.get(Calendar.SECOND),
                          false
                  );
                  tpd.vibrate(true);
                  tpd
                          .setOnCancelListener(new DialogInterface.OnCancelListener() {
                              @Override
                              public void onCancel(DialogInterface dialogInterface) {
                                  Log.d("TimePicker", "Dialog was cancelled");
                              }
                          });
                  // This tag is how onResume finds the same dialog again after the activity is
                  // recreated.
                  tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
              }
          });

        // Only an entry passed in through setOnDialysisDetails replaces the default time and the
        // empty fields.
        if (dialysisDetails != null){
            setFormData();
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-attach the listener to a picker that survived a configuration change
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");
        if(tpd != null) tpd.setOnTimeSetListener(this);

    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Zero-padded like the "HH:mm" default: 9 hours 5 minutes becomes "09:05".
        et_time.setText(String.format("%02d:%02d", hourOfDay, minute));
    }


    /**
     * Builds the request entry from the current field texts. BP is the only required field: an
     * empty BP puts an error on that field, focuses it and sends nothing.
     */
    private void postondialysis() {

        final OnDialysisDetails ondialysis=new OnDialysisDetails();
        time=et_time.getText().toString();
        ondialysis.setO_Time(time);

        bp=editText_bpondialysis.getText().toString();
        ondialysis.setO_Bp(bp);

        vp=editText_vpondialysis.getText().toString();
        ondialysis.setVP(vp);

        ufrate=editText_ufrateondialysis.getText().toString();
        ondialysis.setUFrate(ufrate);

        tmp=editText_tmpondialysis.getText().toString();
        ondialysis.setTMP(tmp);

        ufremoved=editText_ufremovedondialysis.getText().toString();
        ondialysis.setUFRemoved(ufremoved);

        remark=editText_remarkondialysis.getText().toString();
        ondialysis.setRemark(remark);

        // Only an entry flagged as edited passes its OD_Id on; a new reading is sent without an
        // id.
        if (dialysisDetails != null && dialysisDetails.isEdited())
            ondialysis.setOD_Id(dialysisDetails.getOD_Id());

        if(editText_bpondialysis.getText().toString().length()==0){
            editText_bpondialysis.setError("Please Enter bp ");
            editText_bpondialysis.requestFocus();

        } else {

            // Runs on the thread pool, so several saves can be in flight at once; the callback
            // below reports back on completion.
            new InsertDialysis(getContext(), ondialysis, new BooleanStringCallBack() {
                // Id reported by the request through getString; it stays null unless getString is
                // called before isTrueResult.
                String srNo;
                @Override
                public void getString(String sr){
                    srNo= sr;
                }
                @Override
                public void isTrueResult(boolean isTrue) {
                    if (isTrue){

                        // After a successful edit the host is told through booleanCallBack, and
                        // dialysisDetails is dropped so the next save from this form goes out as a
                        // new entry without the old id.
                        if (dialysisDetails != null){
                            if (dialysisDetails.isEdited()){
                                booleanCallBack.isTrueResult(true);
                                dialysisDetails = null;
                            }
                        }

                        final ArrayList<OnDialysisDetails> onDialysisDetailses =new ArrayList<>();

                        // The fields are read again here, so the entry handed to the host reflects
                        // their text when the response arrives, not when the request was sent.
                        ondialysis.setO_Time(et_time.getText().toString());
                        ondialysis.setO_Bp(editText_bpondialysis.getText().toString());
                        ondialysis.setVP(editText_vpondialysis.getText().toString());
                        ondialysis.setUFrate(editText_ufrateondialysis.getText().toString());
                        ondialysis.setTMP(editText_tmpondialysis.getText().toString());
                        ondialysis.setUFRemoved(editText_ufremovedondialysis.getText().toString());
                        ondialysis.setRemark(editText_remarkondialysis.getText().toString());

                        // A reported id replaces the copied OD_Id, or fills it in for a new
                        // reading.
                        if (srNo != null){
                            ondialysis.setOD_Id(srNo);
                        }

                        onDialysisDetailses.add(ondialysis);

                        // The host gets isTrueResult(true) before getResult, and the fields are
                        // cleared only after both calls.
                        getFragmentData.isTrueResult(true);
                        getFragmentData.getResult(onDialysisDetailses);
                        cleardata();
                    } else{
                        // On failure the fields keep their text, so the same values can be saved
                        // again.
                        getFragmentData.isTrueResult(false);
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
    /**
     * Copies the edited entry into every field, replacing the current-time default in et_time.
     */
    private void setFormData() {
        et_time.setText(dialysisDetails.getO_Time());

        editText_bpondialysis.setText(dialysisDetails.getO_Bp());
        editText_vpondialysis.setText(dialysisDetails.getVP());
        editText_ufrateondialysis.setText(dialysisDetails.getUFrate());
        editText_tmpondialysis.setText(dialysisDetails.getTMP());
        editText_ufremovedondialysis.setText(dialysisDetails.getUFRemoved());
        editText_remarkondialysis.setText(dialysisDetails.getRemark());
    }

    /**
     * Empties every field except et_time, so the next reading starts from the last time used.
     */
    private void cleardata() {

        editText_bpondialysis.getText().clear();
        editText_vpondialysis.getText().clear();
        editText_ufrateondialysis.getText().clear();
        editText_tmpondialysis.getText().clear();
        editText_ufremovedondialysis.getText().clear();
        editText_remarkondialysis.getText().clear();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        cleardata();
    }
}
