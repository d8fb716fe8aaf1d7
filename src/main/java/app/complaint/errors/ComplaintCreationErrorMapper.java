/*
 * Declares the contract for turning a NetworkError into a ComplaintCreationException; neither the
 * argument nor the result may be null.
 */
package app.complaint.errors;

import it.subito.complaint.impl.data.exception.ComplaintCreationException;

import network.NetworkError;
import org.jetbrains.annotations.NotNull;

public interface ComplaintCreationErrorMapper {
    @NotNull
    ComplaintCreationException toComplaintCreationException(@NotNull NetworkError networkError);
}
