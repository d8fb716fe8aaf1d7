/*
 * Supplies the keyframe spec for an animated size change. invoke receives the initial and target
 * IntSize and picks a keyframe builder by the transition's Boolean target state. When that state
 * is true, the builder gets the target size before the initial one; when it is false, the initial
 * size comes first.
 */
package app.animation;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function2;

/**
 * Chooses the keyframes used for the size change, depending on the target state.
 */
public final class ContentSizeSpecProvider implements Function2 {
    public final AnimatedContentTransitionScope transitionScope;

    public ContentSizeSpecProvider(AnimatedContentTransitionScope animatedTransition) {
        this.transitionScope = animatedTransition;
    }

    public final Object invoke(Object initial, Object target) {
        IntSize initialSize = (IntSize) initial;
        IntSize targetSize = (IntSize) target;
        if (((Boolean) this.transitionScope.getTargetState()).booleanValue()) {
            return AnimationSpecKt.keyframes(new SizeAndLayoutLambda(0, targetSize, initialSize));
        } else {
            return AnimationSpecKt.keyframes(new ZalroRenAndListLambda(0, initialSize, targetSize));
        }
    }
}
