/*
 * Receives one request's outcome: parsed result, or a toErrorCode failure code.
 */
package app.network2;

public interface RequestListener<T> {
    void onFailure(int errorCode);

    void onSuccess(T result);
}
