/*
 * Holds the arguments of an icon composable so it can be re-invoked later as a Function2 of a
 * Composer and an Integer. invoke unboxes the second argument only to use it, which throws if it
 * is null, and ignores its value. It then forwards the stored fields with the composer to
 * TextFieldComposables.fieldIcon and returns that call's result.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;

public final class ColorIconLambda implements Function2 {
    public final int iconRes;
    public final Modifier modifier;
    public final Color tint;
    public final Integer contentDescription;
    public final int changedFlags;

    public ColorIconLambda(int i, Modifier modifier2, Color tint2, Integer num, int i2) {
        this.iconRes = i;
        this.modifier = modifier2;
        this.tint = tint2;
        this.contentDescription = num;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Integer num = this.contentDescription;
        int i = this.changedFlags;
        // changedFlags is forwarded as stored. The callee takes it second, before the composer, an
        // order that differs from the fields.
        return TextFieldComposables.fieldIcon(this.iconRes, i, composer, this.modifier, this.tint, num);
    }
}
