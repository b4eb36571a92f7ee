package apis.IndentForPatient.genericDrugName;

import Fenrinia.DrugListDetails;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import bms.nursemodule.MainActivity;

import helper.Constant;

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
 * Looks up the drugs in stock whose name starts with the typed text (operation GetByName) and
 * passes them to the callback as DrugListDetails with name, id, current stock and casepack rate.
 * It runs on every keystroke of the indent page's drug field, so unlike its neighbours it shows no
 * blocking ProgressDialog, which would take the keystrokes typed meanwhile.
 */
public class GetByName extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/GetByName";
    public final String OPERATION_NAME = "GetByName";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=" + OPERATION_NAME;

    private String text;
    private GetResultObject getResultObject;
    private ArrayList<DrugListDetails> drugListDetailses = new ArrayList<>();

    public GetByName(Context context, String text, GetResultObject getResultObject) {
        this.text = text;
        this.getResultObject = getResultObject;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        PropertyInfo drugname = new PropertyInfo();
        drugname.setName("drugname");
        drugname.setValue(text);
        drugname.setType(String.class);
        request.addProperty(drugname);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            Log.i("#", "" + response.toString());
            try {
                // The reply must be a JSON array of objects with DrugName, DrugId, CurrentStock
                // and CasepackRate. A missing key ends the parse, and the drugs already read are
                // kept.
                JSONArray jsonArray = new JSONArray(response.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    DrugListDetails drugListDetails = new DrugListDetails();
                    drugListDetails.setDrugName(jsonObject.getString("DrugName"));
                    drugListDetails.setDrugId(jsonObject.getString("DrugId"));
                    drugListDetails.setCurrentStock(jsonObject.getString("CurrentStock"));
                    drugListDetails.setCasepackRate(jsonObject.getString("CasepackRate"));
                    drugListDetailses.add(drugListDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // Always called, with an empty or partial list if the call or the parse failed.
            getResultObject.getResult(drugListDetailses);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
