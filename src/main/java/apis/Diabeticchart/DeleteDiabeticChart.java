/*
 * Deletes one diabetic chart entry through the SOAP web service on a background thread and hands
 * the server's reply text to a StringCallback. onPreExecute shows a blocking progress dialog.
 * doInBackground builds the request from the patient held by the hosting MainActivity plus the
 * given serial number. onPostExecute passes the reply on and closes the dialog. The reply travels
 * from the background step to the UI step in the result field, not through the AsyncTask return
 * value.
 */
package apis.Diabeticchart;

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

public class DeleteDiabeticChart extends AsyncTask<Object, Object, String> {
    private Context context;
    private StringCallback stringCallback;
    private String srNo;
    /**
     * result stays empty if the call throws, so the callback then receives an empty string; para
     * is never assigned and is what doInBackground returns.
     */
    String result="",para="";


    public final String SOAP_ACTION = "http://tempuri.org/DeleteDiabeticChart";
    public final String OPERATION_NAME = "DeleteDiabeticChart";
    /**
     * Built from the shared base address with this operation selected in the query string.
     */
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=DeleteDiabeticChart";

    private ProgressDialog progressDialog = null;

    /**
     * srNo identifies the chart row to delete; context must be a MainActivity because
     * doInBackground casts it to read the patient, and it also hosts the progress dialog.
     */
    public DeleteDiabeticChart(Context context, StringCallback stringCallback,String srNo) {
        super();
        this.context = context;
        this.stringCallback = stringCallback;
        this.srNo = srNo;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        this.progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        // Not cancellable, so the dialog stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    protected String doInBackground(Object... objects) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // Patient id, IPD number and financial year come from the activity's current
        // PatientDetails, so the delete applies to whichever patient the activity holds when the
        // task runs.
        PatientDetails details = ((MainActivity)context).details;
        PropertyInfo pi_Pepatid = new PropertyInfo();
        pi_Pepatid.setName("pepatid");
        pi_Pepatid.setValue(details.getPepatId());
        pi_Pepatid.setType(String.class);
        request.addProperty(pi_Pepatid);

        PropertyInfo pi_ipdno = new PropertyInfo();
        pi_ipdno.setName("ipdno");
        pi_ipdno.setValue(details.getIpdNo());
        pi_ipdno.setType(String.class);
        request.addProperty(pi_ipdno);


        PropertyInfo pi_srno = new PropertyInfo();
        pi_srno.setName("srno");
        pi_srno.setValue(srNo);
        pi_srno.setType(String.class);
        request.addProperty(pi_srno);


        PropertyInfo pi_financialyearid = new PropertyInfo();
        pi_financialyearid.setName("financialyearid");
        pi_financialyearid.setValue(details.getFinancialYearId());
        pi_financialyearid.setType(String.class);
        request.addProperty(pi_financialyearid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Formats the envelope for a .NET web service.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#",response.toString());
        } catch (Exception e)
        {
            // Any transport or response failure is only logged; result keeps its empty start
            // value.
            e.printStackTrace();
        }
        return para;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The callback receives the result field, not s, which is always the empty para.
        stringCallback.getStringCallback(result);
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
