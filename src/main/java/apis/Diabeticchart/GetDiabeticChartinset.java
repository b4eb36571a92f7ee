/*
 * Sends one diabetic chart entry to the InsertDiabeticChart SOAP operation and reports the outcome
 * to a BooleanStringCallBack. onPreExecute shows a blocking progress dialog. doInBackground builds
 * the request from the entry, the patient held by MainActivity, the saved user name and
 * MainActivity.companyId, then parses the JSON reply into the SrNo and message fields.
 * onPostExecute reads those fields and the raw result text on the UI thread, notifies the callback
 * and dismisses the dialog. The context must be a MainActivity, because the patient details are
 * read through a cast.
 */
package apis.Diabeticchart;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.BooleanStringCallBack;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetDiabeticChartinset extends AsyncTask<Object, Object, String> {

    private DiabeticChartDetails details;
    private BooleanStringCallBack booleanCallBack;
    private Context context;
    /**
     * Raw response text. If the call throws before any text was read, it becomes a fixed failure
     * message. onPostExecute compares it to the update text and shows it as the toast on failure.
     */
    String result = "";
    public final String SOAP_ACTION = "http://tempuri.org/InsertDiabeticChart";
    public final String OPERATION_NAME = "InsertDiabeticChart";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertDiabeticChart";
    /**
     * Returned unchanged by doInBackground; onPostExecute ignores its parameter and reads the
     * fields instead.
     */
    String para = "";
    private ProgressDialog progressDialog = null;
    /**
     * Serial number parsed from the reply. An empty string means none was returned, and it is also
     * the value sent when the entry has no serial number.
     */
    private String SrNo = "";
    /**
     * The reply's "Message" value, which decides whether the insert counts as successful.
     */
    private String message = "";


    public GetDiabeticChartinset(Context context, DiabeticChartDetails details1, BooleanStringCallBack iSetElementListner) {
        this.context = context;
        this.details = details1;
        this.booleanCallBack = iSetElementListner;

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created before the background work starts and dismissed only at the end of
        // onPostExecute. Because it cannot be cancelled, the user cannot act while the call runs.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Marks the method for API level 24 (Android N) and above for lint.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected String doInBackground(Object... arg0) {

        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // If the context is not a MainActivity, this cast throws before the try block is reached,
        // so no failure message is set.
        PatientDetails patientDetails =  ((MainActivity)context).details;


        // Every parameter is sent as a string, under the exact name the service expects for it.
        PropertyInfo pepatidInfo = new PropertyInfo();
        pepatidInfo.setName("pepatid");
        pepatidInfo.setValue(patientDetails.getPepatId());
        pepatidInfo.setType(String.class);
        request.addProperty(pepatidInfo);

        PropertyInfo key = new PropertyInfo();
        key.setName("ipdno");
        key.setValue(patientDetails.getIpdNo());
        key.setType(String.class);
        request.addProperty(key);

        PropertyInfo patientnameInfo = new PropertyInfo();
        patientnameInfo.setName("patientname");
        patientnameInfo.setValue(patientDetails.getPatientName());
        patientnameInfo.setType(String.class);
        request.addProperty(patientnameInfo);

        PropertyInfo ForTime = new PropertyInfo();
        ForTime.setName("notetime");
        ForTime.setValue(details.getTime());
        ForTime.setType(String.class);
        request.addProperty(ForTime);



        PropertyInfo Fastingtype = new PropertyInfo();
        Fastingtype.setName("fastingtype");
        Fastingtype.setValue(details.getFastingType());
        Fastingtype.setType(String.class);
        request.addProperty(Fastingtype);

        PropertyInfo checkedbyInfo = new PropertyInfo();
        checkedbyInfo.setName("checkedby");
        checkedbyInfo.setValue(details.getCheckedBy());
        checkedbyInfo.setType(String.class);
        request.addProperty(checkedbyInfo);

        PropertyInfo observation = new PropertyInfo();
        observation.setName("Value_Mg_dl");
        observation.setValue(details.getValue());
        observation.setType(String.class);
        request.addProperty(observation);

        PropertyInfo informedToInfo = new PropertyInfo();
        informedToInfo.setName("InformedTo");
        informedToInfo.setValue(details.getInformedTo());
        informedToInfo.setType(String.class);
        request.addProperty(informedToInfo);

        PropertyInfo actiontakenInfo = new PropertyInfo();
        actiontakenInfo.setName("Actiontaken");
        actiontakenInfo.setValue(details.getActionTaken());
        actiontakenInfo.setType(String.class);
        request.addProperty(actiontakenInfo);

        PropertyInfo remarkByInfo = new PropertyInfo();
        remarkByInfo.setName("RemarkBy");
        remarkByInfo.setValue(details.getRemark());
        remarkByInfo.setType(String.class);
        request.addProperty(remarkByInfo);


        PropertyInfo financialyearidInfo = new PropertyInfo();
        financialyearidInfo.setName("financialyearid");
        financialyearidInfo.setValue(patientDetails.getFinancialYearId());
        financialyearidInfo.setType(String.class);
        request.addProperty(financialyearidInfo);


        PropertyInfo userI = new PropertyInfo();
        userI.setName("username");
        // If no user name has been saved, an empty user name is sent.
        userI.setValue(sp.getString("userName", ""));
        userI.setType(String.class);
        request.addProperty(userI);


        PropertyInfo companyId = new PropertyInfo();
        companyId.setName("companyid");
        companyId.setValue(MainActivity.companyId);
        companyId.setType(String.class);
        request.addProperty(companyId);

        PropertyInfo srno = new PropertyInfo();
        srno.setName("SrNo");
        // An entry with a null serial number sends this task's SrNo. That value is still "" here
        // because no reply has arrived yet, so a new entry sends an empty serial number.
        srno.setValue(details.getSrNo()!=null?details.getSrNo():SrNo);
        srno.setType(String.class);
        request.addProperty(srno);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Serializes the envelope in the form .NET asmx services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            // If the reply is not a JSON object, this throws. result already holds the raw text,
            // so that text is what the failure toast shows.
            JSONObject object = new JSONObject(result);
            if (object.has("SrNo"))
                SrNo = object.getString("SrNo");
            if (object.has("Message"))
                message = object.getString("Message");


            Log.i("#", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback text replaces result only when nothing was read, so a reply that failed
            // to parse is kept as received.
            if (result.equals("")) result = "Diabetic chart could not be saved. Please try again.";
        }
        return para;
    }


    @Override
    protected void onPostExecute(String result1) {
        super.onPostExecute(result1);
        // Insert success depends on the parsed Message, ignoring case. For example, "record
        // inserted successfully" also matches.
        if (message.equalsIgnoreCase("Record Inserted Successfully")) {
            Toast toast = Toast.makeText(context, "Record Saved Successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // The callback gets the serial number before isTrueResult, and only when the reply
            // contained one.
            if(!SrNo.equals(""))
            {booleanCallBack.getString(SrNo);}
            booleanCallBack.isTrueResult(true);
        } else if(result.equals("Record Updated successfully"))
        {

            // The update case compares the whole raw response text to this phrase exactly and with
            // case, rather than the parsed Message.
            Toast toast = Toast.makeText(context, "Record Updated successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if(!SrNo.equals(""))
            {booleanCallBack.getString(SrNo);}
            booleanCallBack.isTrueResult(true);
        }else {
            // Any other outcome reports false and shows the raw response, or a failure message if
            // the call threw before a response was read.
            booleanCallBack.isTrueResult(false);

            Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();

        }
        // Reached on every branch, so the dialog shown in onPreExecute is always closed here.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

}
