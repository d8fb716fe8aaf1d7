/*
 * Abstract Parcelable base whose only public constructor takes a marker and delegates to the
 * private no-argument one.
 */
package it.subito.v2.params.location.autocomplete;

import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Suggestion implements Parcelable {

    private Suggestion() {
    }

    public Suggestion(DefaultConstructorMarker marker) {
        this();
    }

}
