/*
 * Fetches the list of procedure groups for the current company from a SOAP web service and hands
 * it to a callback supplied by the caller. onPreExecute shows a modal progress dialog on the UI
 * thread. doInBackground sends the company id, parses the JSON array reply into ProGroupDetails
 * objects and stores them in a field. onPostExecute then passes that list to getResultObject. The
 * callback runs even when the list is empty, so callers must handle an empty result themselves,
 * and like any AsyncTask an instance can be executed once only.
 */
package apis.procedure;

import Fenrinia.ProGroupDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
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

public class FillGroup extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/FillGroup";
    public final String OPERATION_NAME = "FillGroup";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=FillGroup";

    String result = "";
    String para = "";
    /**
     * This list is filled only in doInBackground and read in onPostExecute. AsyncTask runs
     * onPostExecute only after doInBackground returns, so the list is complete when it is read.
     */
    private ArrayList<ProGroupDetails> proGroupDetailses = new ArrayList<ProGroupDetails>();
    private GetResultObject getResultObject;
    private ProgressDialog progressDialog = null;
    private Context mActivity;

    public FillGroup(Context mActivity, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.getResultObject = getResultObject;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
progressDialog= new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    protected Void doInBackground(Void... params) {


        SoapObject request = new SoapObject("http://tempuri.org/",
                OPERATION_NAME);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        // The dotNet flag makes ksoap2 encode the request in the form ASP.NET web services expect.
        // SOAP_ACTION must equal the tempuri namespace followed by the operation name.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);


        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {




            PropertyInfo companyidInfo = new PropertyInfo();
            companyidInfo.setName("Companyid");
            // MainActivity.companyId is a static value that must be set before the task runs; it
            // is sent as a string parameter named Companyid.
            companyidInfo.setValue(MainActivity.companyId);
            companyidInfo.setType(String.class);
            request.addProperty(companyidInfo);






            transport.call(SOAP_ACTION, soapEnvelope);
            result = soapEnvelope.getResponse().toString();
            Object result1 = soapEnvelope.getResponse();
            result=result1.toString();
            Log.i("#", "" + result1.toString());
            // A JSONException stops the loop but keeps the entries already added. For example,
            // with three elements where the second lacks groups, getString throws and the list
            // holds one group.
            try {
                JSONArray jsonMainNode = new JSONArray(result);
                for (int i = 0; i < jsonMainNode.length(); i++) {

                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                    ProGroupDetails proGroupDetails= new ProGroupDetails();
                    proGroupDetails.setGroupid(jsonChildNode.getString("groupid"));
                    proGroupDetails.setGroups(jsonChildNode.getString("groups"));
                    proGroupDetailses.add(proGroupDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        finally {
            // The dialog is dismissed here and again in onPostExecute, so it closes even when the
            // network call or the parsing throws.
            progressDialog.dismiss();
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {

            getResultObject.getResult(proGroupDetailses);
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
