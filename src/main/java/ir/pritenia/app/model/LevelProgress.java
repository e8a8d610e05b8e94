/*
 * Mutable Gson-mapped record of a level with its id, done date and next date, with both dates kept
 * as unparsed strings.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class LevelProgress {

    /**
     * Kept as a raw string; no format is checked on set or read.
     */
    @SerializedName("DoneDate")
    String doneDate;

    public String getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(String doneDate) {
        this.doneDate = doneDate;
    }

    @SerializedName("Id")
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Boxed, so a missing Level key yields null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("Level")
    Integer level;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    @SerializedName("NextDate")
    String nextDate;

    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public void setDescription(String description) {
        // Value is not stored.
    }
}
