package ir.pritenia.app.model;

/**
 * Mutable label with a count and a total. Both ints default to 0, and nothing here enforces that
 * count stays at or below total.
 */
public class Tally {
    String label;
    int count;
    int total;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
