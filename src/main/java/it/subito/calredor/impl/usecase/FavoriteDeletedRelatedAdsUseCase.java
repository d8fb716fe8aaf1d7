/*
 * Declares a suspending transformer from a list of strings to an Either of a RelatedAdsResult
 * failure or a list of ads. Only nested classes can extend RelatedAdsResult. GenericResult, its
 * one outcome, is a singleton whose equals holds for any GenericResult and whose hash is a fixed
 * constant.
 */
package it.subito.calredor.impl.usecase;

import ads2.Ad;

import app.core.Either;
import app.event.SuspendTransformer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FavoriteDeletedRelatedAdsUseCase extends SuspendTransformer<List<? extends String>, Either<? extends FavoriteDeletedRelatedAdsUseCase.RelatedAdsResult, ? extends List<? extends Ad>>> {

    abstract class RelatedAdsResult {

        private RelatedAdsResult() {
        }

        public final static class GenericResult extends RelatedAdsResult {

            @NotNull
            public final static GenericResult INSTANCE = new GenericResult();

            private GenericResult() {}

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof GenericResult)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return -2017384412;
            }

            @NotNull
            @Override
            public String toString() {
                return "Generic";
            }
        }
    }
}
