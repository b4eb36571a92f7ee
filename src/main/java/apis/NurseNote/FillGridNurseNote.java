/*
 * Loads the current MainActivity patient's nurse notes from a SOAP service. It turns the JSON
 * array reply into NurseNoteDetails objects and passes the list to GetResultObject. onPreExecute
 * shows a progress dialog that cannot be cancelled. doInBackground sends the patient, admission
 * and financial-year ids, fills the list and sets result. onPostExecute then hands the list on.
 * Both the list and result are written on the background thread and read on the UI thread only
 * after doInBackground has returned.
 */
package apis.NurseNote;

import Fenrinia.NurseNoteDetails;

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

public class FillGridNurseNote extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/FillGridNurseNote";
    public final String OPERATION_NAME = "FillGridNurseNote";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=FillGridNurseNote";
    String result = "";
    String para = "";
    /**
     * Starts empty and is only appended to. If parsing stops partway, the notes read before the
     * failure are still delivered.
     */
    private ArrayList<NurseNoteDetails> nurseNoteDetailses = new ArrayList<>();
    private ProgressDialog progressDialog = null;
    private Context mActivity;
    private GetResultObject getResultObject;

    public FillGridNurseNote(Context context, GetResultObject getResultObject) {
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
        // The context must be a MainActivity, since the patient ids come from its details field.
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
            try {
                // The reply must be a JSON array of objects, each holding all eight keys read
                // below. getString throws JSONException on a missing key, and that ends the loop.
                // For example, if the third object lacks "RemarkBy", only two notes are kept.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    NurseNoteDetails nurseNoteDetails = new NurseNoteDetails();
                    nurseNoteDetails.setSrno(jsonObject.getString("srno"));
                    nurseNoteDetails.setNoteDate(jsonObject.getString("NoteDate"));
                    nurseNoteDetails.setPatientName(jsonObject.getString("PatientName"));
                    nurseNoteDetails.setDescription_Note(jsonObject.getString("Description_Note"));
                    nurseNoteDetails.setIncharge_Name(jsonObject.getString("Incharge_Name"));
                    nurseNoteDetails.setUsername(jsonObject.getString("username"));
                    nurseNoteDetails.setNoteTime(jsonObject.getString("NoteTime"));
                    nurseNoteDetails.setRemarkBy(jsonObject.getString("RemarkBy"));
                    nurseNoteDetailses.add(nurseNoteDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only a failed call or a null response reaches this point. The message replaces the
            // reply text, so the toast shows it.
            result = "Unable to load nurse notes";

        } finally {
            progressDialog.dismiss();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // Also an empty list is handed on, so the page attaches its adapter and a first note
            // shows. An empty list covers both a reply with no rows and a failed call; the raw
            // reply text is then shown as a toast too, or an error message if the call failed.
            getResultObject.getResult(nurseNoteDetailses);
            if (nurseNoteDetailses.size() == 0) {
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();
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
