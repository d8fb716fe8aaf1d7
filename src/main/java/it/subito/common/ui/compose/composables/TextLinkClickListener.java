package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.TextLayoutResult;

import app.ui3.TextItem;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Tap handler for annotated text. It turns the tap offset into a character position and runs the
 * action of each item whose range holds it. annotations and ranges are parallel lists: entry i of
 * ranges belongs to annotation i, so ranges needs at least as many entries as annotations.
 */
public final class TextLinkClickListener implements Function1 {

    public final MutableState layoutResult;
    public final List annotations;
    public final List ranges;

    public TextLinkClickListener(MutableState layoutResult, List annotations, List ranges) {
        this.layoutResult = layoutResult;
        this.annotations = annotations;
        this.ranges = ranges;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object offsetArg) {
        Offset offset = (Offset) offsetArg;
        TextLayoutResult textLayoutResult = (TextLayoutResult) this.layoutResult.getValue();
        // The state stays null until the text has been laid out, so a tap before that does
        // nothing.
        if (textLayoutResult != null) {
            int position = textLayoutResult.getOffsetForPosition_k_4lQ0M(offset.unbox_impl());
            int index = 0;
            // Runs the action of every item whose text range contains the tapped position.
            for (Object annotation : this.annotations) {
                int nextIndex = index + 1;
                // The index counts up with the loop and only turns negative if it overflows, which
                // stops iteration past Int.MAX_VALUE items.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                TextItem textItem = (TextItem) annotation;
                List ranges = this.ranges;
                int rangeStart = ((Number) ((Pair) ranges.get(index)).d()).intValue();
                int rangeEnd = ((Number) ((Pair) ranges.get(index)).e()).intValue();
                // Both bounds are inclusive, so with range (4, 9) taps at 4 and at 9 both match.
                // Overlapping ranges fire every match, and item types other than links and phone
                // numbers are skipped.
                if (rangeStart <= position && position <= rangeEnd) {
                    if (textItem instanceof TextItem.LinkText) {
                        ((TextItem.LinkText) textItem).getLinkAction().invoke();
                    } else if (textItem instanceof TextItem.PhoneNumberText) {
                        ((TextItem.PhoneNumberText) textItem).getAction().invoke();
                    }
                }
                index = nextIndex;
            }
        }
        return Unit.INSTANCE;
    }
}
