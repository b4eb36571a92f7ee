// Part of the stand-in for the hospital's NurseModuleWSCId.asmx web service, which can't be had.
// The shell's operations: the login tab (workstations, login) and the main screen's patient list.
package stubservice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tables used (all read from the data file):
 * <ul>
 * <li>workstations: WorkStationNo, WorkStationName</li>
 * <li>users: UserId, Password, NurseID, UserType, companyid, UserName</li>
 * <li>patients: WorkStationNo plus the keys PatientDetailsAsync reads (PATIENT_KEYS)</li>
 * </ul>
 */
final class ShellOps {

    /** What asynctask/PatientDetailsAsync reads from each patient, all required. */
    static final String[] PATIENT_KEYS = {
        "pepatid", "IpdNo", "patientname", "DoctorIncharge", "Entrydate", "FinancialYearId",
        "Department", "RCat_Name", "Bedno", "Bedname", "RoomNo", "age", "sex"
    };

    /** Compared by asynctask/PostLogin with equals. */
    static final String LOGIN_SUCCESS = "Success";
    static final String LOGIN_MISMATCH = "Username and Password not match";

    private ShellOps() {
    }

    static void register(StubService s) {
        Store store = s.store();

        // ClinicalFragment.WorkstationDeatails: getString WorkStationName and WorkStationNo.
        s.register("GetWorkStation", p -> {
            JSONArray out = new JSONArray();
            for (JSONObject w : store.table("workstations")) {
                out.put(Store.pick(w, "WorkStationName", "WorkStationNo"));
            }
            return out.toString();
        });

        // asynctask/PostLogin: only [0] is read; Status "Success" then NurseID, UserType,
        // companyid, UserName. The user id is matched ignoring case, the password exactly.
        s.register("UserIdPasswordValidation", p -> {
            String userId = p.get("UserId");
            String password = p.get("Password");
            JSONObject user = null;
            if (userId != null && password != null) {
                for (JSONObject u : store.table("users")) {
                    if (u.optString("UserId").trim().equalsIgnoreCase(userId.trim())
                            && u.optString("Password").equals(password.trim())) {
                        user = u;
                        break;
                    }
                }
            }
            JSONObject reply = new JSONObject();
            if (user == null) {
                reply.put("Status", LOGIN_MISMATCH);
            } else {
                reply.put("Status", LOGIN_SUCCESS);
                reply.put("NurseID", user.optString("NurseID"));
                reply.put("UserType", user.optString("UserType"));
                reply.put("companyid", user.optString("companyid"));
                reply.put("UserName", user.optString("UserName"));
            }
            return new JSONArray().put(reply).toString();
        });

        // asynctask/PatientDetailsAsync: the admitted patients of the workstation WorkStationId
        // (NurseId and CompanyId are sent too but do not narrow the list).
        s.register("GetPatientDetails", p -> {
            String ws = p.get("WorkStationId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject pt : store.find("patients", r -> Store.same(r.optString("WorkStationNo", null), ws))) {
                rows.add(Store.pick(pt, PATIENT_KEYS));
            }
            return Store.array(rows).toString();
        });
    }
}
