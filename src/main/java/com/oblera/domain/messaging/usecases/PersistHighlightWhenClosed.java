/*
 * Wraps one HighlightAgent and returns its persistHighlight stream unchanged from execute, adding
 * no scheduling or error handling of its own.
 */
package com.oblera.domain.messaging.usecases;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.HighlightAgent;

import io.reactivex.Observable;

@AutoValue
public abstract class PersistHighlightWhenClosed {

    abstract HighlightAgent getHighlightAgent();

    public static PersistHighlightWhenClosed create(HighlightAgent highlightAgent) {
        return new AutoValue_PersistHighlightWhenClosed(highlightAgent);
    }

    public Observable<Void> execute() {
        return getHighlightAgent().persistHighlight();
    }
}
