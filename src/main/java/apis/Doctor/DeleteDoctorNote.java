/*
 * Deletes one doctor note on the server and reports the outcome. onPreExecute shows a modal dialog
 * on the UI thread. doInBackground builds the SOAP request from the patient held on the host
 * MainActivity plus the given srno, and stores the reply in the result field. onPostExecute then
 * hands that field to the StringCallback and closes the dialog. The context passed in must be that
 * MainActivity, because both the dialog and the patient lookup use it.
 */
package apis.Doctor;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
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
 * Calls the DeleteDoctorNote SOAP operation for one note, identified by srno, for the patient held
 * on MainActivity. It hands the raw reply string to the callback.
 */
public class DeleteDoctorNote extends AsyncTask<Object, Object, String> {

    /**
     * The action, the operation name and the request element name must all agree with the
     * service's DeleteDoctorNote operation; SOAP_ADDRESS appends the operation to the shared base
     * address.
     */
    public final String SOAP_ACTION = "http://tempuri.org/DeleteDoctorNote";
    public final String OPERATION_NAME = "DeleteDoctorNote";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=DeleteDoctorNote";
    /**
     * Holds the reply text for onPostExecute; it stays empty when the call or the reply fails, so
     * the callback then receives an empty string.
     */
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private String srno;
    private StringCallback stringCallback;

    public DeleteDoctorNote(Context context, StringCallback stringCallback, String srno) {
        this.context = context;
        this.srno = srno;
        this.stringCallback = stringCallback;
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

        //Create request
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PreferenceManager.getDefaultSharedPreferences(context);
        // The cast runs outside the try, so a context that is not a MainActivity throws here and
        // ends the task.
        PatientDetails details = ((MainActivity) context).details;


        //Property which holds input parameters
        PropertyInfo param = new PropertyInfo();
        param.setName("pepatid");
        param.setValue(details.getPepatId());
        param.setType(String.class);
        request.addProperty(param);

        PropertyInfo param1 = new PropertyInfo();
        param1.setName("ipdno");
        param1.setValue(details.getIpdNo());
        param1.setType(String.class);
        request.addProperty(param1);

        PropertyInfo param3 = new PropertyInfo();
        param3.setName("Srno");
        param3.setValue(srno);
        param3.setType(String.class);
        request.addProperty(param3);

        PropertyInfo param4 = new PropertyInfo();
        param4.setName("financialyearid");
        param4.setValue(details.getFinancialYearId());
        param4.setType(String.class);
        request.addProperty(param4);

        //Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // In dotNet mode ksoap2 writes the parameters in the form an ASP.NET .asmx service reads
        // them.
        envelope.dotNet = true;
        //Set output SOAP object
        envelope.setOutputSoapObject(request);
        //Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            //Invoke web service
            androidHttpTransport.call(SOAP_ACTION, envelope);
            //Get the response
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The value returned here is not what the caller gets; onPostExecute reads the result
        // field instead.
        return para;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The callback runs before the dialog is dismissed, and it receives "" after any failure,
        // so it must cope with an empty string.
        stringCallback.getStringCallback(result);
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }


}
