// Part of the stand-in for the hospital's NurseModuleWSCId.asmx web service, which can't be had.
// Treatment, MAR, infusion, investigation, indent, refund and OT request operations.
package stubservice;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tables read from the data file: treatments (one per TransactionId) and treatmentlines (its drug
 * lines), mar, ivfluids, investigations and investigationresults, drugs (stock), refundabledrugs,
 * otrequests. Written here: Nflag of treatments, infusions, indents, refunds (and ItemRefund of
 * refundabledrugs), IsConfirm of otrequests.
 */
final class TreatmentOps {

    /** Lists with no rows answer this text, which the pages toast. */
    static final String NO_RECORD = "No Record Found";

    private TreatmentOps() {
    }

    static void register(StubService s) {
        Store store = s.store();

        // asynctask/Patienttreatmentasync: the patient's treatments dated fromdate..todate.
        s.register("GetTreatmentDetails", p -> list(store.find("treatments",
                r -> Store.same(r.optString("PepatId"), p.get("Pepatid"))
                        && Store.within(r.optString("TDate"), p.get("fromdate"), p.get("todate"))),
                "Name", "PepatId", "OPD", "IPD", "companyid", "Drug_flag", "FinancialYearId", "TransactionId",
                "HivNo", "ClinicNo", "Nflag"));

        // GetPatientTreatment: the drug lines of one treatment, with the drug's current stock.
        s.register("GetPatientTreatment", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject l : store.find("treatmentlines", r -> Store.same(r.optString("TransactionId"), p.get("transactionid")))) {
                JSONObject row = Store.pick(l, "Treatmentid", "Drugid", "DrugName", "Frequency", "DoctorName", "Days", "Qty",
                        "Note");
                JSONObject drug = store.first("drugs", "DrugId", l.optString("Drugid"));
                row.put("CurrentStock", drug == null ? "0" : drug.optString("CurrentStock"));
                rows.add(row);
            }
            return list(rows);
        });

        // GetProceedPatientTreatment: issues the treatment; it then lists with Nflag "True".
        s.register("proceedPatientTreatment", p -> {
            JSONObject t = store.first("treatments", "TransactionId", p.get("transactionid"));
            if (t == null || !Store.same(t.optString("PepatId"), p.get("pepatid"))) {
                return "Treatment not found";
            }
            t.put("Nflag", "True");
            t.put("NurseName", p.getOrDefault("NurseName", ""));
            return "Success";
        });

        // apis/MAR/GetMAR: the patient's administration records for the admission.
        s.register("GetMar", p -> list(store.find("mar",
                r -> samePatient(r, "Pepatid", p.get("Pepatid"), "ipdno", p.get("ipdno"))),
                "DrugName", "Qty", "GivenBy", "GivenTime", "TDate", "Dose"));

        // apis/MAR/GetDrugName: the drugs of the patient's treatments, under GetDrug's names.
        s.register("GetDrug", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : store.find("treatments", r -> samePatient(r, "PepatId", p.get("pepatid"), "IPD", p.get("ipdno")))) {
                for (JSONObject l : store.find("treatmentlines", r -> Store.same(r.optString("TransactionId"), t.optString("TransactionId")))) {
                    JSONObject row = Store.pick(l, "DrugName", "BillTransDetailId", "DoseQty", "Days");
                    row.put("IssueQty", l.optString("Qty")).put("DrugId", l.optString("Drugid"))
                            .put("ipdno", t.optString("IPD")).put("TreatmentNo", l.optString("Treatmentid"))
                            .put("Notes", l.optString("Note"));
                    rows.add(row);
                }
            }
            return list(rows);
        });

        // apis/Infusiontherapy/FillInfussionIVFluid.
        s.register("FillInfussionIVFluid", p -> list(store.table("ivfluids"), "IVDrugName"));

        // apis/Infusiontherapy/InsertInfusion: a record needs its drug and its IV fluid.
        s.register("InsertInfusion", p -> {
            if (p.getOrDefault("drugname", "").isEmpty() || p.getOrDefault("ivfluidname", "").isEmpty()) {
                return "Please Select IVFluid and Drug";
            }
            store.upsert("infusions", "NurInfID", new JSONObject(p));
            return "Record inserted successfully";
        });

        // apis/GetResult: the patient's investigations dated fromdate..todate.
        s.register("getresult", p -> list(store.find("investigations",
                r -> Store.same(r.optString("pepatid"), p.get("pepatid"))
                        && Store.within(r.optString("TDate"), p.get("fromdate"), p.get("todate"))),
                "testname", "tlcode", "department", "cid"));

        // apis/GetViewinvoice: the tests of one investigation.
        s.register("GetViewinvoice", p -> list(store.find("investigationresults", r -> Store.same(r.optString("c_id"), p.get("c_id"))),
                "testname", "NormalRange", "Result"));

        // IndentForPatient: drugs whose name starts with the typed text, with stock and strip rate.
        s.register("GetByName", p -> list(store.find("drugs", r -> startsWith(r.optString("DrugName"), p.get("drugname"))),
                "DrugName", "DrugId", "CurrentStock", "CasepackRate"));

        // IndentForPatient: the generic names that start with the typed text, each once.
        s.register("GetGenericByName", p -> {
            Set<String> names = new LinkedHashSet<>();
            for (JSONObject d : store.find("drugs", r -> startsWith(r.optString("Generic_Name"), p.get("genericname")))) {
                names.add(d.optString("Generic_Name"));
            }
            List<JSONObject> rows = new ArrayList<>();
            for (String n : names) {
                rows.add(new JSONObject().put("Generic_Name", n));
            }
            return list(rows);
        });

        // InsertIndentForPatient: EnterString holds the header and DrugDetails; each line is kept
        // under the names GetIndentList answers with (Drug_Name as DrugName).
        s.register("InsertIndent", p -> {
            JSONObject in = new JSONObject(p.get("EnterString"));
            JSONArray lines = in.getJSONArray("DrugDetails");
            LocalDateTime now = LocalDateTime.now();
            for (int i = 0; i < lines.length(); i++) {
                JSONObject l = lines.getJSONObject(i);
                JSONObject row = Store.pick(l, "Generic_Name", "Stock", "Qty", "In_Strip", "Req_Strip");
                row.put("DrugName", l.optString("Drug_Name")).put("PePatid", in.optString("pepatid")).put("IPDNo", in.optString("ipdno"))
                        .put("OpdNo", "").put("username", in.optString("username")).put("companyid", in.optString("companyid"))
                        .put("financialyearid", in.optString("financialyearid")).put("NFlag", "False").put("IsNurse", "True")
                        .put("TDate", now.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
                        .put("TTime", now.format(DateTimeFormatter.ofPattern("HH:mm")))
                        .put("ProvisionalData", "").put("Dose", "").put("Days", "").put("Note", "");
                store.upsert("indents", "IPDSrno", row);
            }
            JSONObject header = new JSONObject().put("request_type", "Success").put("request_msg", lines.length() + " drug(s) indented");
            return new JSONObject().put("Response_Header", header).toString();
        });

        // apis/ViewIndentReq/GetIndentList: the admission's indent lines dated fromdate or later.
        s.register("GetIndentList", p -> list(store.find("indents",
                r -> samePatient(r, "PePatid", p.get("pepatid"), "IPDNo", p.get("ipdno"))
                        && Store.within(r.optString("TDate"), p.get("fromdate"), null)),
                "NFlag", "IsNurse", "PePatid", "OpdNo", "IPDNo", "TDate", "TTime", "ProvisionalData", "Dose", "Days", "Note", "Qty",
                "IPDSrno", "DrugName"));

        // RefundIndent's picker: the admission's refundable drugs (a line refunded in full is not).
        s.register("Getdrugnameforrefundindent1", p -> list(refundable(store, p, null), REFUND_KEYS));

        // RefundIndent's lines: the refundable rows of one drug (every drug when drugname is empty).
        s.register("Getdrugnameforrefundindent", p -> list(refundable(store, p, p.getOrDefault("drugname", "")), REFUND_KEYS));

        // apis/RefundIndent/Insertrefundindent: each line (ItemId, treatmentno, BillNo) refunds the
        // matching refundable row in full (its Units); the refund is kept in refunds.
        s.register("Insertrefundindent", p -> {
            JSONObject in = new JSONObject(p.get("EnterString"));
            JSONArray lines = in.getJSONArray("refundIndentDrugDetailses");
            int done = 0;
            synchronized (store) {
                for (int i = 0; i < lines.length(); i++) {
                    JSONObject l = lines.getJSONObject(i);
                    for (JSONObject d : store.find("refundabledrugs", r -> !refunded(r)
                            && Store.same(r.optString("ItemId"), l.optString("ItemId"))
                            && Store.same(r.optString("TreatmentNo"), l.optString("treatmentno"))
                            && Store.same(r.optString("Billno"), l.optString("BillNo")))) {
                        d.put("ItemRefund", d.optString("Units"));
                        JSONObject refund = Store.pick(d, "pepatid", "ipdno", "ItemId", "DrugName", "TreatmentNo", "Billno");
                        refund.put("Qty", d.optString("Units")).put("username", in.optString("username"))
                                .put("financialyearid", in.optString("financialyearid")).put("companyid", in.optString("companyid"));
                        store.upsert("refunds", "RefundId", refund);
                        done++;
                    }
                }
            }
            return done > 0 ? "Record Inserted Successfully" : NO_RECORD;
        });

        // apis/RequestOT/GetOTDetails: the patient's OT requests.
        s.register("GetOTDetails", p -> list(store.find("otrequests", r -> Store.same(r.optString("PePatID"), p.get("Pepatid"))),
                "OTid", "Schedule_Date", "PePatID", "srno", "OperationName", "Approximateduration", "SurgeonName", "IsConfirm"));

        // apis/RequestOT/ConfirmOT: the text ConfirmOT compares, misspelling included.
        s.register("ConfirmOT", p -> {
            JSONObject ot = store.first("otrequests", "srno", p.get("srno"));
            if (ot == null) {
                return NO_RECORD;
            }
            ot.put("IsConfirm", "True");
            return "Record inserted succeessfully";
        });
    }

    private static final String[] REFUND_KEYS = {
        "BatchNo", "Rate", "Units", "amount", "currentstock", "expdate", "BillTransDetailId", "wardno", "wardsourceno",
        "ItemRefund", "ItemId", "DrugName", "drugid", "TreatmentNo", "Billno", "StoreFlag"
    };

    private static List<JSONObject> refundable(Store store, Map<String, String> p, String drugName) {
        return store.find("refundabledrugs", r -> samePatient(r, "pepatid", p.get("pepatid"), "ipdno", p.get("ipdno"))
                && !refunded(r) && (drugName == null || drugName.isEmpty() || Store.same(r.optString("DrugName"), drugName)));
    }

    /** Whether the row is refunded in full (its ItemRefund is its Units). */
    private static boolean refunded(JSONObject r) {
        return Store.same(r.optString("ItemRefund"), r.optString("Units"));
    }

    /** The rows with these keys as a JSON array, or NO_RECORD when there are none. */
    private static String list(List<JSONObject> rows, String... keys) throws Exception {
        if (rows.isEmpty()) {
            return NO_RECORD;
        }
        return keys.length == 0 ? Store.array(rows).toString() : Store.pickAll(rows, keys);
    }

    private static boolean samePatient(JSONObject r, String idKey, String id, String ipdKey, String ipd) {
        return Store.same(r.optString(idKey), id) && Store.same(r.optString(ipdKey), ipd);
    }

    private static boolean startsWith(String name, String typed) {
        return typed != null && !typed.trim().isEmpty() && name.toLowerCase().startsWith(typed.trim().toLowerCase());
    }
}
