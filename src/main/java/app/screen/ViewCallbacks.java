/*
 * Four no-argument callbacks for close, retry, start and error events.
 */
package app.screen;

public interface ViewCallbacks {
    void onClose();

    void onRetry();

    void onStart2();

    void onError();
}
