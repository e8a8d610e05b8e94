package ir.pritenia.app.model;

/**
 * Mutable transaction row with no Gson annotations. Level is boxed and may be null, while
 * ayatId defaults to 0.
 */
public class TransactionRecord {
    String historyId;
    String doneDate;
    String userAyatId;
    Integer level;
    /**
     * Primitive int, so an unset ayatId reads as 0 rather than null.
     */
    int ayatId;
    String nextDate;

    public int getAyatId() {
        return ayatId;
    }

    public void setAyatId(int ayatId) {
        this.ayatId = ayatId;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setDoneDate(String doneDate) {
        this.doneDate = doneDate;
    }

    public String getDoneDate() {
        return doneDate;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public Integer getLevel() {
        return level;
    }

    public void setUserAyatId(String userAyatId) {
        this.userAyatId = userAyatId;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setUserId(String userId) {
        // Value is not stored.
    }

    public String getUserAyatId() {
        return userAyatId;
    }
}
