/*
 * Fetches the list of death reasons from a SOAP web service and hands it to a GetResultObject
 * callback. onPreExecute shows a blocking progress dialog, doInBackground calls the service and
 * turns each element of the returned JSON array into a Deathreasion with an id and a reason, and
 * onPostExecute passes the filled list to the callback. After a network or parse failure the
 * callback still gets the list, holding whatever was added before the failure, possibly nothing.
 */
package apis.LabourRegistor;

import Fenrinia.Deathreasion;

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

public class GetDeathReason extends AsyncTask<Void, Void, Void> {

    public final String SOAP_ACTION = "http://tempuri.org/GetDeathReason";
    public final String OPERATION_NAME = "GetDeathReason";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetDeathReason";

    String result = "", para = "";
    private ProgressDialog progressDialog = null;
    private Activity mActivity;
    private GetResultObject getResultObject;

    /**
     * Filled on the background thread and read in onPostExecute; AsyncTask runs these steps in
     * order, so the list is complete by the time the callback sees it.
     */
    private ArrayList<Deathreasion> deathreasions = new ArrayList<>();

    public GetDeathReason(FragmentActivity activity, GetResultObject getResultObject) {
        this.mActivity = activity;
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

        SoapObject request = new SoapObject("http://tempuri.org/", "GetDeathReason");

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);

            result = envelope.getResponse().toString();

            Object responseObject = envelope.getResponse();
            result = responseObject.toString();
            Log.i("#", responseObject.toString());

            try {
                // The reply must be a top-level JSON array whose elements carry the keys "id" and
                // "Reason", matched case-sensitively. A missing key throws and stops the loop, but
                // entries already added are kept. For example, three elements where the second
                // lacks "Reason" yield a list of one.
                JSONArray array = new JSONArray(result);
                for (int i1 = 0; i1 < array.length(); i1++) {
                    JSONObject jsonObject = array.getJSONObject(i1);
                    Deathreasion deathreasion = new Deathreasion();
                    deathreasion.setId(jsonObject.getString("id"));
                    deathreasion.setReason(jsonObject.getString("Reason"));
                    deathreasions.add(deathreasion);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void Result) {
        super.onPostExecute(Result);
        try {
            // The list is passed as a plain object. Any exception thrown by the callback is caught
            // and printed, so the dialog is still dismissed.
            getResultObject.getResult(deathreasions);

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
