/*
 * Mutable pair of two strings, first and second, both null until set; no Gson annotations.
 */
package ir.pritenia.app.model;

public class StringPair {
    String first;
    String second;

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
