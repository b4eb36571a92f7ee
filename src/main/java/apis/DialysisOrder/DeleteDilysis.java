/*
 * Deletes one dialysis order on the nurse-module SOAP service in the background. onPreExecute
 * shows a progress dialog that cannot be cancelled. doInBackground builds the request from the
 * current patient held by MainActivity plus the order id given to the constructor. onPostExecute
 * hands the raw service reply to the StringCallback and closes the dialog, and the reply travels
 * through the result field rather than through the task's return value.
 */
package apis.DialysisOrder;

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

public class DeleteDilysis extends AsyncTask<Object, Object, String> {

    private Context context;
    private StringCallback stringCallback;
    private String drugId;
    /**
     * result carries the service reply from the background thread to onPostExecute; it stays empty
     * when the call throws, so the callback then receives an empty string, while para is returned
     * unchanged.
     */
    String result = "", para = "";
    private ProgressDialog progressDialog = null;
    public final String SOAP_ACTION = "http://tempuri.org/DeleteDilysis";
    public final String OPERATION_NAME = "DeleteDilysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=DeleteDilysis";

    public DeleteDilysis(Context context, StringCallback stringCallback, String drugId) {
        this.context = context;
        this.stringCallback = stringCallback;
        this.drugId = drugId;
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
        // The context must be a MainActivity, otherwise this cast throws ClassCastException on the
        // background thread before any request is sent.
        PatientDetails details=((MainActivity)context).details;

        //Pepatid,IpdNo,D_Id,companyid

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

        PropertyInfo b_Id = new PropertyInfo();
        b_Id.setName("D_Id");
        // The id passed to the constructor goes out under the name D_Id, next to patient id, IPD
        // number and company id.
        b_Id.setValue(drugId);
        b_Id.setType(String.class);
        request.addProperty(b_Id);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 serialize the request in the style that ASP.NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);

        try {
            httpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#",response.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return para;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // The callback gets result, not s, because doInBackground returns para and not the reply.
        stringCallback.getStringCallback(result);
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
