/*
 * Calls GetOnDialysis for the patient passed to the constructor and parses the JSON array reply
 * into OnDialysisDetails rows. Because the patient arrives as a PatientDetails argument, the
 * Context is never cast to MainActivity and serves only for the dialog and the toast.
 * doInBackground fills the list and result, and onPostExecute chooses between the callback and a
 * toast. The dialog from onPreExecute is dismissed in both methods.
 */
package apis.OnDialysis;

import Fenrinia.OnDialysisDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.GetResultObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Fetches the on-dialysis readings of the given patient (Pepatid, companyid) through the
 * GetOnDialysis operation and hands them to the caller as a list of OnDialysisDetails, like
 * GetPostDialysis does for post-dialysis entries.
 */
public class GetOnDialysis extends AsyncTask<Void, Void, Void> {

    private ProgressDialog progressDialog = null;
    public final String SOAP_ACTION = "http://tempuri.org/GetOnDialysis";
    public final String OPERATION_NAME = "GetOnDialysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetOnDialysis";
    String result = "";
    private GetResultObject getResultObject;
    private Context mActivity;
    /**
     * Read on the worker thread in doInBackground. Only getPepatId is used, so no IpdNo goes into
     * this request.
     */
    private PatientDetails details;
    private ArrayList<OnDialysisDetails> onDialysisDetailses = new ArrayList<>();

    public GetOnDialysis(Context activity, PatientDetails details, GetResultObject getResultObject) {
        this.mActivity = activity;
        this.details = details;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        PropertyInfo pep_id = new PropertyInfo();
        pep_id.setName("Pepatid");
        pep_id.setValue(details.getPepatId());
        pep_id.setType(String.class);
        request.addProperty(pep_id);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        // The company id comes from MainActivity's static field, read when the task runs.
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
            try {
                // The reply must be a JSON array. A reply that is an object or plain text throws
                // here and leaves the list empty, with its text kept in result for the toast.
                JSONArray detailArry = new JSONArray(result);
                for (int i = 0; i < detailArry.length(); i++) {
                    JSONObject item = detailArry.getJSONObject(i);
                    OnDialysisDetails onDialysisDetails = new OnDialysisDetails();
                    // All twenty keys are required and matched by exact case, with username and
                    // financialyearid in lower case. getString also accepts numbers and returns
                    // their text. The first missing key ends the loop, and the rows already added
                    // are kept.
                    onDialysisDetails.setOD_Id(item.getString("OD_Id"));
                    onDialysisDetails.setPePatId(item.getString("PePatId"));
                    onDialysisDetails.setPatientName(item.getString("PatientName"));
                    onDialysisDetails.setWardName(item.getString("WardName"));
                    onDialysisDetails.setBedNo(item.getString("BedNo"));
                    onDialysisDetails.setOPDno(item.getString("OPDno"));
                    onDialysisDetails.setIpdNo(item.getString("IpdNo"));
                    onDialysisDetails.setP_Date(item.getString("P_Date"));
                    onDialysisDetails.setP_Time(item.getString("P_Time"));
                    onDialysisDetails.setO_Time(item.getString("O_Time"));
                    onDialysisDetails.setO_Bp(item.getString("O_Bp"));
                    onDialysisDetails.setVP(item.getString("VP"));
                    onDialysisDetails.setUFrate(item.getString("UFrate"));
                    onDialysisDetails.setTMP(item.getString("TMP"));
                    onDialysisDetails.setUFRemoved(item.getString("UFRemoved"));
                    onDialysisDetails.setRemark(item.getString("Remark"));
                    onDialysisDetails.setCompid(item.getString("Compid"));
                    onDialysisDetails.setUsername(item.getString("username"));
                    onDialysisDetails.setFinancialyearid(item.getString("financialyearid"));
                    onDialysisDetails.setOD_Date(item.getString("OD_Date"));
                    onDialysisDetailses.add(onDialysisDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Overwrites the reply text so the toast shows this message. A null response also ends
            // up here, through the NullPointerException from toString.
            result = "Unable to load on dialysis";
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // As in GetPostDialysis: the caller gets the list only when it has rows; otherwise the
            // raw reply is shown.
            if (onDialysisDetailses.size() > 0) {
                getResultObject.getResult(onDialysisDetailses);
            } else {
                // For example, a reply of "[]" gives no rows, so the toast shows "[]". If the call
                // throws, the toast shows "Unable to load on dialysis".
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
    }
}
