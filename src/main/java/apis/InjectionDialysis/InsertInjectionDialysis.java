/*
 * Saves one injection dialysis entry through the InsertInjectionDialysis SOAP operation and
 * reports the outcome through a BooleanStringCallBack, passing on the serial number the service
 * returns. The request takes the patient ids from MainActivity, the injection fields and record id
 * from the given InjectionPojo, and the company id and user name from default shared preferences.
 * doInBackground parses a JSON reply into SrNo and message while keeping the raw text in result.
 * onPostExecute checks these fields to choose insert success, update success or failure.
 */
package apis.InjectionDialysis;

import Fenrinia.InjectionPojo;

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
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class InsertInjectionDialysis extends AsyncTask<Object, Object, String> {

    public final String SOAP_ACTION = "http://tempuri.org/InsertInjectionDialysis";
    public final String OPERATION_NAME = "InsertInjectionDialysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=" + "InsertInjectionDialysis";

    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private InjectionPojo injectionpojo;
    private BooleanStringCallBack booleanCallBack;
    /**
     * Both start empty and are filled only from a JSON reply, so both stay "" when the reply is
     * plain text or the call fails.
     */
    private String SrNo = "", message = "";;

    public InsertInjectionDialysis(Context context, InjectionPojo injectionpojo, BooleanStringCallBack booleanCallBack) {
        this.context = context;
        this.injectionpojo = injectionpojo;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected String doInBackground(Object... arg) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);

        // The context must be a MainActivity; otherwise this cast throws before the request is
        // built.
        PatientDetails details = ((MainActivity) context).details;
        // pepatid
        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("Pepatid");
        pepatid.setValue(details.getPepatId());
        pepatid.setType(String.class);
        request.addProperty(pepatid);

        // IpdNo
        PropertyInfo IpdNo = new PropertyInfo();
        IpdNo.setName("IpdNo");
        IpdNo.setValue(details.getIpdNo());
        IpdNo.setType(String.class);
        request.addProperty(IpdNo);

        // Erythropoietin
        PropertyInfo Erythropoietin = new PropertyInfo();
        Erythropoietin.setName("Erythropoietin");
        Erythropoietin.setValue(injectionpojo.getErythropoietin());
        Erythropoietin.setType(String.class);
        request.addProperty(Erythropoietin);

        // Iron
        PropertyInfo Iron = new PropertyInfo();
        Iron.setName("Iron");
        Iron.setValue(injectionpojo.getIron());
        Iron.setType(String.class);
        request.addProperty(Iron);

        // Other
        PropertyInfo Other = new PropertyInfo();
        Other.setName("Other");
        Other.setValue(injectionpojo.getOther());
        Other.setType(String.class);
        request.addProperty(Other);

        // companyid
        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        // Here the company id is read from the "companyId" preference, defaulting to "0", rather
        // than from MainActivity's static field.
        companyid.setValue(mSharedPreference.getString("companyId", "0"));
        companyid.setType(String.class);
        request.addProperty(companyid);

        // username
        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        username.setValue(mSharedPreference.getString("userName", ""));
        username.setType(String.class);
        request.addProperty(username);

        // financialyearid
        PropertyInfo financialyearid = new PropertyInfo();
        financialyearid.setName("financialyearid");
        financialyearid.setValue(details.getFinancialYearId());
        financialyearid.setType(String.class);
        request.addProperty(financialyearid);

        // Injuction_Id
        PropertyInfo Injuction_Id = new PropertyInfo();
        Injuction_Id.setName("Injuction_Id");
        // When the pojo has no Injuction_Id, SrNo is sent instead. At this point SrNo is still "",
        // because it is filled only after the reply, so a new entry goes out with an empty id
        // while an existing one carries its own id.
        Injuction_Id.setValue(injectionpojo.getInjuction_Id() != null ? injectionpojo.getInjuction_Id() : SrNo);
        Injuction_Id.setType(String.class);
        request.addProperty(Injuction_Id);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            // A plain-text reply makes this constructor throw; the catch then leaves SrNo and
            // message at "" while result keeps the text. For example,
            // {"SrNo":"12","Message":"Record inserted successfully"} sets SrNo to "12" and message
            // to that text.
            JSONObject object = new JSONObject(result);
            if (object.has("SrNo")) {
                SrNo = object.getString("SrNo");
            }
            if (object.has("Message")) {
                message = object.getString("Message");
            }
            Log.i("#", response.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return para;
    }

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
        // This comparison on the Message field is case-sensitive; on a match, a non-empty SrNo
        // goes to getString before isTrueResult(true) is called.
        if (message.equals("Record inserted successfully")) {
            Toast toast = Toast.makeText(context, "Record Saved successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if (!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);

            }
            booleanCallBack.isTrueResult(true);
        } else if (result.equals("Record Updated Succeessfully")) {
            Toast toast = Toast.makeText(context, "Record Updated Succeessfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if (!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);

            }
            booleanCallBack.isTrueResult(true);
        } else {
            booleanCallBack.isTrueResult(false);
        }

        // The dialog from onPreExecute is closed only after the callback has been told the
        // outcome.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
