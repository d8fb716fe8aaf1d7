/*
 * Callback pair invoked when a widget turns enabled or disabled.
 */
package it.subito.adin.legacy.impl.widget.solranor;

public interface EnableListener {
    void onEnabled();

    void onDisabled();
}
