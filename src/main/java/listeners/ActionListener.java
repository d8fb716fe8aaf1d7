/*
 * Callback with a single hook, onDismissed, called to report a dismissal.
 */
package listeners;

public interface ActionListener {

    void onDismissed();

}
