/*
 * Contract whose notifyChanged takes a success callback given a ConfigBase, a failure callback
 * given a Throwable, and a flag.
 */
package com.fenlelia.trust.common.core.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface ConfigObserver {
    void notifyChanged(@NotNull Function1<? super ConfigBase, Unit> onSuccess, @NotNull Function1<? super Throwable, Unit> onFailure, boolean flag);
}
