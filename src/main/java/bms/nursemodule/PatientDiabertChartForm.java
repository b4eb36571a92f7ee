/*
 * Provides a form for entering or editing one diabetic chart reading: value, action taken, remark,
 * time, fasting type and the doctor informed. Save runs a fixed chain of checks. postdiabeticchart
 * then builds a DiabeticChartDetails and sends it with GetDiabeticChartinset on the thread pool.
 * On success it hands the saved entry to the GetFragmentData listener and, when editing, also
 * signals the BooleanCallBack. The setters must run before onCreateView, which prefills from
 * diabeticChartDetails and passes the list to a PlaceholderFragment in the container. Doctor names
 * arrive asynchronously, and the checked-by name is read from default shared preferences.
 */
package bms.nursemodule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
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
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apis.Diabeticchart.DiabeticChartDetails;
import apis.Diabeticchart.DocorListDetails;
import apis.Diabeticchart.GetDiabeticChartinset;
import apis.Diabeticchart.GetDoctorname;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import graph.PlaceholderFragment;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PatientDiabertChartForm extends Fragment implements TimePickerDialog.OnTimeSetListener {
    public MaterialSpinner selectcheckedbyspinner;
    public MaterialSpinner selectdoctornameSpinner;
    public MaterialSpinner selectfastingtypespinner;

    /**
     * Holds the informed-to text exactly as displayed by the doctor spinner when the save request
     * is built.
     */
    private String docorListDe;
    /**
     * These two flags gate the save button. Selection, touch and setFormData set them, and a
     * successful save resets both to false.
     */
    private boolean isselectedfasting,isinformedto;
    private Context context;
    /**
     * Only forwarded to the chart placeholder in onCreateView; this class does not read the
     * entries itself.
     */
    private ArrayList<DiabeticChartDetails> diabeticChartDetailses;
    /**
     * A non-null value means edit mode: the form is prefilled from it and its SrNo goes out with
     * the save. It is set back to null after an edit is saved.
     */
    private DiabeticChartDetails diabeticChartDetails;
    /**
     * Told true after an edit is saved, before the saved entry is passed to getFragmentData.
     */
    private BooleanCallBack booleanCallBack;
    private String value;
    private String remark;
    private String action_Taken;
    private EditText editText_value;
    private TextView tvcheckedby;
    private EditText editText_remarkbc;
    private EditText  editText_actioncheckedbc;
    private Button id_clearbtnbc,id_reportbtnbc,id_closebtnbc,id_savehbtnbc;
    private EditText et_time;
    private ImageView img_time;
    private FrameLayout frameLayoutcontainer;
    /**
     * Receives a one-entry list with the saved reading, followed by the success flag.
     */
    private GetFragmentData getFragmentData;
    /**
     * The Fasting_Type label at the picked position. It stays null until the user picks an item in
     * this form.
     */
    private String fasting_type_result;
    private String selectedfastingtype, time;
     private String fasting;
    private String selectedcheckby;
    /**
     * Doctor names, kept in the same order as docorListDetailses because the load callback appends
     * to both together.
     */
    ArrayList<String> doctorlist = new ArrayList<>();
    private ArrayList<DocorListDetails> docorListDetailses = new ArrayList<>();
    /**
     * Spinner positions index this array directly, so its order fixes what each position means.
     */
    private String[] Fasting_Type = {"Fasting","Pre breakfast","Post Break fast","Pre lunch","Post lunch","Pre dinner","Post dinner"};

    /**
     * Needs to be called before the view is created, because onCreateView hands this list to the
     * placeholder chart.
     */
    public void setDiabeticChartDetailses(ArrayList<DiabeticChartDetails> diabeticChartDetailses) {
        this.diabeticChartDetailses = diabeticChartDetailses;
    }

    /**
     * Puts the form in edit mode. The prefill happens only in onCreateView, so call this before
     * the view is created.
     */
    public void setDiabeticChartDetails(DiabeticChartDetails diabeticChartDetails, BooleanCallBack booleanCallBack){
        this.diabeticChartDetails = diabeticChartDetails; this.booleanCallBack = booleanCallBack;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) { this.getFragmentData = getFragmentData; }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for shared preferences and toasts. It is valid from onAttach until the fragment
        // detaches.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_patient_diabert_chart_form, container, false);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        editText_value = view.findViewById(R.id.editText_value);
        editText_actioncheckedbc = view.findViewById(R.id.editText_actioncheckedbc);
        editText_remarkbc = view.findViewById(R.id.editText_remarkbc);
        id_savehbtnbc = view.findViewById(R.id.id_savehbtnbc);
        id_clearbtnbc = view.findViewById(R.id.id_clearbtnbc);
        id_reportbtnbc = view.findViewById(R.id.id_reportbtnbc);
        id_closebtnbc = view.findViewById(R.id.id_closebtnbc);
        tvcheckedby = view.findViewById(R.id.tv_checkedby);
        frameLayoutcontainer = view.findViewById(R.id.container);

        // Falls back to an empty string when no userName is stored, which shows just "Given By-".
        selectedcheckby = sharedPref.getString("userName","");

        tvcheckedby.setText("Given By-"+selectedcheckby);
        

        // These watchers clear the error set by save validation as soon as the user edits the
        // field.
        editText_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editText_value.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText_remarkbc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editText_remarkbc.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_time = (EditText) view.findViewById(R.id.et_time);
        // Prefills the current time in 24-hour form, for example 14:07. onTimeSet writes the same
        // shape.
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        String currentTime = sdf1.format(new Date());
        et_time.setText(currentTime);

        img_time = (ImageView) view.findViewById(R.id.img_time);
        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The picker opens at the current time. The final false asks for the 12-hour face,
                // but onTimeSet still receives hourOfDay from 0 to 23.
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        PatientDiabertChartForm.this,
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
                // Shown through the activity's platform FragmentManager under the tag
                // "TimePickerDialog". onResume looks the dialog up by that same tag.
                tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");

            }
        });

        id_savehbtnbc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks fasting type, informed-to, value and remark in that order and reports
                // only the first failure. Action taken is checked later, in postdiabeticchart.
                if (!isselectedfasting){
                    Toast.makeText(context, "Please Select Fasting Type", Toast.LENGTH_SHORT).show();
                }
                else if (!isinformedto){
                    Toast.makeText(context, "Please Select Informed To", Toast.LENGTH_SHORT).show();
                }
                else if (editText_value.getText().toString().length() == 0) {
                    editText_value.setError("Please Enter Quantity ");
                    editText_value.requestFocus();

                }
                else if (editText_remarkbc.getText().toString().length() == 0) {
                    editText_remarkbc.setError("Please Enter Remark ");
                    editText_remarkbc.requestFocus();

                } 
                else {

                    postdiabeticchart();

                }
            }
        });

        id_closebtnbc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close defers to the activity's back handling rather than removing the fragment
                // directly.
                getActivity().onBackPressed();
            }
        });

        id_clearbtnbc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleardata();

            }
        });




        selectfastingtypespinner = (MaterialSpinner) view.findViewById(R.id.sp_type);

        // The touch listener and cleardata compare against or restore this exact hint text, so all
        // three must stay in step.
        selectfastingtypespinner.setText("Select Fasting type");
        selectfastingtypespinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The items are set again on every touch, as items: the spinner's adapter form
                // ignores its hint and shifts the popup by one. The flag holds only while a real
                // item is shown, not the hint, and returning false lets the spinner still handle
                // the touch.
                selectfastingtypespinner.setItems(Fasting_Type);
                // For example, before any pick the text equals the hint and the flag becomes
                // false; after choosing "Pre lunch" it becomes true.
                isselectedfasting = !selectfastingtypespinner.getText().toString().equals("Select Fasting type");
                return false;

            }
        });

        selectfastingtypespinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // The position indexes Fasting_Type directly, which holds because the spinner
                // items are that same array.
                fasting_type_result = Fasting_Type[position];
                isselectedfasting = true;

            }
        });

        selectfastingtypespinner.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // Falls back to the label at the spinner's current selected index.
                fasting_type_result = Fasting_Type[spinner.getSelectedIndex()];

            }
        });


        selectdoctornameSpinner = (MaterialSpinner) view.findViewById(R.id.sp_seachdoctorlist);

        selectdoctornameSpinner.setText(R.string.Search_by_Doctor);

        // The request runs on the thread pool, so both doctor lists start empty and fill only when
        // getResult is called.
        new GetDoctorname(getActivity(), new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> results) {
                ArrayList<DocorListDetails> DoctorName = (ArrayList<DocorListDetails>)results;

                for (DocorListDetails DoctorNames : DoctorName){

                    doctorlist.add(DoctorNames.getName());
                    docorListDetailses.add(DoctorNames);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



        selectdoctornameSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Items are set only on ACTION_UP. The informed-to flag below holds only while a
                // doctor is shown, not the hint.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (doctorlist.size() > 0) {
                        // The names are shown only once the load has returned; before that, a
                        // toast reports that no doctor is available.
                        selectdoctornameSpinner.setItems(doctorlist);

                    } else {
                        Toast.makeText(getActivity(), "No Doctor Available", Toast.LENGTH_SHORT).show();
                    }
                }
                // This check runs for every touch event, not only ACTION_UP, so the flag follows
                // the label shown at the time of the touch.
                isinformedto = !selectdoctornameSpinner.getText().toString().equals(getString(R.string.Search_by_Doctor));

                return false;
            }
        });


        // At creation time this applies only if the doctor load has already returned; otherwise
        // the touch listener sets the items on the first tap.
        if (docorListDetailses.size() > 0) {
            selectdoctornameSpinner.setItems(doctorlist);
        }

        selectdoctornameSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                isinformedto = true;
            }
        });


        selectdoctornameSpinner.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {


            }
        });



        // Hide the chart container while the soft keyboard is shown
        final View activityRootView = view.findViewById(R.id.main_relative);
        // Runs on every layout pass, so the container's visibility follows the keyboard state as
        // it changes.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);

                // The root height minus the visible frame height. For example, a 1920 px root with
                // an 1100 px visible frame gives 820, which is above 100, so the chart is hidden.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 100) {
                    frameLayoutcontainer.setVisibility(View.GONE);

                } else {
                    frameLayoutcontainer.setVisibility(View.VISIBLE);
                }
            }
        });



        // Edit mode fills the fields from the entry that was passed in.
        if (diabeticChartDetails != null){
            setFormData(diabeticChartDetails);
        }


        // A new placeholder chart is added to the container each time the view is created, using
        // the list given through setDiabeticChartDetailses.
        PlaceholderFragment placeholderFragment = new PlaceholderFragment();
        placeholderFragment.setDiabeticChartDetailses(diabeticChartDetailses);

        getFragmentManager().beginTransaction().add(R.id.container, placeholderFragment).commit();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A picker restored by the fragment manager is found by its tag and pointed back at this
        // fragment, so onTimeSet still reaches et_time.
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");
        if(tpd != null) tpd.setOnTimeSetListener(this);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Zero-padded like the default, so 9 h 5 min gives "09:05".
        et_time.setText(String.format("%02d:%02d", hourOfDay, minute));
        Toast.makeText(getActivity(), ""+hourOfDay+minute+second, Toast.LENGTH_SHORT).show();
    }


    /**
     * Sets both flags to true so save passes the spinner checks without a touch. The spinners only
     * show the stored text as labels, so fasting_type_result stays null.
     */
    private void setFormData(DiabeticChartDetails diabeticChartDetails) {
        editText_value.setText(diabeticChartDetails.getValue());
        isselectedfasting=true;
        isinformedto=true;
        editText_actioncheckedbc.setText(diabeticChartDetails.getActionTaken());
        editText_remarkbc.setText(diabeticChartDetails.getRemark());
        selectdoctornameSpinner.setText(diabeticChartDetails.getInformedTo());
        selectfastingtypespinner.setText(diabeticChartDetails.getFastingType());
        et_time.setText(diabeticChartDetails.getTime());
    }

    /**
     * Resets the texts and the spinner hints. It leaves et_time and both validation flags
     * unchanged.
     */
    private void cleardata() {
            editText_value.getText().clear();
            editText_actioncheckedbc.getText().clear();
            editText_remarkbc.getText().clear();
            selectdoctornameSpinner.setText(R.string.Search_by_Doctor);
            selectfastingtypespinner.setText("Select Fasting type");
    }

    /**
     * Builds a new entry from what the widgets currently show; the spinner values are taken as
     * their displayed labels.
     */
    private void postdiabeticchart() {
        final DiabeticChartDetails details = new DiabeticChartDetails();

        value = editText_value.getText().toString();
        details.setValue(value);

        action_Taken = editText_actioncheckedbc.getText().toString();
        details.setActionTaken(action_Taken);

        remark = editText_remarkbc.getText().toString();
        details.setRemark(remark);

        time = et_time.getText().toString();
        details.setTime(time);

        docorListDe = selectdoctornameSpinner.getText().toString();
        details.setInformedTo(docorListDe);

        fasting = selectfastingtypespinner.getText().toString();
        details.setFastingType(fasting);

        details.setCheckedBy(selectedcheckby);

        // Only an edit carries the existing SrNo; a new entry leaves it unset.
        if (diabeticChartDetails != null && diabeticChartDetails.isEdited()){details.setSrNo(diabeticChartDetails.getSrNo());}

        // An empty action field stops the save here, before any request is sent, and shows the
        // error on that field.
        if (editText_actioncheckedbc.getText().toString().length() == 0) {
            editText_actioncheckedbc.setError("Please Enter Actioncheckedbc ");
            editText_actioncheckedbc.requestFocus();

        } 
            else {

            // getString stores the SrNo reported by the insert and isTrueResult reports the
            // outcome. The SrNo is used only if getString runs before isTrueResult.
            new GetDiabeticChartinset(getContext(), details, new BooleanStringCallBack() {
                String srNo;
                @Override
                public void getString(String SrNo) {
                    srNo = SrNo;
                }

                @Override
                public void isTrueResult(boolean isSuccess) {
                    if (isSuccess) {
                        // In edit mode the host is told first, then the entry is dropped so later
                        // saves from this form create new rows.
                        if (diabeticChartDetails != null && diabeticChartDetails.isEdited()) {
                            booleanCallBack.isTrueResult(true);
                            diabeticChartDetails = null;
                        }
                        final ArrayList<DiabeticChartDetails> diabeticChartDetailsArrayList = new ArrayList<>();
                        isselectedfasting=false;
                        isinformedto = false;
                        // The fields still hold the saved text here, because cleardata runs only
                        // at the end of this callback.
                        details.setValue(editText_value.getText().toString());
                        details.setActionTaken(editText_actioncheckedbc.getText().toString());
                        details.setRemark(editText_remarkbc.getText().toString());
                        // This comes from the picked item; with no item picked in this form the
                        // label read above stays.
                        if (fasting_type_result != null) details.setFastingType(fasting_type_result);
                        details.setCheckedBy(selectedcheckby);
                        // The reported SrNo replaces any value set before the request; when none
                        // was reported, the value set before the request stays.
                        if (srNo != null){
                            details.setSrNo(srNo);
                        }
                        diabeticChartDetailsArrayList.add(details);
                        // getResult comes before isTrueResult(true), so the host can insert the
                        // entry before it refreshes.
                        getFragmentData.getResult(diabeticChartDetailsArrayList);
                        getFragmentData.isTrueResult(true);
                    } else {
                        getFragmentData.isTrueResult(false);
                    }

                    // The form is cleared whether the save succeeded or failed.
                    cleardata();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the form again when the fragment detaches from its host.
        cleardata();

    }
}
