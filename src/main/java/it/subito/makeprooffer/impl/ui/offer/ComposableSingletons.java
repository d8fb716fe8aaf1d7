/*
 * Holds three shared composable lambdas for the offer screen, each wrapping one stateless content
 * singleton. The key passed with each lambda is the same number its content class uses in
 * traceEventStart, so the two must change together.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {

    @NotNull
    public static ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-533302986, false, OfferIconContent.instance);

    @NotNull
    public static ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1652570886, false, OfferBodyContent.instance);

    @NotNull
    public static ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-377262795, false, OfferTopBarTitle.instance);
}
