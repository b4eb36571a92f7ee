/*
 * Sends the selected patient's id and IPD number, the company id, the row's ProId, BpId and Type,
 * and the saved user name to the ProcedureApply service in the background. The reply text is
 * stored in result, or a fixed message if anything in the try block throws. After the dialog
 * closes, result is shown as a toast. Nothing here reports back to a caller or refreshes the list
 * the row came from.
 */
package apis.procedure;

import Fenrinia.ApplayProceDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Marks one assigned procedure (a row of the "Apply Procedure" tab) as applied by the logged-in
 * user, for the current patient admission. The server's reply text is toasted; there is no
 * callback.
 */
public class ProcedureApply extends AsyncTask<Object, Object, String> {
    public final String SOAP_ACTION = "http://tempuri.org/ProcedureApply";
    public final String OPERATION_NAME = "ProcedureApply";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=ProcedureApply";

    /**
     * Holds the reply text or the fallback message, and is the text shown in the toast.
     */
    String result = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private ApplayProceDetails applayProceDetails;

    /**
     * context must be the MainActivity: its selected patient is read in doInBackground.
     */
    public ProcedureApply(Context context, ApplayProceDetails applayProceDetails) {
        this.context = context;
        this.applayProceDetails = applayProceDetails;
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
    protected String doInBackground(Object... objects) {
        // The envelope keeps a reference to this request, so properties added after
        // setOutputSoapObject are still sent.
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // The cast is inside the try block, so a context that is not MainActivity produces the
            // fallback message instead of an uncaught exception.
            PatientDetails patientDetails = ((MainActivity) context).details;

            PropertyInfo p1 = new PropertyInfo();
            p1.setName("PePatid");
            p1.setValue(patientDetails.getPepatId());
            p1.setType(String.class);
            request.addProperty(p1);

            PropertyInfo p2 = new PropertyInfo();
            p2.setName("companyid");
            p2.setValue(MainActivity.companyId);
            p2.setType(String.class);
            request.addProperty(p2);

            PropertyInfo p3 = new PropertyInfo();
            p3.setName("IpdNo");
            p3.setValue(patientDetails.getIpdNo());
            p3.setType(String.class);
            request.addProperty(p3);

            // ProId, BpId and Type are taken from the row itself, in the field names that the
            // FillProcedure tasks read from their rows.
            PropertyInfo p4 = new PropertyInfo();
            p4.setName("ProId");
            p4.setValue(applayProceDetails.getProId());
            p4.setType(String.class);
            request.addProperty(p4);

            PropertyInfo p5 = new PropertyInfo();
            p5.setName("BpId");
            p5.setValue(applayProceDetails.getBpId());
            p5.setType(String.class);
            request.addProperty(p5);

            PropertyInfo p6 = new PropertyInfo();
            p6.setName("Type");
            p6.setValue(applayProceDetails.getType());
            p6.setType(String.class);
            request.addProperty(p6);

            PropertyInfo p7 = new PropertyInfo();
            p7.setName("UserName");
            // The "userName" key defaults to "", so if no login was saved an empty user name is
            // sent.
            p7.setValue(sp.getString("userName", ""));
            p7.setType(String.class);
            request.addProperty(p7);

            httpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", result);
        } catch (Exception e) {
            e.printStackTrace();
            // Replaces any earlier text, so a failure always shows this message rather than a
            // partial reply.
            result = "Procedure could not be applied. Please try again.";
        }
        // The returned value reaches onPostExecute as s, which holds the same text as the result
        // field.
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The dialog closes before the toast appears.
        progressDialog.dismiss();
        Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();
    }
}
