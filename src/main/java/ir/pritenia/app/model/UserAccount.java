/*
 * Gson-mapped account record of username, mobile, names, password, national code, gender and tutor
 * mobile; mobile is the only field with a setter, so the rest are set only by Gson or same-package
 * code.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class UserAccount {

    @SerializedName("Username")
    String username;


    @SerializedName("Mobile")
    String mobile;


    @SerializedName("FirstName")
    String firstName;


    @SerializedName("LastName")
    String lastName;


    @SerializedName("Password")
    String password;


    @SerializedName("NationalCode")
    String nationalCode;


    /**
     * Primitive int, so a missing Gender key reads 0.
     */
    @SerializedName("Gender")
    int gender;


    @SerializedName("TutorMobileNumber")
    String tutorMobileNumber;

    public String getFirstName() {
        return firstName;
    }

    /**
     * Overwrites the deserialized mobile; a null argument is stored as is.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getPassword() {
        return password;
    }

    public String getTutorMobileNumber() {
        return tutorMobileNumber;
    }

    public String getUsername() {
        return username;
    }
}
