/*
 * Deletes one pre-dialysis record on the nurse-module SOAP service in the background and hands the
 * raw reply to a StringCallback. The request carries the company id, the record's PD_Id, and the
 * current patient's IPD number and patient id read from MainActivity, so the Context passed in
 * must be that activity. A progress dialog blocks the screen from onPreExecute until the call
 * finishes. If the call fails, the callback receives an empty string.
 */
package apis.PreDialysis;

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

public class DeletePreDialysis extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/PreDialysisDelete";
    public final String OPERATION_NAME = "PreDialysisDelete";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=PreDialysisDelete";
    private ProgressDialog progressDialog = null;
    private String result = "", para = "";
    Context context;
    private StringCallback stringCallback;
    private String PD_Id;

    public DeletePreDialysis(Context mActivity, StringCallback stringCallback, String PD_Id) {
        this.context = mActivity;
        this.stringCallback = stringCallback;
        this.PD_Id = PD_Id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {


        SoapObject soapObject = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // Throws ClassCastException unless the context is a MainActivity, since the patient's
        // details come from its details field.
        PatientDetails details = ((MainActivity) context).details;
        PropertyInfo property3 = new PropertyInfo();
        property3.setName("companyid");
        property3.setValue(MainActivity.companyId);
        property3.setType(String.class);
        soapObject.addProperty(property3);

        PropertyInfo property4 = new PropertyInfo();
        property4.setName("PD_Id");
        property4.setValue(PD_Id);
        property4.setType(String.class);
        soapObject.addProperty(property4);

        PropertyInfo property5 = new PropertyInfo();
        property5.setName("IpdNo");
        property5.setValue(details.getIpdNo());
        property5.setType(String.class);
        soapObject.addProperty(property5);

        PropertyInfo property6 = new PropertyInfo();
        property6.setName("Pepatid");
        property6.setValue(details.getPepatId());
        property6.setType(String.class);
        soapObject.addProperty(property6);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet mode makes ksoap2 serialize the parameters in the form an .asmx service expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE transportSE = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transportSE.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // If the call or getResponse throws, result keeps its empty initial value, and the
            // callback then receives that.
            result = response.toString();
            Log.i("#", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // AsyncTask runs this on the UI thread, so the callback may update views directly.
            stringCallback.getStringCallback(result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
    }
}
