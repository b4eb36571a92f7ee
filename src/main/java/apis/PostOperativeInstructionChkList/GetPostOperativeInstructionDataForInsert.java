/*
 * Requests the GetPreOperativeChkListDetails operation with the company id and the patient's
 * financial year, parses the JSON array reply into PreorerativeChecklistDetails rows on a
 * background thread, and passes them to a GetResultObject callback on the UI thread. A
 * non-cancelable progress dialog is shown from onPreExecute until the task ends. The loadFailed
 * flag, set in doInBackground and read in onPostExecute, chooses between the callback and an error
 * toast. A successful reply with zero rows therefore still reaches the callback, with an empty
 * list.
 */
package apis.PostOperativeInstructionChkList;

import Fenrinia.PreorerativeChecklistDetails;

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

public class GetPostOperativeInstructionDataForInsert extends AsyncTask<Void, Void, Void>
{
    public final String SOAP_ACTION = "http://tempuri.org/GetPreOperativeChkListDetails";
    public final String OPERATION_NAME = "GetPreOperativeChkListDetails";
    /**
     * SOAP_ACTION, OPERATION_NAME and the op query in this address all name one service operation
     * and must stay in step.
     */
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetPreOperativeChkListDetails";

    Context context;
    /**
     * Filled on the background thread and handed to the callback as this same list object.
     */
    private ArrayList<PreorerativeChecklistDetails> pretOerativechkLst = new ArrayList<>();
    private ProgressDialog progressDialog = null;
    private GetResultObject getResultObject;
    /**
     * Set by either catch in doInBackground. It stays false for a successful reply that holds no
     * rows.
     */
    private boolean loadFailed = false;

    public GetPostOperativeInstructionDataForInsert(Context context, GetResultObject getResultObject) {
        super();
        this.context = context;
        this.getResultObject = getResultObject;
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
    protected Void doInBackground(Void... params)
    {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The Context must be MainActivity, because its details supply the financial year.
        PatientDetails details = ((MainActivity)context).details;
        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        // The company id is taken from MainActivity's static field rather than from shared
        // preferences, and is sent as a string.
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        PropertyInfo financialyearid = new PropertyInfo();
        financialyearid.setName("financialyearid");
        financialyearid.setValue(details.getFinancialYearId());
        // The financial year is also sent as a string, whatever type getFinancialYearId returns.
        financialyearid.setType(String.class);
        request.addProperty(financialyearid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

        try
        {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object obj = envelope.getResponse();

            String jsonData = obj.toString();

            Log.i("#",obj.toString());
            JSONArray resultSet;
            try
            {
                // The reply's string form must be a JSON array. A non-array reply throws
                // JSONException and sets loadFailed.
                resultSet = new JSONArray (jsonData);
                for(int i=0;i<resultSet.length();i++)
                {
                    JSONObject jobject = resultSet.getJSONObject(i);
                    PreorerativeChecklistDetails description = new PreorerativeChecklistDetails();

                    // Every key is optional: a field is set only when its key exists, so missing
                    // keys leave the object's defaults.
                    if(jobject.has("PreOperativeChkListId"))
                        description.setPreOperativeChkListId(jobject.getString("PreOperativeChkListId"));

                    if(jobject.has("CompanyId"))
                        description.setCompanyId(jobject.getString("CompanyId"));

                    if(jobject.has("CreatedDate"))
                        description.setCreatedDate(jobject.getString("CreatedDate"));

                    if(jobject.has("Description"))
                        description.setDescription(jobject.getString("Description"));
                    if(jobject.has("FinancialYearId"))
                        description.setFinancialYearId(jobject.getString("FinancialYearId"));
                    if(jobject.has("Remark1"))
                        description.setRemark1(jobject.getString("Remark1"));

                    // This second check reads the Remark1 key again, so remark2 always starts with
                    // the same text as remark1.
                    if(jobject.has("Remark1"))
                        description.setRemark2(jobject.getString("Remark1"));

                    if(jobject.has("Type"))
                        description.setType(jobject.getString("Type"));

                    // TypeFlag is stored as received, in string form, like every other field here.
                    if(jobject.has("TypeFlag"))
                        description.setTypeFlag(jobject.getString("TypeFlag"));
                    if(jobject.has("UpdatedBy"))
                        description.setUpdatedBy(jobject.getString("UpdatedBy"));
                    if(jobject.has("UpdatedDate"))
                        description.setUpdatedDate(jobject.getString("UpdatedDate"));
                    if(jobject.has("CreatedBy"))
                        description.setCreatedBy(jobject.getString("CreatedBy"));
                    pretOerativechkLst.add(description);
                }

            }
            catch (JSONException e)
            {
                // Rows parsed before a bad element remain in the list but are not delivered.
                loadFailed = true;
                e.printStackTrace();
            }

        }
        catch(Exception exception)
        {
            // Catches transport failures and a null response, whose toString throws. No rows are
            // parsed in that case, so the list stays empty.
            loadFailed = true;
            exception.printStackTrace();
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
            // The callback fires only when the load succeeded. After a failure a toast is shown
            // instead, as in the patient fetch.
            if (loadFailed)
                Toast.makeText(context, "Unable to load data", Toast.LENGTH_SHORT).show();
            else
                getResultObject.getResult(pretOerativechkLst);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        finally
        {
            // The dialog is also dismissed in doInBackground's finally; this call runs after the
            // callback or toast.
            progressDialog.dismiss();
        }
    }
}
