/*
 * Produces a default on each invoke: kind 0 delegates to NetworkingDefaults.create(), 1 returns
 * Unit, and any other kind a fresh empty HashMap.
 */
package it.subito.promote.impl.networking;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared supplier for several default values; kind selects which one is produced.
public final class DefaultValueProvider implements Function0<Object> {
    public final int kind;

    public DefaultValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return NetworkingDefaults.create();
        } else {
            // A new map per call, so no two callers share one map.
            if (i != 1) {
                return new HashMap();
            }
            return Unit.INSTANCE;
        }
    }
}
