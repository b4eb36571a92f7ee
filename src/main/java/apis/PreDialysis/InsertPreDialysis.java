/*
 * Saves a pre-dialysis entry through the nurse-module SOAP service, either as an insert or an
 * update, and reports the outcome through a BooleanStringCallBack. doInBackground builds the
 * request from the current patient in MainActivity, the entry's vitals, the company id and the
 * user name in default shared preferences. It then reads SrNo and Message from the JSON reply.
 * onPostExecute treats the exact insert or update success text as success, passing the returned
 * SrNo first when present, and any other reply as failure.
 */
package apis.PreDialysis;

import Fenrinia.PreDialysisDetails;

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

public class InsertPreDialysis extends AsyncTask<Object, Object, String> {
    private PreDialysisDetails preDialysisDetails;
    private BooleanStringCallBack booleanCallBack;
    public final String SOAP_ACTION = "http://tempuri.org/InsertPreDialysis";
    public final String OPERATION_NAME = "InsertPreDialysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertPreDialysis";
    String result = "", para = "";
    private ProgressDialog progressDialog = null;
    /**
     * SrNo and message stay empty unless the reply is a JSON object carrying those keys.
     */
    private String SrNo = "", message = "",Syssupine;
    private Context context;

    public InsertPreDialysis(Context context, PreDialysisDetails preDialysisDetails, BooleanStringCallBack booleanCallBack) {
        this.context = context;
        this.preDialysisDetails = preDialysisDetails;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected String doInBackground(Object... params) {

        SoapObject soapObject = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // Supplies the logged-in user name stored under the key userName, or an empty string when
        // none is stored.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        PatientDetails patientDetails = ((MainActivity) context).details;

        PropertyInfo property1 = new PropertyInfo();
        property1.setName("Pepatid");
        property1.setValue(patientDetails.getPepatId());
        property1.setType(String.class);
        soapObject.addProperty(property1);

        PropertyInfo property2 = new PropertyInfo();
        property2.setName("IpdNo");
        property2.setValue(patientDetails.getIpdNo());
        property2.setType(String.class);
        soapObject.addProperty(property2);

        PropertyInfo property3 = new PropertyInfo();
        property3.setName("weight");
        property3.setValue(preDialysisDetails.getWeight());
        property3.setType(String.class);
        soapObject.addProperty(property3);

        PropertyInfo property4 = new PropertyInfo();
        property4.setName("BP");
        property4.setValue(preDialysisDetails.getBp());
        property4.setType(String.class);
        soapObject.addProperty(property4);

        PropertyInfo property5 = new PropertyInfo();
        property5.setName("TreatmentInitiated");
        property5.setValue(preDialysisDetails.getTreatmentInitiated());
        property5.setType(String.class);
        soapObject.addProperty(property5);

        PropertyInfo property6 = new PropertyInfo();
        property6.setName("weightgain");
        property6.setValue(preDialysisDetails.getWeightgain());
        property6.setType(String.class);
        soapObject.addProperty(property6);

        PropertyInfo property7 = new PropertyInfo();
        property7.setName("companyid");
        property7.setValue(MainActivity.companyId);
        property7.setType(String.class);
        soapObject.addProperty(property7);

        PropertyInfo property8 = new PropertyInfo();
        property8.setName("username");
        property8.setValue(preferences.getString("userName", ""));
        property8.setType(String.class);
        soapObject.addProperty(property8);

        PropertyInfo property9 = new PropertyInfo();
        property9.setName("financialyearid");
        property9.setValue(patientDetails.getFinancialYearId());
        property9.setType(String.class);
        soapObject.addProperty(property9);

        PropertyInfo property10 = new PropertyInfo();
        property10.setName("srno");
        // An existing entry sends its PD_Id; otherwise srno falls back to the SrNo field, which
        // this task sets only after the reply arrives.
        property10.setValue(preDialysisDetails.getPD_Id() != null ? preDialysisDetails.getPD_Id() : SrNo);
        property10.setType(String.class);
        soapObject.addProperty(property10);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE transportSE = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transportSE.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();

            // A reply that is not a JSON object throws here, which leaves SrNo and message unset
            // while result still holds the raw text.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("SrNo")) {
                SrNo = jsonObject.getString("SrNo");
            }
            if (jsonObject.has("Message")) {
                message = jsonObject.getString("Message");
            }
            Log.i("#", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return para;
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
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Insert success is judged from the parsed Message, ignoring case.
        if (message.equalsIgnoreCase("Record inserted successfully")) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if (!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);
            }
            booleanCallBack.isTrueResult(true);
        } else if (result.equalsIgnoreCase("Record updated successfully")) {
            Toast toast = Toast.makeText(context, "Record updated successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // getString is called before isTrueResult, so the caller already has the serial number
            // when it handles success.
            if (!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);
            }
            booleanCallBack.isTrueResult(true);
        } else {
            // Any other reply, including an empty one after a failed call, reports false and shows
            // no toast.
            booleanCallBack.isTrueResult(false);
        }
        // Dismissed on the UI thread only after the callbacks have run.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
