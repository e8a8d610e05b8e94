/*
 * Mutable draft of a person's name, contact details, ids and gender, with no Gson annotations;
 * each string field starts as an empty string, so getters return empty text rather than null until
 * a setter runs.
 */
package ir.pritenia.app.model;

public class NotificationDraft {
    /**
     * Primitive int, so gender defaults to 0.
     */
    int gender;

    /**
     * Any int is accepted; no range is checked.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }

    public void setDate(String date) {
        // Value is not stored.
    }

    /**
     * A setter can still store null, which replaces the empty default and makes the getter return
     * null.
     */
    String lastName = "";

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    String userId = "";

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    String mobile = "";

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    String firstName = "";

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    String nationalCode = "";

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    String teacherMobile = "";

    public void setTeacherMobile(String teacherMobile) {
        this.teacherMobile = teacherMobile;
    }

    public String getTeacherMobile() {
        return teacherMobile;
    }

    String userName = "";

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * No password field exists beside userName, so nothing passed here can be read back.
     */
    public void setPassword(String password) {
        // Value is not stored.
    }
}
