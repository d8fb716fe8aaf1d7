/*
 * Receives a request's outcome: onSuccess with its result, or onFailure with the SpiceException.
 */
package spice.request;

import com.octo.android.robospice.persistence.exception.SpiceException;

public interface RequestListener<RESULT> {

    public void onFailure(SpiceException spiceException);

    public void onSuccess(RESULT result);
}
