package Fenrinia;

/**
 * One maternal death reason of the labour register's list (GetDeathReason keys id, Reason); its id
 * is sent as maternaldeath_reason.
 */
public class Deathreasion {

    String id, Reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }
}
