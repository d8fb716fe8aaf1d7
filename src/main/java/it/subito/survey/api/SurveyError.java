/*
 * Defines four singleton survey failure kinds, each exposed as INSTANCE. Every kind overrides
 * equals to match any object of its own class and returns a fixed hashCode, so equal values hash
 * alike. Each toString returns the simple class name. As a result, equality checks give the same
 * answer whether or not the INSTANCE reference itself is used.
 */
package it.subito.survey.api;

import org.jetbrains.annotations.NotNull;

public interface SurveyError {

    public final class FeatureDisabled implements SurveyError {
        @NotNull
        public static final FeatureDisabled INSTANCE = new FeatureDisabled();

        @Override
        public final boolean equals(Object obj) {
            // This is an instanceof test, not an identity test, so a copy produced by reflection
            // or deserialization still counts as FeatureDisabled.
            return this == obj || (obj instanceof FeatureDisabled);
        }

        @Override
        public final int hashCode() {
            return -1453382895;
        }

        @Override
        @NotNull
        public final String toString() {
            return "FeatureDisabled";
        }
    }

    public final class NoSurveyAvailable implements SurveyError {
        @NotNull
        public static final NoSurveyAvailable INSTANCE = new NoSurveyAvailable();

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof NoSurveyAvailable);
        }

        @Override
        public final int hashCode() {
            return 441873485;
        }

        @Override
        @NotNull
        public final String toString() {
            // None of the cases holds data, so this name is all that identifies the failure when
            // it is printed.
            return "NoSurveyAvailable";
        }
    }

    public final class SurveyNotFound implements SurveyError {
        @NotNull
        public static final SurveyNotFound INSTANCE = new SurveyNotFound();

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof SurveyNotFound);
        }

        @Override
        public final int hashCode() {
            return -870379894;
        }

        @Override
        @NotNull
        public final String toString() {
            return "SurveyNotFound";
        }
    }

    public final class UpdateFailed implements SurveyError {
        @NotNull
        public static final UpdateFailed INSTANCE = new UpdateFailed();

        @Override
        public final boolean equals(Object obj) {
            // Because UpdateFailed is final, the instanceof test accepts only this exact class.
            return this == obj || (obj instanceof UpdateFailed);
        }

        @Override
        public final int hashCode() {
            return 48244551;
        }

        @Override
        @NotNull
        public final String toString() {
            return "UpdateFailed";
        }
    }
}
