/*
 * Sends page four of a nursing assessment to a SOAP web service on a background thread and reports
 * to a callback whether the server accepted it. onPreExecute shows a non-cancelable progress
 * dialog. doInBackground reads patient identifiers from the MainActivity's details field, the user
 * name from default shared preferences, and the flags and contacts from the PagefourDetails
 * object, then packs them into one request and stores the reply in the result field. onPostExecute
 * checks that stored reply against a fixed success message, passes true or false to the
 * BooleanCallBack and closes the dialog.
 */
package apis.NursingAssessmentFour;

import Fenrinia.PagefourDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.BooleanCallBack;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class InsertNursingAssesment4 extends AsyncTask<Object, Object, String> {

    /**
     * Starts empty so that when the call throws, the task still returns a non-null string and
     * onPostExecute takes the failure branch.
     */
    String result = "";
    String para = "";
    /**
     * Namespace plus operation name. It is sent as the SOAPAction header by transport.call and
     * must agree with the namespace used for the request object below.
     */
    public final String SOAP_ACTION = "http://tempuri.org/InsertNursingAssesment4";
    public final String OPERATION_NAME = "InsertNursingAssesment4";
    /**
     * Built from Constant.SOAP_BASE_ADDRESS with the operation appended as a query string. This is
     * the endpoint that HttpTransportSE posts to.
     */
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertNursingAssesment4";
    /**
     * Stays null until onPreExecute runs. It is then dismissed in onPostExecute on both the
     * success and failure paths.
     */
    private ProgressDialog progressDialog = null;
    private Context context;
    private BooleanCallBack booleanCallBack;
    private PagefourDetails pagefourDetails;

    /**
     * Only stores its arguments, and nothing runs until execute is called. Arguments passed to
     * execute are ignored, since doInBackground never reads params.
     */
    public InsertNursingAssesment4(Context context, PagefourDetails pagefourDetails,
                                   BooleanCallBack booleanCallBack) {
        this.context = context;
        this.booleanCallBack = booleanCallBack;
        this.pagefourDetails = pagefourDetails;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
        // network call. Making it non-cancelable stops the back button from hiding it while the
        // request is in flight.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    protected String doInBackground(Object... params) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The context must be a MainActivity. This cast and the preference lookup sit outside the
        // try, so a ClassCastException here is not caught by the catch below.
        PatientDetails details = ((MainActivity) context).details;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {


            // Each parameter gets a fresh PropertyInfo added in order. The names must match the
            // web method's parameter names exactly, because the server binds by name.
            PropertyInfo pII = new PropertyInfo();
            pII.setName("pepatid");
            pII.setValue(details.getPepatId());
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("ipdno");
            pII.setValue(details.getIpdNo());
            pII.setType(String.class);
            request.addProperty(pII);

            pII = new PropertyInfo();
            pII.setName("companyid");
            pII.setValue(MainActivity.companyId);
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("username");
            // Falls back to an empty string when no userName has been stored, so the request is
            // still sent.
            pII.setValue(preferences.getString("userName", ""));
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("financialyearid");
            pII.setValue(details.getFinancialYearId());
            pII.setType(String.class);
            request.addProperty(pII);


            // Each boolean is sent as the text "true" or "false" with type String rather than as a
            // boolean. For example, getRestDifficulty() returning true yields "true".
            pII = new PropertyInfo();
            pII.setName("RestDifficulty");
            if (pagefourDetails.getRestDifficulty()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("RestSleepMedications");
            if (pagefourDetails.getRestSleepMedications()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("RestLimitActivity");
            if (pagefourDetails.getRestLimitActivity()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("DifficultyRecentCharges");
            if (pagefourDetails.getDifficultyRecentCharges()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            // From here the local getter names differ from the server names. isBathing feeds
            // DifficultyWithBathing, isHouseholdActivity feeds DifficultyWithHouseHoldChores, and
            // isBed and isChair feed the InOut fields.
            pII = new PropertyInfo();
            pII.setName("DifficultyWithBathing");
            if (pagefourDetails.isBathing()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("DifficultyWithToiletry");
            if (pagefourDetails.isToiletry()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("DifficultyWithDressing");
            if (pagefourDetails.isDressing()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);

            pII = new PropertyInfo();
            pII.setName("DifficultyWithClimbingStairs");
            if (pagefourDetails.isClimbingStairs()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("DifficultyWithWalking");
            if (pagefourDetails.isWalking()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("DifficultyWithHouseHoldChores");
            if (pagefourDetails.isHouseholdActivity()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("DifficultyWithGrooming");
            if (pagefourDetails.isGrooming()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("DifficultyWithFeeding");
            if (pagefourDetails.isFeeding()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("DifficultyInOutBed");
            if (pagefourDetails.isBed()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);

            pII = new PropertyInfo();
            pII.setName("DifficultyInOutChair");
            if (pagefourDetails.isChair()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            // The "involve" values fill EMName, EMRelationship and EMPhoneNo, while the
            // "emergencies" values fill EMContactName and EMContactPhoneNo. They are passed
            // through unchanged.
            pII = new PropertyInfo();
            pII.setName("EMName");
            pII.setValue(pagefourDetails.getInvolveName());
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("EMRelationship");
            pII.setValue(pagefourDetails.getInvolveRelationship());
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("EMPhoneNo");
            pII.setValue(pagefourDetails.getInvolvePhoneNo());
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("EMContactName");
            pII.setValue(pagefourDetails.getEmergenciesName());
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("EMContactPhoneNo");
            pII.setValue(pagefourDetails.getEmergenciesPhoneNo());
            pII.setType(String.class);
            request.addProperty(pII);


            // The assistive-device flags use the same true/false text conversion as the difficulty
            // flags above.
            pII = new PropertyInfo();
            pII.setName("DifficultyAssistiveCane");
            if (pagefourDetails.isCane()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("DifficultyAssistiveWalker");
            if (pagefourDetails.isWalker()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            pII = new PropertyInfo();
            pII.setName("DifficultyAssistiveOther");
            if (pagefourDetails.isOther()) {
                pII.setValue("true");
            } else {
                pII.setValue("false");
            }
            pII.setType(String.class);
            request.addProperty(pII);


            // SOAP 1.1 with dotNet set makes ksoap2 encode the request in the form that ASP.NET
            // asmx services expect, including namespace-qualified parameters.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);


            // Blocks the background thread until the server answers. Network errors and SOAP
            // faults surface as exceptions and land in the catch.
            transport.call(SOAP_ACTION, envelope);

            // Gives the first property of the response body. Its text is what onPostExecute
            // compares against the success message.
            Object response = envelope
                    .getResponse();

            // Set only when the call completes, so any failure before this point leaves result as
            // the empty string.
            result = response.toString();
            Log.i("#", response.toString());


        } catch (Exception e) {
            // Exceptions are only printed, never rethrown. The caller therefore learns of a
            // failure only through the false callback.
            e.printStackTrace();

        }

        // Returns the same value held in the field. onPostExecute reads the field instead of its
        // parameter, with identical effect.
        return result.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A case-insensitive match of the whole reply. "record updated successfully" passes, but
        // "Record updated successfully." with a trailing period, or "" after an exception, gives
        // false.
        if (this.result.equalsIgnoreCase("Record updated successfully")) {
            // The server's reply is shown as a toast only on success. On failure no message
            // appears here, and the callback alone decides what to show.
            Toast.makeText(context, "" + this.result, Toast.LENGTH_SHORT).show();
            booleanCallBack.isTrueResult(true);
        } else {
            booleanCallBack.isTrueResult(false);
        }
        // Dismissal comes after the callback, so the dialog is still up while the callback runs.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);

    }


}
