package it.subito.addetail.impl.ui.blocks.params;

import android.content.Context;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import it.subito.addetail.R;

// Lazily resolves the vertical space placed between parameter rows.
@Metadata(mv = {1, 1, 15}, d1 = {"\0\b\n\0\n\u0002\u0010\b\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "invoke"})
final class AdParamsView$a extends Lambda implements Function0 {
    final Context $context;

    @Override
    public final Object invoke() {
        return Integer.valueOf(getSpacingPixels());
    }

    AdParamsView$a(Context context) {
        super(0);
        this.$context = context;
    }

    public final int getSpacingPixels() {
        return this.$context.getResources().getDimensionPixelSize(R.dimen.spacing_sm);
    }
}
