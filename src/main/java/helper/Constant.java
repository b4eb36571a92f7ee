/*
 * Gathers app-wide string keys, request codes, result codes and screen title strings as static
 * fields of one class. Most are final constants; a few static fields are mutable and act as
 * process-wide state that any code in the app can read or reassign without synchronization.
 */
package helper;

public class Constant {

    /**
     * Not final, starts empty, and is one shared value for the whole process; an assignment
     * anywhere is seen by every later reader.
     */
    public static String SERVER_ADDRESS_STRING = "";

    /**
     * Plain string keys; code that stores a value and code that reads it must use the same
     * constant, since a single changed character makes the lookup miss.
     */
    public static final String IS_LOCAL_SET = "is_local_set";

    public static final String COMPANY_ID = "companyId";
    public static final String WORKSTATION_NAME = "workStationName";
    public static final String WORKSTATIONNO = "workStationNo";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String SERVER_ADDRESS = "server_address";
    public static final String IS_REGISTRED = "is_registred";
    public static final String PROFILE_PIC = "profile_pic";
    public static final String USER_TYPE = "userType";
    public static final String BITMAP_IMAGE = "Bitmapimage";
    public static final String WORKSTATIONLIST = "WorkStationList";
    /**
     * The integer codes in this class are all distinct, so code that switches on them can tell
     * each request or event apart.
     */
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 23;
    public static final String INTENT_EXTRA_LIMIT = "limit";
    public static final String INTENT_EXTRA_IMAGES = "images";
    public static final String INTENT_EXTRA_ALBUM = "album";
    /**
     * DEFAULT_LIMIT is final, while limit below is a mutable static starting at 1 that any caller
     * can change for the rest of the process.
     */
    public static final int DEFAULT_LIMIT = 10;
    public static int limit = 1;
    /**
     * The four-digit codes are grouped by thousand: the 1000s carry permission names, and the
     * 2000s carry request, fetch, picture and error names.
     */
    public static final int PERMISSION_REQUEST_CODE = 1000;
    public static final int PERMISSION_GRANTED = 1001;
    public static final int PERMISSION_DENIED = 1002;
    public static final int FETCH_STARTED = 2001;
    public static final int FETCH_COMPLETED = 2002;
    public static final int CAMERA_REQUEST = 2003;
    public static final int REQUEST_CODE = 2000;
    public static final int SELECT_PICTURE = 2004;
    public static final int ERROR = 2005;
    /**
     * These three codes are consecutive, 111 to 113, and do not clash with any other code in the
     * class.
     */
    public static final int CAPTURE_CAMERA_REQUESTE_CODE = 111;
    public static final int PICK_IMAGE_GALLERY_REQUEST_CODE = 112;
    public static final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 113;


    /**
     * Integer result codes; comparing against these names rather than raw numbers keeps each check
     * tied to one definition.
     */
    public static final int SERVER_SUSESS = 200;
    public static final int SERVER_RECORD_NOT_FOUND = 201;
    public static final int SERVER__SUCESS_ERROR = 401;
    public static final int UNKNOWNEWERROR = 500;
    /**
     * Mutable flag that starts true and is shared by all code in the process; changing it affects
     * every later reader.
     */
    public static boolean isServerApi = true;
    // for patient profile
    public static final String PatientName = "PatientName";
    public static final String Patientsex = "Patientsex";
    public static final String PatientAge = "PatientAge";
    public static final String ProbabletimeofDischarge = "ProbabletimeofDischarge";
    public static final String ProvisionalDiagnosis = "ProvisionalDiagnosis";

    public static final String NDAsecondLevelName = "NDAsecondLevelName";

    /**
     * NDAid and NDID below hold the same string value, so they are interchangeable as keys and
     * cannot name two separate entries in one map or bundle.
     */
    public static final String NDAid = "NDAid";
    public static final String NDAName = "NDAName";
    public static final String NDASLid = "NDASLid";
    /**
     * Like SERVER_ADDRESS_STRING, a mutable static that starts empty.
     */
    public static String SOAP_BASE_ADDRESS = "";
    /**
     * Final namespace URI string, fixed for the whole app, unlike the mutable address just above
     * it.
     */
    public static final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
    public static final String NDID = "NDAid";


    //for veiw work order
    public static final String Dateofbirth = "DateofBirth";
    /**
     * Dateofbirth above differs in case from its value, DateofBirth, so callers must use the
     * constant rather than retype the string.
     */
    public static final String HusbandName = "HusbandName";
    public static final String Birthtime = "Birthtime";
    public static final String Deliverymode = "Deliverymode";
    public static final String Hypersensitivity = "Hypersensitivity";
    public static final String Refrencedoctor = "Refrencedoctor";
    public static final String Remarkfront = "Remarkfront";
    public static final String Status = "Status";
    public static final String timefront = "time";
    public static final String shortfall = "shortfall";
    public static final String awardamt = "awardamt";
    public static final String rate1 = "rate1";
    public static final String CasepackRate = "CasepackRate";
    public static final String CurrentStock = "CurrentStock";
    public static final String Weight = "Weight";
    public static final String viewworkorderstatus = "ViewWorkOrderStatus";
    /**
     * Display-style titles with spaces and mixed case; since string equality is exact, any code
     * matching against these must use the constants, not hand-typed copies.
     */
    public static final String addnewworkorder = "Add New Workorder";
    public static final String mar = "MAR";
    public static final String editworkorder = "Edit WorkOrder";
    public static final String maintainance = "Maintanance";
    public static final String view_treatment = "View Treatment";
    public static final String indent_for_patient = "Indent for Patient";
    public static final String view_investigation = "View Investigation";
    public static final String patient_treatment = "Patient Treatment";
    public static final String infusion_therapy = "Infusion Therapy";
    public static final String investigation = "Investigation";
    public static final String maternityleave = "Maternity Leave";
    public static final String On_Dialysis = "On Dialysis";
    public static final String Pre_Dialysis = "Pre Dialysis";
    public static final String Post_Dialysis = "Post Dialysis";
    public static final String Nursing_Assessment_1 = "Nursing Assessment 1";
    public static final String Nursing_Assessment_2 = "Nursing Assessment 2";
    public static final String Nursing_Assessment_3 = "Nursing Assessment 3";
    public static final String Nursing_Assessment_4 = "Nursing Assessment4";
    public static final String Nursing_Assessment_5 = "Nursing Assessment 5";
    public static final String Nurse_Assessment = "Nurse Assessment";
    public static final String Diabetic_Chart = "Diabetic Chart";
    public static final String birthregister = "Birth Register";
    public static final String labourregister = "Labour Register";
    public static final String View_Indent_Request = "View Indent Request";
    /**
     * Values here need not follow the constant names: Dialysis_Main_Fragment holds just the word
     * Dialysis.
     */
    public static final String Dialysis_Main_Fragment = "Dialysis";
    public static final String Dialysis_Orders = "Dialysis Orders";
    public static final String Vital_Parameter = "Vital Parameter";
    public static final String ReferFragment = "ReferFragment";
    public static final String Doctor_Note = "Doctor Note";
    public static final String Injection = "Injection";
    public static final String Nondrug_advice = "Nondrug Advice";
    public static final String obestsearch = "OBST Search";
    public static final String Intake_outputchart = "Intake Outputchart";
    public static final String Postoperative_Checklist = "Postoperative Checklist";
    public static final String Preoperative_Checklist = "Preoperative Checklist";
    public static final String Postoperative_chk = "Postoperative Instructions Checklist";


    public static final String nurse_note = "Nurse Note";

    public static final String pain_assessment_scale = "Pain Assessment";

    public static final String dialysis_report = "Dialysis Report";
    public static final String dialysis_flow_sheet = "Dialysis Flow Sheet";
    public static final String Machine_Checklist = "Machine Checklist";
    public static final String refund_indent = "Refund Indent";
    public static final String request_ot = "Request OT";
    public static final String patient_initial_assessment = "Patient Assessment";

}
