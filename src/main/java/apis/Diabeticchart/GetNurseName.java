/*
 * Loads nurse names from the NurseName SOAP operation and passes them to a GetResultObject
 * callback. The call sends the saved company id and user name, and the reply is parsed as a JSON
 * array into CheckedByDetails objects. Unlike the doctor list loader, it keeps no failure flag.
 * Whatever entries were parsed before an error, possibly none, are always passed to the callback
 * in onPostExecute.
 */
package apis.Diabeticchart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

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

public class GetNurseName extends AsyncTask<Void, Void, Void> {

    /**
     * Filled on the background thread and delivered unchanged in onPostExecute. On error it holds
     * only the entries added before the failure.
     */
    private ArrayList<CheckedByDetails> checkedByDetailses = new ArrayList<>();
    private Activity mActivity;
    public final String SOAP_ACTION = "http://tempuri.org/NurseName";
    public final String OPERATION_NAME = "NurseName";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=NurseName";

    private ProgressDialog progressDialog = null;
    String result = "",para = "";
    private GetResultObject getResultObject;

    public GetNurseName(FragmentActivity mActivity, GetResultObject getResultObject) {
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
        // This operation takes "CompanyId" with capitals, while the doctor list sends "companyid".
        // Each name must match the service as written.
        CompanyId.setName("CompanyId");
        CompanyId.setValue(sp.getString("companyId", "0"));
        CompanyId.setType(String.class);
        request.addProperty(CompanyId);

        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        // If no user name has been saved, an empty user name is sent.
        username.setValue(sp.getString("userName", ""));
        username.setType(String.class);
        request.addProperty(username);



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
                // Each element needs "NurseName" and "pno". A missing key stops the loop but keeps
                // earlier entries. For example, if the second of three elements lacks "pno", the
                // list holds only the first.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CheckedByDetails checkedByDetails = new CheckedByDetails();
                    checkedByDetails.setNurseName(jsonObject.getString("NurseName"));
                    checkedByDetails.setPno(jsonObject.getString("pno"));
                    checkedByDetailses.add(checkedByDetails);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The dialog is closed here after the call, whether it succeeded or threw.
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // Called on every path, so an empty list may stand for either no nurses or a failed
            // call.
            getResultObject.getResult(checkedByDetailses);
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
