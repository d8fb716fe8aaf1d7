/*
 * Kotlin Function0 that, each time it is invoked, creates a new
 * AssistantActivity.BackPressedCallback bound to the captured activity.
 */
package it.subito.assistant.impl;

import kotlin.jvm.functions.Function0;

public final class AssistantStateFactory implements Function0 {
    public final AssistantActivity activity;

    public AssistantStateFactory(AssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = AssistantActivity.defaultValue;
        return new AssistantActivity.BackPressedCallback(this.activity);
    }
}
