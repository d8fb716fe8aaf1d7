/*
 * Kotlin Function0 whose result depends on index. Index 0 returns the Credentials serializer, and
 * every other value returns Unit.INSTANCE.
 */
package app.callbacks;

import it.subito.session.api.secret.Credentials;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearCredentialsAction implements Function0 {
    public final int index;

    public ClearCredentialsAction(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Credentials.Companion.serializer();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            // Negative or other unlisted indexes land here and give the same result as 1 and 2.
            default:
                return Unit.INSTANCE;
        }
    }
}
