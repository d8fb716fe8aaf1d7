/*
 * Click handler for text that receives a character offset and runs onClick when a string
 * annotation covers that offset. It always returns Unit.
 */
package it.subito.textualreview.impl;

import kotlin.collections.CollectionsKt;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LinkClickListener implements Function1 {
    public final AnnotatedString annotatedString;
    public final Function0 onClick;

    public LinkClickListener(AnnotatedString annotatedString, Function0 onClick) {
        this.annotatedString = annotatedString;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be an Integer offset; anything else throws ClassCastException.
        int offset = ((Integer) obj).intValue();
        // Only react when the clicked offset carries a string annotation
        if (CollectionsKt.firstOrNull(this.annotatedString.getStringAnnotations(offset, offset)) != null) {
            this.onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
