package it.subito.v2.detail.view.generalinfo;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

import it.subito.common.ui.formatters.SubitoDateFormatter;

// Creates the date formatter behind AdGeneralInfo's lazy property.
@Metadata(mv = {1, 1, 15}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "Lit/subito/common/ui/formatters/SubitoDateFormatter;", "invoke"})
final class DateFormatterProvider extends Lambda implements Function0<SubitoDateFormatter> {
    final Context context;

    DateFormatterProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final SubitoDateFormatter invoke() {
        return new SubitoDateFormatter(this.context);
    }
}
