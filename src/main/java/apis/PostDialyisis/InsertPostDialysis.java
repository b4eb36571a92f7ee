/*
 * Saves one post-dialysis entry through a SOAP service and reports the outcome to a
 * BooleanStringCallBack. The service either inserts a new record or updates the one named by the
 * entry's Dp_Id. doInBackground combines values from the PostDialysisDetails object, the
 * separately passed catheter-clamped value, the current patient in MainActivity, the static
 * company id and the user name stored in default shared preferences. The reply is read as a JSON
 * object whose SrNo and Message entries are stored in fields. onPostExecute then shows a toast,
 * passes SrNo to the callback when present and reports true or false, while the dialog opened in
 * onPreExecute stays up until the end of onPostExecute.
 */
package apis.PostDialyisis;

import Fenrinia.PostDialysisDetails;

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

public class InsertPostDialysis extends AsyncTask<Object, Object, String> {

    public final String SOAP_ACTION = "http://tempuri.org/InsertPostDialysis";
    public final String OPERATION_NAME = "InsertPostDialysis";

    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=InsertPostDialysis";
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    /**
     * SrNo holds the record number returned by the service; it stays empty when the reply lacks it
     * or the call fails, and in that case getString is not called on the callback.
     */
    private String catheterclamped_result,SrNo="";

    private Context context;

    private PostDialysisDetails postDialysisDetails;
    private BooleanStringCallBack booleanCallBack;
    /**
     * message comes from the reply's Message entry and decides the first success branch in
     * onPostExecute.
     */
    private String message="";
    /**
     * catheterclamped is what gets sent as CatheterClamped, not the value held in
     * postDialysisDetails.
     */
    public InsertPostDialysis(Context context, PostDialysisDetails postDialysisDetails,String catheterclamped, BooleanStringCallBack booleanCallBack) {
        this.context = context;
        this.catheterclamped_result=catheterclamped;
        this.postDialysisDetails = postDialysisDetails;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected String doInBackground(Object... params) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The user name is read from the userName key of the default preferences, and an empty
        // string is sent when that key is absent.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        PatientDetails details = ((MainActivity)context).details;

        PropertyInfo pep_id = new PropertyInfo();
        pep_id.setName("Pepatid");
        pep_id.setValue(details.getPepatId());
        pep_id.setType(String.class);
        request.addProperty(pep_id);

        PropertyInfo ipd_no = new PropertyInfo();
        ipd_no.setName("IpdNo");
        ipd_no.setValue(details.getIpdNo());
        ipd_no.setType(String.class);
        request.addProperty(ipd_no);

        PropertyInfo weight = new PropertyInfo();
        weight.setName("DP_Weight");
        weight.setValue(postDialysisDetails.getDP_Weight());
        weight.setType(String.class);
        request.addProperty(weight);

        PropertyInfo bp = new PropertyInfo();
        bp.setName("DP_BP");
        bp.setValue(postDialysisDetails.getDP_BP());
        bp.setType(String.class);
        request.addProperty(bp);

        PropertyInfo end = new PropertyInfo();
        end.setName("TratmentEnded");
        end.setValue(postDialysisDetails.getTratmentEnded());
        end.setType(String.class);
        request.addProperty(end);

        //catheterclamped_result
        PropertyInfo catheter = new PropertyInfo();
        catheter.setName("CatheterClamped");
        catheter.setValue(catheterclamped_result);
        catheter.setType(String.class);
        request.addProperty(catheter);

        PropertyInfo art = new PropertyInfo();
        art.setName("Art");
        art.setValue(postDialysisDetails.getArt());
        art.setType(String.class);
        request.addProperty(art);

        PropertyInfo ven = new PropertyInfo();
        ven.setName("VEN");
        ven.setValue(postDialysisDetails.getVEN());
        ven.setType(String.class);
        request.addProperty(ven);

        PropertyInfo companyid = new PropertyInfo();
        // This operation sends the company id under the name compnyid, unlike the companyid used
        // by the get and delete tasks; the name must match this operation's parameter on the
        // server.
        companyid.setName("compnyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        username.setValue(sp.getString("userName",""));
        username.setType(String.class);
        request.addProperty(username);

        PropertyInfo financialid = new PropertyInfo();
        financialid.setName("financialid");
        financialid.setValue(details.getFinancialYearId());
        financialid.setType(String.class);
        request.addProperty(financialid);

        //"Dp_Id"
        PropertyInfo Dp_Id = new PropertyInfo();
        Dp_Id.setName("Dp_Id");
        // A null Dp_Id falls back to the SrNo field, which at this point has not yet been read
        // from any reply, so its initial value is sent.
        Dp_Id.setValue((postDialysisDetails.getDp_Id()!=null)?postDialysisDetails.getDp_Id():SrNo);
        Dp_Id.setType(String.class);
        request.addProperty(Dp_Id);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {

            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // result keeps the raw reply: the update branch in onPostExecute compares this whole
            // string, while the insert branch compares message.
            result = response.toString();

            // A reply that is not a JSON object throws here and is caught below, leaving SrNo and
            // message unchanged. For example, a plain reply of "Record updated successfully" skips
            // the JSON fields but still matches the update branch through result.
            JSONObject jsonObject=new JSONObject(result);

            if (jsonObject.has("SrNo")) {
                SrNo = jsonObject.getString("SrNo");
            }

            if (jsonObject.has("Message")) {
                message = jsonObject.getString("Message");
            }



            Log.i("#",response.toString());

        } catch (Exception exception) {
            exception.printStackTrace();

        }

        // para is not assigned anywhere in this class, so the s parameter of onPostExecute carries
        // no outcome; the fields carry it instead.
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

        // Success is judged by exact text, ignoring case; any other wording, including an error
        // message from the service, falls to the else branch and reports false.
        if(message.equalsIgnoreCase("Record inserted successfully")) {
            Toast t = Toast.makeText(context, "Record Saved Successfully", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
            t.show();
            // getString is called before isTrueResult, so the callback gets the record number
            // before it reacts to success.
            if(!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);
            }

            booleanCallBack.isTrueResult(true);
        } else if(result.equalsIgnoreCase("Record updated successfully")) {
            Toast t = Toast.makeText(context, "Record updated successfully", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
            t.show();
            if(!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);
            }
            booleanCallBack.isTrueResult(true);
        }
        else {
            booleanCallBack.isTrueResult(false);
        }

        // doInBackground has no finally block that closes the dialog, so it stays open until this
        // line runs.
        progressDialog.dismiss();

    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }


}
