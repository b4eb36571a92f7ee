/*
 * Fetches the beds of one room on one floor from the nurse-module SOAP service. The constructor
 * takes the chosen FloorDetails and RoomDetails. doInBackground sends the floor name, company id
 * and room number, then parses the JSON array reply into BedDetails objects holding a bed name and
 * number. onPostExecute passes that list to GetResultObject, and a non-cancelable progress dialog
 * is shown while the request runs.
 */
package apis;

import Fenrinia.BedDetails;
import Fenrinia.FloorDetails;
import Fenrinia.RoomDetails;

import android.app.ProgressDialog;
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

public class Fillbed extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/Fillbed";
    public final String OPERATION_NAME = "Fillbed";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=Fillbed";

    private ProgressDialog progressDialog = null;
    private ArrayList<BedDetails> bedDetailses = new ArrayList<>();
    private Context context;
    /**
     * The caller's selection. Both objects must be non-null before execute, since doInBackground
     * reads them without checks.
     */
    private FloorDetails floorDetails;
    private RoomDetails roomDetailsitem;
    private GetResultObject getResultObject;

    public Fillbed(Context context, FloorDetails floorDetails, RoomDetails roomDetailsitem, GetResultObject getResultObject) {
        this.context = context;
        this.floorDetails = floorDetails;
        this.roomDetailsitem = roomDetailsitem;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please " + "Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PropertyInfo floornumber = new PropertyInfo();
        floornumber.setName("floorno");
        // The floorno parameter is sent the value returned by getFloorname.
        floornumber.setValue(floorDetails.getFloorname());
        floornumber.setType(String.class);
        request.addProperty(floornumber);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        // ksoap2 writes properties in the order they are added, so the request lists floorno,
        // companyid and then roomnum.
        PropertyInfo roomnum = new PropertyInfo();
        roomnum.setName("roomnum");
        roomnum.setValue(roomDetailsitem.getRoomNo());
        roomnum.setType(String.class);
        request.addProperty(roomnum);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            httpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            String mFinalResponse = response.toString();

            Log.i("#", "" + response.toString());
            try {
                JSONArray jsonArray = new JSONArray(mFinalResponse);

                // Each object needs both a bedname and a bedno key; a missing key stops the loop
                // at that element through JSONException and keeps the beds already added. For a
                // reply of three beds where the second lacks bedno, the callback receives one bed.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    BedDetails bedDetails = new BedDetails();
                    String bedname = jsonObject.getString("bedname");
                    bedDetails.setBedname(bedname);
                    String bedno = jsonObject.getString("bedno");
                    bedDetails.setBedno(bedno);

                    bedDetailses.add(bedDetails);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // The list is delivered even when empty, so a failed call and a room with no beds look
            // the same to the receiver.
            getResultObject.getResult(bedDetailses);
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
