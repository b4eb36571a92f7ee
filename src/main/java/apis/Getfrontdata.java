/*
 * Fetches a patient's front-sheet data from a SOAP web service on a background thread and hands
 * the parsed records to a callback. onPreExecute shows a blocking progress dialog. doInBackground
 * builds the request from the current patient and the saved company id, calls the service, and
 * parses the JSON array reply into FrontDataDetails objects in this task's own list. onPostExecute
 * then passes that list to GetResultObject, or shows a toast when the list is empty. The result
 * field carries text between the two phases: the raw reply, or an error message if the call threw.
 */
package apis;

import Fenrinia.FrontDataDetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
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

import prefrence.Prefrences;

public class Getfrontdata extends AsyncTask<String,Void,String>{
    /**
     * Created in onPreExecute and dismissed both in doInBackground's finally block and again in
     * onPostExecute.
     */
    private ProgressDialog progressDialog = null;
    public final String SOAP_ACTION = "http://tempuri.org/getfrontdatawebservice";
    public final String OPERATION_NAME = "getfrontdatawebservice";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=getfrontdatawebservice";
    /**
     * Holds the raw service reply after a successful call, or the failure message; onPostExecute
     * shows it when no records were parsed.
     */
    String result = "";
    String para = "";
    private Activity mActivity;
    /**
     * Filled by doInBackground and passed to the callback; the callback fires only if this list is
     * non-empty.
     */
    private ArrayList<FrontDataDetails> frontDataDetailses = new ArrayList<>();
    /**
     * Reassigned for each parsed element, so after the loop it refers to the last record, which is
     * the one saved to preferences.
     */
    private FrontDataDetails frontDataDetails = new FrontDataDetails();
    private GetResultObject getResultObject;


    public Getfrontdata(FragmentActivity mActivity , ArrayList<FrontDataDetails> frontDataDetailses, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Non-cancelable, so back presses do not close it while the request runs.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... strings) {

        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SharedPreferences _prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);

        // The activity must be a MainActivity, since the patient id comes from its details field;
        // this cast runs outside the try, so any other activity type makes the task throw.
        PatientDetails details = ((MainActivity) mActivity).details;

        PropertyInfo pePatidTag = new PropertyInfo();
        pePatidTag.setName("Pepatid");
        pePatidTag.setValue(details.getPepatId());

        pePatidTag.setType(String.class);
        request.addProperty(pePatidTag);

        PropertyInfo compPatTag = new PropertyInfo();
        compPatTag.setName("companyid");
        // Falls back to "0" when no value was saved under "companyId".
        compPatTag.setValue(_prefs.getString("companyId", "0"));


        compPatTag.setType(Integer.class);
      request.addProperty(compPatTag);


        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet mode is ksoap2's setting for ASP.NET .asmx services such as this one.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);

        try {

            transport.call(SOAP_ACTION, soapEnvelope);
            soapEnvelope.getResponse().toString();
            Object response = soapEnvelope.getResponse();
            // The reply is expected to be a JSON array string; it is kept in result so
            // onPostExecute can show it if nothing parses.
            String mFinalResponse = response.toString();
            result = mFinalResponse;
            Log.i("#",response.toString());

            try {
                // A JSONException here (reply not an array, or an element missing a key) is caught
                // below; records parsed before the failure stay in the list, and result still
                // holds the raw reply.
                JSONArray jsonArray = new JSONArray(mFinalResponse);
                for (int i = 0; i < jsonArray.length(); i++) {
                    frontDataDetails = new FrontDataDetails();
                    JSONObject json_data = jsonArray.getJSONObject(i);

                    // getString throws if a key is absent, so every element must carry all six
                    // keys read in this loop.
                    String Referencedoc = json_data.getString("referencedoc").toString();

                    frontDataDetails.setReferencedoc(Referencedoc);

                    String ProbableTimeofDischarge = json_data.getString("ProbabletimeofDischarge").toString();
                    frontDataDetails.setProbabletimeofDischarge(ProbableTimeofDischarge);

                    String remark = json_data.getString("remark").toString();
                    frontDataDetails.setRemark(remark);

                    String provdiagnosis = json_data.getString("ProvDiagnosis").toString();
                    frontDataDetails.setProvDiagnosis(provdiagnosis);

                    String hyperSensitivity = json_data.getString("HyperSensitivity").toString();
                    frontDataDetails.setHyperSensitivity(hyperSensitivity);

                    String time = json_data.getString("time").toString();
                    frontDataDetails.setTime(time);

                    frontDataDetailses.add(frontDataDetails);

                }
                // Saves only the final record of the loop; with an empty array it saves the blank
                // instance created when the field was initialized.
                Prefrences.setfrontdata(mActivity, frontDataDetails);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any transport or response failure replaces result with this message, and
            // onPostExecute toasts it because the list stays empty.
            result = "Unable to load referral data";
        } finally {
            progressDialog.dismiss();
        }

        // The return value is not used; onPostExecute reads the fields instead.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        try {
            // Non-empty means at least one element parsed; otherwise the user sees result. For a
            // reply of "[]" the array has length 0, the list stays empty, and the toast shows
            // "[]".
            if (frontDataDetailses.size() > 0) {
                getResultObject.getResult(frontDataDetailses);
            } else {
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();

            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the callback throws, so the dialog is closed on every path
            // through this method.
            progressDialog.dismiss();

        }
        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
