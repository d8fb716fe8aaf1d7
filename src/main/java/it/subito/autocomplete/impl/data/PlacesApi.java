/*
 * Suspending wrapper over three Google Places requests: fetching one place, autocomplete
 * predictions, and the current place. Each call takes the SDK request object and returns an
 * Either. The left side carries an Exception and the right side the matching Places response, so
 * callers branch on the result rather than on a thrown error.
 */
package it.subito.autocomplete.impl.data;

import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface PlacesApi {
    Object fetchPlace(@NotNull FetchPlaceRequest fetchPlaceRequest, @NotNull Continuation<? super app.core.Either<? extends Exception, ? extends FetchPlaceResponse>> continuation);

    /**
     * Takes a FindAutocompletePredictionsRequest already built by the caller. This interface adds
     * no query or session handling of its own.
     */
    Object findAutocompletePredictions(@NotNull FindAutocompletePredictionsRequest findAutocompletePredictionsRequest, @NotNull Continuation<? super app.core.Either<? extends Exception, ? extends FindAutocompletePredictionsResponse>> continuation);

    Object findCurrentPlace(@NotNull FindCurrentPlaceRequest findCurrentPlaceRequest, @NotNull Continuation<? super app.core.Either<? extends Exception, ? extends FindCurrentPlaceResponse>> continuation);
}
