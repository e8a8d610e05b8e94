package ir.pritenia.app.model;

/**
 * Mutable transaction row with no Gson annotations. Quantity is boxed and may be null, while
 * amount defaults to 0.
 */
public class TransactionRecord {
    String code;
    String status;
    String name;
    Integer quantity;
    /**
     * Primitive int, so an unset amount reads as 0 rather than null.
     */
    int amount;
    String note;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setDate(String date) {
        // Value is not stored.
    }

    public String getName() {
        return name;
    }
}
