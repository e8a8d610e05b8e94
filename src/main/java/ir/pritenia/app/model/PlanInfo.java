package ir.pritenia.app.model;

/**
 * Plain model exposing a title, description, price and active and featured flags.
 */
public class PlanInfo {

    public String getDescription() {
        throw null;
    }

    public String getTitle() {
        throw null;
    }

    public int getPrice() {
        throw null;
    }

    public boolean isActive() {
        throw null;
    }

    public boolean isFeatured() {
        throw null;
    }
}
