/*
 * Fetches the doctors for the labour register from a SOAP web service and hands them to a
 * GetResultObject callback. onPreExecute shows a blocking progress dialog, doInBackground calls
 * the service and builds an LAbDoctorListDetails with a name and a pno from each element of the
 * returned JSON array, and onPostExecute passes the list to the callback.
 */
package apis.LabourRegistor;

import Fenrinia.LAbDoctorListDetails;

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

public class GetDoctorListLabour extends AsyncTask<Void, Void, Void> {

    public final String SOAP_ACTION = "http://tempuri.org/GetDoctorListLabour";
    public final String OPERATION_NAME = "GetDoctorListLabour";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetDoctorListLabour";

    String result = "", para = "";
    private ProgressDialog progressDialog = null;
    private Activity mActivity;
    private GetResultObject getResultObject;

    /**
     * Written only on the background thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground has finished.
     */
    private ArrayList<LAbDoctorListDetails> lAbDoctorListDetailses = new ArrayList<>();

    /**
     * The activity is kept only as the context for the progress dialog; any FragmentActivity
     * works.
     */
    public GetDoctorListLabour(FragmentActivity activity, GetResultObject getResultObject) {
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

    /**
     * The callback always receives the list, never null. After a network or parse failure it is
     * empty, so callers cannot tell a failure from no doctors.
     */
    @Override
    protected Void doInBackground(Void... params) {

        SoapObject request = new SoapObject("http://tempuri.org/", "GetDoctorListLabour");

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

            // A parse error partway through discards the doctors already added. The loop stops
            // at the bad element.
            try {
                // The reply must be a top-level JSON array whose elements have string fields
                // "name" and "pno", matched case-sensitively. A reply that is not an array throws
                // at this line, leaving the list empty.
                JSONArray array = new JSONArray(result);
                for (int i1 = 0; i1 < array.length(); i1++) {
                    JSONObject jsonObject = array.getJSONObject(i1);
                    LAbDoctorListDetails lAbDoctorListDetails = new LAbDoctorListDetails();
                    lAbDoctorListDetails.setName(jsonObject.getString("name"));
                    lAbDoctorListDetails.setPno(jsonObject.getString("pno"));
                    lAbDoctorListDetailses.add(lAbDoctorListDetails);
                }

            } catch (JSONException e) {
                lAbDoctorListDetailses.clear();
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
            // Any exception thrown by the callback is caught and printed so that the dismiss in
            // the finally block still runs.
            getResultObject.getResult(lAbDoctorListDetailses);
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
