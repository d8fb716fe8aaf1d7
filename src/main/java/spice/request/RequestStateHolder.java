/*
 * Wraps one RequestState fixed at construction; with no setter, each new state needs a new holder.
 */
package spice.request;

public final class RequestStateHolder {

    private RequestState state;

    public RequestStateHolder(RequestState state){
        this.state = state;
    }

    public final RequestState getState() {
        return state;
    }
}
