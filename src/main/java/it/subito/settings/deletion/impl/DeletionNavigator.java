/*
 * Navigation callbacks for the deletion flow: login request, closing, confirmation.
 */
package it.subito.settings.deletion.impl;

public interface DeletionNavigator {

    void onLoginRequested();

    void onClosed();

    void onConfirmClicked();
}
