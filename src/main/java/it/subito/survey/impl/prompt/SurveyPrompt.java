/*
 * Defines three stateless MVI effects, each used through its INSTANCE singleton. None overrides
 * equals, so they compare by identity, and a freshly built instance would not equal INSTANCE.
 */
package it.subito.survey.impl.prompt;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.MviEffect;

import org.jetbrains.annotations.NotNull;

public interface SurveyPrompt extends MviEffect {

    /**
     * The class holds no fields; its type is the whole value.
     */
    @StabilityInferred(parameters = 1)
    public final class AlternatePrompt implements SurveyPrompt {
        @NotNull
        public static final AlternatePrompt INSTANCE = new AlternatePrompt();
    }

    @StabilityInferred(parameters = 1)
    public final class DefaultPrompt implements SurveyPrompt {
        @NotNull
        public static final DefaultPrompt INSTANCE = new DefaultPrompt();
    }

    @StabilityInferred(parameters = 1)
    public final class FallbackPrompt implements SurveyPrompt {
        @NotNull
        public static final FallbackPrompt INSTANCE = new FallbackPrompt();
    }
}
