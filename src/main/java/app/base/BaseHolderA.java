/*
 * Subclass of ErrorInfo built with a null argument and no state of its own.
 */
package app.base;

import app.error.ErrorInfo;

public final class BaseHolderA extends ErrorInfo {

    protected BaseHolderA() {
        super(null);
    }
}
