/*
 * Runs one getRate SOAP call per execute. onPreExecute puts up a blocking progress dialog on the
 * UI thread. doInBackground sends the procedure's BPid and the static company id, then turns the
 * JSON array in the reply into RateDetails objects in the shared list. onPostExecute hands that
 * list to the callback on the UI thread. A network failure, a SOAP fault or bad JSON is only
 * printed, so the caller sees it as fewer rows or none. An AsyncTask instance runs only once, so
 * each lookup needs a new getRate.
 */
package apis.procedure;

import Fenrinia.ProcedureDetals;
import Fenrinia.RateDetails;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import bms.nursemodule.MainActivity;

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

/**
 * Fetches the rate, award amount and shortfall of one procedure (its BPid sent as BillPartId); the
 * callback always gets the list, empty if nothing was found.
 */
public class getRate extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/getRate";
    public final String OPERATION_NAME = "getRate";
    /**
     * The action, the operation name and the request's namespace in doInBackground must all match
     * the service's getRate operation.
     */
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=getRate";

    /**
     * Raw reply text, empty until a response arrives.
     */
    String result = "";
    /**
     * Filled only in doInBackground and read in onPostExecute; AsyncTask runs these in that order,
     * so no locking is needed.
     */
    private ArrayList<RateDetails> rateDetailses = new ArrayList<RateDetails>();
    private GetResultObject getResultObject;
    private ProgressDialog progressDialog = null;
    private FragmentActivity mActivity;
    private ProcedureDetals procedureDetals;

    public getRate(FragmentActivity mActivity, ProcedureDetals procedureDetals, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.procedureDetals = procedureDetals;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        // Not cancelable, so the user cannot close the dialog while the call is still running.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // ksoap2 setting for ASP.NET (.asmx) services, which read parameters in the .NET style.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // A null procedure (none picked yet) throws here and leaves the list empty.
            PropertyInfo billPartId = new PropertyInfo();
            billPartId.setName("BillPartId");
            billPartId.setValue(procedureDetals.getBPid());
            billPartId.setType(String.class);
            request.addProperty(billPartId);

            PropertyInfo companyid = new PropertyInfo();
            companyid.setName("companyid");
            // Read from the static field at call time, so it must be set before the task runs.
            companyid.setValue(MainActivity.companyId);
            companyid.setType(String.class);
            request.addProperty(companyid);

            transport.call(SOAP_ACTION, soapEnvelope);
            Object result1 = soapEnvelope.getResponse();
            result = result1.toString();
            Log.i("#", "" + result);
            try {
                // A JSON array of objects with "awardamt", "rate1" and "shortfall".
                JSONArray jsonMainNode = new JSONArray(result);
                for (int i = 0; i < jsonMainNode.length(); i++) {
                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                    RateDetails rateDetails = new RateDetails();
                    // getString turns numbers into text and throws on a missing key. If the second
                    // object lacks "shortfall", the first row stays in the list and the loop stops
                    // there, so the callback gets a partial list.
                    rateDetails.setAwardamt(jsonChildNode.getString("awardamt"));
                    rateDetails.setRate1(jsonChildNode.getString("rate1"));
                    rateDetails.setShortfall(jsonChildNode.getString("shortfall"));
                    rateDetailses.add(rateDetails);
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
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // An exception thrown inside the callback is only printed, and the dismiss below still
            // runs.
            getResultObject.getResult(rateDetailses);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
    }
}
