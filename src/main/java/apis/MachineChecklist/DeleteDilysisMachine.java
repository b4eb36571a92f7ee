/*
 * Sends DeleteDilysisMachine with the current patient's Pepatid and IpdNo, the checklist's M_Id
 * and the company id, and passes back the reply text without parsing it. onPreExecute shows a
 * non-cancelable dialog. doInBackground builds and sends the request and stores the reply in
 * result. onPostExecute hands result to the StringCallback and then closes the dialog.
 */
package apis.MachineChecklist;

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

/**
 * Deletes one machine checklist by M_Id of the current patient through the DeleteDilysisMachine
 * operation and hands the raw reply to the callback, like DeleteDilysis. The Context must be a
 * MainActivity.
 */
public class DeleteDilysisMachine extends AsyncTask<Object, Object, String> {

    private Context context;
    private StringCallback stringCallback;
    private String m_Id;
    /**
     * Starts as "" and stays so when the call throws, and that empty text is what the callback
     * then receives.
     */
    String result = "";
    private ProgressDialog progressDialog = null;
    public final String SOAP_ACTION = "http://tempuri.org/DeleteDilysisMachine";
    public final String OPERATION_NAME = "DeleteDilysisMachine";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=DeleteDilysisMachine";

    public DeleteDilysisMachine(Context context, StringCallback stringCallback, String m_Id) {
        this.context = context;
        this.stringCallback = stringCallback;
        this.m_Id = m_Id;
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
    protected String doInBackground(Object... params) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The patient is read here on the worker thread, so it is whichever patient MainActivity
        // holds when the task runs, not when it was created.
        PatientDetails details = ((MainActivity) context).details;

        PropertyInfo patientId = new PropertyInfo();
        patientId.setName("Pepatid");
        patientId.setValue(details.getPepatId());
        patientId.setType(String.class);
        request.addProperty(patientId);

        PropertyInfo ipdNo = new PropertyInfo();
        ipdNo.setName("IpdNo");
        ipdNo.setValue(details.getIpdNo());
        ipdNo.setType(String.class);
        request.addProperty(ipdNo);

        PropertyInfo mId = new PropertyInfo();
        // Parameter names must match the service's names exactly, including case (Pepatid, IpdNo,
        // M_Id, companyid).
        mId.setName("M_Id");
        mId.setValue(m_Id);
        mId.setType(String.class);
        request.addProperty(mId);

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
            result = response.toString();
            Log.i("#", response.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The return value reaches onPostExecute as s, which holds the same text as the result
        // field.
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The raw reply, "" when the call failed; the caller decides what counts as success.
        stringCallback.getStringCallback(result);
        // The dialog closes here only after the callback has returned.
        progressDialog.dismiss();
    }
}
