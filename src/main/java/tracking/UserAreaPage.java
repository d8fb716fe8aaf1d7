/*
 * Content-type view event whose shared INSTANCE is fixed to the user-area listing type. The public
 * constructor still accepts any other listing type.
 */
package tracking;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.events2.ContentTypeViewEvent;
import pulse.converters.ListingType;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class UserAreaPage extends ContentTypeViewEvent {

    @NotNull
    public static final UserAreaPage INSTANCE = new UserAreaPage(ListingType.USER_AREA);

    public UserAreaPage(ListingType listingType) {
        super(listingType);
    }
}
