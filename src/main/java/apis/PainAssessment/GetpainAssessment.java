/*
 * Loads the pain assessments recorded for the current patient from the nurse-module SOAP service
 * and turns the JSON array it returns into PainAssesmentDetails objects. The patient's pepatid and
 * IPD number come from the hosting MainActivity, the company id from its static field.
 * doInBackground sends the request and fills the list, and onPostExecute hands that list to
 * GetResultObject on the UI thread, adding a toast when it is empty. A progress dialog opened in
 * onPreExecute covers the whole round trip.
 */
package apis.PainAssessment;

import Fenrinia.PainAssesmentDetails;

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

public class GetpainAssessment extends AsyncTask<Void, Void, Void> {

    public final String SOAP_ACTION = "http://tempuri.org/GetpainAssessment";
    public final String OPERATION_NAME = "GetpainAssessment";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetpainAssessment";
    private ProgressDialog progressDialog = null;
    String result = "";
    String para = "";
    /**
     * Filled in doInBackground and read in onPostExecute; AsyncTask runs the two in that order, so
     * the list is complete when handed on.
     */
    private ArrayList<PainAssesmentDetails> painAssesmentDetailses = new ArrayList<>();
    private Context mActivity;
    private GetResultObject getResultObject;

    /**
     * mActivity must be a MainActivity, because doInBackground casts it to read the current
     * patient.
     */
    public GetpainAssessment(Context mActivity, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        //Showing the progress dialog
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {

        SoapObject Request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // Current patient from the hosting activity
        PatientDetails patientDetails = ((MainActivity) mActivity).details;

        PropertyInfo patid = new PropertyInfo();
        // This operation takes the parameter as Pepatid, capitalised, unlike the delete call's
        // pepatid.
        patid.setName("Pepatid");
        patid.setValue(patientDetails.getPepatId());
        patid.setType(String.class);
        Request.addProperty(patid);

        PropertyInfo ipd = new PropertyInfo();
        ipd.setName("ipdno");
        ipd.setValue(patientDetails.getIpdNo());
        ipd.setType(String.class);
        Request.addProperty(ipd);

        PropertyInfo cmp = new PropertyInfo();
        cmp.setName("companyid");
        cmp.setValue(MainActivity.companyId);
        cmp.setType(String.class);
        Request.addProperty(cmp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        //Setting the SOAP request to envelope
        envelope.setOutputSoapObject(Request);
        //Create an HTTP request to the URL
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            //Invoke the SOAP web service method
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
            try {
                JSONArray array = new JSONArray(result);
                // getString throws when a key is missing, ending the loop; rows parsed before it
                // stay in the list. With three rows and the third lacking PainDate, two rows are
                // handed on.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    PainAssesmentDetails painAssesmentDetails = new PainAssesmentDetails();
                    painAssesmentDetails.setPainDesc(object.getString("PainDesc"));
                    painAssesmentDetails.setSrno(object.getString("Srno"));
                    painAssesmentDetails.setPainId(object.getString("PainId"));
                    painAssesmentDetails.setDescriptionSitePain(object.getString("DescriptionSitePain"));
                    painAssesmentDetails.setMedicationGiven(object.getString("MedicationGiven"));
                    painAssesmentDetails.setPainDate(object.getString("PainDate"));
                    painAssesmentDetailses.add(painAssesmentDetails);
                }

            } catch (JSONException e) {
                // A reply that is not a JSON array lands here, leaving result as the raw reply
                // text; an empty array "[]" parses to no rows, so the toast later shows "[]".
                e.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // Reached only when the call itself or reading the response fails, since parse errors
            // are caught above; the list then stays empty and this text becomes the toast.
            result = "Unable to load pain assessment";
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void msg) {
        super.onPostExecute(msg);
        try {
            // Also an empty list is handed on, so the page attaches its adapter and a first entry
            // shows. The list is empty after a zero-length array, a parse failure on the first
            // row, or a failed call. The toast then shows result, an error text if the call failed.
            getResultObject.getResult(painAssesmentDetailses);
            if (painAssesmentDetailses.size() == 0) {
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
        // Marks the end of the task in the console log.
        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
