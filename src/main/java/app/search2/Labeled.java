/*
 * Contract for any type that reports a text label through getLabel.
 */
package app.search2;

public interface Labeled {
    public abstract String getLabel();
}
