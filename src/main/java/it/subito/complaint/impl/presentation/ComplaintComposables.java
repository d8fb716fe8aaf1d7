/*
 * Wraps the close-icon body once as a composable lambda, keyed with the same number its trace
 * event uses, so the top bar reuses one instance.
 */
package it.subito.complaint.impl.presentation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ComplaintComposables {

    @NotNull
    public static ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-84680862, false, CloseIconLambda.INSTANCE);
}
