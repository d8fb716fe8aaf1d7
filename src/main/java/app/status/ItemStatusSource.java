/*
 * Exposes, for a given Ad, a Flow of Either values whose two sides are a Status or an Integer. The
 * one Status subclass declared in it is Generic, a singleton.
 */
package app.status;

import ads2.Ad;

import app.core.Either;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ItemStatusSource {

    @NotNull
    Flow<Either<Status, Integer>> observe(@NotNull Ad item);

    abstract class Status {
        public static final class Generic extends Status {
            @NotNull
            public static final Generic INSTANCE = new Generic();

            @Override
            public final boolean equals(Object o) {
                // Equality holds for any Generic instance, which matches the fixed hashCode, so
                // instances other than INSTANCE still compare equal.
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Generic)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return 1640375510;
            }

            @Override
            @NotNull
            public final String toString() {
                return "Generic";
            }
        }
    }
}
