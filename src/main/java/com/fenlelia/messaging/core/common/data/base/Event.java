package com.fenlelia.messaging.core.common.data.base;

/**
 * A value handed out by a LiveData that is to be handled once, e.g. a dialog to show.
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content the first time, then null.
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /**
     * Returns the content even when it has been handled.
     */
    public T peekContent() {
        return content;
    }
}
