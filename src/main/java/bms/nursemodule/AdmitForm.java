/*
 * Collects an admission (patient name, registration number, date, time, a flag, and a floor, room,
 * bed, department, doctor and referring doctor picked from spinners) and sends it to
 * InsertAdmitForm on save. Floors, departments and referring doctors load once when the view is
 * built. Choosing a floor loads its rooms, choosing a room loads its beds, and choosing a
 * department loads its doctors. Each loader fills two parallel lists: names for the spinner and
 * detail objects looked up by the same position. Selections sit in fields that the save handler
 * reads. The date and time start at the current moment, and the picker dialogs rewrite them
 * through this fragment's listener methods.
 */
package bms.nursemodule;

import Fenrinia.BedDetails;
import Fenrinia.Birthregisterdetails;
import Fenrinia.DepaDetails;
import Fenrinia.DoctorDetailDepa;
import Fenrinia.FloorDetails;
import Fenrinia.RefDoctor;
import Fenrinia.RoomDetails;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import apis.FillReferenceDoctor;
import apis.Fillbed;
import apis.Filldept;
import apis.Filldoctordepartment;
import apis.Fillfloor;
import apis.Fillroom;
import apis.InsertAdmitForm;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import helper.PatientDetails;
import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The fragment is itself the callback for both picker dialogs, so a picked date or time arrives in
 * onDateSet or onTimeSet below.
 */
public class AdmitForm extends Fragment implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener{
    /**
     * et_datenursenote and et_timenursenote hold display strings that are sent as they are on
     * save, not parsed back into a Date.
     */
    private EditText editText_regn0, editText_patientname, et_datenursenote, et_timenursenote;
    private CheckBox cx_up;
    private ImageView img_time, img_date;
    /**
     * Set in onAttach, which runs before onCreateView, so every loader and the save task created
     * in onCreateView receive a non-null context.
     */
    private Context context;
    private MaterialSpinner sp_selctfloor, sp_selctroon0, sp_selctbedno, sp_deparment, sp_doctor, sp_refdoctor;

    /**
     * Names shown in the floor spinner; the name at index i belongs to floorDetailses.get(i),
     * which is how a selected position becomes a FloorDetails.
     */
    ArrayList<String> floorList = new ArrayList<>();
    /**
     * Room numbers for the room spinner, rebuilt for each chosen floor and indexed in step with
     * roomDetailses.
     */
    ArrayList<String> roorList = new ArrayList<>();
    /**
     * Bed names for the bed spinner, rebuilt for each chosen room and indexed in step with
     * bedDetailses.
     */
    ArrayList<String> bedList = new ArrayList<>();

    ArrayList<DepaDetails> depaDetailses = new ArrayList<>();
    /**
     * Department names whose indexes line up with depaDetailses.
     */
    ArrayList<String> depaList = new ArrayList<>();

    ArrayList<DoctorDetailDepa> doctorDetailDepas = new ArrayList<>();
    /**
     * Doctor names for the chosen department, indexed in step with doctorDetailDepas.
     */
    ArrayList<String> doctorList = new ArrayList<>();

    ArrayList<RefDoctor> refDoctors = new ArrayList<>();
    /**
     * Referring doctor names whose indexes line up with refDoctors.
     */
    ArrayList<String> refdoctorList = new ArrayList<>();

    private Button btn_save;

    private ArrayList<FloorDetails> floorDetailses = new ArrayList<>();
    private ArrayList<RoomDetails> roomDetailses = new ArrayList<>();
    private ArrayList<BedDetails> bedDetailses = new ArrayList<>();

    /**
     * Current selections read by the save handler; each stays null until its spinner reports a
     * choice, and is passed to InsertAdmitForm as it is.
     */
    private FloorDetails floorDetailsitem;
    private RoomDetails roomDetailsitem;
    private BedDetails bedDetailsitem;
    DepaDetails depaDetailsitem;
    DoctorDetailDepa doctorDetailDepaitem;
    RefDoctor refDoctoritem;

    private Birthregisterdetails birthregisterdetails;

    /**
     * The row's registration number fills the form's field, from which the click handler builds
     * the Birthregisterdetails that save sends.
     */
    public void setBirthregisterdetails(Birthregisterdetails birthregisterdetails) {
        this.birthregisterdetails = birthregisterdetails;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admitform, container, false);

        editText_regn0 = (EditText) view.findViewById(R.id.editText_regn0);
        if (birthregisterdetails != null) {
            // Only the registration number is copied into the form; the patient name field starts
            // empty.
            editText_regn0.setText(birthregisterdetails.getRegno());
        }
        editText_patientname = (EditText) view.findViewById(R.id.editText_patientname);
        et_datenursenote = (EditText) view.findViewById(R.id.et_datenursenote);
        et_timenursenote = (EditText) view.findViewById(R.id.et_timenursenote);
        cx_up = (CheckBox) view.findViewById(R.id.cx_up);
        img_time = (ImageView) view.findViewById(R.id.img_time);
        img_date = (ImageView) view.findViewById(R.id.img_date);
        btn_save = (Button) view.findViewById(R.id.btn_save);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PatientDetails details = new PatientDetails();
                details.setPatientName(editText_patientname.getText().toString());

                // Sent as the displayed strings, for example a day-first date and a time such as
                // "02:30 PM".
                String date = et_datenursenote.getText().toString();
                String time = et_timenursenote.getText().toString();

                // This local object shadows the field, and only its pepatid is set, from whatever
                // is in the registration field at the moment of the click.
                Birthregisterdetails birthregisterdetails = new Birthregisterdetails();
                birthregisterdetails.setPepatid(editText_regn0.getText().toString());

                // The flag is set only when the box is checked; otherwise PatientDetails keeps its
                // own default.
                if(cx_up.isChecked()){
                   details.setCx_up(true);
                }
                // The selection fields are read at the moment of the click, so a choice made after
                // tapping save is not part of this submission.
                new InsertAdmitForm(context, date, time, details, birthregisterdetails, floorDetailsitem,
                        roomDetailsitem, bedDetailsitem, depaDetailsitem, doctorDetailDepaitem, refDoctoritem
                , new BooleanCallBack() {
                    @Override
                    public void isTrueResult(boolean b) {
                     // The boolean b is not inspected, so the form is reset after each callback
                     // whatever its value.
                     cleardata();
                    }

                    // Resets the spinners to their prompt texts and clears the name, registration
                    // number and check box. The date and time fields and the stored selection
                    // fields keep their values.
                    private void cleardata() {
                        sp_selctfloor.setText(R.string.Select_floor);
                        sp_selctroon0.setText(R.string.Select_Room);
                        sp_selctbedno.setText(R.string.Select_Bed);
                        sp_deparment.setText(R.string.SelectDepartment);
                        sp_doctor.setText(R.string.Select_Doctor);
                        sp_refdoctor.setText(R.string.Select_RefDoctor);
                        editText_patientname.getText().clear();
                        editText_regn0.getText().clear();
                        if(cx_up.isChecked()){
                            cx_up.setChecked(false);
                        }
                    }
                }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        });

        // Uses the device's default locale. The ninth of November shows as "09/11/" followed by
        // the four-digit year, the same layout onDateSet writes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String datetime = sdf.format(new Date().getTime());
        et_datenursenote.setText(datetime);

        // hh is the 12-hour hour, matching the AM/PM marker a, so half past two in the afternoon
        // shows as "02:30 PM".
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a");
        String timetime = sdf1.format(new Date().getTime());
        et_timenursenote.setText(timetime);

        img_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // Months are passed zero-based straight from Calendar, which matches the
                // zero-based monthOfYear that onDateSet receives.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(AdmitForm.this ,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.vibrate(true);
                // Shown through the activity's platform fragment manager under this tag. onResume
                // looks the dialog up by the same tag, so the two strings must stay equal.
                datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
            }
        });

        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                // The last argument false selects 12-hour mode, in line with the "hh:mm a" text
                // the field shows.
                TimePickerDialog tpd = TimePickerDialog.newInstance(AdmitForm.this,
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
                tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
            }
        });

        sp_selctfloor = (MaterialSpinner) view.findViewById(R.id.sp_selctfloor);
        sp_selctfloor.setText(R.string.Select_floor);
        // Runs on the serial executor, so this load, the department load and the referring doctor
        // load run one after another in the order they are started here.
        new Fillfloor(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> getResult) {
                floorDetailses = new ArrayList<>();
                // The unchecked cast assumes the loader returns FloorDetails elements; names and
                // objects are added together so their positions stay aligned.
                for (FloorDetails floorDetails : (ArrayList<FloorDetails>) getResult) {
                    floorList.add(floorDetails.getFloorname());
                    floorDetailses.add(floorDetails);
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        // Returning false leaves the touch unconsumed, so the spinner still handles it and opens.
        // With no ACTION_UP check, setItems runs on each touch event of the gesture.
        sp_selctfloor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (floorList.size() > 0) {
                    sp_selctfloor.setItems(floorList);
                } else {
                    Toast.makeText(getActivity(), "No Floor Available", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        sp_selctfloor.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Selecting a floor replaces roorList with that floor's rooms and replaces
                // roomDetailses.
                floorDetailsitem = floorDetailses.get(position);
                // The attached context is cast to Activity for this loader, which relies on the
                // host being an Activity.
                new Fillroom((Activity) context, floorDetailsitem, new GetResultObject() {
                    @Override
                    public void getResult(ArrayList<?> getResult) {
                        roomDetailses = new ArrayList<>();
                        roorList.clear();
                        // roomDetailses is replaced and roorList cleared first, so after each load
                        // position i in one list still matches position i in the other.
                        for (RoomDetails roomDetails : (ArrayList<RoomDetails>) getResult) {
                            roorList.add(roomDetails.getRoomNo());
                            roomDetailses.add(roomDetails);
                        }
                    }
                }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        });
        sp_selctfloor.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner view) {
                // Reads the spinner's current index and stores the floor at that position.
                floorDetailsitem = floorDetailses.get(view.getSelectedIndex());
            }
        });

        sp_selctroon0 = (MaterialSpinner) view.findViewById(R.id.sp_selctroon0);
        sp_selctroon0.setText(R.string.Select_Room);
        sp_selctroon0.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Unlike the floor spinner, the room list is pushed only when the finger lifts, so
                // setItems runs once per tap.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (roorList.size() > 0) {
                        sp_selctroon0.setItems(roorList);
                    } else {
                        Toast.makeText(getActivity(), "No Room Available", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });
        sp_selctroon0.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // The room is looked up before roorList is cleared; roomDetailses is not cleared,
                // so the lookup and the later bed load still see the chosen room.
                roomDetailsitem = roomDetailses.get(position);
                if (roorList.size() > 0) {
                    roorList.clear();
                }
                // Beds are queried with both the stored floor and the just-chosen room, so the
                // floor selection must already be set.
                new Fillbed(context, floorDetailsitem, roomDetailsitem, new GetResultObject() {
                    @Override
                    public void getResult(ArrayList<?> getResult) {
                        // The bed name and object lists are rebuilt together so each bed name's
                        // position matches its BedDetails.
                        bedDetailses = new ArrayList<>();
                        bedList.clear();
                        for (BedDetails bedDetails : (ArrayList<BedDetails>) getResult) {
                            bedList.add(bedDetails.getBedname());
                            bedDetailses.add(bedDetails);
                        }
                    }
                }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        });
        sp_selctroon0.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner view) {

            }
        });

        sp_selctbedno = (MaterialSpinner) view.findViewById(R.id.sp_selctbedno);
        sp_selctbedno.setText(R.string.Select_Bed);
        sp_selctbedno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (bedList.size() > 0) {
                    sp_selctbedno.setItems(bedList);
                } else {
                    Toast.makeText(getActivity(), "No Bed Available", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        sp_selctbedno.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // bedList is emptied but bedDetailses is not, so the lookup by position on the
                // next line still finds the chosen bed.
                if (bedList.size() > 0) {
                    bedList.clear();
                }
                bedDetailsitem = bedDetailses.get(position);
            }
        });
        sp_selctbedno.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner view) {

            }
        });

        sp_deparment = (MaterialSpinner) view.findViewById(R.id.sp_deparment);
        sp_deparment.setText(R.string.SelectDepartment);
        new Filldept(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> getResult) {
                // depaDetailses is replaced while names are appended to depaList, keeping index i
                // in both lists on the same department after the first load.
                depaDetailses = new ArrayList<>();
                for (DepaDetails depaDetails : (ArrayList<DepaDetails>) getResult) {
                    depaList.add(depaDetails.getDeptName());
                    depaDetailses.add(depaDetails);
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        sp_deparment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (depaList.size() > 0) {
                    sp_deparment.setItems(depaList);
                } else {
                    Toast.makeText(getActivity(), "No Department Available", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        sp_deparment.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Stored before the doctor load starts, because Filldoctordepartment is given this
                // department to query.
                depaDetailsitem = depaDetailses.get(position);
                // Selecting a department replaces doctorList with its doctors and replaces
                // doctorDetailDepas.
                new Filldoctordepartment(context, depaDetailsitem, new GetResultObject() {
                    @Override
                    public void getResult(ArrayList<?> getResult) {
                        // Both doctor lists are rebuilt on each department choice, so a doctor
                        // position always refers to the latest department's results.
                        doctorDetailDepas = new ArrayList<>();
                        doctorList.clear();
                        for (DoctorDetailDepa doctorDetailDepa : (ArrayList<DoctorDetailDepa>) getResult) {
                            doctorList.add(doctorDetailDepa.getName());
                            doctorDetailDepas.add(doctorDetailDepa);
                        }
                    }
                }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        });
        sp_deparment.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner view) {
                depaDetailsitem = depaDetailses.get(view.getSelectedIndex());
            }
        });

        sp_doctor = (MaterialSpinner) view.findViewById(R.id.sp_doctor);
        sp_doctor.setText(R.string.Select_Doctor);
        sp_doctor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (doctorList.size() > 0) {
                    sp_doctor.setItems(doctorList);
                } else {
                    Toast.makeText(getActivity(), "No Doctor Available", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        sp_doctor.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Read before doctorList is cleared; doctorDetailDepas keeps its entries, so the
                // chosen doctor is stored correctly.
                doctorDetailDepaitem = doctorDetailDepas.get(position);
                if (doctorList.size() > 0) {
                    doctorList.clear();
                }
            }
        });
        sp_doctor.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner view) {
                // Re-reads the doctor at the spinner's current index into the selection field.
                doctorDetailDepaitem = doctorDetailDepas.get(view.getSelectedIndex());
            }
        });

        sp_refdoctor = (MaterialSpinner) view.findViewById(R.id.sp_refdoctor);
        sp_refdoctor.setText(R.string.Select_RefDoctor);
        // Queued on the serial executor after the floor and department loads.
        new FillReferenceDoctor(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> getResult) {
                refDoctors = new ArrayList<>();
                for (RefDoctor refDoctor : (ArrayList<RefDoctor>) getResult) {
                    refdoctorList.add(refDoctor.getName());
                    refDoctors.add(refDoctor);
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        sp_refdoctor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (refdoctorList.size() > 0) {
                    sp_refdoctor.setItems(refdoctorList);
                } else {
                    Toast.makeText(getActivity(), "No RefDoctor Available", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        sp_refdoctor.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // No list is cleared here, so the referring doctor spinner keeps its items for
                // later touches.
                refDoctoritem = refDoctors.get(position);
            }
        });
        sp_refdoctor.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner view) {
                refDoctoritem = refDoctors.get(view.getSelectedIndex());
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dialogs the fragment manager restored, for example after a rotation, are found again by
        // the tags used in show().
        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");
        // Re-attaching this fragment as the listener lets a dialog that outlived the previous view
        // instance still deliver its result into the current fields.
        if (tpd != null) tpd.setOnTimeSetListener(this);
        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based. Day 5 with month index 2 gives "05/03/" followed by the year,
        // matching the initial value.
        et_datenursenote.setText(String.format("%02d/%02d/%d", dayOfMonth, monthOfYear + 1, year));
    }

    @Override
    public void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {
        // Written in the same format as the initial value, so 09:05 is "09:05 AM". Seconds and
        // milliseconds are dropped.
        Calendar calendar = Calendar.getInstance();
        // hourOfDay runs 0 to 23, so 14 with minute 5 is formatted by "hh:mm a" as "02:05 PM".
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        et_timenursenote.setText(new SimpleDateFormat("hh:mm a").format(calendar.getTime()));
    }
}
