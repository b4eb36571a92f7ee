// Part of the stand-in for the hospital's NurseModuleWSCId.asmx web service, which can't be had.
// The assessments' and checklists' operations: Nurse Assessment,
// Nursing Assessment 1-5 and its habits, and the pre-op, post-op and post-op instruction checklists.
package stubservice;

import java.time.LocalDate;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tables written (in memory):
 * <ul>
 * <li>nurseAssessments: what InsertDialysisNurse is sent, its SrNo kept as NA_Id</li>
 * <li>nursingAssessment1 .. nursingAssessment5: each page as it was last sent, one per admission</li>
 * <li>habits: srno, HabitName, HowMuch, HowLong, Remarks and the admission</li>
 * <li>operativeChecklists: the rows of all three checklists (one id, PreOperativeIPDId, since one
 * delete serves them all), each with its Kind (pre, post, instruction), the item's id, Description,
 * Type, TypeFlag, Remark, TransDate and the admission</li>
 * </ul>
 * Tables read from the data file: preOperativeChecklistItems and postOperativeChecklistItems, the
 * checklist items (PreOperativeChkListId, Description, Type, TypeFlag); the forms read ITEM_KEYS.
 */
final class AssessOps {

    static final String NURSE_INSERTED = "Record inserted successfully";
    static final String NURSE_UPDATED = "Record updated succeessfully.";
    static final String PAGE_SAVED = "Record updated successfully";
    static final String HABIT_SAVED = " Record inserted successfully.";
    static final String CHECKLIST_SAVED = "Record saved successfully";
    static final String DELETED = "Record Deleted Successfully";
    static final String NOT_FOUND = "Record not found";

    static final String[] ITEM_KEYS = {
        "PreOperativeChkListId", "Description", "CompanyId", "CreatedDate", "FinancialYearId", "Remark1",
        "Type", "TypeFlag", "UpdatedBy", "UpdatedDate", "CreatedBy"
    };

    private AssessOps() {
    }

    static void register(StubService s) {
        Store store = s.store();

        // apis/nursingassesment: the list reads NA_Id, the insert sends and gets back SrNo.
        s.register("GetDialysisNurse", p -> Store.pickAll(store.find("nurseAssessments",
                r -> Store.same(arg(r, "Pepatid"), arg(p, "Pepatid"))),
                "NA_Id", "Cardiovascular", "Pulmonary", "Edema", "AccessType_Condition"));
        s.register("InsertDialysisNurse", p -> {
            JSONObject row = new JSONObject(p);
            row.remove("SrNo");
            row.put("NA_Id", text(p, "SrNo"));
            boolean update = !text(p, "SrNo").trim().isEmpty();
            JSONObject stored = store.upsert("nurseAssessments", "NA_Id", row);
            return update ? NURSE_UPDATED
                    : new JSONObject().put("SrNo", stored.getString("NA_Id")).put("Message", NURSE_INSERTED).toString();
        });
        s.register("DeleteDialysisNurse", p -> deleted(store.delete("nurseAssessments",
                r -> Store.same(arg(r, "NA_Id"), arg(p, "NA_Id")) && Store.same(arg(r, "Pepatid"), arg(p, "Pepatid")))));

        // Nursing Assessment 1-5: each page is kept whole, the last one sent for the admission.
        for (int page = 1; page <= 5; page++) {
            String table = "nursingAssessment" + page;
            s.register("InsertNursingAssesment" + page, p -> {
                synchronized (store) {
                    store.delete(table, r -> sameAdmission(r, p));
                    store.insert(table, new JSONObject(p));
                }
                return PAGE_SAVED;
            });
        }

        // Nursing Assessment 1's habits: the insert's hname, hmuch, hlong, remark are the list's
        // HabitName, HowMuch, HowLong, Remarks.
        s.register("GetHabitNursingAssessment", p -> Store.pickAll(store.find("habits", r -> sameAdmission(r, p)),
                "srno", "HabitName", "HowMuch", "HowLong", "Remarks"));
        s.register("InsertHabbit", p -> {
            JSONObject row = new JSONObject().put("Pepatid", text(p, "PepatId")).put("IpdNo", text(p, "IpdNo"))
                    .put("FinancialYearId", text(p, "Financialyearid")).put("HabitName", text(p, "hname"))
                    .put("HowMuch", text(p, "hmuch")).put("HowLong", text(p, "hlong")).put("Remarks", text(p, "remark"));
            store.upsert("habits", "srno", row);
            return HABIT_SAVED;
        });

        // The checklists' items, read from the data file.
        s.register("GetPreOperativeChkListDetails", p -> Store.pickAll(store.table("preOperativeChecklistItems"), ITEM_KEYS));
        s.register("GetPostOperativeChkListDetails", p -> Store.pickAll(store.table("postOperativeChecklistItems"), ITEM_KEYS));

        // Each list names the row id and the remark its own way.
        s.register("GetPatientPreoprativechklistid", p -> checklist(store, "pre", p,
                "PreOperativeIPDId", "Remark1", "Description", "TypeFlag", "TransDate"));
        s.register("Getpatientpostoperativechklist", p -> checklist(store, "post", p,
                "PreOperativeId", "Remark", "Description", "Type", "TransDate"));
        s.register("GetPatientPostoperativeinsttructionchecklist", p -> checklist(store, "instruction", p,
                "PreOperativeIPDId", "Remark", "Description", "Type", "TransDate"));

        // The instruction form ticks the post-op items.
        s.register("InsertPreoperative", p -> saveChecklist(store, "pre", "preOperativeChecklistItems", p));
        s.register("InsertPostoperative", p -> saveChecklist(store, "post", "postOperativeChecklistItems", p));
        s.register("InsertPostoperativeInstruction",
                p -> saveChecklist(store, "instruction", "postOperativeChecklistItems", p));

        s.register("DeletePostOperativeCheckListId", p -> deleted(store.delete("operativeChecklists",
                r -> Store.same(arg(r, "PreOperativeIPDId"), arg(p, "PreOperativeIPDId"))
                        && Store.same(arg(r, "Pepatid"), arg(p, "Pepatid")))));
    }

    /**
     * EnterString: {"jsonHeader": {CompanyId, username, FinancialYearId, Pepatid, IPDNo, SrNo},
     * "jsonData": [{Description, PreOperativeChkListId, Remark}]}. With a SrNo the row with that id
     * takes the first item's remark and description; without, each item becomes a new row. The
     * reply's SrNo is the id of the first row.
     */
    private static String saveChecklist(Store store, String kind, String itemTable, Map<String, String> p) throws Exception {
        JSONObject in = new JSONObject(p.get("EnterString"));
        JSONObject header = in.getJSONObject("jsonHeader");
        JSONArray data = in.getJSONArray("jsonData");
        String srNo = header.optString("SrNo", "").trim();
        String first = null;
        synchronized (store) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                JSONObject row = new JSONObject().put("PreOperativeIPDId", srNo)
                        .put("Description", item.optString("Description")).put("Remark", item.optString("Remark"));
                if (srNo.isEmpty()) {
                    JSONObject master = store.first(itemTable, "PreOperativeChkListId", item.optString("PreOperativeChkListId"));
                    row.put("Kind", kind).put("PreOperativeChkListId", item.optString("PreOperativeChkListId"))
                            .put("Type", master == null ? "" : master.optString("Type"))
                            .put("TypeFlag", master == null ? "" : master.optString("TypeFlag"))
                            .put("TransDate", LocalDate.now().toString())
                            .put("Pepatid", arg(header, "Pepatid")).put("IpdNo", arg(header, "IPDNo"))
                            .put("FinancialYearId", arg(header, "FinancialYearId"))
                            .put("CompanyId", arg(header, "CompanyId"));
                } else if (i > 0) {
                    break;
                }
                JSONObject stored = store.upsert("operativeChecklists", "PreOperativeIPDId", row);
                if (first == null) {
                    first = stored.getString("PreOperativeIPDId");
                }
            }
        }
        return new JSONObject().put("SrNo", first == null ? "" : first).put("Message", CHECKLIST_SAVED).toString();
    }

    /** The admission's rows of one checklist, the stored keys under the names its list reads. */
    private static String checklist(Store store, String kind, Map<String, String> p, String idKey, String remarkKey,
            String... keys) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject r : store.find("operativeChecklists", r -> kind.equals(r.optString("Kind")) && sameAdmission(r, p))) {
            JSONObject o = Store.pick(r, keys);
            o.put(idKey, r.optString("PreOperativeIPDId")).put(remarkKey, r.optString("Remark"));
            out.put(o);
        }
        return out.toString();
    }


    private static String deleted(int count) {
        return count > 0 ? DELETED : NOT_FOUND;
    }

    /** The app spells the patient and admission keys differently in each call. */
    private static boolean sameAdmission(JSONObject row, Map<String, String> p) {
        return Store.same(arg(row, "Pepatid"), arg(p, "Pepatid")) && Store.same(arg(row, "IpdNo"), arg(p, "IpdNo"));
    }

    private static String text(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    /** A parameter by its name in any case, or null. */
    static String arg(Map<String, String> p, String name) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** A row's value by its key in any case, as text, or null. */
    static String arg(JSONObject row, String name) {
        for (Iterator<String> it = row.keys(); it.hasNext(); ) {
            String k = it.next();
            if (k.equalsIgnoreCase(name)) {
                return row.optString(k, null);
            }
        }
        return null;
    }
}
