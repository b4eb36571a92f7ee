/*
 * Sends one treatment-processing request to the proceedPatientTreatment SOAP operation and reports
 * the outcome through a BooleanCallBack. The constructor takes a ProceedPatientTreatment whose
 * seven getters supply the request parameters, each declared as a String. onPreExecute shows a
 * progress dialog that cannot be cancelled, and doInBackground stores the raw reply text in the
 * result field. onPostExecute then compares result with "Success", calls the callback, shows the
 * toasts and dismisses the dialog.
 */
package apis.PatientTreathment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import interfaces.BooleanCallBack;

import helper.Constant;

import java.io.IOException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GetProceedPatientTreatment extends AsyncTask<String, Void, String> {

    public final String SOAP_ACTION = "http://tempuri.org/proceedPatientTreatment";
    public final String OPERATION_NAME = "proceedPatientTreatment";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=proceedPatientTreatment";
    /**
     * result carries the reply or error text from doInBackground to onPostExecute; para is only
     * returned and stays empty.
     */
    String result = "", para = "";
    private Context context;
    private ProgressDialog progressDialog = null;
    private ProceedPatientTreatment proceedPatientTreatment;
    private BooleanCallBack booleanCallBack;
    private String fromdate, dateto;

    public GetProceedPatientTreatment(Context context, ProceedPatientTreatment proceedPatientTreatment, BooleanCallBack booleanCallBack) {
        this.context = context;
        this.proceedPatientTreatment = proceedPatientTreatment;
        this.booleanCallBack=booleanCallBack;

    }

    @Override
    protected String doInBackground(String... params) {
        // The String params are not read; every value comes from proceedPatientTreatment.
        SoapObject objRequest = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        PropertyInfo type = new PropertyInfo();
        type.setName("pepatid");
        // Parameter names such as tratmentno, Qty and NurseName are sent as written and have to
        // match the element names the service expects.
        type.setValue(proceedPatientTreatment.getPepatid());
        type.setType(String.class);
        objRequest.addProperty(type);

        PropertyInfo type2 = new PropertyInfo();
        type2.setName("ipdno");
        type2.setValue(proceedPatientTreatment.getIpdno());
        type2.setType(String.class);
        objRequest.addProperty(type2);

        PropertyInfo type3 = new PropertyInfo();
        type3.setName("companyid");
        type3.setValue(proceedPatientTreatment.getCompanyid());
        type3.setType(String.class);
        objRequest.addProperty(type3);

        PropertyInfo type4 = new PropertyInfo();
        type4.setName("tratmentno");
        type4.setValue(proceedPatientTreatment.getTratmentno());
        type4.setType(String.class);
        objRequest.addProperty(type4);

        PropertyInfo type5 = new PropertyInfo();
        type5.setName("transactionid");
        type5.setValue(proceedPatientTreatment.getTransactionid());
        type5.setType(String.class);
        objRequest.addProperty(type5);

        PropertyInfo type6 = new PropertyInfo();
        type6.setName("Qty");
        type6.setValue(proceedPatientTreatment.getQty());
        type6.setType(String.class);
        objRequest.addProperty(type6);

        PropertyInfo type7 = new PropertyInfo();
        type7.setName("NurseName");
        type7.setValue(proceedPatientTreatment.getNurseName());
        type7.setType(String.class);
        objRequest.addProperty(type7);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(objRequest);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        // Only these three exception types are caught here. An IOException (no connection) sets
        // a failure message in result; after the other two it keeps its initial empty string.
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // A successful call stores the service's text reply, which onPostExecute matches
            // against "Success".
            result = response.toString();
            Log.i("#", response.toString());


        } catch (SoapFault e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            result = "Request could not be processed. Please try again.";
        }


        // Returns the unchanged empty para; onPostExecute works from the result field, not from
        // its argument.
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
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // Only an exact, case-sensitive "Success" counts. The result of a failed call takes the
        // false branch.
        if(result.equals("Success")){

            // The callback receives true before the success toast is built.
            booleanCallBack.isTrueResult(true);

            Toast toast = Toast.makeText(context, "Your Request Processed Successfully.",Toast.LENGTH_SHORT);

            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();

        }else

            booleanCallBack.isTrueResult(false);

        // The raw server reply is shown as a toast after either branch; after a failure it is the
        // catch's message, or empty after a SOAP fault or an unreadable reply.
        Toast.makeText(context,result,Toast.LENGTH_SHORT).show();
        // Dismissed last, after the callback has run and both toasts are queued.
        progressDialog.dismiss();
    }
}
