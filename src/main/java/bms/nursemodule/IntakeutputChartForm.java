/*
 * Edits one intake/output chart entry: nine amount fields, remarks, a time and a bowel choice,
 * with running totals for intake and output. Typing in any amount field recomputes both totals
 * through the text watcher. If a row was handed in before the view was built, its values fill the
 * form. A save needs oral intake filled in, then posts the entry in the background. On success it
 * first tells an editing caller to drop the old row, then hands the saved entry to the list owner
 * and clears the form. setGetFragmentData must be called before a request completes, since every
 * reply is reported through it.
 */
package bms.nursemodule;

import Fenrinia.IntakeutputChartDetails;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import apis.IntakeOutputChart.insertIPDIntakeChart;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class IntakeutputChartForm extends Fragment implements TimePickerDialog.OnTimeSetListener, TextWatcher {
    public EditText editText_oralintake;
    public EditText editText_intra_intake;
    public EditText editText_rta;
    public EditText editText_blood_intake;
    public EditText editText_rtf;
    public EditText editText_other_intake;
    public EditText editText_urine_output;
    public EditText editText_urine_other_output;
    public EditText editText_vomit_output;
    public EditText editText_remarks,et_time;
    private ImageView img_time;
    private RadioButton rdintake;
    private RadioButton rdoutput;
    private RadioGroup radiogroup;
    private LinearLayout linearintake;
    private LinearLayout linearoutput;
    private Button id_assignbtnioc;
    private Button id_reportbtnioc;

    /**
     * Receives the saved entry and the success flag; the list fragment sets it before the form is
     * shown.
     */
    private GetFragmentData getFragmentData;
    private EditText edt_sum_intake,edt_sum_other;
    private Context context;
    /**
     * The row being edited, if any; it is set before the view is built and cleared after a
     * successful save, so the next save makes a new entry.
     */
    private IntakeutputChartDetails intakeutputChartDetailsitem;
    /**
     * Told of a successful save of an edited row before the saved entry is reported, so the caller
     * can remove the old row first.
     */
    private BooleanCallBack booleanCallBack;
    private MaterialSpinner sp_bowel,sp_selcttimeioc;

    /**
     * The row is loaded into the fields only if this is called before onCreateView runs; a later
     * call affects only the serial number and callback used by the next save.
     */
    public void setIntakeutputChartDetails(IntakeutputChartDetails intakeutputChartDetailsitem, BooleanCallBack booleanCallBack) {
        this.intakeutputChartDetailsitem = intakeutputChartDetailsitem;
        this.booleanCallBack = booleanCallBack;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    /**
     * Index 0 is the prompt entry, so a selected position maps straight into this array: position
     * 1 gives Yes and position 2 gives No.
     */
    private String[] bowel = {"Select Bowl","Yes","No"};
    /**
     * Stays null until a bowel choice is made or a row is loaded, and is sent as it stands with
     * the entry.
     */
    private String bowel_result;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_intakeutput_chart_form,container,false);
         et_time=(EditText) view.findViewById(R.id.et_time);
       editText_oralintake=(EditText) view.findViewById(R.id.editText_oralintake);
        // Each of the nine amount fields has this fragment as its watcher, so every keystroke
        // recomputes the totals. Remarks and the two total fields have no watcher, so writing the
        // totals does not start another recompute.
        editText_oralintake.addTextChangedListener(this);

       editText_intra_intake=(EditText) view.findViewById(R.id.editText_intra_intake);
        editText_intra_intake.addTextChangedListener(this);

       editText_blood_intake=(EditText) view.findViewById(R.id.editText_blood_intake);
        editText_blood_intake.addTextChangedListener(this);

       editText_other_intake=(EditText) view.findViewById(R.id.editText_other_intake);
        editText_other_intake.addTextChangedListener(this);

       editText_rtf=(EditText) view.findViewById(R.id.editText_rtf);
        editText_rtf.addTextChangedListener(this);

       editText_vomit_output=(EditText) view.findViewById(R.id.editText_vomit_output);
        editText_vomit_output.addTextChangedListener(this);

       editText_urine_output=(EditText) view.findViewById(R.id.editText_urine_output);
        editText_urine_output.addTextChangedListener(this);

       editText_rta=(EditText) view.findViewById(R.id.editText_rta);
        editText_rta.addTextChangedListener(this);

       editText_urine_other_output=(EditText) view.findViewById(R.id.editText_urine_other_output);
        editText_urine_other_output.addTextChangedListener(this);

       editText_remarks=(EditText) view.findViewById(R.id.editText_remarks);

        radiogroup = (RadioGroup) view.findViewById(R.id.radio_group);
        rdintake = (RadioButton) view.findViewById(R.id.rd_intake);
        rdoutput = (RadioButton) view.findViewById(R.id.rd_output);
        linearintake = (LinearLayout) view.findViewById(R.id.linear_intake);
        linearoutput = (LinearLayout) view.findViewById(R.id.linear_output);

        edt_sum_intake = (EditText) view.findViewById(R.id.edt_sum_intake);
        edt_sum_other = (EditText) view.findViewById(R.id.edt_sum_other);

        radiogroup.setOnCheckedChangeListener(new  RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rdintake.isChecked()) {
                    linearintake.setVisibility(View.VISIBLE);
                    linearoutput.setVisibility(View.VISIBLE);

                } else {
                    linearintake.setVisibility(View.VISIBLE);
                    linearoutput.setVisibility(View.VISIBLE);

                }
            }
        });

        id_assignbtnioc =(Button) view.findViewById(R.id.id_assignbtnioc);
        // The time field starts at the current 24-hour time, e.g. 14:05, and is sent as typed or
        // picked.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String currentTime = sdf.format(new Date());
        et_time.setText(currentTime);
        img_time=(ImageView) view.findViewById(R.id.img_time);
        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void  onClick(View v) {
                Calendar now = Calendar.getInstance();
                // Opens at the current time; the last argument selects the 12-hour dial, but
                // onTimeSet still gets the hour as 0 to 23.
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        IntakeutputChartForm.this,
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        now.get(Calendar.SECOND),
                        false
                );
                tpd.vibrate(true);
                tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        Log.d("TimePicker", "Dialog was cancelled");
                    }
                });
                // Shown through the activity's framework fragment manager under the tag that
                // onResume looks up.
                tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
            }
        });

        id_assignbtnioc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postintakeoutputchart();
            }
        });
        sp_bowel = (MaterialSpinner) view.findViewById(R.id.sp_bowel);
        sp_bowel.setText("Select");
        sp_bowel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The items are set again on every touch, as items: the spinner's adapter form
                // ignores its hint and shifts the popup by one. Returning false lets the spinner go
                // on to handle the touch itself.
                sp_bowel.setItems(bowel);
                return false;
            }
        });
        sp_bowel.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                bowel_result = bowel[position];
            }
        });
        sp_bowel.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // Reads the spinner's current index, so closing the popup without a pick keeps the
                // value already chosen.
                bowel_result = bowel[spinner.getSelectedIndex()];
            }
        });
        // Filled only when a row was supplied before the view existed, which the list fragment
        // arranges by setting it right after it commits this form.
        if(intakeutputChartDetailsitem !=null)
            loadFormData(intakeutputChartDetailsitem);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // re-attach the listener to a time picker that survived a configuration change
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");
        if(tpd != null) tpd.setOnTimeSetListener(this);
    }
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Zero-padded like the "HH:mm" default set in onCreateView, so 9:05 is written as "09:05".
        et_time.setText(String.format("%02d:%02d", hourOfDay, minute));
    }
    /**
     * Copies each stored amount into its field, then the remarks and bowel choice. Every setText
     * fires the watcher, and the final getIntakeOutPut makes the totals match the loaded values
     * even when no amount changed.
     */
    private void loadFormData(IntakeutputChartDetails intakeutputChartDetails){
        if(editText_oralintake.equals(""))
            editText_oralintake.setText("0");
        else
            editText_oralintake.setText(intakeutputChartDetails.getOralIntake());

        if(editText_blood_intake.equals(""))
            editText_blood_intake.setText("0");
        else
            editText_blood_intake.setText(intakeutputChartDetails.getBloodIntake());

        if(editText_intra_intake.equals(""))
            editText_intra_intake.setText("0");
        else
            editText_intra_intake.setText(intakeutputChartDetails.getIntravenousIntake());

        if(editText_rta.equals(""))
            editText_rta.setText("0");
        else
            editText_rta.setText(intakeutputChartDetails.getRTAOutput());

        if(editText_urine_output.equals(""))
            editText_urine_output.setText("0");
        else
            editText_urine_output.setText(intakeutputChartDetails.getUrineOutput());

        if(editText_vomit_output.equals(""))
            editText_vomit_output.setText("0");
        else
            editText_vomit_output.setText(intakeutputChartDetails.getVomitOutput());

        if(editText_rtf.equals(""))
            editText_rtf.setText("0");
        else
            editText_rtf.setText(intakeutputChartDetails.getRTF());

        if(editText_urine_other_output.equals(""))
            editText_urine_other_output.setText("0");
        else
            editText_urine_other_output.setText(intakeutputChartDetails.getOtherOutPut());

        if(editText_other_intake.equals(""))
            editText_other_intake.setText("0");
        else
            editText_other_intake.setText(intakeutputChartDetails.getOtherIntake());

        editText_remarks.setText(intakeutputChartDetails.getRemark());
        // The stored bowel value becomes the current choice, so a save that leaves the spinner
        // alone sends it back unchanged.
        bowel_result = intakeutputChartDetails.getBoweloutput();
        sp_bowel.setText(bowel_result);

        getIntakeOutPut();
    }

    /**
     * Clearing each watched field fires a recompute that writes 0 into the totals, so the two
     * totals are cleared last to leave them empty.
     */
    private void cleardata() {
        editText_oralintake.getText().clear();
        editText_blood_intake.getText().clear();
        editText_intra_intake.getText().clear();
        editText_rta.getText().clear();
        editText_rtf.getText().clear();
        editText_urine_other_output.getText().clear();
        editText_vomit_output.getText().clear();
        editText_remarks.getText().clear();
        editText_other_intake.getText().clear();
        editText_urine_output.getText().clear();
        edt_sum_intake.getText().clear();
        edt_sum_other.getText().clear();

    }

    /**
     * Builds a fresh entry from the form rather than changing the loaded row, so the list keeps
     * the old row until the save succeeds.
     */
    private void postintakeoutputchart() {
        final IntakeutputChartDetails intakeutputChartDetails =new IntakeutputChartDetails();
        String oralintake=editText_oralintake.getText().toString();
        String intraintake=editText_intra_intake.getText().toString();
        String bloodintake=editText_blood_intake.getText().toString();
        String otherintake=editText_other_intake.getText().toString();
        String rtf=editText_rtf.getText().toString();
        String vomitooutput=editText_vomit_output.getText().toString();
        String urineoutput=editText_urine_output.getText().toString();
        String rta=editText_rta.getText().toString();
        String upol=editText_urine_other_output.getText().toString();
        String remarks=editText_remarks.getText().toString();
        String time=et_time.getText().toString();

        intakeutputChartDetails.setBloodIntake(bloodintake);
        intakeutputChartDetails.setOralIntake(oralintake);
        intakeutputChartDetails.setIntravenousIntake(intraintake);
        intakeutputChartDetails.setOtherIntake(otherintake);
        intakeutputChartDetails.setRTF(rtf);
        intakeutputChartDetails.setVomitOutput(vomitooutput);
        intakeutputChartDetails.setUrineOutput(urineoutput);
        intakeutputChartDetails.setRTAOutput(rta);
        intakeutputChartDetails.setRemark(remarks);
        intakeutputChartDetails.setOtherOutPut(upol);
        intakeutputChartDetails.setTime1(time);
        intakeutputChartDetails.setBoweloutput(bowel_result);
        // The user name comes from default shared preferences and is empty when none is stored.
        intakeutputChartDetails.setUsername(PreferenceManager.getDefaultSharedPreferences(context).getString("userName", ""));
        // The totals are sent as shown, i.e. as of the last recompute.
        intakeutputChartDetails.setIntake(edt_sum_intake.getText().toString().trim());
        intakeutputChartDetails.setOutput(edt_sum_other.getText().toString().trim());

        // An edited row's serial number is carried over, so the posted entry has the same serial
        // number as the row it replaces.
        if(intakeutputChartDetailsitem !=null&&intakeutputChartDetailsitem.isEdited()){
            intakeutputChartDetails.setSrno(intakeutputChartDetailsitem.getSrno());
        }
        // Oral intake is the only field checked; when it is blank no request is sent and no
        // callback fires.
        if (editText_oralintake.getText().toString().length() == 0) {
            editText_oralintake.setError("Please Enter Note ");
            editText_oralintake.requestFocus();
        }
        else {

            new insertIPDIntakeChart(context, bowel_result, intakeutputChartDetails, new BooleanStringCallBack() {
                // The serial number the request reports through getString; it is applied only if
                // that call comes before the success result.
                String srNo;
                @Override
                public void getString(String srno) {
                    this.srNo = srno;
                }
                @Override
                public void isTrueResult(boolean result) {
                    if(result){
                        // Order matters. The caller removes the old row by its stored position
                        // before the new entry is prepended: rows [A,B,C] with B at 1 become
                        // [B',A,C]. Prepending first would give [B',A,B,C] and then remove A at
                        // index 1.
                        if(intakeutputChartDetailsitem !=null&&intakeutputChartDetailsitem.isEdited()){
                            booleanCallBack.isTrueResult(true);
                            // Cleared so a second save from this form posts a new entry rather
                            // than another edit.
                            intakeutputChartDetailsitem = null;
                        }
                        ArrayList<IntakeutputChartDetails> lst =  new ArrayList<>();
                        intakeutputChartDetails.setOralIntake(editText_oralintake.getText().toString());
                        intakeutputChartDetails.setIntravenousIntake(editText_intra_intake.getText().toString());
                        intakeutputChartDetails.setBloodIntake(editText_blood_intake.getText().toString());
                        intakeutputChartDetails.setOtherIntake(editText_other_intake.getText().toString());
                        intakeutputChartDetails.setRTF(editText_rtf.getText().toString());
                        intakeutputChartDetails.setUrineOutput(editText_urine_output.getText().toString());
                        intakeutputChartDetails.setVomitOutput(editText_vomit_output.getText().toString());
                        intakeutputChartDetails.setRemark(editText_remarks.getText().toString());
                        intakeutputChartDetails.setTime1(et_time.getText().toString());
                        intakeutputChartDetails.setIntake(edt_sum_intake.getText().toString().trim());
                        intakeutputChartDetails.setOutput(edt_sum_other.getText().toString().trim());
                       // Keeps the carried-over serial number when the request reported none.
                       if(srNo!=null)
                         intakeutputChartDetails.setSrno(srNo);
                        lst.add(intakeutputChartDetails);
                        // The list owner uses only the first item, and isTrueResult then refreshes
                        // its adapter.
                        getFragmentData.getResult(lst);
                        getFragmentData.isTrueResult(true);
                        // Cleared only after the entry has been read again from the fields above.
                        cleardata();
                    }else
                         getFragmentData.isTrueResult(false);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
       // Fires for every change in any watched field, including setText from loadFormData and the
       // clears in cleardata.
       getIntakeOutPut();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * Recomputes both totals from the amount fields, treating blank as 0. The layout lets those
     * fields take digits only, so each reads as a whole number.
     */
    private void getIntakeOutPut(){
        String str_oralintake=editText_oralintake.getText().toString().trim();
        String str_bloodintake=editText_blood_intake.getText().toString().trim();
        String str_intraintake=editText_intra_intake.getText().toString().trim();
        String str_rtf=editText_rtf.getText().toString().trim();
        String str_otherintake=editText_other_intake.getText().toString().trim();


        String str_rta=editText_rta.getText().toString().trim();
        String str_urine_other_output=editText_urine_other_output.getText().toString().trim();
        String str_vomit_output=editText_vomit_output.getText().toString().trim();
        String str_urineoutput=editText_urine_output.getText().toString().trim();

        int oralintake=0,bloodintake=0,intraintake=0,rtf=0,otherintake=0,rta=0,urine_other_output=0,vomit_output=0,urineoutput=0;

        // Integer.parseInt throws NumberFormatException for text that is not a whole number within
        // int range, such as an 11-digit value.
        if (!str_oralintake.equalsIgnoreCase("")){oralintake=Integer.parseInt(str_oralintake);}
        if (!str_bloodintake.equalsIgnoreCase("")){bloodintake=Integer.parseInt(str_bloodintake);}
        if (!str_intraintake.equalsIgnoreCase("")){intraintake=Integer.parseInt(str_intraintake);}

        if (!str_otherintake.equalsIgnoreCase("")){otherintake=Integer.parseInt(str_otherintake);}
        if (!str_rtf.equalsIgnoreCase("")){rtf=Integer.parseInt(str_rtf);}

        if (!str_rta.equalsIgnoreCase("")){rta=Integer.parseInt(str_rta);}
        if (!str_urine_other_output.equalsIgnoreCase("")){urine_other_output=Integer.parseInt(str_urine_other_output);}
        if (!str_urineoutput.equalsIgnoreCase("")){urineoutput=Integer.parseInt(str_urineoutput);}
        if (!str_vomit_output.equalsIgnoreCase("")){vomit_output=Integer.parseInt(str_vomit_output);}

        // Worked case: oral 200 and IV 500 and RTF 100, with blood and other intake blank, give an
        // intake of 800.
        int sum_intake=oralintake+bloodintake+intraintake+otherintake+rtf;
        String str_sum_intake =String.valueOf(sum_intake);

        edt_sum_intake.setText(str_sum_intake);

        // RTA counts toward output while RTF counts toward intake; urine 300 and vomit 50, with
        // RTA and other output blank, give 350.
        int sum_other=rta+urine_other_output+vomit_output+urineoutput;
        String str_sum_other =String.valueOf(sum_other);
        edt_sum_other.setText(str_sum_other);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Leaves every field and both totals empty once the form is detached.
        cleardata();
    }
}
