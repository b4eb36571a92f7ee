/*
 * Sends one patient's vital-sign assessment to the insertvital SOAP operation on a background
 * thread and reports the outcome to a BooleanCallBack. onPreExecute shows a non-cancelable
 * progress dialog. doInBackground builds the request from the assessment pojo, from the company id
 * and user name in default shared preferences, and from the patient identifiers held by
 * MainActivity's details, then stores the server's text reply in the result field. onPostExecute
 * compares that reply with an exact success message, passes true or false to the callback and
 * closes the dialog. The context given to the constructor must be a MainActivity, because
 * doInBackground casts it.
 */
package asynctask;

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

import interfaces.BooleanCallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import pojo.PatientIntialAssesmentPojo;

public class PostIntialassesmentAsync extends AsyncTask<String, Void, String> {

    /**
     * Used for the preferences lookup, the progress dialog and the toast, and cast to MainActivity
     * to reach the current patient's details.
     */
    private Context context;
    private PatientIntialAssesmentPojo patientIntialAssesmentPojo;
    private BooleanCallBack booleanCallBack;
    public PostIntialassesmentAsync(Context context, PatientIntialAssesmentPojo patientIntialAssesmentPojo, BooleanCallBack booleanCallBack) {
        super();
        this.context = context;
        this.patientIntialAssesmentPojo = patientIntialAssesmentPojo;
        this.booleanCallBack=  booleanCallBack;
    }
    // Progress dialog shown while the vitals are sent to the server
    private ProgressDialog progressDialog = null;
    /**
     * Raw reply text from the server, read by onPostExecute; it stays empty when the call throws,
     * so an unreachable server is reported as a failed save.
     */
    String result = "";
    String para = "";
    /**
     * The SOAP action, operation name and the tempuri.org namespace used below must match the
     * service's definition of insertvital, or the server will not dispatch the call.
     */
    public final String SOAP_ACTION = "http://tempuri.org/insertvital";
    public final String OPERATION_NAME = "insertvital";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=insertvital";

    private String Syssupine;


    @Override
    protected String doInBackground(String... params) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // The company id falls back to "0" and the user name to an empty string when nothing has
        // been stored under those keys.
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Throws ClassCastException if the task was created with any context other than
        // MainActivity.
        PatientDetails details = ((MainActivity)context).details;



        // Systolic and diastolic are joined with a slash, so 120 and 80 are sent as "120/80";
        // string concatenation writes a null getter result as the text "null".
        PropertyInfo bpsitting= new PropertyInfo();
        bpsitting.setName("bpsitting");
        bpsitting.setValue(patientIntialAssesmentPojo.getSyssitting()+"/"+patientIntialAssesmentPojo.getDiasitting());
        bpsitting.setType(String.class);
        request.addProperty(bpsitting);



        PropertyInfo companyId = new PropertyInfo();
        companyId.setName("companyid");
        companyId.setValue(prefs.getString("companyId", "0"));
        companyId.setType(String.class);
        request.addProperty(companyId);

        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        username.setValue(prefs.getString("userName", ""));
        username.setType(String.class);
        request.addProperty(username);

        PropertyInfo FinancialyearId = new PropertyInfo();
        FinancialyearId.setName("Financialyearid");
        FinancialyearId.setValue(details.getFinancialYearId());
        FinancialyearId.setType(String.class);
        request.addProperty(FinancialyearId);

        PropertyInfo pePatId = new PropertyInfo();
        pePatId.setName("PePatID");
        pePatId.setValue(details.getPepatId());
        pePatId.setType(String.class);
        request.addProperty(pePatId);

        PropertyInfo pulse= new PropertyInfo();
        pulse.setName("Pulse");
        pulse.setValue(patientIntialAssesmentPojo.getPulse());
        pulse.setType(String.class);
        request.addProperty(pulse);


        // The supine reading goes out under the parameter name "BP", built the same way as the
        // sitting reading above.
        PropertyInfo bpsupine= new PropertyInfo();
        bpsupine.setName("BP");
        bpsupine.setValue(patientIntialAssesmentPojo.getSyssupine()+"/"+patientIntialAssesmentPojo.getDiasupine());
        bpsupine.setType(String.class);
        request.addProperty(bpsupine);


        PropertyInfo temp= new PropertyInfo();
        temp.setName("Temp");
        temp.setValue(patientIntialAssesmentPojo.getTemp());
        temp.setType(String.class);
        request.addProperty(temp);


        PropertyInfo respiration= new PropertyInfo();
        respiration.setName("Respiration");
        respiration.setValue(patientIntialAssesmentPojo.getRespiration());
        respiration.setType(String.class);
        request.addProperty(respiration);


        PropertyInfo referencetohos= new PropertyInfo();
        referencetohos.setName("referencetohos");
        referencetohos.setValue(patientIntialAssesmentPojo.getRefertohospital());
        referencetohos.setType(String.class);
        request.addProperty(referencetohos);


        PropertyInfo height= new PropertyInfo();
        height.setName("Height");
        height.setValue(patientIntialAssesmentPojo.getHeight());
        height.setType(String.class);
        request.addProperty(height);

        PropertyInfo weight= new PropertyInfo();
        weight.setName("Weight");
        weight.setValue(patientIntialAssesmentPojo.getWeight());
        weight.setType(String.class);
        request.addProperty(weight);

        PropertyInfo oxygensaturation= new PropertyInfo();
        oxygensaturation.setName("OxygenSaturation");
        oxygensaturation.setValue(patientIntialAssesmentPojo.getO2saturation());
        oxygensaturation.setType(String.class);
        request.addProperty(oxygensaturation);


        PropertyInfo ipdno= new PropertyInfo();
        ipdno.setName("IpdNo");
        ipdno.setValue(details.getIpdNo());
        ipdno.setType(String.class);
        request.addProperty(ipdno);


        PropertyInfo bmi= new PropertyInfo();
        bmi.setName("BMI");
        bmi.setValue(patientIntialAssesmentPojo.getBmi());
        bmi.setType(String.class);
        request.addProperty(bmi);

        PropertyInfo rfactor= new PropertyInfo();
        rfactor.setName("RFactor");
        rfactor.setValue(patientIntialAssesmentPojo.getRhesusfactor());
        rfactor.setType(String.class);
        request.addProperty(rfactor);


        PropertyInfo bloodgroup= new PropertyInfo();
        bloodgroup.setName("BloodGroup");
        bloodgroup.setValue(patientIntialAssesmentPojo.getSelectedBloodgroup());
        bloodgroup.setType(String.class);
        request.addProperty(bloodgroup);


        PropertyInfo rbs= new PropertyInfo();
        rbs.setName("rbs");
        rbs.setValue(patientIntialAssesmentPojo.getRbs());
        rbs.setType(String.class);
        request.addProperty(rbs);


        // The entry time is taken from the device clock in its default time zone, formatted to the
        // minute, so a reading at 9:05 in the morning is sent with "09:05" after the date.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String nurseentrytime = sdf.format(c.getTime());

        PropertyInfo timevital= new PropertyInfo();
        timevital.setName("Timevital");
        timevital.setValue(nurseentrytime);
        timevital.setType(String.class);
        request.addProperty(timevital);

        PropertyInfo remarkvital= new PropertyInfo();
        remarkvital.setName("Remarkvital");
        remarkvital.setValue(patientIntialAssesmentPojo.getRemark());
        remarkvital.setType(String.class);
        request.addProperty(remarkvital);



        // SOAP 1.1 envelope; dotNet is set so ksoap2 writes the parameters in the form ASP.NET
        // services expect.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // Blocking network call; it is allowed here because doInBackground runs off the UI
            // thread.
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // A null response makes toString throw, which the catch below absorbs, leaving result
            // empty.
            result = response.toString();
            Log.i("#", response.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned value is not used by onPostExecute, which reads the result field instead.
        return para;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread before doInBackground starts, so it is already showing while the
        // request is sent.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // The match is exact and case-sensitive; any other reply text, including an empty result,
        // is reported to the callback as false and shows no toast.
        if(result.equals("Record save successfully")){
            Toast.makeText(context,"Record save successfully",Toast.LENGTH_SHORT).show();
            booleanCallBack.isTrueResult(true);

        }else{

            booleanCallBack.isTrueResult(false);
        }

        // The dialog is closed only after the callback has run.
        progressDialog.dismiss();
    }


    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }


}
