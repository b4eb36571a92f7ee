// Part of the stand-in for the hospital's NurseModuleWSCId.asmx web service, which can't be had.
// The notes and charts: nurse and doctor notes, vitals, injection, intake/output, diabetic chart,
// pain assessment and non-drug advice.
package stubservice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables read from the data file: patients (PatientName of a note), diabeticDoctors (name, pno,
 * companyid), painScales (PainId, PainDesc), nonDrugAdvices (NDAid, NDAName, Status, companyid),
 * nonDrugSecondLevels (NDASLid, NDAid, NDAsecondLevelName).
 *
 * Tables the app writes, each row keyed by the patient (pepatid) and admission (ipdno): nurseNotes
 * and doctorNotes (srno), vitals, injections (Injuction_Id), intakeOutput (srno), diabeticChart
 * (SrNo), painAssessments (Srno), nonDrugAdvice (TransactionId) with its nonDrugAdviceItems.
 * Every list answers newest first, as the pages put a saved row on top.
 */
final class NotesOps {

    private NotesOps() {
    }

    static void register(StubService s) {
        Store store = s.store();
        notes(s, "NurseNote", "nurseNotes");
        notes(s, "DoctorNote", "doctorNotes");

        // asynctask/PostIntialassesmentAsync (the vital form): BP and bpsitting come as "sys/dia".
        s.register("insertvital", p -> {
            JSONObject row = admission(p.get("PePatID"), p.get("IpdNo"));
            String[] supine = (p.getOrDefault("BP", "") + "/").split("/", -1);
            String[] sitting = (p.getOrDefault("bpsitting", "") + "/").split("/", -1);
            row.put("syssupine", supine[0]).put("diasupine", supine[1]);
            row.put("syssitting", sitting[0]).put("diasitting", sitting[1]);
            copy(p, row, "Pulse:pulse", "Respiration:resprate", "Height:height", "Weight:weight", "BMI:bmi",
                    "Temp:temp", "Timevital:date", "OxygenSaturation", "RFactor", "BloodGroup", "rbs",
                    "referencetohos", "Remarkvital", "username");
            store.insert("vitals", row);
            return "Record save successfully";
        });
        // apis/vitalParameter/GetVitalParameterDetails (list and graph).
        s.register("GetVitalParameter", p -> list(store, "vitals", p.get("PepatId"), p.get("IpdNo"),
                "pulse", "syssupine", "syssitting", "diasupine", "diasitting", "resprate", "height", "weight",
                "bmi", "temp", "date"));

        // apis/InjectionDialysis: the list is the patient's, over all admissions.
        s.register("GetInjectionDialysis", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : store.find("injections", r -> Store.same(r.optString("pepatid"), p.get("Pepatid")))) {
                rows.add(0, Store.pick(r, "Erythropoietin", "Iron", "Other", "Injuction_Id"));
            }
            return Store.array(rows).toString();
        });
        s.register("InsertInjectionDialysis", p -> {
            JSONObject row = admission(p.get("Pepatid"), p.get("IpdNo"));
            copy(p, row, "Erythropoietin", "Iron", "Other", "username", "Injuction_Id");
            return save(store, "injections", "Injuction_Id", row, "Record inserted successfully",
                    "Record Updated Succeessfully");
        });
        s.register("DeleteInjuctionDialysis", p -> delete(store, "injections", "Injuction_Id", p.get("Injuction_Id"),
                p.get("pepatid"), "Record Deleted Successfully"));

        // apis/IntakeOutputChart: the totals are worked out here, as the form adds them up (the RT
        // feed is an intake); the chart's get names two fields otherwise than its insert.
        s.register("GetIntakechart", p -> list(store, "intakeOutput", p.get("Pepatid"), p.get("ipdno"),
                "DTime", "Time1", "OralIntake", "IntravenousIntake", "BloodIntake", "OtherIntake", "OutputRT",
                "VomitOutput", "UrineOutput", "RTAOutput", "OtherOutPut", "Boweloutput", "srno", "Remark", "Intake",
                "Output", "Balance", "username"));
        s.register("insertIPDIntakeChart", p -> {
            JSONObject row = admission(p.get("pepatid"), p.get("ipdno"));
            copy(p, row, "OralIntake", "IntravenousIntake", "BloodIntake", "OtherIntake", "outputRT:OutputRT",
                    "VomitOutput", "UrineOutput", "RTAOutput", "OtherOutput:OtherOutPut", "Boweloutput", "Remark",
                    "Time1", "username", "srno");
            long intake = sum(row, "OralIntake", "IntravenousIntake", "BloodIntake", "OtherIntake", "OutputRT");
            long output = sum(row, "VomitOutput", "UrineOutput", "RTAOutput", "OtherOutPut");
            row.put("Intake", String.valueOf(intake)).put("Output", String.valueOf(output))
                    .put("Balance", String.valueOf(intake - output)).put("DTime", now("dd/MM/yyyy HH:mm"));
            boolean update = !row.optString("srno").isEmpty();
            JSONObject stored = upsert(store, "intakeOutput", "srno", row);
            if (stored == null) {
                return "Record not found";
            }
            return new JSONObject().put("response_msg", update ? "Record updated successfully" : "Record saved successfully")
                    .put("SrNo", stored.getString("srno")).toString();
        });
        s.register("DeleteIntakeInputOutputChart", p -> delete(store, "intakeOutput", "srno", p.get("srno"),
                p.get("pepatid"), "Record Deleted Successfully"));

        // apis/Diabeticchart: the insert's names map to the get's keys; the remark comes as RemarkBy.
        s.register("GetDoctorListForDiabetic", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : store.find("diabeticDoctors", r -> Store.same(r.optString("companyid"), p.get("companyid")))) {
                rows.add(Store.pick(d, "name", "pno"));
            }
            return Store.array(rows).toString();
        });
        s.register("FillGridDietChar", p -> list(store, "diabeticChart", p.get("Pepatid"), p.get("ipdno"),
                "SrNo", "Time", "FastingType", "checkedBy", "Value", "InformedTo", "ActionTaken", "Remark",
                "patientName", "date"));
        s.register("InsertDiabeticChart", p -> {
            JSONObject row = admission(p.get("pepatid"), p.get("ipdno"));
            copy(p, row, "notetime:Time", "fastingtype:FastingType", "checkedby:checkedBy", "Value_Mg_dl:Value",
                    "InformedTo", "Actiontaken:ActionTaken", "RemarkBy:Remark", "patientname:patientName", "username",
                    "SrNo");
            row.put("date", now("dd/MM/yyyy"));
            return save(store, "diabeticChart", "SrNo", row, "Record Inserted Successfully", "Record Updated successfully");
        });
        s.register("DeleteDiabeticChart", p -> delete(store, "diabeticChart", "SrNo", p.get("srno"), p.get("pepatid"),
                "Record Deleted Successfully"));

        // apis/PainAssessment: the insert sends the scale's PainDesc; its PainId comes from painScales.
        s.register("GetpainAssessmentDropDown1", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : store.table("painScales")) {
                rows.add(Store.pick(r, "PainDesc"));
            }
            return Store.array(rows).toString();
        });
        s.register("GetpainAssessment", p -> list(store, "painAssessments", p.get("Pepatid"), p.get("ipdno"),
                "PainDesc", "Srno", "PainId", "DescriptionSitePain", "MedicationGiven", "PainDate"));
        s.register("InsertPainAssessment", p -> {
            JSONObject row = admission(p.get("pepatid"), p.get("ipdno"));
            copy(p, row, "PainDesc", "DescriptionSitePain", "MedicationGiven", "PainDate", "username", "SrNo:Srno");
            JSONObject scale = store.first("painScales", "PainDesc", p.get("PainDesc"));
            row.put("PainId", scale == null ? "" : scale.optString("PainId"));
            return save(store, "painAssessments", "Srno", row, "Record inserted Successfully", "Record Updated Successfully");
        });
        s.register("DeletePainAssesment", p -> delete(store, "painAssessments", "Srno", p.get("SrNo"), p.get("pepatid"),
                "Record Deleted Successfully"));

        // apis/NonDrugAdvice and asynctask/Nondrugadvicepost: one transaction per Save.
        s.register("GetNonDrugList", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : store.find("nonDrugAdvices", r -> Store.same(r.optString("companyid"), p.get("companyid")))) {
                rows.add(Store.pick(r, "NDAid", "NDAName", "Status"));
            }
            return Store.array(rows).toString();
        });
        s.register("GetNonDrugListSecondLevel", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : store.find("nonDrugSecondLevels", r -> Store.same(r.optString("NDAid"), p.get("NonDrugId")))) {
                rows.add(Store.pick(r, "NDASLid", "NDAid", "NDAsecondLevelName"));
            }
            return Store.array(rows).toString();
        });
        s.register("FillGridNonDrugAdvice", p -> list(store, "nonDrugAdvice", p.get("Pepatid"), p.get("IpdNo"),
                "Pepatid", "IPDNO", "Date", "UserName", "TransactionId"));
        s.register("InsertNonDrug1", p -> {
            JSONObject entered = new JSONObject(p.get("EnterString"));
            JSONObject header = entered.getJSONObject("jsonHeader");
            JSONObject row = admission(header.getString("Pepatid"), header.getString("IPDNo"));
            row.put("Pepatid", row.get("pepatid")).put("IPDNO", row.get("ipdno"))
                    .put("UserName", header.optString("username")).put("Date", now("dd/MM/yyyy"));
            String id;
            synchronized (store) {
                id = store.newId("nonDrugAdvice", "TransactionId");
                store.insert("nonDrugAdvice", row.put("TransactionId", id));
                JSONArray data = entered.getJSONArray("jsonData");
                for (int i = 0; i < data.length(); i++) {
                    store.insert("nonDrugAdviceItems", new JSONObject(data.getJSONObject(i).toString()).put("TransactionId", id));
                }
            }
            return new JSONObject()
                    .put("Response_Header", new JSONObject().put("request_type", "success").put("request_msg", "Record Saved Successfully"))
                    .put("Response_Detail", new JSONObject().put("SrNo", id)).toString();
        });
    }

    /**
     * Nurse and doctor notes: FillGrid*, Insert* and Delete* with the same parameters (apis/NurseNote,
     * apis/Doctor). The note is kept under its get's keys; its writer is its in-charge and remark.
     */
    private static void notes(StubService s, String what, String table) {
        Store store = s.store();
        s.register("FillGrid" + what, p -> list(store, table, p.get("Pepatid"), p.get("ipdno"), "srno", "NoteDate",
                "PatientName", "Description_Note", "Incharge_Name", "username", "NoteTime", "RemarkBy"));
        s.register("Insert" + what, p -> {
            JSONObject row = admission(p.get("pepatid"), p.get("Ipdno"));
            copy(p, row, "NoteDate", "NoteTime", "NoteDescription:Description_Note", "username", "username:Incharge_Name",
                    "username:RemarkBy", "srno");
            JSONObject patient = store.first("patients", "pepatid", p.get("pepatid"));
            row.put("PatientName", patient == null ? "" : patient.optString("patientname"));
            return save(store, table, "srno", row, "Record Inserted successfully", "Record Updated successfully");
        });
        s.register("Delete" + what, p -> delete(store, table, "srno", p.get("Srno"), p.get("pepatid"),
                "Record Deleted Succeessfully"));
    }

    /** A new record of a patient's admission. */
    private static JSONObject admission(String pepatid, String ipdno) throws JSONException {
        return new JSONObject().put("pepatid", pepatid == null ? "" : pepatid).put("ipdno", ipdno == null ? "" : ipdno);
    }

    /** Copies parameters into the row: "name" as is, "name:key" under another key; "" when not sent. */
    private static void copy(Map<String, String> p, JSONObject row, String... names) throws JSONException {
        for (String name : names) {
            String[] from = name.split(":");
            row.put(from[from.length - 1], p.getOrDefault(from[0], ""));
        }
    }

    /** The admission's rows of a table, newest first, with the get's keys. */
    private static String list(Store store, String table, String pepatid, String ipdno, String... keys) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : store.find(table, r -> Store.same(r.optString("pepatid"), pepatid)
                && Store.same(r.optString("ipdno"), ipdno))) {
            rows.add(Store.pick(r, keys));
        }
        Collections.reverse(rows);
        return Store.array(rows).toString();
    }

    /** Inserts (no id) or updates (the id of a stored row of the same patient); null when the id names none. */
    private static JSONObject upsert(Store store, String table, String idKey, JSONObject row) throws JSONException {
        synchronized (store) {
            String id = row.optString(idKey);
            if (!id.isEmpty()) {
                JSONObject old = store.first(table, idKey, id);
                if (old == null || !Store.same(old.optString("pepatid"), row.optString("pepatid"))) {
                    return null;
                }
            }
            return store.upsert(table, idKey, row);
        }
    }

    /** Stores a record; an insert answers JSON SrNo and Message, an update its plain text. */
    private static String save(Store store, String table, String idKey, JSONObject row, String inserted, String updated)
            throws JSONException {
        boolean update = !row.optString(idKey).isEmpty();
        JSONObject stored = upsert(store, table, idKey, row);
        if (stored == null) {
            return "Record not found";
        }
        return update ? updated : new JSONObject().put("SrNo", stored.getString(idKey)).put("Message", inserted).toString();
    }

    /** Removes the patient's record with this id. */
    private static String delete(Store store, String table, String idKey, String id, String pepatid, String deleted) {
        int n = store.delete(table, r -> Store.same(r.optString(idKey), id) && Store.same(r.optString("pepatid"), pepatid));
        return n > 0 ? deleted : "Record not found";
    }

    private static long sum(JSONObject row, String... keys) {
        long total = 0;
        for (String k : keys) {
            try {
                total += Long.parseLong(row.optString(k).trim());
            } catch (NumberFormatException blank) {
                // a blank amount counts as none, as in the form
            }
        }
        return total;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
