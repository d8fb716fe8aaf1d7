package it.subito.location.impl;

import com.google.android.gms.tasks.OnFailureListener;

import it.subito.location.api.LocationException;

import kotlin.Metadata;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"}, d2 = {"<anonymous>", "", "e", "Ljava/lang/Exception;", "onFailure"})
final class LocationFailureListener implements OnFailureListener {
    final Continuation $continuation;

    @Override
    public final void onFailure(Exception e) {
        Continuation continuation = this.$continuation;
        Throwable locationException = new LocationException(e);
        continuation.resumeWith(ResultKt.createFailure(locationException));
    }

    LocationFailureListener(Continuation continuation) {
        this.$continuation = continuation;
    }
}
