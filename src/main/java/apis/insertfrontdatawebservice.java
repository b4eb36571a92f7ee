/*
 * Sends one FrontDataDetails record for the current patient to the SOAP service on a background
 * thread, then reports through a BooleanCallBack whether the service confirmed the insert.
 * doInBackground builds one request from three sources: the patient id and financial year from the
 * hosting MainActivity, the company id from default shared preferences, and the record's own
 * fields. The reply text is kept in the result field. onPostExecute compares it with the service's
 * exact success message to choose the callback value.
 */
package apis;

import Fenrinia.FrontDataDetails;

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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class insertfrontdatawebservice extends AsyncTask<String, Void, String>{
    private Context context;
    private FrontDataDetails frontDataDetails;
    private BooleanCallBack booleanCallBack;
    /**
     * result stays empty when the call fails, which onPostExecute treats as failure; para is what
     * doInBackground returns and is never assigned.
     */
    String result ="",para="";
    public final String SOAP_ACTION = "http://tempuri.org/insertfrontdatawebservice";
    public final String OPERATION_NAME = "insertfrontdatawebservice";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=insertfrontdatawebservice";

    private ProgressDialog progressDialog = null;

    /**
     * context must be a MainActivity for the patient lookup and also hosts the progress dialog;
     * frontDataDetails supplies every request field that does not come from the patient or
     * preferences.
     */
    public insertfrontdatawebservice(Context context,
                                     FrontDataDetails frontDataDetails,BooleanCallBack booleanCallBack) {
        super();
        this.context = context;
        this.frontDataDetails = frontDataDetails;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected String doInBackground(String... values) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        PatientDetails details = ((MainActivity)context).details;
        PropertyInfo pi_Pepatid = new PropertyInfo();
        pi_Pepatid.setName("Pepatid");
        pi_Pepatid.setValue(details.getPepatId());
        pi_Pepatid.setType(String.class);
        request.addProperty(pi_Pepatid);

        PropertyInfo pi_Companyid = new PropertyInfo();
        pi_Companyid.setName("companyid");
        // Falls back to "0" when no company id has been stored, so the request is still sent.
        pi_Companyid.setValue(pref.getString("companyId","0"));
        pi_Companyid.setType(String.class);
        request.addProperty(pi_Companyid);

        PropertyInfo pi_financialyearid = new PropertyInfo();
        pi_financialyearid.setName("financialyearid");
        pi_financialyearid.setValue(details.getFinancialYearId());
        pi_financialyearid.setType(String.class);
        request.addProperty(pi_financialyearid);

        PropertyInfo ProbabletimeofDischarge = new PropertyInfo();
        ProbabletimeofDischarge.setName("ProbabletimeofDischarge");
        ProbabletimeofDischarge.setValue(frontDataDetails.getProbabletimeofDischarge());
        ProbabletimeofDischarge.setType(String.class);
        request.addProperty(ProbabletimeofDischarge);

        PropertyInfo remark = new PropertyInfo();
        remark.setName("remark");
        remark.setValue(frontDataDetails.getRemark());
        remark.setType(String.class);
        request.addProperty(remark);

        PropertyInfo referencedoc = new PropertyInfo();
        referencedoc.setName("referencedoc");
        referencedoc.setValue(frontDataDetails.getReferencedoc());
        referencedoc.setType(String.class);
        request.addProperty(referencedoc);

        PropertyInfo ProvDiagnosis = new PropertyInfo();
        ProvDiagnosis.setName("ProvDiagnosis");
        ProvDiagnosis.setValue(frontDataDetails.getProvDiagnosis());
        ProvDiagnosis.setType(String.class);
        request.addProperty(ProvDiagnosis);

        PropertyInfo HyperSensitivity = new PropertyInfo();
        HyperSensitivity.setName("HyperSensitivity");
        HyperSensitivity.setValue(frontDataDetails.getHyperSensitivity());
        HyperSensitivity.setType(String.class);
        request.addProperty(HyperSensitivity);

        PropertyInfo emergencyflag = new PropertyInfo();
        emergencyflag.setName("emergencyflag");
        // The boolean is sent as the text true or false.
        emergencyflag.setValue(String.valueOf(frontDataDetails.isEmergencyflag()));
        emergencyflag.setType(String.class);
        request.addProperty(emergencyflag);

        PropertyInfo time = new PropertyInfo();
        time.setName("time");
        time.setValue(frontDataDetails.getTime());
        time.setType(String.class);
        request.addProperty(time);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // Transport errors and null responses are only logged; result then stays empty and the
            // callback gets false.
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#",response.toString());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return para;
    }

    /**
     * Runs before doInBackground even though it is declared after it; the user cannot cancel the
     * dialog.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        this.progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Only this exact reply counts as success; any other text, including a differently worded
        // message or the empty result after a failure, leads to false. Example: a reply of Record
        // inserted successfully shows the toast and passes true.
        if (result.equals("Record inserted successfully")) {

            Toast.makeText(context,"Record save successfully",Toast.LENGTH_SHORT).show();
            booleanCallBack.isTrueResult(true);
        }else {
            // No toast on failure; the callback alone receives the outcome.
            booleanCallBack.isTrueResult(false);
        }

        // Dismissed after the callback, so the dialog is still showing while the callback runs.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

}
