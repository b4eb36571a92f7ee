package helper;

/**
 * One workstation of the login and header dropdowns: its number and its name, as GetWorkStation
 * gives them. The member names keep the spelling their callers use.
 */
public class WorkStationDeatil {
    private String workStatioNo;
    private String workstationName;

    public String getWorkStatioNo() {
        return workStatioNo;
    }

    public void setWorkStatioNo(String workStatioNo) {
        this.workStatioNo = workStatioNo;
    }

    public String getWorkstationName() {
        return workstationName;
    }

    public void setWorkstationName(String workstationName) {
        this.workstationName = workstationName;
    }
}
