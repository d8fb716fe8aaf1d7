/*
 * Immutable pair of an integer code and a text label, both set once in the constructor and read
 * through getters.
 */
package app.model;

public final class LabelledId {

    private final int code;
    private final String label;

    public LabelledId(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getLabel() {
        return this.label;
    }
}
