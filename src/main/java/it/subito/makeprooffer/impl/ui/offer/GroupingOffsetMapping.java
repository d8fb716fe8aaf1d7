package it.subito.makeprooffer.impl.ui.offer;

import kotlin.text.StringsKt;
import androidx.compose.ui.text.input.OffsetMapping;

/**
 * Maps cursor offsets between the raw text and its grouped form, which adds one separator per
 * three characters.
 */
public final class GroupingOffsetMapping implements OffsetMapping {
    final String originalText;
    final String transformedText;

    GroupingOffsetMapping(String str, String str2) {
        this.originalText = str;
        this.transformedText = str2;
    }

    @Override
    public final int originalToTransformed(int i) {
        return (StringsKt.getLastIndex(this.transformedText) - (StringsKt.getLastIndex(this.originalText) - i)) - ((StringsKt.getLastIndex(this.originalText) - i) / 3);
    }

    @Override
    public final int transformedToOriginal(int i) {
        int length = (this.originalText.length() - 1) / 3;
        if (length < 0) {
            length = 0;
        }
        // Example: with a 7-char original and a 9-char transformed text, length is 2. Offset 5
        // maps to 5 - (2 - 4/4) = 4.
        return i - (length - ((this.transformedText.length() - i) / 4));
    }
}
