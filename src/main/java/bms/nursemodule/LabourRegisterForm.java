/*
 * Collects the details of one delivery in a form and submits them through
 * insertLabourRegistration. On creation it inflates the form and starts two background loads that
 * fill the doctor and death-reason lists. It also prefills the delivery date and time and wires
 * the spinners and picker dialogs. Spinner choices land in three fields that onClick reads later.
 * A submit needs a chosen doctor; it builds a LabourregisterDetails from the text fields and radio
 * buttons, and on success passes it to the host's GetFragmentData and clears the form, so
 * setGetFragmentData must be called before a save can succeed.
 */
package bms.nursemodule;

import Fenrinia.Deathreasion;
import Fenrinia.LAbDoctorListDetails;
import Fenrinia.LabourregisterDetails;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import apis.LabourRegistor.GetDeathReason;
import apis.LabourRegistor.GetDoctorListLabour;
import apis.LabourRegistor.insertLabourRegistration;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The fragment is its own click, date-set and time-set listener, so button clicks and picker
 * results all reach this one instance; onResume registers it again on pickers that outlive a view.
 */
public class LabourRegisterForm extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private Context context;

    private EditText editText_gravida;
    private EditText editText_husbandname;
    private EditText editText_condition;
    private EditText et_delevarydate;
    private EditText editText_maturity;
    private EditText editText_otherdetails;
    private EditText editText_weightofbaby;
    private EditText editText_para;
    private EditText editText_stillbirth;
    private EditText editText_living;
    private EditText editText_abortion;
    private EditText editText_deliverytime;
    private RadioButton rd_morethanone, rd_output, rd_male, rd_female;
    private RadioGroup radio_noone;
    private RadioGroup radio_group;
    private ImageView img_date;
    private ImageView img_time;
    private MaterialSpinner sp_deliveryconductedby;
    private MaterialSpinner sp_deliverymode;
    private MaterialSpinner sp_MaternalDeathDeathreason;
    private Button clear;
    private Button id_assignbtnioc;
    /**
     * Names shown in the doctor spinner, kept index-aligned with lAbDoctorListDetailses because a
     * spinner position is used to index that list.
     */
    ArrayList<String> doctorlist = new ArrayList<>();
    /**
     * Reason texts shown in the reason spinner, kept index-aligned with deathreasions in the same
     * way.
     */
    ArrayList<String> deathreasionlist = new ArrayList<>();
    private ArrayList<Deathreasion> deathreasions = new ArrayList<>();
    private ArrayList<LAbDoctorListDetails> lAbDoctorListDetailses = new ArrayList<>();

    /**
     * Set from the checked radio button on each submit and not reset by cleardata, so if neither
     * button of a group is checked the value from the previous submit is sent, or null on the
     * first.
     */
    String gender;
    String noofbaby;

    private boolean isdrugselected = false;
    /**
     * Stored by the setter; onClick builds and submits its own local object of the same name
     * instead of this one.
     */
    private LabourregisterDetails labourregisterDetails;
    /**
     * Host callback that receives each saved entry and then a true flag.
     */
    private GetFragmentData getFragmentData;

    public void setLabourregisterDetails(LabourregisterDetails labourregisterDetails) {
        this.labourregisterDetails = labourregisterDetails;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for insertLabourRegistration, which is given this context on every submit.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_labourregisterform, container, false);

        editText_gravida = (EditText) view.findViewById(R.id.editText_gravida);
        editText_husbandname = (EditText) view.findViewById(R.id.editText_husbandname);
        editText_condition = (EditText) view.findViewById(R.id.editText_condition);
        et_delevarydate = (EditText) view.findViewById(R.id.et_delevarydate);
        editText_maturity = (EditText) view.findViewById(R.id.editText_maturity);
        editText_otherdetails = (EditText) view.findViewById(R.id.editText_otherdetails);
        editText_deliverytime = (EditText) view.findViewById(R.id.editText_deliverytime);
        editText_weightofbaby = (EditText) view.findViewById(R.id.editText_weightofbaby);
        editText_para = (EditText) view.findViewById(R.id.editText_para);
        editText_stillbirth = (EditText) view.findViewById(R.id.editText_stillbirth);
        editText_living = (EditText) view.findViewById(R.id.editText_living);
        editText_abortion = (EditText) view.findViewById(R.id.editText_abortion);

        img_date = (ImageView) view.findViewById(R.id.img_date);
        img_time = (ImageView) view.findViewById(R.id.img_time);

        radio_noone = (RadioGroup) view.findViewById(R.id.radio_noone);
        radio_group = (RadioGroup) view.findViewById(R.id.radio_group);
        rd_morethanone = (RadioButton) view.findViewById(R.id.rd_morethanone);
        rd_output = (RadioButton) view.findViewById(R.id.rd_output);
        rd_male = (RadioButton) view.findViewById(R.id.rd_male);
        rd_female = (RadioButton) view.findViewById(R.id.rd_female);

        sp_deliveryconductedby = (MaterialSpinner) view.findViewById(R.id.sp_deliveryconductedby);
        sp_deliveryconductedby.setText(R.string.Select_Doctor);

        // Runs on the serial executor, and each result is appended to both lists in the same
        // order; until it finishes, opening the spinner shows the "No Doctor Available" toast.
        new GetDoctorListLabour(getActivity(), new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> object) {
                // The cast assumes the task returns LAbDoctorListDetails objects.
                for (LAbDoctorListDetails lAbDoctorListDetails : (ArrayList<LAbDoctorListDetails>) object) {
                    doctorlist.add(lAbDoctorListDetails.getName());
                    lAbDoctorListDetailses.add(lAbDoctorListDetails);
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        sp_deliveryconductedby.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Items are copied from doctorlist on each finger lift, so doctors that arrive
                // after creation still appear; returning false leaves the touch unconsumed so the
                // spinner opens as usual.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (doctorlist.size() > 0) {
                        sp_deliveryconductedby.setItems(doctorlist);
                    } else {
                        Toast.makeText(getActivity(), "No Doctor Available", Toast.LENGTH_SHORT).show();
                    }
                }
                isdrugselected = true;
                return false;
            }
        });

        sp_deliveryconductedby.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // The position indexes lAbDoctorListDetailses directly, which holds only because
                // both lists were filled in one loop.
                lAbDoctorListDetailsitem = lAbDoctorListDetailses.get(position);
            }
        });

        sp_deliveryconductedby.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // With nothing newly picked, the doctor at the spinner's current index is kept as
                // the selection.
                lAbDoctorListDetailsitem = lAbDoctorListDetailses.get(spinner.getSelectedIndex());
            }
        });

        sp_deliverymode = (MaterialSpinner) view.findViewById(R.id.sp_deliverymode);
        sp_deliverymode.setText("Select Mode of Delivery");

        sp_deliverymode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A new adapter over Mode_of_Delivery is built on every touch, and the current
                // index is applied again so the choice carries over to the new adapter.
                ArrayAdapter<String> Deliver_Model_adpter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_spinner_dropdown_item, Mode_of_Delivery);
                sp_deliverymode.setAdapter(Deliver_Model_adpter);
                sp_deliverymode.setSelectedIndex(sp_deliverymode.getSelectedIndex());
                return false;
            }
        });

        sp_deliverymode.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The position maps straight into Mode_of_Delivery, and that string is what gets
                // sent.
                modeofdeliveryitem = Mode_of_Delivery[position];
            }
        });

        sp_deliverymode.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // Only index 0 is handled, storing the first entry of Mode_of_Delivery; at any
                // other index the earlier choice is left as it is.
                if (spinner.getSelectedIndex() == 0) {
                    Toast.makeText(getActivity(), "Nothing selected" + spinner.getSelectedIndex(), Toast.LENGTH_SHORT).show();
                    modeofdeliveryitem = Mode_of_Delivery[0];
                }
            }
        });

        sp_MaternalDeathDeathreason = (MaterialSpinner) view.findViewById(R.id.sp_MaternalDeathDeathreason);
        sp_MaternalDeathDeathreason.setText(R.string.Select_Reason);

        // Loads reasons the same way as the doctors, queued on the same serial executor.
        new GetDeathReason(getActivity(), new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> object) {
                for (Deathreasion deathreasion : (ArrayList<Deathreasion>) object) {
                    deathreasionlist.add(deathreasion.getReason());
                    deathreasions.add(deathreasion);
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        sp_MaternalDeathDeathreason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same refresh-on-lift pattern as the doctor spinner, with its own empty-list
                // toast.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (deathreasionlist.size() > 0) {
                        sp_MaternalDeathDeathreason.setItems(deathreasionlist);
                    } else {
                        Toast.makeText(getActivity(), "No Reason Available", Toast.LENGTH_SHORT).show();
                    }
                }
                isdrugselected = true;
                return false;
            }
        });

        sp_MaternalDeathDeathreason.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // deathreasionitem is set only here or in the nothing-selected handler, so a form
                // submitted without choosing a reason passes null.
                deathreasionitem = deathreasions.get(position);
            }
        });

        sp_MaternalDeathDeathreason.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                deathreasionitem = deathreasions.get(spinner.getSelectedIndex());
            }
        });

        id_assignbtnioc = (Button) view.findViewById(R.id.id_assignbtnioc);
        clear = (Button) view.findViewById(R.id.clear);

        // Both buttons go to onClick, which tells them apart by view id.
        id_assignbtnioc.setOnClickListener(this);
        clear.setOnClickListener(this);

        // The date is prefilled as dd/MM/yyyy with zero padding. A date chosen in the picker is
        // written in the same form by onDateSet.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
        // The prefill uses the device clock at the moment the view is created, not when the form
        // is submitted.
        Date nowDate = new Date();
        String strDate = sdfDate.format(nowDate);

        et_delevarydate.setText(strDate);

        // The picker opens at today's date, and its result comes back through onDateSet; the tag
        // must match the one looked up in onResume.
        img_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(LabourRegisterForm.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.vibrate(true);
                dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
            }
        });

        // The time is prefilled as 24-hour HH:mm:ss with seconds. A time chosen in the picker is
        // written by onTimeSet in the same form.
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
        Date nowtime = new Date();
        String strtime = sdfTime.format(nowtime);

        editText_deliverytime.setText(strtime);

        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                // The last argument false turns off 24-hour mode, so the dialog shows a 12-hour
                // clock while onTimeSet still writes a 24-hour value from the hour it receives.
                TimePickerDialog tpd = TimePickerDialog.newInstance(LabourRegisterForm.this,
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        now.get(Calendar.SECOND),
                        false
                );
                tpd.vibrate(true);
                // Cancelling only logs, so the time field keeps its earlier value.
                tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        Log.d("TimePicker", "Dialog was cancelled");
                    }
                });
                // The tag must match the one onResume looks up.
                tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
            }
        });

        return view;
    }

    /**
     * These fields are null until the user picks from a spinner, and again after the form is
     * cleared. They are passed to insertLabourRegistration as they are.
     */
    private Deathreasion deathreasionitem;
    private LAbDoctorListDetails lAbDoctorListDetailsitem;
    private String modeofdeliveryitem;
    /**
     * Index 0 holds the placeholder label and indices 1 to 4 hold the delivery modes; the chosen
     * string is sent as it is.
     */
    private String[] Mode_of_Delivery = {"Select Mode of Deliverylect", "Forced", "Normal", "Vaccum", "LSCS"};

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_assignbtnioc:
                // A new object is filled on each submit with the raw field text; an empty weight
                // field, for example, gives an empty string.
                LabourregisterDetails labourregisterDetails = new LabourregisterDetails();
                labourregisterDetails.setGravida(editText_gravida.getText().toString());
                labourregisterDetails.setHusbandName(editText_husbandname.getText().toString());
                labourregisterDetails.setCondition(editText_condition.getText().toString());
                labourregisterDetails.setDeliveryDate(et_delevarydate.getText().toString());
                labourregisterDetails.setMaturity(editText_maturity.getText().toString());
                labourregisterDetails.setOtherDetails(editText_otherdetails.getText().toString());
                labourregisterDetails.setDeliveryTime(editText_deliverytime.getText().toString());
                labourregisterDetails.setWeight(editText_weightofbaby.getText().toString());
                labourregisterDetails.setPara(editText_para.getText().toString());
                labourregisterDetails.setStillBirth(editText_stillbirth.getText().toString());
                labourregisterDetails.setLiving(editText_living.getText().toString());
                labourregisterDetails.setAbortion(editText_abortion.getText().toString());

                // The label text of the checked button becomes the value sent, not a code.
                if (rd_morethanone.isChecked()) {
                    noofbaby = rd_morethanone.getText().toString();
                } else if (rd_output.isChecked()) {
                    noofbaby = rd_output.getText().toString();
                }

                if (rd_male.isChecked()) {
                    gender = rd_male.getText().toString();
                } else if (rd_female.isChecked()) {
                    gender = rd_female.getText().toString();
                }

                // A doctor must be picked: the registration task reads the doctor's name.
                if (lAbDoctorListDetailsitem == null) {
                    Toast.makeText(getActivity(), R.string.Select_Doctor, Toast.LENGTH_SHORT).show();
                    // Leaving the switch here means nothing is sent and the typed fields stay as
                    // they are.
                    break;
                }

                // A saved entry is handed to the page's list and the form is cleared; a failed save
                // keeps the entry.
                new insertLabourRegistration(context, lAbDoctorListDetailsitem, deathreasionitem, modeofdeliveryitem, labourregisterDetails, gender, noofbaby, new BooleanCallBack() {
                    @Override
                    public void isTrueResult(boolean data) {
                        if (data) {
                            ArrayList<LabourregisterDetails> saved = new ArrayList<>();
                            saved.add(labourregisterDetails);
                            // The entry is delivered before the true flag, matching hosts that
                            // update their list in getResult and refresh their view in
                            // isTrueResult.
                            getFragmentData.getResult(saved);
                            getFragmentData.isTrueResult(true);
                            // Clearing happens only after the host has the entry, so cleardata
                            // also nulls the selections that were just sent.
                            cleardata();
                        }
                    }
                }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                break;

            case R.id.clear:
                // Clearing needs no server call and works even while a submit is still running.
                cleardata();

                break;
        }

    }

    /**
     * This resets the text fields, the spinner labels and the selected doctor, reason and mode
     * items. Date, time and radio buttons are left unchanged.
     */
    private void cleardata() {
        // Clearing each Editable in place keeps the same text objects on the views rather than
        // setting new text.
        editText_gravida.getText().clear();
        editText_husbandname.getText().clear();
        editText_condition.getText().clear();
        editText_maturity.getText().clear();
        editText_otherdetails.getText().clear();
        editText_weightofbaby.getText().clear();
        editText_para.getText().clear();
        editText_stillbirth.getText().clear();
        editText_living.getText().clear();
        editText_abortion.getText().clear();
        sp_deliveryconductedby.setText(R.string.Select_Doctor);
        sp_deliverymode.setText("Select Mode of Delivery");
        sp_MaternalDeathDeathreason.setText(R.string.Select_Reason);
        // With the doctor nulled, the next submit stops at the doctor check until a doctor is
        // picked again.
        lAbDoctorListDetailsitem = null;
        modeofdeliveryitem = null;
        deathreasionitem = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattach listeners to pickers that survived a configuration change
        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");
        if (tpd != null)
            tpd.setOnTimeSetListener(this);
        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The month from the picker is zero-based, hence the +1. Zero-padded like the prefilled
        // date, so day=5 and month=2 give "05/03/" followed by the year.
        String date = String.format("%02d/%02d/%d", day, month + 1, year);
        // Replaces the prefilled date and is read back on the next submit.
        et_delevarydate.setText(date);

    }

    @Override
    public void onTimeSet(TimePickerDialog timePickerDialog, int hour, int minute, int second) {
        // Zero-padded with seconds like the prefilled time, so hour=9 and minute=5 give "09:05:00".
        String time = String.format("%02d:%02d:%02d", hour, minute, second);
        // The toast joins the numbers without separators or padding, so hour 9, minute 5 and
        // second 0 show "950".
        editText_deliverytime.setText(time);
        String hours = "" + hour + minute + second;
        Toast.makeText(getActivity(), hours, Toast.LENGTH_SHORT).show();
    }

}
