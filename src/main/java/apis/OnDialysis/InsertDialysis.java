/*
 * Builds a SOAP request from the selected patient's admission (read off the MainActivity), the
 * user name saved in default shared preferences, the company id and the fields of one
 * OnDialysisDetails, and posts it on the background thread. The reply is parsed as a JSON object
 * whose SrNo and Message values go into instance fields. onPostExecute reads those fields on the
 * UI thread and turns them into a toast and callback calls. A progress dialog shown in
 * onPreExecute stays up until onPostExecute ends, and like any AsyncTask an instance can be
 * executed only once.
 */
package apis.OnDialysis;

import Fenrinia.OnDialysisDetails;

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

/**
 * Saves one on-dialysis reading, as an insert or (with OD_Id set) an update, and reports the
 * outcome through BooleanStringCallBack, like InsertPreDialysis and InsertPostDialysis. Its
 * operation is InsertOnDialysis, not InsertDialysis: that name belongs to the dialysis order
 * (apis.DialysisOrder.InsertDialysisOrder). The Context must be a MainActivity.
 */
public class InsertDialysis extends AsyncTask<Object, Object, String> {

    /**
     * The action, the operation name and the endpoint query must all name the same operation,
     * InsertOnDialysis.
     */
    public final String SOAP_ACTION = "http://tempuri.org/InsertOnDialysis";
    public final String OPERATION_NAME = "InsertOnDialysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertOnDialysis";
    /**
     * Holds the raw reply text and stays "" if the call throws before it is assigned.
     */
    String result = "";
    private ProgressDialog progressDialog = null;
    /**
     * SrNo starts as "" and is overwritten only by a SrNo key in the reply. message stays ""
     * unless the reply has a Message key, so the insert branch of onPostExecute cannot match
     * without it.
     */
    private String SrNo = "", message = "";
    private Context context;
    private OnDialysisDetails onDialysisDetails;
    private BooleanStringCallBack booleanCallBack;

    public InsertDialysis(Context context, OnDialysisDetails onDialysisDetails, BooleanStringCallBack booleanCallBack) {
        this.context = context;
        this.onDialysisDetails = onDialysisDetails;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so a back press cannot close the dialog while the save is running.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Object... params) {
        // The namespace here must be the same one that prefixes SOAP_ACTION.
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The cast and the details read sit outside the try block, so a non-MainActivity context
        // or a null details object is not caught here.
        PatientDetails details = ((MainActivity) context).details;

        // Each property is sent as a String, and its name must match the service parameter's
        // spelling and case exactly: Pepatid here, but PePatid in ProcedureApply.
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

        PropertyInfo time = new PropertyInfo();
        time.setName("O_Time");
        time.setValue(onDialysisDetails.getO_Time());
        time.setType(String.class);
        request.addProperty(time);

        PropertyInfo bp = new PropertyInfo();
        bp.setName("O_Bp");
        bp.setValue(onDialysisDetails.getO_Bp());
        bp.setType(String.class);
        request.addProperty(bp);

        PropertyInfo vp = new PropertyInfo();
        vp.setName("VP");
        vp.setValue(onDialysisDetails.getVP());
        vp.setType(String.class);
        request.addProperty(vp);

        PropertyInfo ufrate = new PropertyInfo();
        ufrate.setName("UFrate");
        ufrate.setValue(onDialysisDetails.getUFrate());
        ufrate.setType(String.class);
        request.addProperty(ufrate);

        PropertyInfo tmp = new PropertyInfo();
        tmp.setName("TMP");
        tmp.setValue(onDialysisDetails.getTMP());
        tmp.setType(String.class);
        request.addProperty(tmp);

        PropertyInfo ufremoved = new PropertyInfo();
        ufremoved.setName("UFRemoved");
        ufremoved.setValue(onDialysisDetails.getUFRemoved());
        ufremoved.setType(String.class);
        request.addProperty(ufremoved);

        PropertyInfo remark = new PropertyInfo();
        remark.setName("Remark");
        remark.setValue(onDialysisDetails.getRemark());
        remark.setType(String.class);
        request.addProperty(remark);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        // The "userName" key defaults to "", so if no login was saved an empty user name is sent.
        username.setValue(sp.getString("userName", ""));
        username.setType(String.class);
        request.addProperty(username);

        PropertyInfo financialyearid = new PropertyInfo();
        financialyearid.setName("financialyearid");
        financialyearid.setValue(details.getFinancialYearId());
        financialyearid.setType(String.class);
        request.addProperty(financialyearid);

        // The reading's id for an update, "" for a new reading.
        PropertyInfo od_id = new PropertyInfo();
        od_id.setName("OD_Id");
        od_id.setValue((onDialysisDetails.getOD_Id() != null) ? onDialysisDetails.getOD_Id() : SrNo);
        od_id.setType(String.class);
        request.addProperty(od_id);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 encode the parameters in the form an ASP.NET service expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // This is a blocking network call, which is why it runs in doInBackground.
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());

            // For a reply of {"SrNo":"17","Message":"Record inserted successfully"}, SrNo becomes
            // "17" and message matches the insert text. A plain-text reply such as "Record updated
            // successfully" is not a JSON object, so this line throws into the catch, while result
            // keeps the text for the update branch.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("SrNo")) {
                SrNo = jsonObject.getString("SrNo");
            }
            if (jsonObject.has("Message")) {
                message = jsonObject.getString("Message");
            }
        } catch (Exception exception) {
            // If the call itself fails, result and message are both "", so onPostExecute takes the
            // false branch.
            exception.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // As in the pre- and post-dialysis inserts: an insert is recognised by the Message field,
        // an update by the whole raw reply.
        if (message.equalsIgnoreCase("Record inserted successfully")) {
            Toast t = Toast.makeText(context, "Record Saved Successfully", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
            t.show();
            // The id is handed over before isTrueResult(true), so the receiver already has it when
            // told that the save worked.
            if (!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);
            }
            booleanCallBack.isTrueResult(true);
        } else if (result.equalsIgnoreCase("Record updated successfully")) {
            Toast t = Toast.makeText(context, "Record updated successfully", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
            t.show();
            if (!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);
            }
            booleanCallBack.isTrueResult(true);
        } else {
            // A failure gets no toast; the caller learns of it only through the false result.
            booleanCallBack.isTrueResult(false);
        }
        // The dialog is dismissed last, after the callbacks have run.
        progressDialog.dismiss();
    }
}
