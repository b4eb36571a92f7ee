/*
 * Loads the post-dialysis records of the current patient from a SOAP service and turns them into
 * PostDialysisDetails objects. The request carries the patient's Pepatid from MainActivity's
 * details and the static company id. The reply is expected to be a JSON array, and each of its
 * objects is copied field by field into a list. doInBackground fills the list and the result
 * string, and onPostExecute, on the UI thread, either passes the list to the GetResultObject
 * callback or shows result in a toast. A non-cancelable progress dialog blocks the UI from
 * onPreExecute until the task finishes, and the context must be a MainActivity.
 */
package apis.PostDialyisis;

import Fenrinia.PostDialysisDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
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

public class GetPostDialysis extends AsyncTask<Void, Void, Void> {

    private ProgressDialog progressDialog = null;
    public final String SOAP_ACTION = "http://tempuri.org/GetPostDialysis";
    public final String OPERATION_NAME = "GetPostDialysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetPostDialysis";
    /**
     * Raw reply text, or a fixed error message if the SOAP call fails; it is shown to the user
     * only when no records were parsed.
     */
    String result = "";
    String para = "";
    private GetResultObject getResultObject;
    private Context mActivity;
    /**
     * Written only in doInBackground and read in onPostExecute, which AsyncTask runs after
     * doInBackground returns.
     */
    private ArrayList<PostDialysisDetails> postDialysisDetailses = new ArrayList<>();

    public GetPostDialysis(Context activity, GetResultObject getResultObject) {
        this.mActivity = activity;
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
        // The cast requires the context passed in to be MainActivity; details names the patient
        // whose records are fetched.
        PatientDetails details = ((MainActivity)mActivity).details;
        pep_id.setName("Pepatid");
        pep_id.setValue(details.getPepatId());
        pep_id.setType(String.class);
        request.addProperty(pep_id);


        PreferenceManager.getDefaultSharedPreferences(mActivity);
        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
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
            // result is also the toast text when the array parses but is empty: a reply of []
            // leaves the list empty, and the toast shows "[]".
            result = response.toString();

            Log.i("#",response.toString());
            try {
                // A reply that is not a JSON array throws JSONException here, which clears the
                // list and keeps result as the raw reply, so the toast shows that text.
                JSONArray detailArry = new JSONArray(result);
                for (int i = 0; i < detailArry.length(); i++) {
                    // This local shadows the result field inside the loop; the field still holds
                    // the whole reply text for the toast.
                    JSONObject result = detailArry.getJSONObject(i);
                    PostDialysisDetails postDialysisDetails=new PostDialysisDetails();
                    // getString throws if a key is missing. That stops parsing at this row, and
                    // the catch below discards rows added earlier.
                    postDialysisDetails.setDp_Id(result.getString("Dp_Id"));
                    postDialysisDetails.setPePatID(result.getString("PePatID"));
                    postDialysisDetails.setPatientName(result.getString("PatientName"));
                    postDialysisDetails.setWardName(result.getString("WardName"));
                    postDialysisDetails.setBedNo(result.getString("BedNo"));

                    postDialysisDetails.setOPDno(result.getString("OPDno"));
                    postDialysisDetails.setIpdNo(result.getString("IpdNo"));
                    postDialysisDetails.setP_Date(result.getString("P_Date"));
                    postDialysisDetails.setP_Time(result.getString("P_Time"));
                    postDialysisDetails.setDP_Weight(result.getString("DP_Weight"));
                    postDialysisDetails.setDP_BP(result.getString("DP_BP"));
                    postDialysisDetails.setTratmentEnded(result.getString("TratmentEnded"));
                    postDialysisDetails.setCatheterClamped(result.getString("CatheterClamped"));
                    postDialysisDetails.setArt(result.getString("Art"));
                    postDialysisDetails.setVEN(result.getString("VEN"));
                    postDialysisDetails.setCompanyid(result.getString("companyid"));
                    postDialysisDetails.setUsername(result.getString("username"));

                    postDialysisDetails.setOD_Date(result.getString("OD_Date"));
                    postDialysisDetails.setFinancialyearid(result.getString("financialyearid"));
                    // A row is added only after all its fields are read, so a half-filled object
                    // never enters the list.
                    postDialysisDetailses.add(postDialysisDetails);
                }
            } catch (JSONException e) {
                postDialysisDetailses.clear();
                e.printStackTrace();
            }


        } catch (Exception exception) {
            exception.printStackTrace();
            // Replaces the reply with a user-facing message when the network call throws, or when
            // getResponse returns null and toString throws NullPointerException; JSON errors are
            // handled by the inner catch instead.
            result = "Unable to load post dialysis";
        }
        finally {

            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // An empty list covers both "no records" and a failed call or parse. The toast then
            // shows the raw response, or an error message when the call itself failed.
            if (postDialysisDetailses.size() > 0) {
                // The callback receives the same list instance this task filled.
                getResultObject.getResult(postDialysisDetailses);

            } else {
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            progressDialog.dismiss();
        }

        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
