/*
 * A fragment form for adding or editing one intake-output chart entry: nine numeric fields,
 * remarks, a time and a bowel yes/no choice. Each numeric field reports its edits to this fragment
 * as a TextWatcher, which recomputes the intake and output totals on every change. If an existing
 * entry was handed in before the view is created, its values fill the form. The save button copies
 * the fields into a new IntakeutputChartDetails and posts it with insertIPDIntakeChart. On success
 * the saved entry goes to the GetFragmentData listener and the inputs are cleared.
 */
package apis.IntakeOutputChart;

import Fenrinia.IntakeutputChartDetails;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import bms.nursemodule.R;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EditIntakeutputChartForm extends Fragment implements TimePickerDialog.OnTimeSetListener, TextWatcher {

    /**
     * Nine of these fields feed the totals. Remarks and time are not watched.
     */
    public EditText editText_oralintake, editText_intra_intake,
            editText_blood_intake,
            editText_other_intake,
            editText_urine_output, editText_vomit_output, editText_rta,
            editText_remarks,
            et_time,
            editText_rtf, editText_urine_other_output;
    private MaterialSpinner sp_bowel;
    /**
     * Index 0 is the placeholder. The selection listeners index this array directly, so choosing
     * it stores "Select" as the bowel value.
     */
    private String[] bowel = new String[]{"Select", "Yes", "No"};
    /**
     * Stays null until the spinner reports a selection, and is passed to the insert task as it is.
     */
    private String bowel_result;
    private Context context;
    private Button id_reportbtnioc;
    private EditText edt_sum_intake, edt_sum_other;
    private Button id_assignbtnioc;
    private MaterialSpinner sp_selcttimeioc;
    private ImageView img_time;
    private IntakeutputChartDetails intakeutputChartDetails;
    /**
     * The entry being edited, or null for a new entry. It must be set before onCreateView runs for
     * the form to be filled from it.
     */
    private IntakeutputChartDetails intakeutputChartDetailsitem;
    /**
     * Receives the saved entry. It must be set before a save succeeds, because the success path
     * calls it without a null check.
     */
    private GetFragmentData getFragmentData;

    public void setIntakeutputChartDetailsitem(IntakeutputChartDetails intakeutputChartDetailsitem) {
        this.intakeutputChartDetailsitem = intakeutputChartDetailsitem;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for reading shared preferences and for starting the insert task in
        // postintakeoutputchart.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_intakeutput_chart_form, container, false);

        et_time = (EditText) view.findViewById(R.id.et_time);

        editText_oralintake = (EditText) view.findViewById(R.id.editText_oralintake);
        editText_oralintake.addTextChangedListener(EditIntakeutputChartForm.this);
        editText_intra_intake = (EditText) view.findViewById(R.id.editText_intra_intake);
        editText_intra_intake.addTextChangedListener(EditIntakeutputChartForm.this);
        editText_blood_intake = (EditText) view.findViewById(R.id.editText_blood_intake);
        editText_blood_intake.addTextChangedListener(EditIntakeutputChartForm.this);
        editText_other_intake = (EditText) view.findViewById(R.id.editText_other_intake);
        editText_other_intake.addTextChangedListener(EditIntakeutputChartForm.this);
        editText_rtf = (EditText) view.findViewById(R.id.editText_rtf);
        editText_rtf.addTextChangedListener(EditIntakeutputChartForm.this);
        editText_vomit_output = (EditText) view.findViewById(R.id.editText_vomit_output);
        editText_vomit_output.addTextChangedListener(EditIntakeutputChartForm.this);
        editText_urine_output = (EditText) view.findViewById(R.id.editText_urine_output);
        editText_urine_output.addTextChangedListener(EditIntakeutputChartForm.this);
        editText_rta = (EditText) view.findViewById(R.id.editText_rta);
        editText_rta.addTextChangedListener(EditIntakeutputChartForm.this);
        editText_urine_other_output = (EditText) view.findViewById(R.id.editText_urine_other_output);
        editText_urine_other_output.addTextChangedListener(EditIntakeutputChartForm.this);
        editText_remarks = (EditText) view.findViewById(R.id.editText_remarks);

        edt_sum_intake = (EditText) view.findViewById(R.id.edt_sum_intake);
        edt_sum_other = (EditText) view.findViewById(R.id.edt_sum_other);

        id_assignbtnioc = (Button) view.findViewById(R.id.id_assignbtnioc);

        // The default time has seconds, e.g. "14:07:30". A time picked later is written the same
        // way.
        String timeStamp = new SimpleDateFormat("HH:mm:ss").format(new Date());
        et_time.setText(timeStamp);


        img_time = view.findViewById(R.id.img_time);
        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // Opens at the current hour, minute and second. The last argument turns 24-hour
                // mode off, but onTimeSet still receives the hour as 0 to 23.
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        EditIntakeutputChartForm.this,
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
                // The tag must match the one onResume looks up to rebind the listener.
                tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");

            }
        });

        id_assignbtnioc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postintakeoutputchart();

            }
        });


        sp_bowel = view.findViewById(R.id.sp_bowel);
        sp_bowel.setText("Select");
        // The items are set again on each touch, as items: the spinner's adapter form ignores its
        // hint and shifts the popup by one. Returning false leaves the touch to the spinner so its
        // dropdown still opens.
        sp_bowel.setOnTouchListener((view1, motionEvent) -> {
            sp_bowel.setItems(bowel);
            return false;
        });


        sp_bowel.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {


                // position indexes the bowel array directly, so this relies on the spinner holding
                // exactly those items, which the touch listener sets.
                bowel_result = bowel[position];


            }
        });


        sp_bowel.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {

                bowel_result = bowel[spinner.getSelectedIndex()];

            }
        });

        // The form is filled only here, so an item set after the view exists does not reach it.
        if (intakeutputChartDetailsitem != null) {
            loadFormData(intakeutputChartDetailsitem);
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reattach the time listener to a picker that survived recreation
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");
        if (tpd != null) tpd.setOnTimeSetListener(this);
    }

    /**
     * Treats a blank field as 0, then sums five intake fields and four output fields. For example,
     * oral 200, intravenous 500 and the rest blank give intake 700; urine 300 and vomit 50 give
     * output 350. Text that is not a whole number, such as 1.5, makes parseInt throw
     * NumberFormatException, which is not caught here.
     */
    private void getIntakeOutPut() {

        int oral, blood, intra, other_intake, rtf;
        int rta, other_output, urine, vomit;

        String ora = editText_oralintake.getText().toString().trim();
        String blo = editText_blood_intake.getText().toString().trim();
        String in = editText_intra_intake.getText().toString().trim();
        String rt = editText_rtf.getText().toString().trim();
        String otn = editText_other_intake.getText().toString().trim();

        String rtt = editText_rta.getText().toString().trim();
        String oto = editText_urine_other_output.getText().toString().trim();
        String vomi = editText_vomit_output.getText().toString().trim();
        String ori = editText_urine_output.getText().toString().trim();

        oral = (ora.equalsIgnoreCase("")) ? 0 : Integer.parseInt(ora);
        blood = (blo.equalsIgnoreCase("")) ? 0 : Integer.parseInt(blo);
        intra = (in.equalsIgnoreCase("")) ? 0 : Integer.parseInt(in);
        other_intake = (otn.equalsIgnoreCase("")) ? 0 : Integer.parseInt(otn);
        rtf = (rt.equalsIgnoreCase("")) ? 0 : Integer.parseInt(rt);

        rta = (rtt.equalsIgnoreCase("")) ? 0 : Integer.parseInt(rtt);
        other_output = (oto.equalsIgnoreCase("")) ? 0 : Integer.parseInt(oto);
        urine = (ori.equalsIgnoreCase("")) ? 0 : Integer.parseInt(ori);
        vomit = (vomi.equalsIgnoreCase("")) ? 0 : Integer.parseInt(vomi);


        int add = oral + blood + intra + other_intake + rtf;
        int add1 = rta + other_output + urine + vomit;

        edt_sum_intake.setText(String.valueOf(add));
        edt_sum_other.setText(String.valueOf(add1));

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for each of the nine watched fields, including during the setText calls in
        // loadFormData and the clears in cleardata. So the totals follow every change and drop to
        // 0 after a clear.
        getIntakeOutPut();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Zero-padded with seconds like the default. For example, 9 and 5 give "09:05:00".
        String time = String.format("%02d:%02d:%02d", hourOfDay, minute, second);
        et_time.setText(time);
    }


    /**
     * Fills the numeric fields and remarks only. The time keeps the current time and the bowel
     * choice is not restored. It ends with one more recompute of the totals.
     */
    private void loadFormData(IntakeutputChartDetails details) {


        editText_oralintake.setText(details.getOralIntake());
        editText_blood_intake.setText(details.getBloodIntake());
        editText_intra_intake.setText(details.getIntravenousIntake());
        editText_rta.setText(details.getRTAOutput());
        editText_vomit_output.setText(details.getVomitOutput());
        editText_remarks.setText(details.getRemark());
        editText_urine_output.setText(details.getUrineOutput());
        editText_rtf.setText(details.getRTF());
        editText_urine_other_output.setText(details.getOtherOutPut());
        editText_other_intake.setText(details.getOtherIntake());
        getIntakeOutPut();
    }

    /**
     * Clears the nine numeric fields and the remarks. Time, bowel choice and totals are not
     * cleared directly, but the watchers reset the totals to 0.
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
    }

    /**
     * Reads the raw, untrimmed text, so blank fields are sent as empty strings rather than 0.
     * Needs the context stored by onAttach for the preferences read.
     */
    private void postintakeoutputchart() {

        String oit = editText_oralintake.getText().toString();
        String itv = editText_intra_intake.getText().toString();
        String bl = editText_blood_intake.getText().toString();
        String oip = editText_other_intake.getText().toString();
        String irt = editText_rtf.getText().toString();

        String vot = editText_vomit_output.getText().toString();
        String urine = editText_urine_output.getText().toString();
        String rta = editText_rta.getText().toString();
        String otput = editText_urine_other_output.getText().toString();


        String Remark = editText_remarks.getText().toString();
        String time = et_time.getText().toString();

        intakeutputChartDetails = new IntakeutputChartDetails();

        intakeutputChartDetails.setBloodIntake(bl);
        intakeutputChartDetails.setOralIntake(oit);
        intakeutputChartDetails.setIntravenousIntake(itv);
        intakeutputChartDetails.setOtherIntake(oip);
        intakeutputChartDetails.setOutputRT(irt);
        intakeutputChartDetails.setVomitOutput(vot);
        intakeutputChartDetails.setUrineOutput(urine);
        intakeutputChartDetails.setRTAOutput(rta);
        intakeutputChartDetails.setRemark(Remark);
        intakeutputChartDetails.setOtherOutPut(otput);
        intakeutputChartDetails.setTime1(time);


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Uses the stored user name, or an empty string if none was saved.
        intakeutputChartDetails.setUsername(sharedPreferences.getString("userName", ""));

        // Only in edit mode does the new record take values from the loaded entry. A new entry
        // leaves them at the IntakeutputChartDetails defaults.
        if (intakeutputChartDetailsitem != null) {
            intakeutputChartDetails.setIntake(intakeutputChartDetailsitem.getIntake());
            intakeutputChartDetails.setOutput(intakeutputChartDetailsitem.getIntake());
        }


        insertIPDIntakeChart insertIPDIntakechart = new insertIPDIntakeChart(context, bowel_result, intakeutputChartDetails, new BooleanCallBack() {
            @Override
            public void isTrueResult(boolean isTrueResult) {

                // A false result does nothing, so the inputs stay filled for another try.
                if (isTrueResult) {

                    // The listener receives the record built here from the form, not a reply from
                    // the server.
                    ArrayList<IntakeutputChartDetails> arr = new ArrayList<>();
                    arr.add(intakeutputChartDetails);
                    getFragmentData.getResult(arr);
                    getFragmentData.isTrueResult(true);

                    cleardata();
                }
            }
        });
        // Runs on the shared thread pool instead of the default serial executor, so it does not
        // wait behind other queued tasks.
        insertIPDIntakechart.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the inputs when the fragment leaves its activity. This relies on onCreateView
        // having assigned them.
        cleardata();
    }

}
