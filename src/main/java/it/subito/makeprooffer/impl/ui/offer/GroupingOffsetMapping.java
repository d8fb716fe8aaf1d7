/*
 * Maps cursor offsets between a text and its longer transformed form, assuming one extra character
 * per full group of three original characters counted from the end.
 */
package it.subito.makeprooffer.impl.ui.offer;

import kotlin.text.StringsKt;
import androidx.compose.ui.text.input.OffsetMapping;

public final class GroupingOffsetMapping implements OffsetMapping {
    final String originalText;
    final String transformedText;

    GroupingOffsetMapping(String originalText, String transformedText) {
        this.originalText = originalText;
        this.transformedText = transformedText;
    }

    @Override
    public final int originalToTransformed(int offset) {
        // Example: original length 5 and transformed length 6. Offset 2 gives 5 - 2 - 0 = 3, and
        // offset 0 gives 5 - 4 - 1 = 0.
        return (StringsKt.getLastIndex(this.transformedText) - (StringsKt.getLastIndex(this.originalText) - offset)) - ((StringsKt.getLastIndex(this.originalText) - offset) / 3);
    }

    @Override
    public final int transformedToOriginal(int offset) {
        int length = (this.originalText.length() - 1) / 3;
        if (length < 0) {
            length = 0;
        }
        // Example: lengths 5 and 6 give one group. Offset 3 gives 3 - (1 - 0) = 2, and offset 6
        // gives 6 - 1 = 5.
        return offset - (length - ((this.transformedText.length() - offset) / 4));
    }
}
