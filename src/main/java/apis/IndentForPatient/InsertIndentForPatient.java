/*
 * Sends a patient's indent to the InsertIndent SOAP operation and reports the outcome through a
 * BooleanCallBack. onPreExecute shows a non-cancelable progress dialog. doInBackground builds one
 * JSON payload from the stored user, the MainActivity patient details and the drug rows, posts it
 * as a single string parameter and parses the reply header. onPostExecute then calls back, shows a
 * toast and dismisses the dialog. The fields message and request_type carry the parsed reply from
 * the background thread to onPostExecute.
 */
package apis.IndentForPatient;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;
import helper.UserDetails;

import interfaces.BooleanCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import prefrence.Prefrences;

public class InsertIndentForPatient  extends AsyncTask<Object, Object, String> {
    public final String SOAP_ACTION = "http://tempuri.org/InsertIndent";
    public final String OPERATION_NAME = "InsertIndent";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertIndent";
    /**
     * Stays empty if the call throws before a reply arrives. onPostExecute does not look at it; it
     * decides by request_type alone.
     */
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private BooleanCallBack booleanCallBack;
    private Context context;
    private String Response_Header = "";
    /**
     * Both stay empty unless the reply header carries non-empty values, and an empty request_type
     * makes onPostExecute report failure.
     */
    private String request_type = "", request_msg = "";
    private ArrayList<IndentDetails> indentDetailses;


    private String message = "";

    public InsertIndentForPatient(Context context,ArrayList<IndentDetails> indentDetailses,BooleanCallBack booleanCallBack) {
        this.context = context;
        this.booleanCallBack=booleanCallBack;
        this.indentDetailses=indentDetailses;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected String doInBackground(Object... objects) {
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
            UserDetails details = Prefrences.getUserDetails(context);
             // The context must be a MainActivity. Otherwise this cast throws, the catch below
             // prints it, and the task reports failure.
             PatientDetails details1= ((MainActivity)context).details;


            // Payload shape is five top-level keys plus a DrugDetails array, e.g.
            // {"username":...,"ipdno":...,"DrugDetails":[{"Drug_Name":...,"Qty":"2",...}]}.
            JSONObject jsonObject1 = new JSONObject();

            jsonObject1.put("username",details.getUserName());
            jsonObject1.put("financialyearid",details1.getFinancialYearId());
            jsonObject1.put("companyid",MainActivity.companyId);
            jsonObject1.put("pepatid",details1.getPepatId());
            jsonObject1.put("ipdno",details1.getIpdNo());



            JSONArray jsonArray2 = new JSONArray();
            // One JSON object per row, in list order, with keys matching the IndentDetails fields.
            // An empty list sends an empty array.
            for (int i =0;i<indentDetailses.size();i++){

                IndentDetails aDetails=indentDetailses.get(i);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Generic_Name",aDetails.getGeneric_Name());
                jsonObject.put("Drug_Name",aDetails.getDrug_Name());
                jsonObject.put("Stock",aDetails.getStock());
                jsonObject.put("Qty",aDetails.getQty());
                jsonObject.put("In_Strip",aDetails.getIn_Strip());
                jsonObject.put("Req_Strip",aDetails.getReq_Strip());

                jsonArray2.put(jsonObject);
            }

            jsonObject1.put("DrugDetails", jsonArray2);


            // The whole payload travels as one string parameter named EnterString, so the service
            // itself must parse the JSON text.
            PropertyInfo Pi = new PropertyInfo();
            Pi.setName("EnterString");
            Pi.setValue(jsonObject1.toString());
            Pi.setType(String.class);
            request.addProperty(Pi);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet mode makes ksoap2 encode parameters the way ASMX services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
            androidHttpTransport.call(SOAP_ACTION, envelope);

            Object o = envelope.getResponse();

            result = o.toString();
            // The reply must be JSON text holding a Response_Header object. Anything else throws
            // here and leaves request_type empty.
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jObj = jsonObject.getJSONObject("Response_Header");
            // Both keys must be present before either is read. An empty value keeps the empty
            // default.
            if (jObj.has("request_type") && jObj.has("request_msg")) {
                if (!jObj.getString("request_msg").equalsIgnoreCase("")) {
                    message = jObj.getString("request_msg");
                }
                if (!jObj.getString("request_type").equalsIgnoreCase("")) {
                    request_type = jObj.getString("request_type");
                }
            }


            Log.i("#", o.toString());


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Passed to onPostExecute as s, which does not read it.
        return result.toString();
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Success depends only on request_type. Anything else, including empty, calls back false
        // and toasts the server message, or a generic failure text when there is none.
        if (request_type.equalsIgnoreCase("success")) {
            booleanCallBack.isTrueResult(true);
            Toast.makeText(context, "Record Saved Successfully", Toast.LENGTH_SHORT).show();
        } else {
            booleanCallBack.isTrueResult(false);
            Toast.makeText(context, message.isEmpty() ? "Record Not Saved" : message, Toast.LENGTH_SHORT).show();
        }
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

}
