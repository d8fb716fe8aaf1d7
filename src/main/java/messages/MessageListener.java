/*
 * Callback for received text messages and for the closing of their source.
 */
package messages;

public interface MessageListener {
    void onClosed();

    void onMessage(String message);
}
