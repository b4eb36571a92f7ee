/*
 * Runs the nurse login screen. When the view is created, a background SOAP call fetches the
 * workstation list, fills two index-aligned lists and saves the list to preferences. Once that
 * data exists, choosing a spinner entry stores that workstation's number and name. Login needs a
 * user id, a password and a workstation choice; it hands these and the Firebase token to
 * PostLogin, whose reply reaches mHandler. On success, mHandler marks the device as registered,
 * saves the home menu icons and titles, and starts MainActivity as the root of a new task.
 */
package bms.nursemodule.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import asynctask.PostLogin;

import bms.nursemodule.MainActivity;
import bms.nursemodule.R;

import com.google.firebase.iid.FirebaseInstanceId;

import helper.Constant;
import helper.WorkStationDeatil;
import helper.connection_manager.NetWorkChangeListener;
import helper.connection_manager.NetWorkManager;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import prefrence.Prefrences;

public class ClinicalFragment extends Fragment implements View.OnClickListener, NetWorkChangeListener {
    private Context context;
    private EditText etusername, etpassword;
    private Button nurse_login_id;
    /**
     * Userid and Password are read fresh from the fields on each click. refreshedToken is read
     * once per view creation and passed to PostLogin with them.
     */
    String Userid, Password, refreshedToken,android_id;
    public MaterialSpinner selectWorkstationSpinner;
    /**
     * Spinner labels, kept index-aligned with workstationListDetails, so spinner position i picks
     * detail i. The background task fills both in the same loop.
     */
    ArrayList<String> workStationNameList = new ArrayList<>();
    private ArrayList<WorkStationDeatil> workstationListDetails = new ArrayList<>();
    /**
     * isAllowApiCall turns true once at least one workstation record is parsed; from then on view
     * re-creation skips the fetch and selections are honoured. isSpinnerSelected turns true on the
     * first honoured selection and is one of the three login preconditions.
     */
    private boolean isAllowApiCall = false, isSpinnerSelected = false;
    /**
     * Home menu icons, paired by index with resourceName (29 entries each). Both arrays are saved
     * together only after a successful login.
     */
    private int[] resourceID = new int[]{R.drawable.patientasses, R.drawable.patienttreat, R.drawable.maricon, R.drawable.therapy, R.drawable.vital, R.drawable.intakeoutput, R.drawable.nondrug, R.drawable.diabatic, R.drawable.checklisticon,R.drawable.postcheck,R.drawable.postinstruction,R.drawable.nurseasses,R.drawable.dialysis,R.drawable.injection,
                                        R.drawable.asses1 ,R.drawable.asses2 ,R.drawable.asses3 ,R.drawable.asses4 ,R.drawable.asses5, R.drawable.nurse,R.drawable.doctor, R.drawable.indentforpatient,R.drawable.indent, R.drawable.refund, R.drawable.ot, R.drawable.investigate,
                                        R.drawable.pain, R.drawable.dialysisorder, R.drawable.dialysis};
    private int[] resourceName = new int[]{R.string.patient_initial_assessment,R.string.patient_treatment,R.string.mar,R.string.infusion_therapy,R.string.Vital_Parameter,R.string.Intake_outputchart,R.string.Nondrug_advice,R.string.Diabetic_Chart,R.string.Preoperative_Checklist,
                                        R.string.Postoperative_Checklist,R.string.Postoperative_chk,R.string.Nurse_Assessment,R.string.Machine_Checklist,R.string.Injection, R.string.Nursing_Assessment_1,R.string.Nursing_Assessment_2,
                                        R.string.Nursing_Assessment_3,R.string.Nursing_Assessment_4,R.string.Nursing_Assessment_5, R.string.nurse_note, R.string.Doctor_Note, R.string.indent_for_patient,R.string.View_Indent_Request, R.string.refund_indent,R.string.request_ot,R.string.investigation,
                                        R.string.pain_assessment_scale, R.string.main_dialysis, R.string.maintanance};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for getSystemService calls in the spinner and click listeners.
        this.context = context;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only while the fragment is resumed and removed again in
        // onPause, so the manager never holds it while the screen is in the background.
        NetWorkManager.getInstance().registerNetworkChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        NetWorkManager.getInstance().unregisterNetworkChangeListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clinical_fragment, container, false);
        etusername = (EditText) view.findViewById(R.id.username);
        etpassword = (EditText) view.findViewById(R.id.password);
        nurse_login_id = (Button) view.findViewById(R.id.nurse_login_id);
        nurse_login_id.setOnClickListener(this);
        selectWorkstationSpinner = (MaterialSpinner) view.findViewById(R.id.select_workstation);

        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        selectWorkstationSpinner.setText(R.string.select_workstation);

        // Instance fields outlive the view, so a view rebuilt after a successful fetch reuses the
        // data already held instead of calling the service again.
        if (!isAllowApiCall)
            new WorkstationDeatails(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        selectWorkstationSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Items are pushed into the spinner at touch-up because the list is filled
                // asynchronously after the view exists. Returning false leaves the spinner's own
                // touch handling, such as opening the dropdown, in effect.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (workStationNameList.size() > 0) {
                        selectWorkstationSpinner.setItems(workStationNameList);
                    } else {
                        Toast.makeText(getActivity(),"No WowrkStation Available",Toast.LENGTH_SHORT).show();

                    }
                }
                return false;
            }
        });

        android_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Toast.makeText(getActivity(),android_id,Toast.LENGTH_SHORT).show();

        // Covers a rebuilt view when a list is already held: the spinner is refilled at once and
        // Constant.isServerApi is set.
        if (workstationListDetails.size() > 0) {

            Constant.isServerApi = true;
            selectWorkstationSpinner.setItems(workStationNameList);
        }

        selectWorkstationSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                // Selections made before any record was parsed are ignored. Because names and
                // details share indexes, position selects the matching workstation.
                if (isAllowApiCall) {
                    isSpinnerSelected = true;
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    Prefrences.setWorkStationDetails(getActivity(), workstationListDetails.get(position).getWorkStatioNo(), workstationListDetails.get(position).getWorkstationName());
                }
            }
        });

        selectWorkstationSpinner.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nurse_login_id) {
            Userid = etusername.getText().toString().trim();
            Password = etpassword.getText().toString().trim();

            // All three conditions must hold. Fields are trimmed first, so input of only spaces
            // counts as empty. The login result comes back through mHandler.
            if (!Userid.isEmpty() && !Password.isEmpty() && isSpinnerSelected) {

                new PostLogin(getActivity(), Userid, Password, refreshedToken,mHandler).execute("");
            } else {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The RETRY action has an empty handler, so tapping it only dismisses the
                // snackbar.
                Snackbar snackbar = Snackbar.make(nurse_login_id, "Please Select All Details!", Snackbar.LENGTH_LONG).setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(Color.RED);
                View sbView = snackbar.getView();
                // snackbar_text is the design library's id for the message view; it is restyled to
                // white, centred text.
                TextView snackbarText = (TextView) sbView.findViewById(R.id.snackbar_text);
                snackbarText.setTextColor(Color.WHITE);
                snackbarText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                snackbarText.setGravity(Gravity.CENTER_HORIZONTAL);
                snackbar.show();
            }
        }
    }

    /**
     * Background fetch of workstations. onPreExecute shows a non-cancelable progress dialog.
     * doInBackground calls the GetWorkStation operation, parses the reply and fills the fragment's
     * lists. onPostExecute warns when nothing arrived and dismisses the dialog. The returned
     * string is always empty and is not used.
     */
    private class WorkstationDeatails extends AsyncTask<String, Void, String> {

        public final String SOAP_ACTION = "http://tempuri.org/GetWorkStation";
        public final String OPERATION_NAME = "GetWorkStation";
        public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetWorkStation";
        String result = "";
        String para = "";
        private ProgressDialog progressDialog = null;
        private Activity mActivity=null;
        public WorkstationDeatails(FragmentActivity activity) {
            super();
            this.mActivity=activity;
        }

        @Override
        protected String doInBackground(String... strings) {

            // The operation takes no parameters. The dotNet flag makes ksoap2 encode the envelope
            // the way .NET ASMX services expect.
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
            try {
                transport.call(SOAP_ACTION, envelope);

                // The response text is expected to be a JSON array of objects. For example,
                // [{"WorkStationName":"Ward A","WorkStationNo":"3"}] yields the name "Ward A" at
                // index 0 with number "3".
                result = envelope.getResponse().toString();
                Object result = envelope.getResponse();

                String pagesArr = result.toString();

                Log.i("#", pagesArr);

                try {
                    JSONArray pagesJsonArr = new JSONArray(pagesArr);

                    for (int i = 0; i < pagesJsonArr.length(); ++i) {

                        JSONObject rec = pagesJsonArr.getJSONObject(i);

                        WorkStationDeatil workStationDeatil = new WorkStationDeatil();

                        workStationDeatil.setWorkstationName(rec.getString("WorkStationName"));
                        // The name is inserted at index i, so it lines up with the detail added
                        // just below at the same position.
                        workStationNameList.add(i, rec.getString("WorkStationName"));
                        workStationDeatil.setWorkStatioNo(rec.getString("WorkStationNo"));

                        workstationListDetails.add(workStationDeatil);
                        // This is set inside the loop, so it turns true only when at least one
                        // record parses. A JSON error partway through keeps the records read so
                        // far.
                        isAllowApiCall = true;
                    }

                    // The details are flattened into two parallel arrays and stored under the key
                    // "WorkStationList".
                    String[] workstationName = new String[workstationListDetails.size()];
                    String[] workstationNo = new String[workstationListDetails.size()];

                    for (int j = 0; j < workstationListDetails.size(); j++) {
                        workstationName[j] = workstationListDetails.get(j).getWorkstationName();
                        workstationNo[j] = workstationListDetails.get(j).getWorkStatioNo();
                    }

                    Prefrences.saveWorkStationList(mActivity,workstationName, workstationNo, "WorkStationList");

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
            return para;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // An empty list after the call, whether from a failure or an empty reply, produces
                // a retry-later toast. The finally block dismisses the dialog in every case.
                if (workstationListDetails.size() <= 0) {
                    Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                progressDialog.dismiss();
            }
            System.out.println("onPostExecute");
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    @Override
    public void onNetWorkConnected() {

    }

    @Override
    public void onNetWorkDissconnected() {

    }

    /**
     * Receives PostLogin's outcome. A what value equal to Constant.SERVER_SUSESS means success;
     * any other value is reported as a credential mismatch.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("MSG FROM HANDLER", " " + msg.what);
            if (msg.what == Constant.SERVER_SUSESS) {
                Toast.makeText(getActivity(), "Login Successful", Toast.LENGTH_LONG).show();
                SharedPreferences defaultpre = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor prefece_ep = defaultpre.edit();
                // commit writes the is_registred flag synchronously, so it is stored before
                // MainActivity starts.
                prefece_ep.putBoolean("is_registred", true);
                prefece_ep.commit();
                // Stores the icon and title arrays under the array_key string for the home menu to
                // read.
                Prefrences.saveArray(resourceID,resourceName,getString(R.string.array_key),getActivity());
                Intent i = new Intent(getContext(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task and makes
                // MainActivity its root, so Back no longer leads to this login screen.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
            else {
                Toast.makeText(getActivity(), "Userid and password not match", Toast.LENGTH_LONG).show();
            }

        }
    };
}
