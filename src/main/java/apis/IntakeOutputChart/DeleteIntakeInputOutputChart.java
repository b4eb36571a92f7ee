/*
 * Deletes one intake-output chart row on the server through a SOAP call in the background, while a
 * progress dialog that cannot be cancelled covers the screen. The patient identifiers come from
 * the MainActivity that the context must be, and the row number comes from the constructor. The
 * reply text reaches the StringCallback through the result field in onPostExecute, and the dialog
 * is dismissed after that.
 */
package apis.IntakeOutputChart;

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

public class DeleteIntakeInputOutputChart extends AsyncTask<Object, Object, String> {

    public final String SOAP_ACTION = "http://tempuri.org/DeleteIntakeInputOutputChart";
    public final String OPERATION_NAME = "DeleteIntakeInputOutputChart";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=DeleteIntakeInputOutputChart";
    /**
     * result holds the server reply as text and stays empty if the call or reading the reply
     * fails. para is what doInBackground returns and nothing here changes it, so onPostExecute
     * reads result instead.
     */
    String result = "", para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private StringCallback stringCallback;

    private String srno;


    public DeleteIntakeInputOutputChart(Context context, StringCallback stringCallback, String srno) {
        this.context = context;
        this.stringCallback = stringCallback;
        this.srno = srno;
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
        //to init request

        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // This cast requires the context given to the constructor to be a MainActivity. Its
        // details supply the patient id, IPD number and financial year sent below.
        PatientDetails details = ((MainActivity) context).details;


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("pepatid");
        pi2.setValue(details.getPepatId());
        pi2.setType(String.class);
        request.addProperty(pi2);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("ipdno");
        pi3.setValue(details.getIpdNo());
        pi3.setType(String.class);
        request.addProperty(pi3);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("srno");
        pi4.setValue(srno);
        pi4.setType(String.class);
        request.addProperty(pi4);


        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("financialyearid");
        pi5.setValue(details.getFinancialYearId());
        pi5.setType(String.class);
        request.addProperty(pi5);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // With dotNet set, the envelope is serialized the way an ASP.NET web service expects,
        // which matches the .asmx address.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return para;
    }

    @Override
    protected void onPostExecute(String aVoid) {
        super.onPostExecute(aVoid);
        // After a failure the callback receives an empty string, not an error message.
        stringCallback.getStringCallback(result);
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
