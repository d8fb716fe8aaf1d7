/*
 * Holds one EngagementEvent on a Form-type UIElement built from the strings "promote-ad" and
 * "back-button-recap-pf"; it is built once per instance and getRoutableEvent returns that same
 * object each time.
 */
package it.subito.promote.impl.talvitec;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.EngagementEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import app.tracking.event.TrackerEventBase;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class BackButtonRecapEvent extends TrackerEventBase {
    @NotNull
    private final EngagementEvent recapEvent = new EngagementEvent(new UIElement("examplemarket", UIElement.UIType.Form, "promote-ad", "back-button-recap-pf"));

    @Override
    @NotNull
    public final BaseRoutableEvent getRoutableEvent() {
        return this.recapEvent;
    }
}
