// Part of the stand-in for the hospital's NurseModuleWSCId.asmx web service, which can't be had.
// The dialysis pages: orders, pre-, on- and post-dialysis readings, and the machine checklist.
package stubservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables used (all written by the app, kept in memory): dialysisOrders, preDialysis, onDialysis,
 * postDialysis, machineChecklist. Each row holds the record under the names its Get operation
 * replies with (an Insert's differing parameter names are mapped to them), plus, from the patients
 * and workstations tables, PatientName, WardName, BedNo, and the date and time it was first saved.
 */
final class DialysisOps {

    /** Compared with equalsIgnoreCase by every delete's caller. */
    static final String DELETED = "Record Deleted Successfully";
    static final String NOT_FOUND = "Record not found";
    /** Message of the pre-, on- and post-dialysis and machine inserts (Machine compares with equals). */
    static final String INSERTED = "Record inserted successfully";
    static final String UPDATED = "Record updated successfully";

    private DialysisOps() {
    }

    static void register(StubService s) {
        Store store = s.store();

        // Dialysis orders. InsertDialysisOrder reads Response_Header.request_msg with equals and
        // Response_Detail.SrNo; the Get replies HepPump/Sodium/companyid, the Insert sends
        // heppump/sodium/compnyid.
        s.register("GetDialysis", p -> list(store, "dialysisOrders", "Pepatid", p,
                "Dialyzer", "Needleno", "Bath", "HepBolus", "HepPump", "Bicarb", "Sodium", "TreatmentDuration", "D_Id"));
        s.register("InsertDialysis", p -> {
            boolean update = exists(store, "dialysisOrders", "D_Id", p.get("D_Id"));
            JSONObject row = save(store, "dialysisOrders", "D_Id", null, p,
                    "sodium", "Sodium", "heppump", "HepPump", "compnyid", "companyid", "financialid", "financialyearid");
            JSONObject reply = new JSONObject();
            reply.put("Response_Header", new JSONObject().put("request_type", "success")
                    .put("request_msg", update ? "Record Updated Successfully" : "Record Inserted Successfully"));
            reply.put("Response_Detail", new JSONObject().put("SrNo", row.getString("D_Id")));
            return reply.toString();
        });
        s.register("DeleteDilysis", p -> delete(store, "dialysisOrders", "D_Id", "Pepatid", p));

        // Pre-dialysis: the Insert sends weight/BP/weightgain/srno for Weight/Bp/Weightgain/PD_Id.
        s.register("FillGrid_PreDialysis", p -> list(store, "preDialysis", "PePatId", p,
                "PD_Id", "PePatId", "PatientName", "WardName", "BedNo", "OPDno", "IpdNo", "P_Date", "P_Time",
                "Weight", "Bp", "TreatmentInitiated", "Weightgain", "companyid", "username", "financialyearid",
                "DialysisPre_Date"));
        s.register("InsertPreDialysis", p -> upsertReply(store, "preDialysis", "PD_Id", "DialysisPre_Date", p,
                p.get("srno"), false, "Pepatid", "PePatId", "weight", "Weight", "BP", "Bp", "weightgain", "Weightgain",
                "srno", "PD_Id"));
        s.register("PreDialysisDelete", p -> delete(store, "preDialysis", "PD_Id", "PePatId", p));

        // On-dialysis (apis.OnDialysis): the Insert sends companyid for the Get's Compid. Its insert
        // is InsertOnDialysis, InsertDialysis being the dialysis order's.
        s.register("GetOnDialysis", p -> list(store, "onDialysis", "PePatId", p,
                "OD_Id", "PePatId", "PatientName", "WardName", "BedNo", "OPDno", "IpdNo", "P_Date", "P_Time",
                "O_Time", "O_Bp", "VP", "UFrate", "TMP", "UFRemoved", "Remark", "Compid", "username",
                "financialyearid", "OD_Date"));
        s.register("InsertOnDialysis", p -> upsertReply(store, "onDialysis", "OD_Id", "OD_Date", p,
                p.get("OD_Id"), false, "Pepatid", "PePatId", "companyid", "Compid"));
        s.register("DeleteOnDialysis", p -> delete(store, "onDialysis", "OD_Id", "PePatId", p));

        // Post-dialysis: the Insert sends compnyid/financialid; the Get replies the date as OD_Date.
        s.register("GetPostDialysis", p -> list(store, "postDialysis", "PePatID", p,
                "Dp_Id", "PePatID", "PatientName", "WardName", "BedNo", "OPDno", "IpdNo", "P_Date", "P_Time",
                "DP_Weight", "DP_BP", "TratmentEnded", "CatheterClamped", "Art", "VEN", "companyid", "username",
                "OD_Date", "financialyearid"));
        s.register("InsertPostDialysis", p -> upsertReply(store, "postDialysis", "Dp_Id", "OD_Date", p,
                p.get("Dp_Id"), false, "Pepatid", "PePatID", "compnyid", "companyid", "financialid", "financialyearid"));
        s.register("DeletePostDialysis", p -> delete(store, "postDialysis", "Dp_Id", "PePatID", p));

        // Machine checklist: the Insert sends srno for M_Id; its update is read from Message.
        s.register("GetMachinechecklist", p -> list(store, "machineChecklist", "Pepatid", p,
                "M_Id", "AutoTest", "AlarmTest", "NSClamped", "HepPumpOpen", "AlarmIndicatorGreen", "COND", "Temp"));
        s.register("InsertDialysisMachine", p -> upsertReply(store, "machineChecklist", "M_Id", null, p,
                p.get("srno"), true, "srno", "M_Id", "financialid", "financialyearid"));
        s.register("DeleteDilysisMachine", p -> delete(store, "machineChecklist", "M_Id", "Pepatid", p));
    }

    /**
     * Saves and answers as InsertPreDialysis, InsertPostDialysis and the on-dialysis and machine
     * inserts read it: an insert as {SrNo, Message}; an update as the bare text, or, when
     * updateAsJson, as {SrNo, Message} too.
     */
    private static String upsertReply(Store store, String table, String idKey, String dateKey, Map<String, String> p,
            String id, boolean updateAsJson, String... renames) throws JSONException {
        boolean update = exists(store, table, idKey, id);
        JSONObject row = save(store, table, idKey, dateKey, p, renames);
        if (update && !updateAsJson) {
            return UPDATED;
        }
        return new JSONObject().put("SrNo", row.getString(idKey)).put("Message", update ? UPDATED : INSERTED).toString();
    }

    private static boolean exists(Store store, String table, String idKey, String id) {
        return id != null && !id.trim().isEmpty() && store.first(table, idKey, id) != null;
    }

    /**
     * Stores the request's parameters, renamed by the (sent name, stored name) pairs, as a new
     * record or over the stored one with the same id. A new record also gets the patient's name,
     * ward and bed, and the date (P_Date, and dateKey if given) and time it was saved.
     */
    private static JSONObject save(Store store, String table, String idKey, String dateKey, Map<String, String> p,
            String... renames) throws JSONException {
        Map<String, String> names = new HashMap<>();
        for (int i = 0; i < renames.length; i += 2) {
            names.put(renames[i], renames[i + 1]);
        }
        JSONObject row = new JSONObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            row.put(names.getOrDefault(e.getKey(), e.getKey()), e.getValue());
        }
        synchronized (store) {
            if (!exists(store, table, idKey, row.optString(idKey, null))) {
                JSONObject patient = store.first("patients", "pepatid", p.get("Pepatid"));
                if (patient != null) {
                    JSONObject ward = store.first("workstations", "WorkStationNo", patient.optString("WorkStationNo"));
                    row.put("PatientName", patient.optString("patientname"));
                    row.put("BedNo", patient.optString("Bedname"));
                    row.put("WardName", ward == null ? "" : ward.optString("WorkStationName"));
                }
                Date now = new Date();
                row.put("P_Date", new SimpleDateFormat("dd/MM/yyyy").format(now));
                row.put("P_Time", new SimpleDateFormat("HH:mm:ss").format(now));
                if (dateKey != null) {
                    row.put(dateKey, row.getString("P_Date"));
                }
            }
            return store.upsert(table, idKey, row);
        }
    }

    /** The stored records of the patient Pepatid (kept under patientKey), oldest first. */
    private static String list(Store store, String table, String patientKey, Map<String, String> p, String... keys)
            throws JSONException {
        return Store.pickAll(store.find(table, r -> Store.same(r.optString(patientKey, null), p.get("Pepatid"))), keys);
    }

    /** Removes the patient's record whose idKey equals the parameter of that name. */
    private static String delete(Store store, String table, String idKey, String patientKey, Map<String, String> p) {
        int n = store.delete(table, r -> Store.same(r.optString(idKey, null), p.get(idKey))
                && Store.same(r.optString(patientKey, null), p.get("Pepatid")));
        return n > 0 ? DELETED : NOT_FOUND;
    }
}
