/*
 * Stateless base of the detail items; subclass constructors go through the int constructor, which
 * calls the private one.
 */
package app.detail;

public abstract class DetailItemBase implements AdInCategorySuggestionViewState {
    private DetailItemBase() {
    }

    public DetailItemBase(int i) {
        this();
    }
}
