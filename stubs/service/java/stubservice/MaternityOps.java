// Part of the stand-in for the hospital's NurseModuleWSCId.asmx web service, which can't be had.
// The maternity pages: labour register, OBST search, birth register and the newborn's admission;
// the Maintanance work orders.
package stubservice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONObject;

/**
 * Tables read from the data file: labourDoctors (name, pno), deathReasons (id, Reason), births
 * (Pepatid of the mother, pepatidold of the child, childName, FatherName, motherName, BDate as
 * dd-MM-yyyy, BTime, Sex, Weight, deliveryMode), floors (floorname), rooms (floorname, roomno,
 * roomid), beds (floorname, roomno, bedname, bedno), departments (deptcode, deptname),
 * departmentDoctors (deptcode, name, pno), refDoctors (name, pno). Written by the app, in memory:
 * labour (under GetLabour's keys, plus PePatID), birthAdmissions (InsertBirthRegister's
 * parameters, plus AdmissionId), workorders (SaveWorkorder's parameters, Complaintno the id).
 */
final class MaternityOps {

    /** What GetLabour reads; insertLabourRegistration sends four of them under other names. */
    static final String[] LABOUR_KEYS = {
        "Doctor", "DelMode", "Weight", "DeliveryTime", "Gravida", "ToA", "OtherDetails", "Condition", "Maturity",
        "BabySex", "PatientName", "Abortion", "StillBirth", "Para", "HusbandName", "maternaldeath",
        "maternaldeath_reason", "Living", "babyNo", "DoA", "DeliveryDate"
    };
    /** insertLabourRegistration counts only this reply (ignoring case) as saved. */
    static final String LABOUR_SAVED = "Record Updated Successfully";
    /** InsertAdmitForm counts only this reply (ignoring case) as saved. */
    static final String ADMITTED = "Record inserted successfully";
    /** SaveWorkorder counts only this reply (ignoring case) as saved. */
    static final String WORKORDER_SAVED = "Record Saved Successfully";

    private MaternityOps() {
    }

    static void register(StubService s) {
        Store store = s.store();

        // Labour register: the insert sends Husbandname, Babysex, Otherdetails and Delmode.
        s.register("GetLabour", p -> Store.pickAll(store.find("labour", r -> Store.same(r.optString("PePatID", null),
                p.get("Pepatid"))), LABOUR_KEYS));
        s.register("insertLabourRegistration", p -> {
            JSONObject row = new JSONObject(p);
            String[] renames = {"Husbandname", "HusbandName", "Babysex", "BabySex", "Otherdetails", "OtherDetails",
                "Delmode", "DelMode"};
            for (int i = 0; i < renames.length; i += 2) {
                row.put(renames[i + 1], row.remove(renames[i]));
            }
            store.insert("labour", row);
            return LABOUR_SAVED;
        });
        s.register("GetDoctorListLabour", p -> Store.pickAll(store.table("labourDoctors"), "name", "pno"));
        s.register("GetDeathReason", p -> Store.pickAll(store.table("deathReasons"), "id", "Reason"));

        // OBST search: the mother's births from fromdate to todate (d-M-yyyy, padded or not), the
        // birth date replied as Birthdate; the birth register replies it as BDate.
        s.register("GetOBST1", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : births(store, p)) {
                if (Store.within(b.getString("BDate"), p.get("fromdate"), p.get("todate"))) {
                    rows.add(Store.pick(b, "pepatidold", "FatherName", "childName", "deliveryMode", "Sex", "motherName")
                            .put("Birthdate", b.getString("BDate")));
                }
            }
            return Store.array(rows).toString();
        });
        s.register("GetBirth1", p -> Store.pickAll(births(store, p),
                "pepatidold", "BDate", "BTime", "childName", "FatherName", "motherName", "Weight", "deliveryMode"));

        // The newborn's admission form: floor, room and bed; department and doctor; reference doctor.
        s.register("Fillfloor", p -> Store.pickAll(store.table("floors"), "floorname"));
        s.register("Fillroom", p -> Store.pickAll(store.find("rooms", match("floorname", p.get("floorno"))), "roomno", "roomid"));
        s.register("Fillbed", p -> Store.pickAll(store.find("beds", match("floorname", p.get("floorno"))
                .and(match("roomno", p.get("roomnum")))), "bedname", "bedno"));
        s.register("Filldept", p -> Store.pickAll(store.table("departments"), "deptname", "deptcode"));
        s.register("Filldoctordepartment", p -> Store.pickAll(store.find("departmentDoctors", match("deptcode", p.get("deptcode"))),
                "name", "pno"));
        s.register("FillReferenceDoctor", p -> Store.pickAll(store.table("refDoctors"), "name", "pno"));
        s.register("InsertBirthRegister", p -> {
            store.upsert("birthAdmissions", "AdmissionId", new JSONObject(p));
            return ADMITTED;
        });

        // Work orders: AddNewWorkorder adds one, EditWorkorder changes the one whose Complaintno is
        // sent, ViewWorkorderstatus lists the company's under the keys the two send.
        s.register("AddNewWorkorder", p -> {
            JSONObject row = new JSONObject(p);
            row.remove("Complaintno");
            store.upsert("workorders", "Complaintno", row);
            return WORKORDER_SAVED;
        });
        s.register("EditWorkorder", p -> {
            if (store.first("workorders", "Complaintno", p.get("Complaintno")) == null) {
                return "No Work Order " + p.get("Complaintno");
            }
            store.upsert("workorders", "Complaintno", new JSONObject(p));
            return WORKORDER_SAVED;
        });
        s.register("ViewWorkorderstatus", p -> Store.pickAll(store.find("workorders", match("companyid", p.get("companyid"))),
                "Complaintno", "problemsubject", "complaint", "productname", "LocationNo", "Complaintpriority", "RequestedDate"));
    }

    private static List<JSONObject> births(Store store, Map<String, String> p) {
        return store.find("births", match("Pepatid", p.get("Pepatid")));
    }

    private static Predicate<JSONObject> match(String key, String value) {
        return r -> Store.same(r.optString(key, null), value);
    }
}
