/*
 * Compose content lambda that captures a text and three ints. When invoked, it passes them with
 * the composer to ToSDisclaimerKt.IconTextDefault and returns that result. The second invoke
 * argument is never read.
 */
package it.subito.tos.impl.disclaimer;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DisclaimerTextContent implements Function2 {
    public final String text;
    public final int firstInt;
    public final int secondInt;
    public final int thirdInt;

    public DisclaimerTextContent(String str, int i, int i2, int i3) {
        this.text = str;
        this.firstInt = i;
        this.secondInt = i2;
        this.thirdInt = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        return ToSDisclaimerKt.IconTextDefault(this.firstInt, this.secondInt, this.thirdInt, composer, this.text);
    }
}
