package ir.pritenia.app.helper;

/**
 * The loading indicator ChooseMainActivity keeps for its version check. Nothing constructs one,
 * and it is given no view to show, so show() has nothing to display.
 */
public class LoadingIndicator {

    /**
     * The body is empty, so calling this has no effect.
     */
    public void show() {
    }
}
