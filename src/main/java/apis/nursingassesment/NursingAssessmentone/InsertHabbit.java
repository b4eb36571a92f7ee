/*
 * Saves one habit for the patient in MainActivity through a SOAP service and reports success or
 * failure to a BooleanCallBack. doInBackground sends the patient ids from MainActivity.details and
 * the habit name, amount, duration and remarks from the HabitDetails passed to the constructor,
 * and keeps the reply text in result. onPostExecute shows that text in a toast and calls
 * isTrueResult(true) only when it matches the expected insert text ignoring case. It then closes
 * the progress dialog opened by onPreExecute.
 */
package apis.nursingassesment.NursingAssessmentone;

import Fenrinia.HabitDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.BooleanCallBack;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class InsertHabbit extends AsyncTask<Object, Object, String> {
    public final String SOAP_ACTION = "http://tempuri.org/InsertHabbit";
    public final String OPERATION_NAME = "InsertHabbit";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertHabbit";
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private HabitDetails habitDetails;
    private BooleanCallBack booleanCallBack;

    public InsertHabbit(Context context, HabitDetails habitDetails, BooleanCallBack booleanCallBack) {
        this.context = context;
        this.habitDetails = habitDetails;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected String doInBackground(Object... params) {
        SoapObject Request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        PreferenceManager.getDefaultSharedPreferences(context);

        // The Context must be a MainActivity; otherwise the cast throws before the try block and
        // no request is sent.
        MainActivity mainActivity = (MainActivity) context;
        PatientDetails patientDetails = mainActivity.details;

        // Names are sent exactly as written, so PepatId and Financialyearid here differ in case
        // from the other tasks' parameters.
        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("PepatId");
        pepatid.setValue(patientDetails.getPepatId());
        pepatid.setType(String.class);
        Request.addProperty(pepatid);


        PropertyInfo ipdno = new PropertyInfo();
        ipdno.setName("IpdNo");
        ipdno.setValue(patientDetails.getIpdNo());
        ipdno.setType(String.class);
        Request.addProperty(ipdno);


        PropertyInfo financialyearid = new PropertyInfo();
        financialyearid.setName("Financialyearid");
        financialyearid.setValue(patientDetails.getFinancialYearId());
        financialyearid.setType(String.class);
        Request.addProperty(financialyearid);

        // Only these four habit fields follow; the HabitDetails srno is not part of this request.
        PropertyInfo hname = new PropertyInfo();
        hname.setName("hname");
        hname.setValue(habitDetails.getHabitName());
        hname.setType(String.class);
        Request.addProperty(hname);


        PropertyInfo hmuch = new PropertyInfo();
        hmuch.setName("hmuch");
        hmuch.setValue(habitDetails.getHowMuch());
        hmuch.setType(String.class);
        Request.addProperty(hmuch);


        PropertyInfo hlong = new PropertyInfo();
        hlong.setName("hlong");
        hlong.setValue(habitDetails.getHowLong());
        hlong.setType(String.class);
        Request.addProperty(hlong);

        PropertyInfo remark = new PropertyInfo();
        remark.setName("remark");
        remark.setValue(habitDetails.getRemarks());
        remark.setType(String.class);
        Request.addProperty(remark);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidhttp = new HttpTransportSE(SOAP_ADDRESS);

        try {
            // The SOAP 1.1 dotNet envelope makes ksoap2 qualify the parameters with the request
            // namespace.
            androidhttp.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();

            // If the call throws, the catch sets a failure message, so onPostExecute reports false.
            result = response.toString();
            Log.i("#", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = "Habit could not be saved. Please try again.";
        }

        // The value passed to onPostExecute is para, which stays empty; onPostExecute reads the
        // result field instead.
        return para;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage("Please Wait");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The toast shows the server's reply text as it is, or a failure message when the call
        // failed.
        Toast.makeText(context,""+result,Toast.LENGTH_SHORT).show();
        // equalsIgnoreCase ignores letter case but not spaces, so the reply must match including
        // its leading space and trailing period. Any other text, such as the failure message set
        // in doInBackground, reports false.
        if (result.equalsIgnoreCase(" Record inserted successfully.")) {
            booleanCallBack.isTrueResult(true);
        }else {
            booleanCallBack.isTrueResult(false);
        }
        // Dismissed after the callback, so the dialog stays up while it runs.
        this.progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
