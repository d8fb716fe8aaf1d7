package it.subito.optin.impl;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>", "", "text", "", "span", "Landroid/text/style/ClickableSpan;", "invoke"})
final class SubtitleSpanBinder extends Lambda implements Function2 {
    final String subtitleText;
    final SpannableString subtitleSpan;

    @Override
    public Object invoke(Object first, Object second) {
        this.bindSpan((String) first, (ClickableSpan) second);
        return Unit.INSTANCE;
    }

    public final void bindSpan(String text, ClickableSpan span) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(span, "span");
        // Position of the first occurrence of text in the subtitle, or -1
        int spanStart = kotlin.text.StringsKt.indexOf((CharSequence) this.subtitleText, text, 0, false);
        if (spanStart != -1) {
            this.subtitleSpan.setSpan(span, spanStart, text.length() + spanStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

    }

    SubtitleSpanBinder(String subtitleText, SpannableString subtitleSpan) {
        super(2);
        this.subtitleText = subtitleText;
        this.subtitleSpan = subtitleSpan;
    }
}
