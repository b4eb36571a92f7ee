/*
 * Loads the master post-operative checklist items for the current company and financial year. The
 * SOAP reply is a JSON array, and each element becomes a GetPostOperativeChkLstPojo. The task
 * always hands the resulting list to the GetResultObject callback, even when it is empty or only
 * partly filled. If loading or parsing failed, a toast then shows the failure text. A progress
 * dialog that cannot be cancelled covers the whole call.
 */
package apis.PostOperativeCheckList;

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

public class GetPostOperativeDataForInsert extends AsyncTask<Void,Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/GetPostOperativeChkListDetails";
    public final String OPERATION_NAME = "GetPostOperativeChkListDetails";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetPostOperativeChkListDetails";
    private ProgressDialog progressDialog = null;
    Context context;
    private GetResultObject getResultObject;
    /**
     * Stays "" unless a step fails. onPostExecute checks this, not the list size, to decide
     * whether to show the toast.
     */
    String failure = "";
    /**
     * The task fills this list and passes the same object to the callback. An AsyncTask executes
     * only once, so items never accumulate across runs.
     */
    private ArrayList<GetPostOperativeChkLstPojo> postOerativechkLst=new ArrayList<>();
    public GetPostOperativeDataForInsert(Context context, GetResultObject getResultObject){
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
    protected Void doInBackground(Void... voids) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The context must be a MainActivity, because the patient details hold the financial year
        // id sent below.
        PatientDetails details = ((MainActivity) context).details;
        PropertyInfo propertyno = new PropertyInfo();
        propertyno.setName("companyid");
        propertyno.setValue(MainActivity.companyId);
        propertyno.setType(String.class);
        request.addProperty(propertyno);

        PropertyInfo fi_id = new PropertyInfo();
        // Parameter names are lowercase here and must match the server's names exactly.
        fi_id.setName("financialyearid");
        fi_id.setValue(details.getFinancialYearId());
        fi_id.setType(String.class);
        request.addProperty(fi_id);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {

            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // The SOAP reply carries JSON as plain text. For example, [{"Type":"A"},{"Type":"B"}]
            // gives two pojos whose other fields stay null.
            String result = response.toString();
            Log.i("#",response.toString());
            GetPostOperativeChkLstPojo postoperativePojo;
            try {
                // If the text is not a JSON array, this constructor throws and the list stays
                // empty. If an element partway through is not an object, the rows parsed before it
                // stay in the list.
                JSONArray rootArray = new JSONArray(result);
                for (int i=0;i<rootArray.length();i++) {
                    JSONObject object = rootArray.getJSONObject(i);
                    postoperativePojo=new GetPostOperativeChkLstPojo();
                    // Each key is copied only when present. has() is also true for a JSON null,
                    // and getString then returns the text "null".
                    if(object.has("CompanyId")) {
                        postoperativePojo.setCompanyId(object.getString("CompanyId"));
                    }

                    if(object.has("CreatedBy")) {
                        postoperativePojo.setCreatedBy(object.getString("CreatedBy"));
                    }

                    if(object.has("CreatedDate")) {
                        postoperativePojo.setCreatedDate(object.getString("CreatedDate"));
                    }

                    if(object.has("Description")) {
                        postoperativePojo.setDescription(object.getString("Description"));
                    }

                    if(object.has("FinancialYearId")) {
                        postoperativePojo.setFinancialYearId(object.getString("FinancialYearId"));
                    }

                    if(object.has("PreOperativeChkListId")) {
                        postoperativePojo.setPreOperativeChkListId(object.getString("PreOperativeChkListId"));
                    }

                    if(object.has("Remark1")) {
                        postoperativePojo.setRemark1(object.getString("Remark1"));
                    }

                    if(object.has("Type")) {
                        postoperativePojo.setType(object.getString("Type"));
                    }
                    if(object.has("TypeFlag")) {
                        postoperativePojo.setTypeFlag(object.getString("TypeFlag"));
                    }
                    if(object.has("UpdatedBy")) {
                        postoperativePojo.setUpdatedBy(object.getString("UpdatedBy"));
                    }

                    if(object.has("UpdatedDate")) {
                        postoperativePojo.setUpdatedDate(object.getString("UpdatedDate"));
                    }

                    postOerativechkLst.add(postoperativePojo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse errors set the same message as transport errors, so the user sees one
                // toast for either failure.
                failure = "Unable to load postoperative checklist";
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // This catch covers failures of the network call and a null reply, which would throw
            // from toString.
            failure = "Unable to load postoperative checklist";
        }
        finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try
        {
            // The callback runs before the toast. It receives the list whether it is empty,
            // partial or complete.
            getResultObject.getResult(postOerativechkLst);
            if (!failure.isEmpty())
                Toast.makeText(context, failure, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            progressDialog.dismiss();
        }
    }
}
