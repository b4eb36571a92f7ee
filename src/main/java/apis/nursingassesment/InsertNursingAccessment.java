/*
 * Sends one nursing assessment to a SOAP service that inserts or updates it, then reports the
 * outcome through a BooleanStringCallBack. doInBackground builds the request from the patient in
 * MainActivity, the NursingaccessmentPojo passed to the constructor, and the company id and user
 * name in the default SharedPreferences. It then reads SrNo and Message from the JSON object reply
 * into fields. onPostExecute, on the UI thread, compares those fields with fixed texts to choose a
 * toast, pass back the serial number and report true or false. The progress dialog opened in
 * onPreExecute is closed at the end of onPostExecute.
 */
package apis.nursingassesment;

import Fenrinia.NursingaccessmentPojo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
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

public class InsertNursingAccessment extends AsyncTask<Object, Object, String> {
    public final String SOAP_ACTION = "http://tempuri.org/InsertDialysisNurse";
    public final String OPERATION_NAME = "InsertDialysisNurse";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertDialysisNurse";
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private NursingaccessmentPojo nursingaccessment;
    private BooleanStringCallBack booleanCallBack;
    /**
     * SrNo starts empty and takes the reply's SrNo key when present; message stays empty unless
     * the reply carries a Message key.
     */
    private String SrNo = "", message = "";

    public InsertNursingAccessment(Context context, NursingaccessmentPojo nursing, BooleanStringCallBack booleanCallBack) {
        this.context = context;
        this.nursingaccessment = nursing;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected String doInBackground(Object... params) {
        SoapObject Request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // Missing preference keys fall back to the defaults given in each getString call below.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // The Context must be a MainActivity; otherwise the cast throws outside the try block.
        MainActivity mainActivity = (MainActivity) context;
        PatientDetails patientDetails = mainActivity.details;


        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("Pepatid");
        pepatid.setValue(patientDetails.getPepatId());
        pepatid.setType(String.class);
        Request.addProperty(pepatid);


        PropertyInfo ipdno = new PropertyInfo();
        ipdno.setName("IpdNo");
        ipdno.setValue(patientDetails.getIpdNo());
        ipdno.setType(String.class);
        Request.addProperty(ipdno);


        PropertyInfo cardiovacular = new PropertyInfo();
        cardiovacular.setName("Cardiovascular");
        cardiovacular.setValue(nursingaccessment.getCardovascular());
        cardiovacular.setType(String.class);
        Request.addProperty(cardiovacular);


        PropertyInfo pulmonary = new PropertyInfo();
        pulmonary.setName("Pulmonary");
        pulmonary.setValue(nursingaccessment.getPulmonary());
        pulmonary.setType(String.class);
        Request.addProperty(pulmonary);


        PropertyInfo edema = new PropertyInfo();
        edema.setName("Edema");
        edema.setValue(nursingaccessment.getEdema());
        edema.setType(String.class);
        Request.addProperty(edema);


        PropertyInfo AccessType_Condition = new PropertyInfo();
        AccessType_Condition.setName("AccessType_Condition");
        AccessType_Condition.setValue(nursingaccessment.getAccessmentconditiontype());
        AccessType_Condition.setType(String.class);
        Request.addProperty(AccessType_Condition);


        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(sharedPreferences.getString("companyId", "0"));
        companyid.setType(String.class);
        Request.addProperty(companyid);


        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        username.setValue(sharedPreferences.getString("userName", ""));
        username.setType(String.class);
        Request.addProperty(username);


        PropertyInfo financialyearid = new PropertyInfo();
        financialyearid.setName("financialyearid");
        financialyearid.setValue(patientDetails.getFinancialYearId());
        financialyearid.setType(String.class);
        Request.addProperty(financialyearid);

        // This local shadows the SrNo field, so the field is reached as this.SrNo. A non-null
        // NA_Id on the pojo, as GetNursingAssesment fills from its reply, is sent as the key;
        // otherwise the field goes out, and since the request is built before any reply, it still
        // holds its initial empty value.
        PropertyInfo SrNo = new PropertyInfo();
        SrNo.setName("SrNo");
        SrNo.setValue(nursingaccessment.getNA_Id() != null ? nursingaccessment.getNA_Id() : this.SrNo);
        SrNo.setType(String.class);
        Request.addProperty(SrNo);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidhttp = new HttpTransportSE(SOAP_ADDRESS);

        try {
            androidhttp.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();

            // result keeps the raw reply text for onPostExecute. If the text is not a JSON object,
            // parsing throws after result is set and SrNo and message keep their earlier values;
            // if the call itself throws, result stays empty.
            result = response.toString();
            JSONObject object = new JSONObject(result);
            if (object.has("SrNo")) {
                this.SrNo = object.getString("SrNo");
            }
            if (object.has("Message")) {
                message = object.getString("Message");
            }

            Log.i("#", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.toString();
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
        // Success takes one of two fixed texts: Message equal to the insert text, or the whole raw
        // reply equal to the update text. For a reply {"SrNo":"12","Message":"Record inserted
        // successfully"} the callback gets getString("12") and then isTrueResult(true).
        if (message.equals("Record inserted successfully")) {
            Toast toast = Toast.makeText(context, "Record Saves successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // The serial number is passed back only when the reply supplied one.
            if (!this.SrNo.equals("")) {
                booleanCallBack.getString(this.SrNo);
            }
            booleanCallBack.isTrueResult(true);
        } else if (result.equals("Record updated succeessfully.")) {
            Toast toast = Toast.makeText(context, "Record updated succeessfully.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if (!this.SrNo.equals("")) {
                booleanCallBack.getString(this.SrNo);
            }
            booleanCallBack.isTrueResult(true);
        } else {
            booleanCallBack.isTrueResult(false);
        }
        // Dismissed only after the callbacks have run.
        this.progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
