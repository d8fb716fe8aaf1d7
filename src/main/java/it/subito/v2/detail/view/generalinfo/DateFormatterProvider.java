package it.subito.v2.detail.view.generalinfo;

import android.content.Context;

import c.f.a.a_2;
import c.f.b.l;
import c.n;

import it.subito.common.ui.formatters.SubitoDateFormatter;

// Creates the date formatter behind AdGeneralInfo's lazy property.
@n(a = {1, 1, 15}, b = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", c = {"<anonymous>", "Lit/subito/common/ui/formatters/SubitoDateFormatter;", "invoke"})
final class DateFormatterProvider extends l implements a_2<SubitoDateFormatter> {
    final Context context;

    DateFormatterProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final SubitoDateFormatter invoke() {
        return new SubitoDateFormatter(this.context);
    }
}
