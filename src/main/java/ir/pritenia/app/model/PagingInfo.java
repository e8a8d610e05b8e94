package ir.pritenia.app.model;

/**
 * Mutable paging and label holder. All int fields default to 0 and the strings default to null.
 */
public class PagingInfo {

    /**
     * Holds the value set by setSize. Each setter writes only its own field.
     */
    int size;

    public void setIndex(int index) {
        // Value is not stored.
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    int number;

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    int offset;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    int total;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    int rank;

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }
}
