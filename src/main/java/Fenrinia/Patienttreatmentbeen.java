package Fenrinia;

/**
 * One treatment record of the patient, as GetTreatmentDetails returns it (Name, PepatId, OPD, IPD,
 * companyid, Drug_flag, FinancialYearId, TransactionId, HivNo, ClinicNo, Nflag), all kept as text.
 */
public class Patienttreatmentbeen {
	String Name,Pepatid,Opd,Ipd,Componyid,Drugflag,Finincialyearid,Transactionid,Hivno,Clinicno,Nflag;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPepatid() {
		return Pepatid;
	}

	public void setPepatid(String pepatid) {
		Pepatid = pepatid;
	}

	public String getOpd() {
		return Opd;
	}

	public void setOpd(String opd) {
		Opd = opd;
	}

	public String getIpd() {
		return Ipd;
	}

	public void setIpd(String ipd) {
		Ipd = ipd;
	}

	public String getComponyid() {
		return Componyid;
	}

	public void setComponyid(String componyid) {
		Componyid = componyid;
	}

	public void setDrugflag(String drugflag) {
		Drugflag = drugflag;
	}

	public void setFinincialyearid(String finincialyearid) {
		Finincialyearid = finincialyearid;
	}

	public String getTransactionid() {
		return Transactionid;
	}

	public void setTransactionid(String transactionid) {
		Transactionid = transactionid;
	}

	public void setHivno(String hivno) {
		Hivno = hivno;
	}

	public void setClinicno(String clinicno) {
		Clinicno = clinicno;
	}

	/**
	 * "False" while the treatment is still to be processed, "True" once it was.
	 */
	public String getNflag() {
		return Nflag;
	}

	public void setNflag(String nflag) {
		Nflag = nflag;
	}
}
