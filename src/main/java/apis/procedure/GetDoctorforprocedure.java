/*
 * Sends the company id held in MainActivity's static field to the doctor-list service in the
 * background, with no patient data. The JSON array it returns is parsed into Doctorlistprocedure
 * entries kept in an instance list. onPostExecute passes that list to the GetResultObject callback
 * on the UI thread. A non-cancelable progress dialog covers the call.
 */
package apis.procedure;

import Fenrinia.Doctorlistprocedure;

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

/**
 * Loads the company's doctors (name, pno) for the procedure screen's doctor spinner. The callback
 * always gets the list, empty if the call or the parsing failed.
 */
public class GetDoctorforprocedure extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/GetDoctorforprocedure";
    public final String OPERATION_NAME = "GetDoctorforprocedure";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetDoctorforprocedure";

    String result = "";
    private ArrayList<Doctorlistprocedure> doctorlistprocedures = new ArrayList<Doctorlistprocedure>();
    private GetResultObject getResultObject;
    private ProgressDialog progressDialog = null;
    private Context mActivity;

    /**
     * Accepts any Context, but a dialog is shown with it, so the caller should pass an activity.
     */
    public GetDoctorforprocedure(Context mActivity, GetResultObject getResultObject) {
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

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        // Unlike GetDiet1, the company id is read from MainActivity's static field, not from
        // preferences.
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transport.call(SOAP_ACTION, soapEnvelope);
            // getResponse returns the single result value, whose text is the JSON array.
            Object result1 = soapEnvelope.getResponse();
            result = result1.toString();
            Log.i("#", "" + result);
            try {
                // A JSON array of objects with "name" and "pno". A missing key ends the loop; the
                // doctors read before it are kept.
                JSONArray jsonMainNode = new JSONArray(result);
                for (int i = 0; i < jsonMainNode.length(); i++) {
                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                    Doctorlistprocedure doctorlistprocedure = new Doctorlistprocedure();
                    doctorlistprocedure.setName(jsonChildNode.getString("name"));
                    doctorlistprocedure.setPno(jsonChildNode.getString("pno"));
                    doctorlistprocedures.add(doctorlistprocedure);
                }
            } catch (JSONException e) {
                // A reply that is not an array is only logged, and the list stays empty.
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Transport failures and SOAP faults end here, leaving the list empty.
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
            // Inside the try block, so an exception thrown by the receiver is printed instead of
            // passed on.
            getResultObject.getResult(doctorlistprocedures);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
    }
}
