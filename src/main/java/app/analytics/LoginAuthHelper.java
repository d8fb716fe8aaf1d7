/*
 * Groups two unrelated static helpers, a hash combiner and a Compose node closer, with an
 * implementation of the a_2 interface whose a returns a new instance on each call.
 */
package app.analytics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.criteo.publisher.m0_2;

import it.subito.login.api.AuthenticationSource;

public final class LoginAuthHelper implements m0_2.a_2 {
    /**
     * Adds the source's hash to i and then multiplies by i2; e.g. i=1, hash 4 and i2=31 give
     * (1+4)*31 = 155, and overflow wraps silently.
     */
    public static int combineHash(AuthenticationSource authenticationSource, int i, int i2) {
        return (i + authenticationSource.hashCode()) * i2;
    }

    /**
     * Closes two nested Compose nodes in turn, then reports whether composition tracing is active.
     */
    public static boolean endComposeNodes(Composer composer) {
        composer.endNode();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    @Override
    public Object a() {
        return new g1.b();
    }
}
