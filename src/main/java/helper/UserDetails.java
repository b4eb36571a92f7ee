/*
 * Plain mutable holder of four Strings with a getter and setter for each. Nothing is checked or
 * converted, so a field that was never set reads back as null, and a set field returns exactly the
 * text it was given.
 */
package helper;

/**
 * The logged-in nurse, as the login reply gives it and Prefrences stores it.
 */
public class UserDetails {
    private String userId;
    private String userType;
    private String companyId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
