/*
 * Form for entering a birth record: names, birth date and time, maturity, weight and sex. On view
 * creation it binds the fields and fills the date and time with the current moment as dd/MM/yyyy
 * and HH:mm. It also wires two icons to open pickers from the material date-time picker library,
 * which report back through onDateSet and onTimeSet. onResume looks the pickers up by the tags
 * they were shown with, so the tag strings must match in both places. The four action buttons
 * share onClick, and the parent supplies the record and a result callback through the two setters.
 */
package bms.nursemodule;

import Fenrinia.Birthregisterdetails;

import android.content.DialogInterface;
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
import android.widget.RadioButton;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.GetFragmentData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthregisterForm extends Fragment implements View.OnClickListener,DatePickerDialog.OnDateSetListener,TimePickerDialog.OnTimeSetListener
{


    /**
     * Record supplied by the parent through setBirthregisterdetails.
     */
    Birthregisterdetails birthregister;
    private String date;
    private String time;
    private EditText id_babyname;
    private EditText id_mathername;
    private EditText id_hathername;
    private EditText id_birthtime;
    private EditText id_birthdate;
    private EditText id_Maturity;
    private EditText weight;
    private MaterialSpinner sp_Delivarymode;
    private ImageView img_date;
    private ImageView img_time;
    private RadioButton rd_male;
    private RadioButton rd_female;
    private Button btn_save;
    private Button btn_clear;
    private Button btn_addnew;
    private Button btn_report;

    private String patientname;
    private String regno;

    /**
     * Callback set by the parent. Birthregister's version puts the record from getResult at the
     * head of its list and redraws in isTrueResult.
     */
    private GetFragmentData getFragmentData;


    /**
     * Stores the reference as given; the form keeps and uses this same object.
     */
    public void setBirthregisterdetails(Birthregisterdetails birthregisterdetails)
    {
        this.birthregister =birthregisterdetails;
    }

    /**
     * Must be set before the form reports a result, because the field is otherwise null.
     */
    public void setGetFragmentData(GetFragmentData getFragmentData)
    {
        this.getFragmentData = getFragmentData;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_birthregisterform, container, false);

        id_babyname= (EditText) view.findViewById(R.id.id_babyname);
        id_mathername= (EditText) view.findViewById(R.id.id_mathername);
        id_hathername= (EditText) view.findViewById(R.id.id_hathername);
        id_birthtime= (EditText) view.findViewById(R.id.id_birthtime);
        id_birthdate= (EditText) view.findViewById(R.id.id_birthdate);
        id_Maturity= (EditText) view.findViewById(R.id.id_Maturity);
        weight= (EditText) view.findViewById(R.id.wight);
        rd_male= (RadioButton) view.findViewById(R.id.rd_male);
        rd_female= (RadioButton) view.findViewById(R.id.rd_female);
        img_date= (ImageView) view.findViewById(R.id.img_date);
        img_time= (ImageView) view.findViewById(R.id.img_time);


        // Both formats use the device's default locale and time zone, so the prefilled text
        // reflects local time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date todayDate = new Date();
        String date = simpleDateFormat.format(todayDate);
        id_birthdate.setText(date);
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");
        Date todayTime = new Date();
        String time = simpleTimeFormat.format(todayTime);
        id_birthtime.setText(time);
        img_time = (ImageView) view.findViewById(R.id.img_time);
        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The last argument, false, shows the picker in 12-hour mode. onTimeSet still
                // receives hourOfDay from 0 to 23, which is stored as 24-hour HH:mm.
                com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                        BirthregisterForm.this,

                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        now.get(Calendar.SECOND),
                        false

                );

                // Turns on haptic feedback when a value is picked.
                tpd.vibrate(true);
                // Cancelling only logs a message, so the time field keeps its previous text.
                tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        Log.d("TimePicker", "Dialog was cancelled");
                    }
                });
                // Shown through the activity's framework fragment manager, not the support one.
                // onResume searches that same manager for this tag.
                tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
            }
        });


        img_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {


                Calendar now = Calendar.getInstance();
                // The picker opens on today. Calendar's month is zero-based, which is the form
                // newInstance takes.
                com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog =  com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                        BirthregisterForm.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)

                );

                datePickerDialog.vibrate(true);

                // This tag must match the lookup in onResume, or a restored date picker would keep
                // no listener.
                datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");

            }
        });


        // All four buttons use this fragment's onClick, which tells them apart by view id.
        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_clear = (Button) view.findViewById(R.id.btn_clear);
        btn_report = (Button) view.findViewById(R.id.btn_report);
        btn_addnew = (Button) view.findViewById(R.id.btn_addnew);


        btn_save.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        btn_addnew.setOnClickListener(this);
        btn_report.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // re-attach listeners to pickers restored by the fragment manager
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd = (com.wdullaer.materialdatetimepicker.time.TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");
        // When no picker is showing, both lookups return null and nothing is re-bound.
        if(tpd != null) tpd.setOnTimeSetListener(this);
        if(dpd != null) dpd.setOnDateSetListener(this);


    }

    @Override
    public void onClick(View v)
    {
     // Dispatches on the clicked view's id. An id without a case leaves the switch with no effect.
     switch (v.getId())
     {
         case  R.id.btn_save:
             Birthregisterdetails detail = new Birthregisterdetails();

             break;


         case  R.id.btn_addnew:
             break;

         case  R.id.btn_clear:

             cleardata();

             break;



     }

    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
    {
        // monthOfYear is zero-based, hence the +1. The output matches the dd/MM/yyyy text set in
        // onCreateView, for example day 5 and monthOfYear 2 give "05/03/" followed by the year.
        id_birthdate.setText(String.format("%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));

    }

    @Override
    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second)
    {
        // Both parts are zero-padded, so hourOfDay 9 and minute 5 give "09:05". This matches
        // the HH:mm text set in onCreateView.
        id_birthtime.setText(String.format("%02d:%02d", hourOfDay, minute));



    }

    private void cleardata()
    {



    }






}
