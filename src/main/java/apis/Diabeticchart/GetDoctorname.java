/*
 * Loads the company's doctor list from the GetDoctorListForDiabetic SOAP operation and passes it
 * to a GetResultObject callback. onPreExecute shows a blocking progress dialog. doInBackground
 * sends the saved company id, parses the JSON array reply into DocorListDetails objects held in a
 * list field, and sets a failure flag on any error. onPostExecute then either shows a failure
 * toast or hands the list to the callback.
 */
package apis.Diabeticchart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import helper.Constant;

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

public class GetDoctorname extends AsyncTask<Void, Void, Void> {

    /**
     * Filled on the background thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground returns.
     */
    private ArrayList<DocorListDetails> docorListDetailses = new ArrayList<>();
    private Activity mActivity;
    public final String SOAP_ACTION = "http://tempuri.org/GetDoctorListForDiabetic";
    public final String OPERATION_NAME = "GetDoctorListForDiabetic";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetDoctorListForDiabetic";

    private ProgressDialog progressDialog = null;
    String result = "",para = "";
    /**
     * Set by either catch block. When it is true, the list, which may be partly filled, is never
     * passed to the callback.
     */
    private boolean failed = false;
    private GetResultObject getResultObject;

    public GetDoctorname(FragmentActivity mActivity, GetResultObject getResultObject) {
        this.mActivity = mActivity;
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

        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);


        PropertyInfo CompanyId = new PropertyInfo();
        CompanyId.setName("companyid");
        // Uses the company id from default preferences, or "0" when none has been saved.
        CompanyId.setValue(sp.getString("companyId", "0"));
        CompanyId.setType(String.class);
        request.addProperty(CompanyId);




        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            result = envelope.getResponse().toString();
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());


            try {
                // The response must be a JSON array of objects with "name" and "pno". A missing
                // key or bad JSON ends parsing and marks the load as failed.
                JSONArray jsonArray = new JSONArray(result);
                // List order follows the reply's array order. An empty array gives an empty list,
                // which counts as success and is still delivered.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DocorListDetails docorListDetails = new DocorListDetails();
                    docorListDetails.setName(jsonObject.getString("name"));
                    docorListDetails.setPno(jsonObject.getString("pno"));
                    docorListDetailses.add(docorListDetails);
                }

            } catch (JSONException e) {
                failed = true;
                e.printStackTrace();
            }

        } catch (Exception e) {
            failed = true;
            e.printStackTrace();
        } finally {
            // Runs whether the call succeeds or throws, so the dialog is closed even before
            // onPostExecute closes it again.
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // The callback receives the list when the load succeeded; on failure a message is
            // shown instead. An exception it throws is caught so that the dialog is still dismissed.
            if (failed) {
                Toast.makeText(mActivity, "Unable to load doctor list", Toast.LENGTH_SHORT).show();
                // Returning here still runs the finally block, so the dialog is dismissed on the
                // failure path too.
                return;
            }
            getResultObject.getResult(docorListDetailses);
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
