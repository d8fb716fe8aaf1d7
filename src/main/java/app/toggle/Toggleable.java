/*
 * Exposes a boolean checked state that can be read and set.
 */
package app.toggle;

public interface Toggleable {
    boolean isChecked();

    void setChecked(boolean checked);
}
