/*
 * Lets callers show or hide something and query its enabled, attached and visible state.
 */
package app.ui.contract2;

public interface StateController {

    boolean isEnabled();

    void hide();

    void show();

    boolean isAttached();

    boolean isVisible();

}
