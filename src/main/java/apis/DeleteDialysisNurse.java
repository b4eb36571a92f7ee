/*
 * Asks the nurse-module SOAP service to delete one dialysis nurse record, identified by the given
 * na_id together with the current patient's Pepatid, IPD number and the company id. onPreExecute
 * shows a non-cancelable progress dialog, and doInBackground sends the request and stores the
 * reply text in the result field. onPostExecute then hands that text to the StringCallback and
 * closes the dialog. The context must be a MainActivity, because the patient details are read from
 * it.
 */
package apis;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.StringCallback;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DeleteDialysisNurse extends AsyncTask<Object, Object, String> {
    public final String SOAP_ACTION = "http://tempuri.org/DeleteDialysisNurse";
    public final String OPERATION_NAME = "DeleteDialysisNurse";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=DeleteDialysisNurse";
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private StringCallback stringCallback;
    private String na_id;

    public DeleteDialysisNurse(Context context, StringCallback stringCallback, String na_id) {
        this.context = context;
        this.stringCallback = stringCallback;
        this.na_id = na_id;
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
    protected String doInBackground(Object... arg0) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // This cast requires context to be a MainActivity; any other Context throws
        // ClassCastException on the background thread.
        PatientDetails patientDetails = ((MainActivity) context).details;
        PropertyInfo uhidInfo = new PropertyInfo();
        uhidInfo.setName("Pepatid");
        uhidInfo.setValue(patientDetails.getPepatId());
        uhidInfo.setType(String.class);
        request.addProperty(uhidInfo);
        PropertyInfo ipdInfo = new PropertyInfo();
        ipdInfo.setName("ipdno");
        ipdInfo.setValue(patientDetails.getIpdNo());
        ipdInfo.setType(String.class);
        request.addProperty(ipdInfo);
        PropertyInfo na_idinfo = new PropertyInfo();
        na_idinfo.setName("NA_Id");
        na_idinfo.setValue(na_id);
        na_idinfo.setType(String.class);
        request.addProperty(na_idinfo);
        PropertyInfo compnayid = new PropertyInfo();
        compnayid.setName("companyid");
        compnayid.setValue(MainActivity.companyId);
        compnayid.setType(String.class);
        request.addProperty(compnayid);
        // Builds a SOAP 1.1 envelope with dotNet set, so ksoap2 serializes the parameters in the
        // form a .NET asmx service expects.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            httpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // On success the reply text is kept in the field. On any failure the exception is
            // printed and result stays the empty string.
            result = response.toString();

            Log.i("#", "" + response.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The returned para is always empty, so the outcome travels through the result field
        // instead.
        return para;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Passes the field rather than the parameter, so the callback receives the service reply,
        // or an empty string after a failure.
        stringCallback.getStringCallback(this.result);
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
