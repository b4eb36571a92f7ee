// Part of the stand-in for the hospital's NurseModuleWSCId.asmx web service, which can't be had.
// The main screen's operations: the referral form (More), procedures, the summary and the photo.
package stubservice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tables used:
 * <ul>
 * <li>read from the data file: diets (Diet_Id, Type_Name), proceduredoctors (pno, name),
 * proceduregroups (groupid, groups), procedures (BPid, groupid, Particular, rate1, awardamt,
 * shortfall), assignedprocedures (ProId, pepatid, IpdNo, BpId and the keys FillProcedure14 reads;
 * ProcedureApply marks a row applied), patients</li>
 * <li>written by the app: frontdata (ReferFragment), billedprocedures (insertprocedure),
 * profilepics (UploadProfilePic)</li>
 * </ul>
 */
final class MainOps {

    /** Compared by apis.insertfrontdatawebservice (equals) and insertprocedure (ignoring case). */
    static final String INSERTED = "Record inserted successfully";

    /** What apis.Getfrontdata reads from each record, all required. */
    static final String[] FRONT_KEYS = {
        "referencedoc", "ProbabletimeofDischarge", "remark", "ProvDiagnosis", "HyperSensitivity", "time"
    };

    /** What apis.procedure.FillProcedure13 reads from each billed procedure, all required. */
    static final String[] BILL_KEYS = {
        "srno", "billpartid", "procedurename", "Qty", "date", "time", "charges", "Award", "ShortFall",
        "IsNurse", "username", "Doctor", "Type"
    };

    /** What apis.procedure.FillProcedure14 reads from each assigned procedure, all required. */
    static final String[] ASSIGNED_KEYS = {
        "Type", "ProId", "BpId", "AssignDateTime", "AssignBy", "ApplyDateTime", "ApplyBy", "Status",
        "IsNurse", "Particular"
    };

    private MainOps() {
    }

    static void register(StubService s) {
        Store store = s.store();

        // apis.procedure.GetDiet1: Diet_Id and Type_Name.
        s.register("GetDiet1", p -> Store.array(store.table("diets")).toString());

        // apis.Getfrontdata: the patient's saved referral data, oldest first (the form shows the
        // last). Insert and Get name the fields alike.
        s.register("getfrontdatawebservice", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : store.find("frontdata", r -> Store.same(r.optString("Pepatid", null), p.get("Pepatid")))) {
                rows.add(Store.pick(r, FRONT_KEYS));
            }
            return Store.array(rows).toString();
        });

        // apis.insertfrontdatawebservice: stores what the form sends for the patient.
        s.register("insertfrontdatawebservice", p -> {
            if (p.get("Pepatid") == null) {
                return "Patient is required";
            }
            store.upsert("frontdata", "id", new JSONObject(p));
            return INSERTED;
        });

        // apis.procedure.GetDoctorforprocedure: name and pno.
        s.register("GetDoctorforprocedure", p -> Store.array(store.table("proceduredoctors")).toString());

        // apis.procedure.FillGroup: groupid and groups.
        s.register("FillGroup", p -> Store.array(store.table("proceduregroups")).toString());

        // apis.procedure.FillProcedure: the procedures of the group BillGroupId, BPid and Particular.
        s.register("FillProcedure", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : store.find("procedures", r -> Store.same(r.optString("groupid", null), p.get("BillGroupId")))) {
                rows.add(Store.pick(r, "BPid", "Particular"));
            }
            return Store.array(rows).toString();
        });

        // apis.procedure.getRate: the rate of the procedure BillPartId.
        s.register("getRate", p -> {
            JSONObject r = store.first("procedures", "BPid", p.get("BillPartId"));
            return (r == null ? new JSONArray() : new JSONArray().put(Store.pick(r, "awardamt", "rate1", "shortfall"))).toString();
        });

        // apis.procedure.insertprocedure: bills a procedure to the admission, charged at its rate;
        // stored under FillProcedure13's keys.
        s.register("insertprocedure", p -> {
            JSONObject proc = store.first("procedures", "BPid", p.get("procedureno"));
            JSONObject doctor = store.first("proceduredoctors", "pno", p.get("doctorno"));
            if (proc == null || doctor == null || p.get("Pepatid") == null) {
                return "Please select the procedure and the doctor";
            }
            Date now = new Date();
            JSONObject row = new JSONObject()
                    .put("pepatid", p.get("Pepatid")).put("IpdNo", p.get("IpdNo"))
                    .put("billpartid", proc.getString("BPid")).put("procedurename", proc.getString("Particular"))
                    .put("Qty", p.getOrDefault("qty", "")).put("date", new SimpleDateFormat("dd-MM-yyyy").format(now))
                    .put("time", new SimpleDateFormat("HH:mm").format(now))
                    .put("charges", charges(proc.getString("rate1"), p.get("qty")))
                    .put("Award", p.getOrDefault("award", "")).put("ShortFall", p.getOrDefault("shortfall", ""))
                    .put("IsNurse", p.getOrDefault("isnurse", "false")).put("username", p.getOrDefault("username", ""))
                    .put("Doctor", doctor.getString("name")).put("Type", "P");
            store.upsert("billedprocedures", "srno", row);
            return INSERTED;
        });

        // apis.procedure.FillProcedure13: the admission's billed procedures of BillPartId dated
        // FromDate..ToDate.
        s.register("FillProcedure13", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : store.find("billedprocedures", r -> ofAdmission(r, p)
                    && Store.same(r.optString("billpartid", null), p.get("BillPartId"))
                    && Store.within(r.optString("date"), p.get("FromDate"), p.get("ToDate")))) {
                rows.add(Store.pick(r, BILL_KEYS));
            }
            return rows.isEmpty() ? "No Record Found" : Store.array(rows).toString();
        });

        // apis.procedure.FillProcedure14: the admission's procedures of BillPartId assigned
        // FromDate..ToDate.
        s.register("FillProcedure14", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : store.find("assignedprocedures", r -> ofAdmission(r, p)
                    && Store.same(r.optString("BpId", null), p.get("BillPartId"))
                    && Store.within(r.optString("AssignDateTime"), p.get("FromDate"), p.get("ToDate")))) {
                rows.add(Store.pick(r, ASSIGNED_KEYS));
            }
            return rows.isEmpty() ? "No Record Found" : Store.array(rows).toString();
        });

        // apis.procedure.ProcedureApply: marks the admission's assigned procedure ProId applied by
        // UserName now; the reply is toasted.
        s.register("ProcedureApply", p -> {
            synchronized (store) {
                for (JSONObject r : store.find("assignedprocedures", r -> ofAdmission(r, p)
                        && Store.same(r.optString("ProId", null), p.get("ProId")))) {
                    r.put("Status", "Applied").put("ApplyBy", p.getOrDefault("UserName", ""))
                            .put("ApplyDateTime", new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date()));
                    return "Procedure applied successfully";
                }
            }
            return "Procedure not found";
        });

        // bms.nursemodule.GetPatientSummary: a JSON array (shown as text) with the patient's
        // admission, the last referral diagnosis and the count of billed procedures.
        s.register("GetPatientSummary", p -> {
            JSONObject pt = store.first("patients", "pepatid", p.get("pepatid"));
            if (pt == null) {
                return "[]";
            }
            JSONObject out = Store.pick(pt, "pepatid", "patientname", "IpdNo", "Department", "DoctorIncharge", "Bedname");
            List<JSONObject> front = store.find("frontdata", r -> Store.same(r.optString("Pepatid", null), p.get("pepatid")));
            out.put("ProvDiagnosis", front.isEmpty() ? "" : front.get(front.size() - 1).optString("ProvDiagnosis"));
            out.put("Procedures", store.find("billedprocedures", r -> Store.same(r.optString("pepatid", null), p.get("pepatid"))).size());
            return new JSONArray().put(out).toString();
        });

        // helper.UploadProfilePic: keeps the patient's picture (f, Base64); the reply is a JSON
        // object whose Response_Header carries request_type ("success") and request_msg.
        s.register("uploadfile", p -> {
            String f = p.get("f");
            boolean ok = store.first("patients", "pepatid", p.get("pepatid")) != null && f != null && !f.trim().isEmpty();
            if (ok) {
                synchronized (store) {
                    store.delete("profilepics", r -> Store.same(r.optString("pepatid", null), p.get("pepatid")));
                    store.insert("profilepics", new JSONObject().put("pepatid", p.get("pepatid")).put("f", f.trim()));
                }
            }
            JSONObject header = new JSONObject()
                    .put("request_type", ok ? "success" : "failure")
                    .put("request_msg", ok ? "Profile picture saved" : "No picture or no such patient");
            return new JSONObject().put("Response_Header", header).put("Response_Detail", new JSONObject()).toString();
        });
    }

    private static boolean ofAdmission(JSONObject r, Map<String, String> p) {
        return Store.same(r.optString("pepatid", null), p.get("PePatid"))
                && Store.same(r.optString("IpdNo", null), p.get("IpdNo"));
    }

    private static String charges(String rate, String qty) {
        try {
            return Long.toString(Long.parseLong(rate.trim()) * Long.parseLong(qty.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return rate;
        }
    }
}
