/*
 * Checked exception that wraps a MyketResult. The code-and-message constructors build that result
 * first, so getMessage returns its formatted text.
 */
package ir.pritenia.app.billing;

public class MyketException extends Exception {
    MyketResult result;

    public MyketException(int response, String message) {
        this(new MyketResult(response, message));
    }

    public MyketException(int response, String message, Exception cause) {
        this(new MyketResult(response, message), cause);
    }

    public MyketException(MyketResult r) {
        this(r, null);
    }

    /**
     * The other three constructors delegate here, and r must not be null because its message is
     * read immediately.
     */
    public MyketException(MyketResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }

    public MyketResult getResult() {
        return result;
    }
}
