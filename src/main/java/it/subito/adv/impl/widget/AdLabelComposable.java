/*
 * Runs one of three composable calls, chosen by the branch number the constructor takes last, with
 * the stored value, modifier and changedFlags plus the Composer from invoke. Branch 0 passes value
 * as a String to BranoTixCarouselKt.Title, branch 1 passes it as a String to
 * UserProfileHeaderKt.updateReplyTimeText, and any other branch passes it as a Function0 to
 * CactusPromoBannerKt.promoCopyButtonWithFlags. Each call's result is returned as it comes.
 */
package it.subito.adv.impl.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.common.ui.compose.composables.CactusPromoBannerKt;
import it.subito.userprofile.impl.ui.UserProfileHeaderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdLabelComposable implements Function2 {
    public final int branch;
    public final Object value;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Constructor order is value, modifier, flags, branch, so new AdLabelComposable("x", m, 6, 1)
     * selects branch 1 with flags 6.
     */
    public AdLabelComposable(Object obj, Modifier modifier2, int i, int i2) {
        this.branch = i2;
        this.value = obj;
        this.modifier = modifier2;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.branch;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Modifier modifier2 = this.modifier;
        switch (i) {
            case 0:
                int i2 = this.changedFlags;
                String str = (String) this.value;
                return BranoTixCarouselKt.Title(i2, composer, modifier2, str);
            case 1:
                int i3 = this.changedFlags;
                String str2 = (String) this.value;
                return UserProfileHeaderKt.updateReplyTimeText(i3, composer, modifier2, str2);
        }
        int i4 = this.changedFlags;
        Function0 function0 = (Function0) this.value;
        return CactusPromoBannerKt.promoCopyButtonWithFlags(i4, composer, modifier2, function0);
    }
}
