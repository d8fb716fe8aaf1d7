/*
 * Single callback that is handed a RequestStateHolder describing a request's state.
 */
package spice.request;

public interface StateListener {
    void onStateChanged(RequestStateHolder stateHolder);
}
