/*
 * Holds four ComposableLambda wrappers, one for each PayoutMethodsContentLambda1 to 4 INSTANCE.
 * Each is created when the class loads, with tracking off and with the same key its wrapped body
 * passes to traceEventStart.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

/* compiled from: PayoutMethodsContent.kt */
public final class PayoutMethodsContentSingletons {

    /**
     * This key matches the one PayoutMethodsContentLambda1 passes to traceEventStart, so keep the
     * two in step when editing either.
     */
    @NotNull
    public static ComposableLambda payoutMethodsContentLambda1 = ComposableLambdaKt.composableLambdaInstance(-1034203200, false, PayoutMethodsContentLambda1.INSTANCE);

    @NotNull
    public static ComposableLambda payoutMethodsContentLambda2 = ComposableLambdaKt.composableLambdaInstance(-1187608775, false, PayoutMethodsContentLambda2.INSTANCE);

    @NotNull
    public static ComposableLambda payoutMethodsContentLambda3 = ComposableLambdaKt.composableLambdaInstance(413060636, false, PayoutMethodsContentLambda3.INSTANCE);

    @NotNull
    public static ComposableLambda payoutMethodsContentLambda4 = ComposableLambdaKt.composableLambdaInstance(259395821, false, PayoutMethodsContentLambda4.INSTANCE);
}
