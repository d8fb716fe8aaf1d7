package it.subito.optin.impl;

import android.text.SpannableString;
import android.text.style.ClickableSpan;

import c.aa;
import c.f.a.m;
import c.f.b.k;
import c.f.b.l;
import c.n;

@n(a = {1, 1, 15}, b = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n\u00a2\u0006\u0002\b\u0006", c = {"<anonymous>", "", "text", "", "span", "Landroid/text/style/ClickableSpan;", "invoke"})
final class SubtitleSpanBinder extends l implements m {
    final String subtitleText;
    final SpannableString subtitleSpan;

    @Override
    public Object invoke(Object first, Object second) {
        this.bindSpan((String) first, (ClickableSpan) second);
        return aa.a;
    }

    public final void bindSpan(String text, ClickableSpan span) {
        k.b(text, "text");
        k.b(span, "span");
        // Position of the first occurrence of text in the subtitle, or -1
        int spanStart = c.k.n.a((CharSequence) this.subtitleText, text, 0, false, 6, (Object) null);
        if (spanStart != -1) {
            // 34 = Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            this.subtitleSpan.setSpan(span, spanStart, text.length() + spanStart, 34);
        }

    }

    SubtitleSpanBinder(String subtitleText, SpannableString subtitleSpan) {
        super(2);
        this.subtitleText = subtitleText;
        this.subtitleSpan = subtitleSpan;
    }
}
