/*
 * Four no-argument callbacks named for show, hide, dismiss and retry, all of which an implementer
 * must supply.
 */
package app.callbacks3;

public interface ActionCallbacks {
    void onShow();

    void onHide();

    void onDismiss();

    void onRetry();
}
