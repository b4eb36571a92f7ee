/*
 * Sends a patient's non-drug advice entries to the InsertNonDrug1 SOAP operation as one JSON
 * string and reports the outcome through a BooleanCallBack. onPreExecute shows a progress dialog
 * the user cannot cancel. doInBackground builds a header from the current patient, company and
 * stored user name plus one data object per advice entry, posts it, and copies request_type and
 * request_msg from the reply's Response_Header into fields. onPostExecute then toasts the message,
 * calls the callback with true only when request_type equals "success" (case ignored), and
 * dismisses the dialog.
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
import helper.SecondNonDrugAdviceDetails;

import interfaces.BooleanCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Nondrugadvicepost extends AsyncTask<String, Void, String> {
    public final String SOAP_ACTION = "http://tempuri.org/InsertNonDrug1";
    public final String OPERATION_NAME = "InsertNonDrug1";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertNonDrug1";
    String result = "";
    String para = "";
    ArrayList<SecondNonDrugAdviceDetails> secondleveldrug;
    private ProgressDialog progressDialog = null;
    /**
     * request_type and message start empty and take only non-empty header values, so a reply with
     * blank or missing header fields leaves request_type empty and the callback receives false.
     */
    private String remark, request_type = "", message = "";
    private Context context;
    private BooleanCallBack booleanCallBack;

    public Nondrugadvicepost(Context context, String remark, ArrayList<SecondNonDrugAdviceDetails> secondleveldrug, BooleanCallBack booleanCallBack) {
        this.context = context;
        this.remark = remark;
        this.secondleveldrug = secondleveldrug;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected String doInBackground(String... params) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PropertyInfo pi = null;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The context must be a MainActivity, because its details field supplies the financial
        // year, patient id and IPD number for the header.
        PatientDetails patientDetails = ((MainActivity)context).details;
        try {
            JSONArray jsonArray = new JSONArray();

            JSONObject jsonObject1 = new JSONObject(); // header

            JSONObject mainJsonParentObj = new JSONObject();

            // The company id comes from a static field on MainActivity, while the user name is
            // read from default preferences and falls back to an empty string.
            jsonObject1.put("CompanyId", MainActivity.companyId);
            jsonObject1.put("financialyearid", patientDetails.getFinancialYearId());
            jsonObject1.put("Pepatid", patientDetails.getPepatId());
            jsonObject1.put("IPDNo", patientDetails.getIpdNo());
            jsonObject1.put("username", preferences.getString("userName", ""));

            // Each advice entry becomes one object in jsonData; an empty list still sends the
            // header with an empty array.
            for (int i = 0; i < secondleveldrug.size(); i++) {

                JSONObject jsonObject2 = new JSONObject(); // Data

                jsonObject2.put("NDAId", secondleveldrug.get(i).getNDAid());
                jsonObject2.put("NDASecondLevelId", secondleveldrug.get(i).getNDASLid());
                jsonObject2.put("Remark", secondleveldrug.get(i).getRemark());

                jsonArray.put(jsonObject2);
            }

            mainJsonParentObj.put("jsonHeader", jsonObject1);
            mainJsonParentObj.put("jsonData", jsonArray);

            // The whole payload travels as one string parameter shaped like
            // {"jsonHeader":{...},"jsonData":[{"NDAId":...}]}, so the server receives JSON text
            // rather than separate SOAP fields.
            String YourJsonStringHere = mainJsonParentObj.toString();

            pi = new PropertyInfo();
            pi.setName("EnterString");
            pi.setValue(YourJsonStringHere);
            pi.setType(String.class);
            request.addProperty(pi);
        } catch (JSONException e) {
            e.printStackTrace();
        }



        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet = true makes ksoap2 serialize the envelope in the form an ASP.NET asmx service
        // expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            httpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            // The reply text must be a JSON object containing a Response_Header object; otherwise
            // the catch below runs and request_type stays empty.
            JSONObject mainJsonObject = new JSONObject(result);
            JSONObject headerJsonObject = mainJsonObject.getJSONObject("Response_Header");

            if (headerJsonObject.has("request_type") && headerJsonObject.has("request_msg")) {
                if (!headerJsonObject.getString("request_msg").equalsIgnoreCase("")) {
                    message = headerJsonObject.getString("request_msg");
                }
                if (!headerJsonObject.getString("request_type").equalsIgnoreCase("")) {
                    request_type = headerJsonObject.getString("request_type");
                }
                if (request_type.equalsIgnoreCase("success")) {
                    if (mainJsonObject.has("Response_Detail")) {
                        JSONObject jsonObject3 = mainJsonObject.getJSONObject("Response_Detail");
                        jsonObject3.has("SrNo");
                    }
                }
            }
            Log.i("#", response.toString());
        } catch (Exception e) {
            // Any failure, whether network or parsing, keeps a server message that was already
            // read and otherwise supplies a fallback text for the toast.
            e.printStackTrace();
            if (message.equals("")) message = "Advice could not be saved. Please try again.";
        }

        // para is never assigned, so the return value is always empty; the outcome travels through
        // request_type and message instead.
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
    protected void onPostExecute(String lD) {
        super.onPostExecute(lD);
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
        if (request_type.equalsIgnoreCase("success")) {
            booleanCallBack.isTrueResult(true);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            booleanCallBack.isTrueResult(false);
        }
        // The dialog is dismissed last, after the callback has run.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
