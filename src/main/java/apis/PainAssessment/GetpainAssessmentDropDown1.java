/*
 * Fetches a list of pain descriptions from the nurse-module SOAP service; the request carries no
 * parameters and does not depend on the current patient. doInBackground parses the JSON array
 * reply into PainscaleSpinnerDetals objects holding only PainDesc, and onPostExecute passes the
 * list to GetResultObject while a progress dialog covers the call.
 */
package apis.PainAssessment;

import Fenrinia.PainscaleSpinnerDetals;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import helper.Constant;

import interfaces.GetResultObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetpainAssessmentDropDown1 extends AsyncTask<Void, Void, Void> {

    public final String SOAP_ACTION = "http://tempuri.org/GetpainAssessmentDropDown1";
    public final String OPERATION_NAME = "GetpainAssessmentDropDown1";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetpainAssessmentDropDown1";
    private ProgressDialog progressDialog = null;
    String result = "";
    String para = "";
    /**
     * Starts empty and is never replaced, so the caller always receives a list, empty after any
     * failure, never null.
     */
    private ArrayList<PainscaleSpinnerDetals> spinnerDetalses = new ArrayList<>();
    private Activity mActivity;
    private GetResultObject getResultObject;

    /**
     * The activity is kept only as the Context for the progress dialog; no patient data is read
     * from it.
     */
    public GetpainAssessmentDropDown1(FragmentActivity mActivity, GetResultObject getResultObject) {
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

        // No properties are added, so the operation is called with an empty body element.
        SoapObject Request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        //Setting the SOAP request to envelope
        envelope.setOutputSoapObject(Request);
        //Create an HTTP request to the URL
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            //Invoke the SOAP web service method
            androidHttpTransport.call(SOAP_ACTION, envelope);
            result = envelope.getResponse().toString();
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
            try {
                JSONArray array = new JSONArray(result);
                // Each element must be an object with a PainDesc key; the first one without it
                // ends the loop with a JSONException and keeps only the descriptions before it.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    PainscaleSpinnerDetals spinnerDetals = new PainscaleSpinnerDetals();
                    spinnerDetals.setPainDesc(object.getString("PainDesc"));
                    spinnerDetalses.add(spinnerDetals);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            // Call failures are only logged and, unlike the assessment list task, show no toast;
            // the empty list is still handed on.
            e1.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void msg) {
        super.onPostExecute(msg);
        try {
            // Called whether or not parsing succeeded, so the caller must handle an empty list.
            getResultObject.getResult(spinnerDetalses);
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
