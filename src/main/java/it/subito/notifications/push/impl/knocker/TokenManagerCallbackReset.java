/*
 * Kotlin Function0 whose invoke() clears Knocker's static token manager callback when id is 0 and
 * does nothing for any other id; both paths return Unit.
 */
package it.subito.notifications.push.impl.knocker;

import com.oblera.knocker.android.Knocker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TokenManagerCallbackReset implements Function0 {
    // Selects what invoke() does
    public final int id;

    public TokenManagerCallbackReset(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // The setter is static, so clearing it affects every caller of Knocker, not just
                // this object.
                Knocker.setTokenManagerCallback(null);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
