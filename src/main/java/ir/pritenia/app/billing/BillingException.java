/*
 * Checked exception that carries a BillingResult. The int-and-message constructors build that
 * result first, so the exception's message is the result's already formatted text.
 */
package ir.pritenia.app.billing;

public class BillingException extends Exception {
    BillingResult result;

    public BillingException(int response, String message) {
        this(new BillingResult(response, message));
    }

    public BillingException(int response, String message, Exception cause) {
        this(new BillingResult(response, message), cause);
    }

    public BillingException(BillingResult r) {
        this(r, null);
    }

    /**
     * Every other constructor ends here, and r must be non-null because its message is read at
     * once.
     */
    public BillingException(BillingResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }

    public BillingResult getResult() {
        return result;
    }
}
