package spice.request;

/**
 * A {@link RequestListener} with one additional callback.
 */
public interface RequestCallback<RESULT> extends RequestListener<RESULT> {

    /**
     * This is the extra callback beyond success and failure.
     */
    public void cancel();
}
