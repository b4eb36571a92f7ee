/*
 * Saves one dialysis order, new or edited, through the nurse-module SOAP service and reports the
 * outcome to a BooleanStringCallBack. doInBackground collects the patient id, IPD number and
 * financial year from MainActivity's details, the user name from default shared preferences, most
 * order fields from the passed DialysisOrderDetails, and bath and needle number from separate
 * constructor strings. It then parses the JSON reply. The header message of that reply decides in
 * onPostExecute whether a toast is shown and which callbacks run, and a SrNo from the reply detail
 * is passed on after a successful save.
 */
package apis.DialysisOrder;

import Fenrinia.DialysisOrderDetails;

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

public class InsertDialysisOrder extends AsyncTask<Object, Object, String> {

    String result = "", para = "";
    private ProgressDialog progressDialog = null;
    public final String SOAP_ACTION = "http://tempuri.org/InsertDialysis";
    public final String OPERATION_NAME = "InsertDialysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertDialysis";
    /**
     * SrNo, request_type and message are written on the background thread from the reply and read
     * in onPostExecute; an empty string means the reply did not supply that value.
     */
    private String SrNo="",request_type="",message="";

    private Context context;
    private BooleanStringCallBack booleanCallBack;
    /**
     * Bath and needle number are sent from these two strings, not from details, so whatever
     * details holds for those two fields is not used.
     */
    private String bath_result,avf_needle_no_result;
    private DialysisOrderDetails details;

    public InsertDialysisOrder(Context context,DialysisOrderDetails details, String bath_result, String avf_needle_no_result,BooleanStringCallBack booleanCallBack) {
        this.context=context;
        this.bath_result=bath_result;
        this.avf_needle_no_result=avf_needle_no_result;
        this.details=details;
        this.booleanCallBack=booleanCallBack;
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
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(context);
        // context must be a MainActivity, otherwise this cast throws on the background thread
        // before the request is sent.
        PatientDetails patientDetails=((MainActivity)context).details;

        //Financial Year Id,Username,compnyid,D_Id

        PropertyInfo patientId = new PropertyInfo();
        patientId.setName("Pepatid");
        patientId.setValue(patientDetails.getPepatId());
        patientId.setType(String.class);
        request.addProperty(patientId);

        PropertyInfo ipdNo = new PropertyInfo();
        ipdNo.setName("IpdNo");
        ipdNo.setValue(patientDetails.getIpdNo());
        ipdNo.setType(String.class);
        request.addProperty(ipdNo);

        PropertyInfo Dialyzer = new PropertyInfo();
        Dialyzer.setName("Dialyzer");
        Dialyzer.setValue(details.getDialyzer());
        Dialyzer.setType(String.class);
        request.addProperty(Dialyzer);

        PropertyInfo Needleno = new PropertyInfo();
        Needleno.setName("Needleno");
        Needleno.setValue(avf_needle_no_result);
        Needleno.setType(String.class);
        request.addProperty(Needleno);

        PropertyInfo Bath = new PropertyInfo();
        Bath.setName("Bath");
        Bath.setValue(bath_result);
        Bath.setType(String.class);
        request.addProperty(Bath);

        PropertyInfo Bicarb = new PropertyInfo();
        Bicarb.setName("Bicarb");
        Bicarb.setValue(details.getBicarb());
        Bicarb.setType(String.class);
        request.addProperty(Bicarb);

        PropertyInfo sodium = new PropertyInfo();
        sodium.setName("sodium");
        sodium.setValue(details.getSodium());
        sodium.setType(String.class);
        request.addProperty(sodium);

        PropertyInfo HepBolus = new PropertyInfo();
        HepBolus.setName("HepBolus");
        HepBolus.setValue(details.getHepBolus());
        HepBolus.setType(String.class);
        request.addProperty(HepBolus);

        PropertyInfo heppump = new PropertyInfo();
        heppump.setName("heppump");
        heppump.setValue(details.getHepPump());
        heppump.setType(String.class);
        request.addProperty(heppump);

        PropertyInfo TreatmentDuration = new PropertyInfo();
        TreatmentDuration.setName("TreatmentDuration");
        TreatmentDuration.setValue(details.getTreatmentDuration());
        TreatmentDuration.setType(String.class);
        request.addProperty(TreatmentDuration);

        PropertyInfo financialid = new PropertyInfo();
        financialid.setName("financialid");
        financialid.setValue(patientDetails.getFinancialYearId());
        financialid.setType(String.class);
        request.addProperty(financialid);

        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        // Sends the stored userName preference, or an empty string when none has been saved.
        username.setValue(sharedPreferences.getString("userName",""));
        username.setType(String.class);
        request.addProperty(username);

        PropertyInfo compnyid = new PropertyInfo();
        compnyid.setName("compnyid");
        compnyid.setValue(MainActivity.companyId);
        compnyid.setType(String.class);
        request.addProperty(compnyid);

        PropertyInfo D_Id = new PropertyInfo();
        D_Id.setName("D_Id");
        // An order that already has an id keeps it, so the service can treat the call as an
        // update; with no id the fallback is SrNo, which is still empty at this point because it
        // is only set from the reply below.
        String D_id=details.getD_Id()!=null?details.getD_Id():SrNo;
        D_Id.setValue(D_id);
        D_Id.setType(String.class);
        request.addProperty(D_Id);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);

        try {
            httpTransport.call(SOAP_ACTION, envelope);

            Object response = envelope.getResponse();
            result = response.toString();

            // The reply is parsed as a JSON object holding a Response_Header object; a missing
            // header throws JSONException, which the catch below swallows, leaving message empty.
            JSONObject jsonObjectRecords = new JSONObject(result);
            JSONObject headerJsonObject = jsonObjectRecords.getJSONObject("Response_Header");

            // Both header keys must be present; an empty request_msg or request_type leaves the
            // matching field at its empty default.
            if (headerJsonObject.has("request_type") && (headerJsonObject.has("request_msg"))) {

                 if (!headerJsonObject.getString("request_msg").equalsIgnoreCase("")) {
                    message = headerJsonObject.getString("request_msg");
                }
                if (!headerJsonObject.getString("request_type").equalsIgnoreCase("")) {
                    request_type = headerJsonObject.getString("request_type");
                }
                // SrNo is read only when request_type equals success, ignoring case, and
                // Response_Detail contains it.
                if(request_type.equalsIgnoreCase("success")){
                     if (jsonObjectRecords.has("Response_Detail")) {
                        JSONObject responseDetailJsonObject = jsonObjectRecords.getJSONObject("Response_Detail");
                        if (responseDetailJsonObject.has("SrNo")) {
                            SrNo = responseDetailJsonObject.getString("SrNo");
                        }
                    }
                }
            }
            Log.i("#",response.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return para;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // The server text is matched exactly and case-sensitively; any other message, including an
        // empty one after a failure, takes the false branch.
        if(message.equals("Record Inserted Successfully")) {
            Toast toast= Toast.makeText(context,"Record Saved Successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();

            // getString runs before isTrueResult, and only when the reply returned a serial
            // number.
            if(!SrNo.equals(""))
                booleanCallBack.getString(SrNo);
            booleanCallBack.isTrueResult(true);

        }else if(message.equals("Record Updated Successfully")){
            Toast toast=Toast.makeText(context,"Record Updated Successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();

            if(!SrNo.equals(""))
                booleanCallBack.getString(SrNo);
            booleanCallBack.isTrueResult(true);

        }else{
            // No toast is shown here, so the caller learns of the failure only through false.
            booleanCallBack.isTrueResult(false);
        }
        // The dialog stays visible while the callbacks above run and closes only after they
        // return.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
