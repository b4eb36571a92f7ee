/*
 * Fetches the doctor notes of the patient's current admission and turns them into
 * DoctorNoteDetails objects. doInBackground reads the patient id, admission number and financial
 * year from the host MainActivity, calls the service and parses the JSON array reply into the list
 * field. onPostExecute then hands that list to GetResultObject on the UI thread, and shows a toast
 * if the call itself failed. The list and the loadFailed flag are the state shared between the two
 * phases, and like any AsyncTask an instance can run only once.
 */
package apis.Doctor;

import Fenrinia.DoctorNoteDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.GetResultObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Loads the doctor notes for the current patient and admission (operation FillGridDoctorNote, the
 * same parameters and reply keys as FillGridNurseNote), then passes the parsed list to the callback.
 */
public class FillGridDoctorNote extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/FillGridDoctorNote";
    public final String OPERATION_NAME = "FillGridDoctorNote";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=FillGridDoctorNote";
    String result = "";
    String para = "";
    /**
     * Filled only in doInBackground and read in onPostExecute; it starts empty, so the callback
     * gets an empty list when nothing could be read.
     */
    private ArrayList<DoctorNoteDetails> doctorNoteDetailses = new ArrayList<>();
    private ProgressDialog progressDialog = null;
    private Context mActivity;
    private GetResultObject getResultObject;
    /**
     * Set only when the SOAP call or reading its response throws; a reply that is not a valid JSON
     * array leaves it false, so that case shows no toast.
     */
    private boolean loadFailed = false;

    public FillGridDoctorNote(Context context, GetResultObject getResultObject) {
        this.mActivity = context;
        this.getResultObject = getResultObject;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {

        //Create request
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        //Property which holds input parameters
        PropertyInfo param1 = new PropertyInfo();
        // The context must be the MainActivity holding the selected patient; the cast happens
        // before the try, so any other context throws.
        PatientDetails details = ((MainActivity) mActivity).details;

        param1.setName("Pepatid");
        param1.setValue(details.getPepatId());
        param1.setType(String.class);
        request.addProperty(param1);

        PropertyInfo param2 = new PropertyInfo();
        param2.setName("ipdno");
        param2.setValue(details.getIpdNo());
        param2.setType(String.class);
        request.addProperty(param2);

        PropertyInfo param3 = new PropertyInfo();
        param3.setName("financialyearid");
        param3.setValue(details.getFinancialYearId());
        param3.setType(String.class);
        request.addProperty(param3);

        //Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        //Set output SOAP object
        envelope.setOutputSoapObject(request);
        //Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            //Invoke web service
            androidHttpTransport.call(SOAP_ACTION, envelope);
            //Get the response
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
            // The inner catch keeps the notes parsed before a bad entry: with three entries where
            // the second lacks "RemarkBy", getString throws on it, the list holds only the first
            // note, and loadFailed stays false.
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DoctorNoteDetails doctorNoteDetails = new DoctorNoteDetails();
                    doctorNoteDetails.setSrno(jsonObject.getString("srno"));
                    doctorNoteDetails.setNoteDate(jsonObject.getString("NoteDate"));
                    doctorNoteDetails.setPatientName(jsonObject.getString("PatientName"));
                    doctorNoteDetails.setDescription_Note(jsonObject.getString("Description_Note"));
                    doctorNoteDetails.setIncharge_Name(jsonObject.getString("Incharge_Name"));
                    doctorNoteDetails.setUsername(jsonObject.getString("username"));
                    doctorNoteDetails.setNoteTime(jsonObject.getString("NoteTime"));
                    doctorNoteDetails.setRemarkBy(jsonObject.getString("RemarkBy"));
                    doctorNoteDetailses.add(doctorNoteDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Marks the failure for onPostExecute, which runs on the UI thread where the toast can
            // be shown.
            loadFailed = true;

        } finally {
            progressDialog.dismiss();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // Always called back, also with an empty list, so the page attaches its adapter and a
            // first note added to an empty list shows.
            getResultObject.getResult(doctorNoteDetailses);
            // The toast follows the callback, so the page has already shown the empty list when
            // the message appears.
            if (loadFailed) {
                Toast.makeText(mActivity, "Unable to load doctor notes", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }

        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

}
