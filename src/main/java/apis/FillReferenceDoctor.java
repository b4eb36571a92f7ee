/*
 * Fetches the list of reference doctors for the current company from the nurse-module SOAP
 * service. The only request parameter is the company id held in MainActivity. doInBackground
 * parses the JSON array reply into RefDoctor objects carrying a name and a pno, and onPostExecute
 * delivers that list to GetResultObject. A non-cancelable progress dialog covers the call from
 * onPreExecute onward.
 */
package apis;

import Fenrinia.RefDoctor;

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

public class FillReferenceDoctor extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/FillReferenceDoctor";
    public final String OPERATION_NAME = "FillReferenceDoctor";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=FillReferenceDoctor";

    private ProgressDialog progressDialog = null;
    /**
     * Accumulates the parsed doctors. An AsyncTask instance can execute only once, so this list
     * never mixes the entries of two replies.
     */
    private ArrayList<RefDoctor> refDoctors = new ArrayList<>();
    private Context context;
    private GetResultObject getResultObject;

    public FillReferenceDoctor(Context context, GetResultObject getResultObject) {
        this.context = context;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please " + "Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            httpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // The reply text is kept only locally. A reply that is not a JSON array is printed
            // through the JSONException handler and yields an empty list.
            String mFinalResponse = response.toString();

            Log.i("#", "" + response.toString());
            try {
                JSONArray jsonArray = new JSONArray(mFinalResponse);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Each element must contain both name and pno; a missing key ends parsing at
                    // that element and keeps the doctors already added.
                    RefDoctor  refDoctor = new RefDoctor();
                    String name = jsonObject.getString("name");
                    refDoctor.setName(name);
                    String pno = jsonObject.getString("pno");
                    refDoctor.setPno(pno);
                    refDoctors.add(refDoctor);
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
            // The list is delivered even when empty, so the receiver sees the same empty list for
            // a company with no doctors and for a failed call.
            getResultObject.getResult(refDoctors);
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
