package it.subito.common.ui.widget;

/**
 * Listener notified when a checked state changes.
 */
public interface CheckedChangeListener {

    /**
     * Receives only the state; the source of the change is not passed.
     */
    void onCheckedChanged(boolean isChecked);
}
