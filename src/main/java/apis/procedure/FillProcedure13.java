/*
 * Fetches the bill lines of one procedure for the current patient over a date range through a SOAP
 * call and hands them to a callback. The constructor stores the selected ProcedureDetals, such as
 * one returned by FillProcedure, along with the from and to dates. doInBackground combines these
 * with the patient id and IPD number from MainActivity's details, the company id and the stored
 * user name, then parses the JSON array reply into BillDetails objects. onPostExecute delivers the
 * list through getResultObject or shows a toast, and the progress dialog is dismissed on both
 * paths.
 */
package apis.procedure;

import Fenrinia.BillDetails;
import Fenrinia.ProcedureDetals;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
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

public class FillProcedure13 extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/FillProcedure13";
    public final String OPERATION_NAME = "FillProcedure13";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=FillProcedure13";

    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private ArrayList<BillDetails> billDetailses = new ArrayList<BillDetails>();


    private GetResultObject getResultObject;
    private Context mActivity;
    /**
     * The dates are kept as the caller's strings and sent unchanged. Nothing here parses or checks
     * them, so the caller decides their format.
     */
    String todate,fromdate;
    private ProcedureDetals procedureDetals;

    /**
     * activity must be a MainActivity, because doInBackground casts it. selectedItem must not be
     * null, because its BPid is read before the try block.
     */
    public FillProcedure13(FragmentActivity activity, ProcedureDetals selectedItem, String fromdate, String todate, GetResultObject getResultObject) {
        this.mActivity = activity;
        this.getResultObject = getResultObject;
        this.todate=todate;
        this.fromdate=fromdate;
        this.procedureDetals=selectedItem;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog= new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    protected Void doInBackground(Void... params) {


        SoapObject request = new SoapObject("http://tempuri.org/",
                OPERATION_NAME);


        PropertyInfo patientid = new PropertyInfo();
        // These reads sit outside the try block. A failed cast, a null details or a null
        // procedureDetals therefore throws out of doInBackground instead of reaching the catch
        // that sets the error message.
        PatientDetails details=((MainActivity)mActivity).details;

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mActivity);
        patientid.setName("PePatid");
        patientid.setValue(details.getPepatId());
        patientid.setType(String.class);
        request.addProperty(patientid);

        PropertyInfo companyidInfo = new PropertyInfo();
        companyidInfo.setName("companyid");
        companyidInfo.setValue(MainActivity.companyId);
        companyidInfo.setType(String.class);
        request.addProperty(companyidInfo);




        PropertyInfo ipdNoInfo = new PropertyInfo();
        ipdNoInfo.setName("IpdNo");
        ipdNoInfo.setValue(details.getIpdNo());
        ipdNoInfo.setType(String.class);
        request.addProperty(ipdNoInfo);

        // FromDate and ToDate are added in that order after IpdNo. They take the constructor's
        // fromdate and todate values, not swapped, even though the constructor stores todate
        // first.
        PropertyInfo fromDateInfo = new PropertyInfo();
        fromDateInfo.setName("FromDate");
        fromDateInfo.setValue(fromdate);
        fromDateInfo.setType(String.class);
        request.addProperty(fromDateInfo);

        PropertyInfo toDateInfo = new PropertyInfo();
        toDateInfo.setName("ToDate");
        toDateInfo.setValue(todate);
        toDateInfo.setType(String.class);
        request.addProperty(toDateInfo);

        PropertyInfo billPartIdInfo = new PropertyInfo();
        billPartIdInfo.setName("BillPartId");
        // BillPartId is the BPid of the selected procedure, the same value FillProcedure reads
        // from its reply, which ties this request to a single procedure.
        billPartIdInfo.setValue(procedureDetals.getBPid());
        billPartIdInfo.setType(String.class);
        request.addProperty(billPartIdInfo);



        PropertyInfo userNameInfo = new PropertyInfo();
        userNameInfo.setName("UserName");
        // UserName is read from the userName preference key, and the default given here is sent
        // when no value is stored.
        userNameInfo.setValue(prefs.getString("userName", ""));
        userNameInfo.setType(String.class);
        request.addProperty(userNameInfo);




        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);


        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {




            transport.call(SOAP_ACTION, soapEnvelope);
            Object result1 = soapEnvelope.getResponse();
            result=result1.toString();
            Log.i("#", "" + result1.toString());
            try {
                JSONArray jsonMainNode = new JSONArray(result);
                // Each element must have all thirteen keys read below. A missing key throws
                // JSONException and stops the loop, leaving the lines parsed so far in the list.
                for (int i = 0; i < jsonMainNode.length(); i++) {

                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                    BillDetails billDetails = new BillDetails();

                    billDetails.setSrno(jsonChildNode.getString("srno"));
                    billDetails.setBillpartid(jsonChildNode.getString("billpartid"));
                    billDetails.setProcedurename(jsonChildNode.getString("procedurename"));
                    billDetails.setQty(jsonChildNode.getString("Qty"));
                    billDetails.setDate(jsonChildNode.getString("date"));
                    billDetails.setTime(jsonChildNode.getString("time"));
                    billDetails.setCharges(jsonChildNode.getString("charges"));
                    billDetails.setAward(jsonChildNode.getString("Award"));
                    billDetails.setShortFall(jsonChildNode.getString("ShortFall"));
                    // The IsNurse value from the reply is stored through setNurse.
                    billDetails.setNurse(jsonChildNode.getString("IsNurse"));
                    billDetails.setUsername(jsonChildNode.getString("username"));
                    billDetails.setDoctor(jsonChildNode.getString("Doctor"));
                    billDetails.setType(jsonChildNode.getString("Type"));

                    billDetailses.add(billDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {

            e.printStackTrace();
            // Only a failure of the call or the response read sets this message; a parse failure
            // keeps the raw reply text in result.
            result = "Unable to load procedure bill details";
        }
        finally {
            // The dialog is also dismissed in onPostExecute, so it closes whether or not the call
            // succeeded.
            progressDialog.dismiss();
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {

            // The callback runs only when at least one bill line was parsed. Otherwise the toast
            // shows the raw response text, or an error message if no response arrived.
            if(billDetailses.size()>0) {

                getResultObject.getResult(billDetailses);
            }
            else {
                Toast.makeText(mActivity,
                        ""+result, Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
        System.out.println("onPostExecute");

    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }


}
