/*
 * Fetches the current patient's postoperative instruction checklist from the nurse-module SOAP
 * service on a background thread and hands the parsed rows to a GetResultObject callback.
 * onPreExecute shows a blocking progress dialog. doInBackground builds the request from the
 * PatientDetails held by MainActivity and the company id in default shared preferences, then
 * parses the JSON array reply into GetPostOperativeChkLstPojo rows. onPostExecute either delivers
 * the rows or shows a toast. The Context passed in must be a MainActivity, because its details
 * field is read through a cast.
 */
package apis.PostOperativeInstructionChkList;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import apis.PostOperativeCheckList.GetPostOperativeChkLstPojo;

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

public class GetPatientPostoperativeinsttructionchecklist extends AsyncTask<Void, Void, Void>
{
    public final String SOAP_ACTION = "http://tempuri.org/GetPatientPostoperativeinsttructionchecklist";
    public final String OPERATION_NAME = "GetPatientPostoperativeinsttructionchecklist";
    /**
     * The endpoint is the service's .asmx page under Constant.SOAP_BASE_ADDRESS, and its op query
     * names the same operation as OPERATION_NAME and SOAP_ACTION, so all three must change
     * together.
     */
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetPatientPostoperativeinsttructionchecklist";

    private Context mActivity;
    /**
     * Becomes the toast text in onPostExecute when no rows were parsed. It is set only when the
     * call or response handling throws, so a successful reply with zero rows shows an empty toast.
     */
    String result = "";
    String para = "";
    private GetResultObject getResultObject;
    private ProgressDialog progressDialog = null;
    /**
     * Filled in doInBackground and read in onPostExecute. AsyncTask runs these in order, so the UI
     * thread sees the finished list.
     */
    private ArrayList<GetPostOperativeChkLstPojo> preorerativeChecklistDetailses = new ArrayList<>();

    public GetPatientPostoperativeinsttructionchecklist(Context activity,GetResultObject getResultObject)
    {
        super();
        this.mActivity = activity;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        SharedPreferences pref =  PreferenceManager.getDefaultSharedPreferences(mActivity);
        // This cast is why the Context must be MainActivity. Its details supply the patient id,
        // financial year and IPD number sent below.
        PatientDetails details = ((MainActivity)mActivity).details;
        PropertyInfo pi = new PropertyInfo();
        pi.setName("PePatID");
        pi.setValue(details.getPepatId());
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("financialyearid");
        pi.setValue(details.getFinancialYearId());
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("companyid");
        // The company id comes from default shared preferences, and "0" is sent when none is
        // stored.
        pi.setValue(pref.getString("companyId","0"));
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("IpdNo");
        pi.setValue(details.getIpdNo());
        pi.setType(Integer.class);
        request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // With dotNet set, ksoap2 formats the envelope the way an ASP.NET .asmx service expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

        try
        {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            String res = envelope.getResponse().toString();

            Object obj = envelope.getResponse();
            // The response's string form is parsed as JSON array text, so a non-array reply ends
            // in the JSONException catch.
            String jsonData = obj.toString();

            Log.i("#", obj.toString());

            JSONArray resultSet;
            try
            {
                // Parse errors are caught separately, so rows read before a bad element stay in
                // the list. Because result stays empty, onPostExecute still delivers them: if
                // element 3 of 5 is malformed, 2 rows reach the callback.
                resultSet = new JSONArray (jsonData);
                for(int i=0;i<resultSet.length();i++)
                {
                    JSONObject jobject = resultSet.getJSONObject(i);

                    GetPostOperativeChkLstPojo description = new GetPostOperativeChkLstPojo();

                    // Each field is copied only when its key is present, so absent keys leave
                    // whatever default the pojo holds.
                    if(jobject.has("Description"))
                        description.setDescription(jobject.getString("Description"));

                    if(jobject.has("TransDate"))
                        description.setTransDate(jobject.getString("TransDate"));

                    if(jobject.has("Type"))
                        description.setType(jobject.getString("Type"));

                    if(jobject.has("Remark"))
                    {
                        // The single Remark key fills both remark fields, so they start out equal.
                        description.setRemark1(jobject.getString("Remark"));
                        description.setRemark2(jobject.getString("Remark"));
                    }

                    if(jobject.has("PreOperativeIPDId"))
                        description.setPreOperativeChkListId(jobject.getString("PreOperativeIPDId"));

                    preorerativeChecklistDetailses.add(description);
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // Reached on transport errors or a null response, whose toString throws. The message
            // set here is what the user sees.
            result = "Unable to load postoperative instruction checklist";
        }
        finally
        {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }
    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        try
        {
            // The callback runs only when at least one row was parsed. Otherwise the toast shows
            // result, which is empty unless an exception occurred.
            if(preorerativeChecklistDetailses.size()>0)
            {
                getResultObject.getResult(preorerativeChecklistDetailses);
            }
            else
                Toast.makeText(mActivity,""+result,Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        finally
        {
            progressDialog.dismiss();
        }
        System.out.println("onPostExecute");
    }
}
