/*
 * Mutable record with no Gson annotations holding ids, text fields, a numeric range, a type and a
 * count; each field is written only through its own setter.
 */
package ir.pritenia.app.model;

public class Product {
    String testId;
    String userId;
    String description;
    /**
     * rangeStart, rangeEnd and type are boxed Integers, so any of them may be null when unset.
     */
    Integer rangeStart;
    Integer rangeEnd;
    Integer type;
    String info;
    /**
     * Primitive int, so number defaults to 0 when never set.
     */
    int number;

    public String getDescription() {
        return description;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * No check ties rangeEnd to rangeStart; either order, or null, is stored.
     */
    public void setRangeEnd(Integer rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeStart(Integer rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestId() {
        return testId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Returns the boxed value as is; assigning a null result to an int throws
     * NullPointerException.
     */
    public Integer getRangeStart() {
        return rangeStart;
    }

    /**
     * May return null, like the range getters, with the same unboxing risk.
     */
    public Integer getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }
}
