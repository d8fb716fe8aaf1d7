/*
 * Generic callback that receives the value of type T on success.
 */
package it.subito.thread.api;

public interface SuccessCallback<T> {
    void onSuccess(T t);
}
