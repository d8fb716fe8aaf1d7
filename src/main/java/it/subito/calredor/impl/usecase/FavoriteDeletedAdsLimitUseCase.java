/*
 * Declares a suspending transformer that takes an Ad and yields an Either, with an AdsLimitResult
 * failure on one side and Unit on the other. AdsLimitResult is a closed set: its private
 * constructor lets only its nested classes extend it. Each of the three outcomes also has a
 * private constructor and exposes a single INSTANCE.
 */
package it.subito.calredor.impl.usecase;

import ads2.Ad;

import app.core.Either;
import app.event.SuspendTransformer;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface FavoriteDeletedAdsLimitUseCase extends SuspendTransformer<Ad, Either<? extends FavoriteDeletedAdsLimitUseCase.AdsLimitResult, ? extends Unit>> {

    abstract class AdsLimitResult {

        private AdsLimitResult() {
        }

        public final static class OverThresholdResult extends AdsLimitResult {

            @NotNull
            public final static OverThresholdResult INSTANCE = new OverThresholdResult();

            private OverThresholdResult() {}

            /**
             * Equality depends on type alone, so any OverThresholdResult equals INSTANCE. Within
             * this code INSTANCE is the only one created, so == and equals give the same answer.
             */
            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof OverThresholdResult)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // The hash is a fixed constant, which stays consistent with equals because all
                // instances compare equal.
                return -2014011691;
            }

            @NotNull
            @Override
            public String toString() {
                return "OverThreshold";
            }
        }

        public final static class UnauthorizedResult extends AdsLimitResult {

            @NotNull
            public final static UnauthorizedResult INSTANCE = new UnauthorizedResult();

            private UnauthorizedResult() {}

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof UnauthorizedResult)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return -1189405610;
            }

            /**
             * Returns the short outcome name, the same form the other two results use.
             */
            @NotNull
            @Override
            public String toString() {
                return "Unauthorized";
            }
        }

        public final static class GenericResult extends AdsLimitResult {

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
                return 1776824629;
            }

            @NotNull
            @Override
            public String toString() {
                return "Generic";
            }
        }
    }
}
