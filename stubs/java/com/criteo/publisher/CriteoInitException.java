// Stand-in for the Criteo Publisher SDK (com.criteo.publisher; not served): the members the app calls.
package com.criteo.publisher;

/** The SDK's failure to start; the stand-in's callers only catch it. */
public class CriteoInitException extends Exception {
    public CriteoInitException(String message) {
        super(message);
    }
}
