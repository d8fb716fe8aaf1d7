/*
 * Returns its second argument, an Integer, after unboxing both. A null argument throws
 * NullPointerException and a non-Integer throws ClassCastException; for example, arguments 3 and 7
 * give 7.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function2;

public final class IntegerIdentityLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj2;
        Integer num2 = (Integer) obj;
        num2.intValue();
        num.intValue();
        return num;
    }
}
