/*
 * Fetches a patient's indent requests from the nurse-module SOAP service and returns them as a
 * list through a callback. The caller supplies a ViewIndentReqDetails whose TDate becomes the
 * fromdate parameter. pepatid and ipdno come from the MainActivity's patient details, and
 * companyid comes from its static field. doInBackground parses the JSON-array reply into a list
 * field and records any failure text in a separate field. onPostExecute uses result, the list and
 * failure together to decide whether to call back, show a toast, or both.
 */
package apis.ViewIndentReq;

import Fenrinia.ViewIndentReqDetails;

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

public class GetIndentList extends AsyncTask<Void, Void, Void> {

    /*************** declaration ****************/
    private ProgressDialog progressDialog = null;
    private Context mActivity;
    /**
     * Starts empty and is only appended to, so the callback may receive an empty or partly filled
     * list.
     */
    private ArrayList<ViewIndentReqDetails> viewIndentReqDetailses = new ArrayList<>();
    /**
     * Read only as the source of the fromdate value; nothing from the reply is written into it.
     */
    private ViewIndentReqDetails viewIndentReqDetails;
    private GetResultObject getResultObject;

    /***************** parameterized Constructore ****/
    public GetIndentList(Context mActivity, ViewIndentReqDetails viewIndentReqDetails, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.viewIndentReqDetails = viewIndentReqDetails;
        this.getResultObject = getResultObject;
    }

    /*************  Variable  *************/
    public final String SOAP_ACTION = "http://tempuri.org/GetIndentList";
    public final String OPERATION_NAME = "GetIndentList";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetIndentList";
    /**
     * Set to the raw reply before parsing, so it is non-empty after any successful call, even when
     * parsing then fails.
     */
    String result = "";
    String para = "";
    /**
     * Non-empty only when the call or the parse failed; both paths set the same text, so the toast
     * does not say which one happened.
     */
    String failure = "";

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
        String SOAP_ACTION = "http://tempuri.org/" + OPERATION_NAME;
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PropertyInfo pepatid = new PropertyInfo();
        // The cast is outside the try, so a context that is not a MainActivity makes
        // doInBackground throw before any request is sent.
        PatientDetails details = ((MainActivity) mActivity).details;
        pepatid.setName("pepatid");
        pepatid.setValue(details.getPepatId());
        pepatid.setType(String.class);
        request.addProperty(pepatid);

        PropertyInfo compid = new PropertyInfo();
        compid.setName("companyid");
        compid.setValue(MainActivity.companyId);
        compid.setType(String.class);
        request.addProperty(compid);

        // ipdno and pepatid both come from the same PatientDetails, so they describe whichever
        // patient MainActivity holds when the task runs.
        PropertyInfo ipdno = new PropertyInfo();
        ipdno.setName("ipdno");
        ipdno.setValue(details.getIpdNo());
        ipdno.setType(String.class);
        request.addProperty(ipdno);

        PropertyInfo fromdate = new PropertyInfo();
        fromdate.setName("fromdate");
        // The caller's TDate string is sent as it is, with no date formatting or check applied
        // here.
        fromdate.setValue(viewIndentReqDetails.getTDate());
        fromdate.setType(String.class);
        request.addProperty(fromdate);


        SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelop.dotNet = true;
        envelop.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            httpTransport.call(SOAP_ACTION, envelop);
            Object response = envelop.getResponse();
            result = response.toString();
            Log.i("#", response.toString());

            try {
                // A reply that is not a JSON array, or an element missing any of the listed keys,
                // throws JSONException. Rows added before the failing element remain in the list,
                // so the callback can get a partial list while the failure toast is also shown.
                JSONArray jsonArray = new JSONArray(result);

                for (int x = 0; x < jsonArray.length(); x++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(x);
                    ViewIndentReqDetails indentReqDetails = new ViewIndentReqDetails();
                    indentReqDetails.setNFlag(jsonObject.getString("NFlag"));
                    indentReqDetails.setIsNurse(jsonObject.getString("IsNurse"));
                    indentReqDetails.setPePatid(jsonObject.getString("PePatid"));
                    indentReqDetails.setOpdNo(jsonObject.getString("OpdNo"));
                    indentReqDetails.setOpdNo(jsonObject.getString("OpdNo"));
                    indentReqDetails.setIPDNo(jsonObject.getString("IPDNo"));
                    indentReqDetails.setTDate(jsonObject.getString("TDate"));
                    indentReqDetails.setTTime(jsonObject.getString("TTime"));
                    indentReqDetails.setProvisionalData(jsonObject.getString("ProvisionalData"));
                    indentReqDetails.setDose(jsonObject.getString("Dose"));
                    indentReqDetails.setDays(jsonObject.getString("Days"));
                    indentReqDetails.setNote(jsonObject.getString("Note"));
                    indentReqDetails.setQty(jsonObject.getString("Qty"));
                    indentReqDetails.setIPDSrno(jsonObject.getString("IPDSrno"));
                    indentReqDetails.setDrugName(jsonObject.getString("DrugName"));

                    viewIndentReqDetailses.add(indentReqDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                failure = "Unable to load indent list";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when the call or reading the reply fails; result then stays "", so only the
            // toast appears.
            failure = "Unable to load indent list";
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        try {
            // The callback runs for any non-empty reply, even one that did not parse, so it can
            // receive an empty list. After a failed call result is "", and the callback does not
            // run. A failed call or an unreadable reply shows a message.
            if (!result.equalsIgnoreCase("")) {
                getResultObject.getResult(viewIndentReqDetailses);
            }
            // Checked separately from result, so a reply that does not parse produces both the
            // callback and the toast.
            if (!failure.isEmpty())
                Toast.makeText(mActivity, failure, Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();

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
