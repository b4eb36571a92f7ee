package apis.IndentForPatient.genericDrugName;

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
 * Looks up the generic drug names that start with the typed text (operation GetGenericByName) and
 * passes them to the callback as a list of Strings. Like GetByName it runs on every keystroke, so
 * it shows no blocking ProgressDialog.
 */
public class GetGenericByName extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/GetGenericByName";
    public final String OPERATION_NAME = "GetGenericByName";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=" + OPERATION_NAME;

    private String text;
    private GetResultObject getResultObject;
    private ArrayList<String> genericNames = new ArrayList<>();

    public GetGenericByName(Context context, String text, GetResultObject getResultObject) {
        this.text = text;
        this.getResultObject = getResultObject;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        PropertyInfo genericname = new PropertyInfo();
        genericname.setName("genericname");
        genericname.setValue(text);
        genericname.setType(String.class);
        request.addProperty(genericname);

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
                // The reply must be a JSON array of objects with Generic_Name, the key the indent
                // insert sends the generic name under.
                JSONArray jsonArray = new JSONArray(response.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    genericNames.add(jsonObject.getString("Generic_Name"));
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
            getResultObject.getResult(genericNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
