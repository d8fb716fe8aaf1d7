/*
 * Replays one of two composable calls from three captured untyped arguments and a flag value, with
 * switchId choosing the call. The casts in invoke assume the caller stored arguments that match
 * the branch, so a mismatch only surfaces as a ClassCastException when invoke runs.
 */
package app.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import it.subito.categoryselection.impl.CategorySelectionListKt;
import reviews.model.Review;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryComposableLambda implements Function2 {
    /**
     * 0 selects buildUserInteractionDetail; any other value selects CategorySelectionList.
     */
    public final int switchId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    public CategoryComposableLambda(Object firstArg, Object secondArg, Object thirdArg, int flags, int switchId) {
        this.switchId = switchId;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int switchId = this.switchId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (switchId) {
            case 0:
                AnnotatedString.Builder builder = (AnnotatedString.Builder) this.first;
                String str = (String) this.third;
                // This branch passes flags exactly as stored and returns whatever
                // buildUserInteractionDetail returns.
                return ReviewUtilsKt.buildUserInteractionDetail(this.flags, composer, builder, (Review) this.second, str);
            default:
                CategorySelectionListKt.CategorySelectionList(
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                        composer,
                        (Modifier) this.first,
                        (List) this.second,
                        (Function1) this.third);
                return Unit.INSTANCE;
        }
    }
}
