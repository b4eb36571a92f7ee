/*
 * Sends page two of a nursing assessment for the current patient to a SOAP web service on a
 * background thread and reports back a single yes/no outcome. The caller passes the filled-in page
 * object, four dropdown picks and a callback, then starts the task. onPreExecute shows a blocking
 * progress dialog on the UI thread. doInBackground adds patient identifiers and then every page
 * field to one request, in a fixed order, and stores the server's reply in the shared result
 * field. onPostExecute tests that reply for the exact success message, calls the callback with
 * true or false, and then closes the dialog.
 */
package apis.NursingAssessmentTwo;

import Fenrinia.PatientPagetwoDetails;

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

/**
 * An AsyncTask whose execute arguments are ignored: everything it sends comes from the
 * constructor, the hosting activity and the default shared preferences. The background step
 * returns the server's reply text, or an empty string on any failure.
 */
public class InsertNursingAssesment2 extends AsyncTask<Object,Object,String> {
    /**
     * Holds the page's checkbox flags and free-text entries; read only inside doInBackground, so
     * changes made to it after execute but before the request is built are still sent.
     */
    private PatientPagetwoDetails patientPagetwoDetails;
    /**
     * Used for the dialog, the preferences, the toast and the cast to MainActivity, so it must be
     * that activity and not an application context.
     */
    private Context context;
    /**
     * The action and the request namespace built in doInBackground share the same namespace, and
     * the operation name must match the web method the service exposes.
     */
    public final String SOAP_ACTION = "http://tempuri.org/InsertNursingAssesment2";
    public final String OPERATION_NAME = "InsertNursingAssesment2";
    /**
     * Built once per task from the shared base address, so changing Constant.SOAP_BASE_ADDRESS
     * redirects this call along with the other services that use it.
     */
    public final String SOAP_ADDRESS= Constant.SOAP_BASE_ADDRESS+  "/NurseModuleWSCId.asmx?op=InsertNursingAssesment2";
    /**
     * Text picked in four dropdowns by the caller; sent unchanged as RArespiration,
     * PerRecentPainType, PerRecentPainScore and RACough1.
     */
    private String respiration_result,type_result,painscore_result,caugh_result;
    /**
     * Receives exactly one call per run, from onPostExecute, carrying true only when the server
     * confirms the update.
     */
    private BooleanCallBack booleanCallBack;
    /**
     * Written on the background thread and read in onPostExecute; it starts as an empty string, so
     * any failure before the reply is stored leaves it empty and counts as failure.
     */
    String result = "";
    String para = "";
    /**
     * Created in onPreExecute and dismissed in onPostExecute; both run on the UI thread.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Only stores its arguments; no dialog is shown and no network work starts until execute is
     * called.
     */
    public InsertNursingAssesment2(Context context, PatientPagetwoDetails patientPagetwoDetails, String respiration_result, String type_result, String painscore_result , String caugh_result, BooleanCallBack booleanCallBack){
      this.context=context;
        this.painscore_result = painscore_result;
        this.respiration_result = respiration_result;
        this.type_result=type_result;
      this.caugh_result = caugh_result;
      this.booleanCallBack=booleanCallBack;
      this.patientPagetwoDetails=patientPagetwoDetails;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Not cancelable, so the user cannot dismiss it while the request runs; it stays up until
        // onPostExecute closes it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }



    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected String doInBackground(Object... params) {
        // Every parameter added below becomes a child element of this operation, in the order it
        // is added.
        SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAME);
        // This cast and the preference lookup after it sit outside the try block, so a context
        // that is not a MainActivity throws ClassCastException out of the task instead of being
        // reported as a false result.
        PatientDetails patientDetails=((MainActivity)context).details;
        // The default preferences supply only the logged-in user name sent further down.
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        try {
            PropertyInfo propertyInfo1 = new PropertyInfo();
            // The first two parameters are always sent as the literal "false": the page has no box
            // for them. The four pulse dropdowns after them are sent as picked.
            propertyInfo1.setName("GADietCalories");
            propertyInfo1.setValue("false");
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);
            PropertyInfo propertyInfo2 = new PropertyInfo();
            propertyInfo2.setName("DifficultyAssistiveOther");
            propertyInfo2.setValue("false");
            propertyInfo2.setType(String.class);
            request.addProperty(propertyInfo2);
            PropertyInfo propertyInfo3 = new PropertyInfo();
            propertyInfo3.setName("RadialRight");
            // These four are the dropdown texts from the page object, sent as strings without any
            // checking.
            propertyInfo3.setValue(patientPagetwoDetails.getRadialRight());
            propertyInfo3.setType(String.class);
            request.addProperty(propertyInfo3);
            PropertyInfo propertyInfo4 = new PropertyInfo();
            propertyInfo4.setName("RadialLeft");
            propertyInfo4.setValue(patientPagetwoDetails.getRadialLeft());
            propertyInfo4.setType(String.class);
            request.addProperty(propertyInfo4);
            PropertyInfo propertyInfo5 = new PropertyInfo();
            propertyInfo5.setName("DorsalRight");
            propertyInfo5.setValue(patientPagetwoDetails.getDorsalRight());
            propertyInfo5.setType(String.class);
            request.addProperty(propertyInfo5);
            PropertyInfo propertyInfo6 = new PropertyInfo();
            propertyInfo6.setName("DorsalLeft");
            propertyInfo6.setValue(patientPagetwoDetails.getDorsalLeft());
            propertyInfo6.setType(String.class);
            request.addProperty(propertyInfo6);
            PropertyInfo propertyInfo7 = new PropertyInfo();
            // PePatID, IpdNo and Financialyearid come from the patient currently held by
            // MainActivity, so the record saved is the one the activity has selected, not anything
            // held on the page object.
            propertyInfo7.setName("PePatID");
            propertyInfo7.setValue(patientDetails.getPepatId());
            propertyInfo7.setType(String.class);
            request.addProperty(propertyInfo7);
            PropertyInfo propertyInfo8 = new PropertyInfo();
            propertyInfo8.setName("IpdNo");
            propertyInfo8.setValue(patientDetails.getIpdNo());
            propertyInfo8.setType(String.class);
            request.addProperty(propertyInfo8);
            PropertyInfo propertyInfo9 = new PropertyInfo();
            propertyInfo9.setName("companyid");
            // Read from a static field on MainActivity, so it reflects whatever company that
            // activity last stored.
            propertyInfo9.setValue( MainActivity.companyId);
            propertyInfo9.setType(String.class);
            request.addProperty(propertyInfo9);
            PropertyInfo propertyInfo10 = new PropertyInfo();
            propertyInfo10.setName("username");
            // Falls back to an empty string when no user name has been saved, and the request is
            // still sent with that empty value.
            propertyInfo10.setValue(preferences.getString("userName",""));
            propertyInfo10.setType(String.class);
            request.addProperty(propertyInfo10);
            PropertyInfo propertyInfo11 = new PropertyInfo();
            propertyInfo11.setName("Financialyearid");
            propertyInfo11.setValue(patientDetails.getFinancialYearId());
            propertyInfo11.setType(String.class);
            request.addProperty(propertyInfo11);
            PropertyInfo propertyInfo12 = new PropertyInfo();
            propertyInfo12.setName("height");
            // Height and actual weight are sent as the text the page holds; nothing here parses
            // them, so units and empty values go to the server as they are.
            propertyInfo12.setValue(patientPagetwoDetails.getHeight());
            propertyInfo12.setType(String.class);
            request.addProperty(propertyInfo12);
            PropertyInfo propertyInfo13 = new PropertyInfo();
            propertyInfo13.setName("weightactual");
            propertyInfo13.setValue(patientPagetwoDetails.getWeightactual());
            propertyInfo13.setType(String.class);
            request.addProperty(propertyInfo13);
            PropertyInfo propertyInfo14 = new PropertyInfo();
            // Free-text pain location; the matching PerRecentPain flag and the type and score
            // dropdowns are added further down.
            propertyInfo14.setName("PerRecentPainLocation");
            propertyInfo14.setValue(patientPagetwoDetails.getPerRecentPainLocation());
            propertyInfo14.setType(String.class);
            request.addProperty(propertyInfo14);
            PropertyInfo propertyInfo15 = new PropertyInfo();
            propertyInfo15.setName("awake");
            // Every boolean on the page is turned into the literal string "true" or "false"
            // because all parameters are declared as String; for example, an awake box that is
            // ticked sends awake=true and an unticked one sends awake=false.
            if (patientPagetwoDetails.isAwake()){
                propertyInfo15.setValue("true");
            }else {
                propertyInfo15.setValue("false");
            }
            propertyInfo15.setType(String.class);
            request.addProperty(propertyInfo15);
            PropertyInfo propertyInfo16 = new PropertyInfo();
            propertyInfo16.setName("alert");
            if (patientPagetwoDetails.isAlert()){
                propertyInfo16.setValue("true");
            }else {
                propertyInfo16.setValue("false");
            }
            propertyInfo16.setType(String.class);
            request.addProperty(propertyInfo16);
            PropertyInfo propertyInfo17 = new PropertyInfo();
            propertyInfo17.setName("GALOCNonResponsive");
            // Each flag in this group is sent on its own, so this code does not require that only
            // one of them is set; the server gets whatever combination the page holds.
            if (patientPagetwoDetails.isGALOCNonResponsive()){
                propertyInfo17.setValue("true");
            }else {
                propertyInfo17.setValue("false");
            }
            propertyInfo17.setType(String.class);
            request.addProperty(propertyInfo17);
            PropertyInfo propertyInfo18 = new PropertyInfo();
            propertyInfo18.setName("GANSGood");
            // The four GANS flags follow the same pattern: each page getter maps one to one onto
            // the wire name of the same stem.
            if (patientPagetwoDetails.isGANSGood()){
                propertyInfo18.setValue("true");
            }else {
                propertyInfo18.setValue("false");
            }
            propertyInfo18.setType(String.class);
            request.addProperty(propertyInfo18);
            PropertyInfo propertyInfo19 = new PropertyInfo();
            propertyInfo19.setName("GANSFair");
            if (patientPagetwoDetails.isGANSFair()){
                propertyInfo19.setValue("true");
            }else {
                propertyInfo19.setValue("false");
            }
            propertyInfo19.setType(String.class);
            request.addProperty(propertyInfo19);
            PropertyInfo propertyInfo20 = new PropertyInfo();
            propertyInfo20.setName("GANSPoor");
            if (patientPagetwoDetails.isGANSPoor()){
                propertyInfo20.setValue("true");
            }else {
                propertyInfo20.setValue("false");
            }
            propertyInfo20.setType(String.class);
            request.addProperty(propertyInfo20);
            PropertyInfo propertyInfo21 = new PropertyInfo();
            propertyInfo21.setName("GANSUnableToEat");
            if (patientPagetwoDetails.isGANSUnableToEat()){
                propertyInfo21.setValue("true");
            }else {
                propertyInfo21.setValue("false");
            }
            propertyInfo21.setType(String.class);
            request.addProperty(propertyInfo21);

            PropertyInfo propertyInfo22 = new PropertyInfo();
            propertyInfo22.setName("GADietRegular");
            // Diet flags: from here on, several page getters have names that differ from the wire
            // names, so match them by this code and not by their spelling.
            if (patientPagetwoDetails.isGADietRegular()){
                propertyInfo22.setValue("true");
            }else {
                propertyInfo22.setValue("false");
            }
            propertyInfo22.setType(String.class);
            request.addProperty(propertyInfo22);
            PropertyInfo propertyInfo23 = new PropertyInfo();
            propertyInfo23.setName("GADietDiabetic");
            if (patientPagetwoDetails.isGADietDiabetic()){
                propertyInfo23.setValue("true");
            }else {
                propertyInfo23.setValue("false");
            }
            propertyInfo23.setType(String.class);
            request.addProperty(propertyInfo23);
            PropertyInfo propertyInfo24 = new PropertyInfo();
            propertyInfo24.setName("GADietRenal");
            // isRenal feeds GADietRenal, isHepatic feeds GADietHepatic and isDiatother feeds
            // GADietother; renaming a getter does not change what the server receives, but
            // renaming a wire name does.
            if (patientPagetwoDetails.isRenal()){
                propertyInfo24.setValue("true");
            }else {
                propertyInfo24.setValue("false");
            }
            propertyInfo24.setType(String.class);
            request.addProperty(propertyInfo24);
            PropertyInfo propertyInfo25 = new PropertyInfo();
            propertyInfo25.setName("GADietHepatic");
            if (patientPagetwoDetails.isHepatic()){
                propertyInfo25.setValue("true");
            }else {
                propertyInfo25.setValue("false");
            }
            propertyInfo25.setType(String.class);
            request.addProperty(propertyInfo25);
            PropertyInfo propertyInfo26 = new PropertyInfo();
            propertyInfo26.setName("GADietother");
            if (patientPagetwoDetails.isDiatother()){
                propertyInfo26.setValue("true");
            }else {
                propertyInfo26.setValue("false");
            }
            propertyInfo26.setType(String.class);
            request.addProperty(propertyInfo26);
            PropertyInfo propertyInfo27 = new PropertyInfo();
            propertyInfo27.setName("GASpecLowFat");
            // Special-diet flags, sent independently of the diet choices above.
            if (patientPagetwoDetails.isGASpecLowFat()){
                propertyInfo27.setValue("true");
            }else {
                propertyInfo27.setValue("false");
            }
            propertyInfo27.setType(String.class);
            request.addProperty(propertyInfo27);
            PropertyInfo propertyInfo28 = new PropertyInfo();
            propertyInfo28.setName("GASpecLowCholesterol");
            if (patientPagetwoDetails.isGASpecLowCholesterol()){
                propertyInfo28.setValue("true");
            }else {
                propertyInfo28.setValue("false");
            }
            propertyInfo28.setType(String.class);
            request.addProperty(propertyInfo28);
            PropertyInfo propertyInfo29 = new PropertyInfo();
            propertyInfo29.setName("GASpecLowSodium");
            if (patientPagetwoDetails.isGASpecLowSodium()){
                propertyInfo29.setValue("true");
            }else {
                propertyInfo29.setValue("false");
            }
            propertyInfo29.setType(String.class);
            request.addProperty(propertyInfo29);
            PropertyInfo propertyInfo30 = new PropertyInfo();
            propertyInfo30.setName("GASpecOther");
            if (patientPagetwoDetails.isGASpecOther()){
                propertyInfo30.setValue("true");
            }else {
                propertyInfo30.setValue("false");
            }
            propertyInfo30.setType(String.class);
            request.addProperty(propertyInfo30);
            PropertyInfo propertyInfo31 = new PropertyInfo();
            propertyInfo31.setName("GABuiltObese");
            // Build flags: all four are always sent, each true or false, whatever the page allows.
            if (patientPagetwoDetails.isGABuiltObese()){
                propertyInfo31.setValue("true");
            }else {
                propertyInfo31.setValue("false");
            }
            propertyInfo31.setType(String.class);
            request.addProperty(propertyInfo31);
            PropertyInfo propertyInfo32 = new PropertyInfo();
            propertyInfo32.setName("GABuiltWellBuilt");
            if (patientPagetwoDetails.isGABuiltWellBuilt()){
                propertyInfo32.setValue("true");
            }else {
                propertyInfo32.setValue("false");
            }
            propertyInfo32.setType(String.class);
            request.addProperty(propertyInfo32);
            PropertyInfo propertyInfo33 = new PropertyInfo();
            propertyInfo33.setName("GABuiltAverageBuilt");
            if (patientPagetwoDetails.isGABuiltAverageBuilt()){
                propertyInfo33.setValue("true");
            }else {
                propertyInfo33.setValue("false");
            }
            propertyInfo33.setType(String.class);
            request.addProperty(propertyInfo33);
            PropertyInfo propertyInfo34 = new PropertyInfo();
            propertyInfo34.setName("GABuiltMalNourished");
            if (patientPagetwoDetails.isGABuiltMalNourished()){
                propertyInfo34.setValue("true");
            }else {
                propertyInfo34.setValue("false");
            }
            propertyInfo34.setType(String.class);
            request.addProperty(propertyInfo34);
            PropertyInfo propertyInfo35 = new PropertyInfo();
            propertyInfo35.setName("EUrineClear");
            // Urine and bowel flags follow; each becomes its own true/false parameter.
            if (patientPagetwoDetails.isEUrineClear()){
                propertyInfo35.setValue("true");
            }else {
                propertyInfo35.setValue("false");
            }
            propertyInfo35.setType(String.class);
            request.addProperty(propertyInfo35);
            PropertyInfo propertyInfo36 = new PropertyInfo();
            propertyInfo36.setName("EUrineCloudy");
            if (patientPagetwoDetails.isEUrineCloudy()){
                propertyInfo36.setValue("true");
            }else {
                propertyInfo36.setValue("false");
            }
            propertyInfo36.setType(String.class);
            request.addProperty(propertyInfo36);
            PropertyInfo propertyInfo37 = new PropertyInfo();
            propertyInfo37.setName("EUrineIncontinent");
            if (patientPagetwoDetails.isEUrineIncontinent()){
                propertyInfo37.setValue("true");
            }else {
                propertyInfo37.setValue("false");
            }
            propertyInfo37.setType(String.class);
            request.addProperty(propertyInfo37);
            PropertyInfo propertyInfo38 = new PropertyInfo();
            propertyInfo38.setName("EUrineAnyOther");
            if (patientPagetwoDetails.isEUrineAnyOther()){
                propertyInfo38.setValue("true");
            }else {
                propertyInfo38.setValue("false");
            }
            propertyInfo38.setType(String.class);
            request.addProperty(propertyInfo38);
            PropertyInfo propertyInfo39 = new PropertyInfo();
            propertyInfo39.setName("EBowelsRegular");
            if (patientPagetwoDetails.isEBowelsRegular()){
                propertyInfo39.setValue("true");
            }else {
                propertyInfo39.setValue("false");
            }
            propertyInfo39.setType(String.class);
            request.addProperty(propertyInfo39);
            PropertyInfo propertyInfo40 = new PropertyInfo();
            propertyInfo40.setName("EBowelsConstipation");
            if (patientPagetwoDetails.isEBowelsConstipation()){
                propertyInfo40.setValue("true");
            }else {
                propertyInfo40.setValue("false");
            }
            propertyInfo40.setType(String.class);
            request.addProperty(propertyInfo40);
            PropertyInfo propertyInfo41 = new PropertyInfo();
            propertyInfo41.setName("EBowelsUseLaxatives");
            // isBowelsUseLaxatives and isBowelsDiarthoea feed the EBowels parameters of similar
            // names; keep the wire spellings exactly as written, because the service reads
            // parameters by these names.
            if (patientPagetwoDetails.isBowelsUseLaxatives()){
                propertyInfo41.setValue("true");
            }else {
                propertyInfo41.setValue("false");
            }
            propertyInfo41.setType(String.class);
            request.addProperty(propertyInfo41);
            PropertyInfo propertyInfo42 = new PropertyInfo();
            propertyInfo42.setName("EBowelsDiarthoea");
            if (patientPagetwoDetails.isBowelsDiarthoea()){
                propertyInfo42.setValue("true");
            }else {
                propertyInfo42.setValue("false");
            }
            propertyInfo42.setType(String.class);
            request.addProperty(propertyInfo42);
            PropertyInfo propertyInfo43 = new PropertyInfo();
            propertyInfo43.setName("CAColorPale");
            // Skin colour flags; several can be true at once and each is sent separately.
            if (patientPagetwoDetails.isCAColorPale()){
                propertyInfo43.setValue("true");
            }else {
                propertyInfo43.setValue("false");
            }
            propertyInfo43.setType(String.class);
            request.addProperty(propertyInfo43);
            PropertyInfo propertyInfo44 = new PropertyInfo();
            propertyInfo44.setName("CAColorPink");
            if (patientPagetwoDetails.isCAColorPink()){
                propertyInfo44.setValue("true");
            }else {
                propertyInfo44.setValue("false");
            }
            propertyInfo44.setType(String.class);
            request.addProperty(propertyInfo44);
            PropertyInfo propertyInfo45 = new PropertyInfo();
            propertyInfo45.setName("CAColorCyanotic");
            if (patientPagetwoDetails.isCAColorCyanotic()){
                propertyInfo45.setValue("true");
            }else {
                propertyInfo45.setValue("false");
            }
            propertyInfo45.setType(String.class);
            request.addProperty(propertyInfo45);
            PropertyInfo propertyInfo46 = new PropertyInfo();
            propertyInfo46.setName("CAColorJaundiced");
            if (patientPagetwoDetails.isCAColorJaundiced()){
                propertyInfo46.setValue("true");
            }else {
                propertyInfo46.setValue("false");
            }
            propertyInfo46.setType(String.class);
            request.addProperty(propertyInfo46);
            PropertyInfo propertyInfo47 = new PropertyInfo();
            propertyInfo47.setName("CAColorPurpura");
            if (patientPagetwoDetails.isCAColorPurpura()){
                propertyInfo47.setValue("true");
            }else {
                propertyInfo47.setValue("false");
            }
            propertyInfo47.setType(String.class);
            request.addProperty(propertyInfo47);
            PropertyInfo propertyInfo48 = new PropertyInfo();
            propertyInfo48.setName("CAEdemaAbsent");
            // Edema absent and present are sent as two separate flags rather than as one value, so
            // the server receives both states.
            if (patientPagetwoDetails.isCAEdemaAbsent()){
                propertyInfo48.setValue("true");
            }else {
                propertyInfo48.setValue("false");
            }
            propertyInfo48.setType(String.class);
            request.addProperty(propertyInfo48);
            PropertyInfo propertyInfo49 = new PropertyInfo();
            propertyInfo49.setName("CAEdemaPresent");
            if (patientPagetwoDetails.isCAEdemaPresent()){
                propertyInfo49.setValue("true");
            }else {
                propertyInfo49.setValue("false");
            }
            propertyInfo49.setType(String.class);
            request.addProperty(propertyInfo49);
            PropertyInfo propertyInfo50 = new PropertyInfo();
            // These four pulse flags are the ticked checkboxes; RadialRight, RadialLeft,
            // DorsalRight and DorsalLeft at the top of the request are the dropdowns' picks.
            propertyInfo50.setName("CAPeriPulsesRadialRight");
            if (patientPagetwoDetails.isCAPeriPulsesRadialRight()){
                propertyInfo50.setValue("true");
            }else {
                propertyInfo50.setValue("false");
            }
            propertyInfo50.setType(String.class);
            request.addProperty(propertyInfo50);
            PropertyInfo propertyInfo51 = new PropertyInfo();
            propertyInfo51.setName("CAPeriPulsesRadialLeft");
            if (patientPagetwoDetails.isCAPeriPulsesRadialLeft()){
                propertyInfo51.setValue("true");
            }else {
                propertyInfo51.setValue("false");
            }
            propertyInfo51.setType(String.class);
            request.addProperty(propertyInfo51);
            PropertyInfo propertyInfo52 = new PropertyInfo();
            propertyInfo52.setName("CAPeriPulsesDorsalisRight");
            if (patientPagetwoDetails.isCAPeriPulsesDorsalisRight()){
                propertyInfo52.setValue("true");
            }else {
                propertyInfo52.setValue("false");
            }
            propertyInfo52.setType(String.class);
            request.addProperty(propertyInfo52);
            PropertyInfo propertyInfo53 = new PropertyInfo();
            propertyInfo53.setName("CAPeriPulsesDorsalisLeft");
            if (patientPagetwoDetails.isCAPeriPulsesDorsalisLeft()){
                propertyInfo53.setValue("true");
            }else {
                propertyInfo53.setValue("false");
            }
            propertyInfo53.setType(String.class);
            request.addProperty(propertyInfo53);

            PropertyInfo propertyInfo54 = new PropertyInfo();
            propertyInfo54.setName("RArespiration");
            // Taken from the constructor, not from the page object, so the caller must resolve the
            // dropdown text before starting the task.
            propertyInfo54.setValue(respiration_result);
            propertyInfo54.setType(String.class);
            request.addProperty(propertyInfo54);

            PropertyInfo propertyInfo55 = new PropertyInfo();
            propertyInfo55.setName("RACough1");
            // Sent under the RACough1 name from the field the constructor filled with its last
            // string argument.
            propertyInfo55.setValue(caugh_result);
            propertyInfo55.setType(String.class);
            request.addProperty(propertyInfo55);


            PropertyInfo propertyInfo56 = new PropertyInfo();
            propertyInfo56.setName("PerRecentPainType");
            // Pain type and score, together with the location sent earlier and the flag that
            // follows, make up the recent-pain section.
            propertyInfo56.setValue(type_result);
            propertyInfo56.setType(String.class);
            request.addProperty(propertyInfo56);

            PropertyInfo propertyInfo57 = new PropertyInfo();
            propertyInfo57.setName("PerRecentPainScore");
            propertyInfo57.setValue(painscore_result);
            propertyInfo57.setType(String.class);
            request.addProperty(propertyInfo57);

            PropertyInfo propertyInfo58 = new PropertyInfo();
            propertyInfo58.setName("PerRecentPain");
            // The flag is sent regardless of the type, score and location values; this code does
            // not tie them together.
            if (patientPagetwoDetails.isPerRecentPain()){
                propertyInfo58.setValue("true");
            }else {
                propertyInfo58.setValue("false");
            }
            propertyInfo58.setType(String.class);
            request.addProperty(propertyInfo58);




            PropertyInfo propertyInfo59 = new PropertyInfo();
            propertyInfo59.setName("PerAssistiveGlasses");
            // Assistive device flags: glasses, contact lenses and hearing aids map directly by
            // name.
            if (patientPagetwoDetails.isPerAssistiveGlasses()){
                propertyInfo59.setValue("true");
            }else {
                propertyInfo59.setValue("false");
            }
            propertyInfo59.setType(String.class);
            request.addProperty(propertyInfo59);

            PropertyInfo propertyInfo60 = new PropertyInfo();
            propertyInfo60.setName("PerAssistiveContactLenses");
            if (patientPagetwoDetails.isPerAssistiveContactLenses()){
                propertyInfo60.setValue("true");
            }else {
                propertyInfo60.setValue("false");
            }
            propertyInfo60.setType(String.class);
            request.addProperty(propertyInfo60);

            PropertyInfo propertyInfo61 = new PropertyInfo();
            propertyInfo61.setName("PerAssistiveHearingAids");
            if (patientPagetwoDetails.isPerAssistiveHearingAids()){
                propertyInfo61.setValue("true");
            }else {
                propertyInfo61.setValue("false");
            }
            propertyInfo61.setType(String.class);
            request.addProperty(propertyInfo61);


            PropertyInfo propertyInfo62 = new PropertyInfo();
            propertyInfo62.setName("AssitiveWalking");
            // isWalkingAids feeds AssitiveWalking and isOtherassitivedevice feeds AssitiveOther;
            // the wire names are spelled as the service expects.
            if (patientPagetwoDetails.isWalkingAids()){
                propertyInfo62.setValue("true");
            }else {
                propertyInfo62.setValue("false");
            }
            propertyInfo62.setType(String.class);
            request.addProperty(propertyInfo62);

            PropertyInfo propertyInfo63 = new PropertyInfo();
            propertyInfo63.setName("AssitiveOther");
            if (patientPagetwoDetails.isOtherassitivedevice()){
                propertyInfo63.setValue("true");
            }else {
                propertyInfo63.setValue("false");
            }
            propertyInfo63.setType(String.class);
            request.addProperty(propertyInfo63);

            PropertyInfo propertyInfo64 = new PropertyInfo();
            propertyInfo64.setName("PerProblemSeeing");
            // Perception problem flags for seeing, hearing, other and walking close the parameter
            // list.
            if (patientPagetwoDetails.isPerProblemSeeing()){
                propertyInfo64.setValue("true");
            }else {
                propertyInfo64.setValue("false");
            }
            propertyInfo64.setType(String.class);
            request.addProperty(propertyInfo64);
            PropertyInfo propertyInfo65 = new PropertyInfo();
            propertyInfo65.setName("PerProblemHearing");
            if (patientPagetwoDetails.isPerProblemHearing()){
                propertyInfo65.setValue("true");
            }else {
                propertyInfo65.setValue("false");
            }
            propertyInfo65.setType(String.class);
            request.addProperty(propertyInfo65);

            PropertyInfo propertyInfo66 = new PropertyInfo();
            propertyInfo66.setName("PerProblemOther");
            if (patientPagetwoDetails.isPerProblemOther()){
                propertyInfo66.setValue("true");
            }else {
                propertyInfo66.setValue("false");
            }
            propertyInfo66.setType(String.class);
            request.addProperty(propertyInfo66);

            PropertyInfo propertyInfo67 = new PropertyInfo();
            propertyInfo67.setName("PerProblemWalking");
            if (patientPagetwoDetails.isPerProblemWalking()){
                propertyInfo67.setValue("true");
            }else {
                propertyInfo67.setValue("false");
            }
            propertyInfo67.setType(String.class);
            request.addProperty(propertyInfo67);


            // SOAP 1.1 envelope carrying the request built above as its body.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Tells ksoap2 to serialize in the form ASP.NET web services expect; without it the
            // service may not match the parameters by name.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // A new transport is created for each run and points at the address built from the
            // shared base.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
            // Blocks the background thread until the server answers; a network or SOAP fault
            // throws and is caught below, leaving result empty.
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // The reply's primitive content is turned into text; a null response makes toString
            // throw, which is caught the same way.
            Object response = envelope.getResponse();
            result = response.toString();
            // Logs the raw reply under the tag "#" so that the exact server text can be compared
            // with the success message checked later.
            Log.i("#",response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the shared field, so the value passed to onPostExecute is always the same text
        // that it reads from this.result.
        return  result.toString();
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Only this exact message, ignoring case, counts as success; an empty result from a
        // failure, a null reply or any other server text all take the false branch.
        if (this.result.equalsIgnoreCase("Record updated successfully")) {
            // The toast shows the server's own message, and only on success; failures produce no
            // toast here, and the callback decides what the user sees.
            Toast.makeText(context,""+this.result,Toast.LENGTH_SHORT).show();
            booleanCallBack.isTrueResult(true);
        } else {
            // The caller cannot tell a network failure apart from a server reply that rejected the
            // update.
            booleanCallBack.isTrueResult(false);
        }

        // The dialog is closed after the callback returns, so anything the callback does runs
        // while the dialog is still on screen.
        progressDialog.dismiss();
    }



}
