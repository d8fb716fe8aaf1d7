/*
 * Packs a login result (request code, result code, activity) into a no-argument Kotlin function.
 * Invoking it later passes the stored values to DeletionActivity.onLoginResult and returns that
 * call's result.
 */
package it.subito.settings.deletion.impl;

import kotlin.jvm.functions.Function0;

public final class DeletionResultAction implements Function0 {
    public final int requestCode;
    public final int resultCode;
    public final DeletionActivity activity;

    public DeletionResultAction(int requestCode, int resultCode, DeletionActivity activity) {
        this.requestCode = requestCode;
        this.resultCode  = resultCode;
        this.activity    = activity;
    }

    @Override
    public final Object invoke() {
        return DeletionActivity.onLoginResult(this.requestCode, this.resultCode, this.activity);
    }
}
