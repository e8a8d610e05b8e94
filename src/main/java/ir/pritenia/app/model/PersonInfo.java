/*
 * Mutable person record with first and last name, national code and gender, read and written by
 * Gson under capitalized keys.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class PersonInfo {
    /**
     * The name and code strings stay null until set or read from JSON.
     */
    @SerializedName("FirstName")
    String firstName;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Primitive int, so a missing Gender key reads 0, and the setter accepts any int value.
     */
    @SerializedName("Gender")
    int gender;

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }

    @SerializedName("LastName")
    String lastName;

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    @SerializedName("NationalCode")
    String nationalCode;

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getNationalCode() {
        return nationalCode;
    }
}
