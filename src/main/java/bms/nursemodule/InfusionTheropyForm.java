/*
 * Collects one infusion entry: an IV fluid and a drug, both loaded in the background when the view
 * is built, plus a date and start and stop times chosen through picker dialogs. Spinner listeners
 * store the chosen list entries and set flags, and the assign button checks those flags before
 * insertinfusion sends the entry. On success the sent entry goes to the host through
 * GetFragmentData and the spinners return to their prompts. setGetFragmentData has to be called
 * before a save can succeed, because the success path calls that callback directly.
 */
package bms.nursemodule;

import Fenrinia.DrugListDetailst;
import Fenrinia.IVFluidDetails;
import Fenrinia.InfusionTheropyDetails;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apis.Infusiontherapy.FillInfussionIVFluid;
import apis.Infusiontherapy.InsertInfusion;
import apis.MAR.GetDrugName;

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

public class InfusionTheropyForm extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private MaterialSpinner sp_drugnameif, sp_ivfluidif, sp_givenbyif;

    private EditText et_date, et_startime, et_stoptime;
    private EditText sp_selecdateif, ettime;
    /**
     * Chooses which field onTimeSet writes: true for start, false for stop. The two clock icons'
     * touch listeners set it.
     */
    private boolean isstarttime;
    private TextView tvgivenby;
    private ImageView img_date, img_starttime, img_stoptime;
    private Button id_reportbtnif, id_assignbtnif;
    private Context context;

    private GetFragmentData getFragmentData;
    /**
     * Each name list stays index-aligned with its details list (druglist with drugListDetailsts,
     * ivfluidlist with ivFluidDetailses) because both are appended in the same loop. The selection
     * listeners rely on this to map a spinner position back to its details object.
     */
    ArrayList<String> druglist = new ArrayList<>();
    ArrayList<String> ivfluidlist = new ArrayList<>();
    private ArrayList<DrugListDetailst> drugListDetailsts = new ArrayList<>();
    private ArrayList<IVFluidDetails> ivFluidDetailses = new ArrayList<>();
    /**
     * These hold the current selections that insertinfusion reads. They stay null until a spinner
     * reports a selection.
     */
    private DrugListDetailst drugListDetailstitem;
    private IVFluidDetails ivFluidDetailsitem;
    /**
     * Any touch on the matching spinner sets these to true, whether or not an item is picked. The
     * assign button's later check against the prompt text is what catches a spinner that was
     * opened but left unchanged.
     */
    private boolean isivfluid = false;
    private boolean isdrugselected = false;

    /**
     * These are set only at view creation. insertinfusion reads the text fields, not these values.
     */
    private String startTime, stopTime;
    String sfromtime = "";
    String timeFormat = "";

    public InfusionTheropyForm() {
        // Required empty public constructor
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreateView reads the default SharedPreferences through this context. The fragment
        // lifecycle calls onAttach before onCreateView, so it is set by then.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_infusion_theropy_form, container, false);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        et_date = view.findViewById(R.id.et_date);
        et_startime = view.findViewById(R.id.et_starttime);
        et_stoptime = view.findViewById(R.id.et_stoptime);
        img_starttime = view.findViewById(R.id.img_starttime);
        img_stoptime = view.findViewById(R.id.img_stoptime);
        id_assignbtnif = view.findViewById(R.id.id_assignbtnif);
        id_assignbtnif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and only the first one that fails shows a Toast. The
                // prompt comparison uses literal strings, so it matches only while
                // R.string.Select_IVFluid and R.string.Select_Drug read exactly "Select IVFluid"
                // and "Select Drug".
                if (!isivfluid) {
                    Toast.makeText(context, "Please Select Iv Fluid", Toast.LENGTH_SHORT).show();
                } else if (!isdrugselected) {
                    Toast.makeText(context, "Please Select Drug", Toast.LENGTH_SHORT).show();
                } else if (sp_ivfluidif.getText().toString().equals("Select IVFluid") || sp_drugnameif.getText().toString().equals("Select Drug")) {
                    Toast.makeText(context, "Please Select IVFluid and Drug ", Toast.LENGTH_SHORT).show();
                } else {
                    insertinfusion();
                }

            }
        });
        // Both time fields start at the time of view creation as HH:mm, e.g. "14:05"; onTimeSet
        // changes them, and insertinfusion sends what they show.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        startTime = sdf.format(new Date());
        String sstarttime = sdf.format(new Date());
        et_startime.setText(sstarttime);
        stopTime = sdf1.format(new Date());
        String sstoptime = sdf1.format(new Date());
        et_stoptime.setText(sstoptime);

        tvgivenby = view.findViewById(R.id.given_by);
        // The name comes from the "userName" preference. If it is missing, the label shows just
        // "Given By-".
        tvgivenby.setText("Given By-" + defaultSharedPreferences.getString("userName", ""));
        // The initial date is zero-padded with slashes. onDateSet writes the same form, so
        // et_date's format does not depend on whether the picker was used.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        et_date.setText(simpleDateFormat.format(new Date()));
        img_date = view.findViewById(R.id.img_date);
        img_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                // The picker opens on today's date each time, not on the date already in et_date.
                // Its result arrives in onDateSet.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        InfusionTheropyForm.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.vibrate(true);
                // The dialog is shown on the activity's framework fragment manager under the tag
                // that onResume looks up.
                dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
            }
        });
        // isstarttime and ettime record which field the next onTimeSet result belongs to.
        // The picker opens on finger-up only. Returning false leaves the touch to the view's normal
        // handling.
        img_starttime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isstarttime = true;
                ettime = et_startime;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showTimepicker(false);
                }
                return false;
            }
        });

        img_stoptime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isstarttime = false;
                ettime = et_stoptime;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showTimepicker(false);
                }
                return false;
            }
        });
        sp_ivfluidif = view.findViewById(R.id.sp_ivfluidif);
        sp_ivfluidif.setText(R.string.Select_IVFluid);
        sp_ivfluidif.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Items are passed to the spinner on each finger-up, so the dropdown shows
                    // whatever the background load has added so far. An empty list means the load
                    // has not returned yet or returned nothing.
                    if (ivfluidlist.size() > 0) {
                        sp_ivfluidif.setItems(ivfluidlist);
                    } else {
                        Toast.makeText(getActivity(), "No IVFluid Available", Toast.LENGTH_SHORT).show();
                    }
                }
                // This runs on every touch event, including ACTION_DOWN, whatever the list holds.
                isivfluid = true;
                return false;
            }
        });
        sp_ivfluidif.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // position indexes ivFluidDetailses directly. This works because setItems received
                // ivfluidlist, which was built in the same order.
                ivFluidDetailsitem = ivFluidDetailses.get(position);
            }
        });
        sp_ivfluidif.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // The size check avoids calling get on an empty list when the spinner closes
                // before any data has loaded.
                if (ivFluidDetailses.size() > 0) {
                    ivFluidDetailsitem = ivFluidDetailses.get(spinner.getSelectedIndex());
                }
            }
        });
        // The load runs on the thread pool alongside GetDrugName, and the two may finish in either
        // order. getResult appends each returned item to both the name list and the details list.
        new FillInfussionIVFluid(getActivity(), new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> _arrayList) {
                // The unchecked cast expects the task to return IVFluidDetails objects.
                for (IVFluidDetails ivFluidDetails : (ArrayList<IVFluidDetails>) _arrayList) {
                    ivfluidlist.add(ivFluidDetails.getIVDrugName());
                    ivFluidDetailses.add(ivFluidDetails);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        sp_drugnameif = view.findViewById(R.id.sp_drugnameif);
        sp_drugnameif.setText(R.string.Select_Drug);
        sp_drugnameif.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (druglist.size() > 0) {
                        sp_drugnameif.setItems(druglist);
                    } else {
                        Toast.makeText(getActivity(), "No Drug Available", Toast.LENGTH_SHORT).show();
                    }
                }
                isdrugselected = true;
                return false;
            }
        });
        sp_drugnameif.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // This uses the same index alignment as the IV fluid list: druglist and
                // drugListDetailsts grow together in GetDrugName's callback.
                drugListDetailstitem = drugListDetailsts.get(position);
            }
        });
        sp_drugnameif.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                if (drugListDetailsts.size() > 0) {
                    drugListDetailstitem = drugListDetailsts.get(spinner.getSelectedIndex());
                }
            }
        });
        // Drug names load here on the thread pool, in parallel with the IV fluid load started
        // above.
        new GetDrugName(getActivity(), new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> _arrayList) {
                for (DrugListDetailst drugListDetailst : (ArrayList<DrugListDetailst>) _arrayList) {
                    druglist.add(drugListDetailst.getDrugName());
                    drugListDetailsts.add(drugListDetailst);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }

    /**
     * The time picker opens on the current time, not on the value already in the field being
     * edited. false asks the library for 12-hour display, but onTimeSet still receives hourOfDay
     * from 0 to 23, so the field stays in HH:mm.
     */
    private void showTimepicker(boolean isHoursGoneEnabled) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                InfusionTheropyForm.this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND),
                false
        );
        tpd.vibrate(true);
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling only logs. The field keeps its previous time and isstarttime keeps
                // its last value.
                Log.d("TimePicker", "Dialog was cancelled");
            }
        });
        tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attach listeners to pickers restored by the fragment manager
        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");
        // A null result means no dialog with that tag is open. The lookups find only dialogs shown
        // under the same tags used in onCreateView and showTimepicker.
        if (tpd != null) tpd.setOnTimeSetListener(this);
        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so month index 2 with day 5 shows "05/03/" followed by the
        // year.
        et_date.setText(String.format("%02d/%02d/%d", dayOfMonth, monthOfYear + 1, year));
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // The last clock icon touched set isstarttime, so the result goes to the field whose icon
        // opened the picker.
        if (isstarttime) {
            // Values are zero-padded: 9 hours and 5 minutes shows "09:05".
            et_startime.setText(String.format("%02d:%02d", hourOfDay, minute));
        } else {
            et_stoptime.setText(String.format("%02d:%02d", hourOfDay, minute));
        }
    }

    /**
     * Sends the form to the server. On success it reuses the same object for the host: the date,
     * times, drug and IV fluid sent, and the stored user name as nurse. getResult runs before
     * isTrueResult, so the host has the row before it refreshes.
     */
    private void insertinfusion() {
        // The object is final because the async callback finishes filling it and passes it to the
        // host.
        final InfusionTheropyDetails infusion = new InfusionTheropyDetails();
        infusion.setInfThDate(et_date.getText().toString());
        infusion.setStarttime(et_startime.getText().toString());
        infusion.setStoptime(et_stoptime.getText().toString());
        // This reads the stored selections. The assign button calls this method only once both
        // spinners show something other than their prompts.
        infusion.setInfusionDrugName(ivFluidDetailsitem.getIVDrugName());
        infusion.setDrugName(drugListDetailstitem.getDrugName());
        // The request also receives the full drug and IV fluid objects, not only their names.
        new InsertInfusion(getContext(), infusion, drugListDetailstitem, ivFluidDetailsitem, new BooleanCallBack() {
            @Override
            public void isTrueResult(boolean isDone) {
                // On failure nothing is reported to the host, and the form keeps its values.
                if (isDone) {
                    ArrayList<Object> objectArrayList = new ArrayList<>();
                    // The name is read when the save succeeds, so the nurse is whichever user is
                    // stored at that moment. An unset name gives "".
                    String useName = PreferenceManager.getDefaultSharedPreferences(context).getString("userName", "");
                    infusion.setNurse(useName);
                    objectArrayList.add(infusion);
                    getFragmentData.getResult(objectArrayList);
                    getFragmentData.isTrueResult(true);
                    // Only the spinner labels reset. Date, times, the stored selections and the
                    // flags keep their values, so the next save passes the flag checks, but the
                    // prompt-text check blocks it until a new item is picked.
                    cleardata();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * This resets only the spinner labels to their prompts, which the assign button's text check
     * treats as no selection.
     */
    private void cleardata() {
        sp_ivfluidif.setText(R.string.Select_IVFluid);
        sp_drugnameif.setText(R.string.Select_Drug);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This also runs when the fragment leaves its host, so the spinners show their prompts
        // again afterwards.
        cleardata();
    }
}
