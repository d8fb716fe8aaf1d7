/*
 * Supplies promote tracking events as fixed singletons: the constructor builds one View-type
 * TrackerEvent carrying the caller's intent and a Form that names the page, step name and step
 * number, and getRoutableEvent hands that same object back on every call. Four private subclasses
 * each hold one INSTANCE with a preset parameter set. Their equals, hashCode and toString depend
 * only on the subclass, never on the form contents, so each subclass acts as a single value.
 */
package it.subito.promote.impl.cart;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class PromoteTrackerEvent extends TrackerEventBase {

    /**
     * Final, so no subclass can swap in another event; it returns the field built in the
     * constructor rather than building a new one per call.
     */
    @Override
    @NotNull
    public final BaseRoutableEvent getRoutableEvent() {
        return event;
    }

    /**
     * Builds a view event whose form describes the given promote step.
     *
     * @param pageName the page name of the form.
     * @param stepName the step name of the form.
     * @param stepNumber the numeric identifier of the step.
     * @param intent the intent of this event.
     */
    public PromoteTrackerEvent(
        String pageName,
        String stepName,
        int stepNumber,
        EventType intent
    ) {
        // The event type is always View whatever intent is passed; intent only fills the separate
        // intent field, e.g. Update for SyvoNexEntryEvent and Create for SolraNorEntryEvent.
        TrackerEvent event = new TrackerEvent(EventType.View);
        event.intent = intent;
        // The form's first argument is fixed to "examplemarket" for every subclass; only the page
        // name comes from the caller.
        com.oblera.shared.events.schema.objects.Form form = new com.oblera.shared.events.schema.objects.Form("examplemarket", pageName);
        form.stepName = stepName;
        form.stepNumber = stepNumber;
        event.object = form;
        // The local named event shadows the field; this is the only assignment of the final field,
        // made after the form is attached so the field holds the complete event.
        this.event = event;
    }

    /**
     * Never null once constructed and shared by every getRoutableEvent call on the same instance.
     */
    @NotNull
    private final TrackerEvent event;

    /**
     * Entry event with page "promote-ad", step "payment_selection", number 2100 and intent Update.
     */
    private static final class SyvoNexEntryEvent extends PromoteTrackerEvent {
        public static final @NotNull SyvoNexEntryEvent INSTANCE = new SyvoNexEntryEvent(
            "promote-ad",
            "payment_selection",
            2100,
            EventType.Update
        );

        public SyvoNexEntryEvent(String pageName, String stepName, int stepNumber, EventType intent) {
            super(pageName, stepName, stepNumber, intent);
        }

        /**
         * Equality checks the class only, so two SyvoNexEntryEvent objects built with different
         * arguments still compare equal.
         */
        @Override
        public final boolean equals(Object obj) {
            return this == obj || obj instanceof SyvoNexEntryEvent;
        }

        @Override
        public final int hashCode() {
            // A constant hash keeps hashCode consistent with the class-only equals.
            return 1450019375;
        }

        @Override
        public final @NotNull String toString() {
            return "SyvoNexEntryEvent";
        }
    }

    /**
     * Same step number and intent as SyvoNexEntryEvent. Only the page name and step name tell
     * the two apart.
     */
    private static final class HomeEntryEvent extends PromoteTrackerEvent {
        public static final @NotNull HomeEntryEvent INSTANCE = new HomeEntryEvent(
            "promote-ad-home",
            "cart",
            2100,
            EventType.Update
        );

        public HomeEntryEvent(String pageName, String stepName, int stepNumber, EventType intent) {
            super(pageName, stepName, stepNumber, intent);
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || obj instanceof HomeEntryEvent;
        }

        @Override
        public final int hashCode() {
            return -1177266037;
        }

        @Override
        public final @NotNull String toString() {
            return "HomeEntryEvent";
        }
    }

    /**
     * SolraNorEntryEvent and AdEditEntryEvent share page, step and number 4100. Only the intent
     * (Create versus Update) distinguishes them.
     */
    private static final class SolraNorEntryEvent extends PromoteTrackerEvent {
        public static final @NotNull SolraNorEntryEvent INSTANCE = new SolraNorEntryEvent(
            "aif",
            "payment_selection",
            4100,
            EventType.Create
        );

        public SolraNorEntryEvent(String pageName, String stepName, int stepNumber, EventType intent) {
            super(pageName, stepName, stepNumber, intent);
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || obj instanceof SolraNorEntryEvent;
        }

        @Override
        public final int hashCode() {
            return -2038585816;
        }

        @Override
        public final @NotNull String toString() {
            return "SolraNorEntryEvent";
        }
    }

    private static final class AdEditEntryEvent extends PromoteTrackerEvent {
        public static final @NotNull AdEditEntryEvent INSTANCE = new AdEditEntryEvent(
            "aif",
            "payment_selection",
            4100,
            EventType.Update
        );

        public AdEditEntryEvent(String pageName, String stepName, int stepNumber, EventType intent) {
            super(pageName, stepName, stepNumber, intent);
        }

        @Override
        public final boolean equals(Object obj) {
            // Although it shares page, step and number with SolraNorEntryEvent, this class-only
            // check keeps the two unequal.
            return this == obj || obj instanceof AdEditEntryEvent;
        }

        @Override
        public final int hashCode() {
            return 96912889;
        }

        @Override
        public final @NotNull String toString() {
            return "AdEditEntryEvent";
        }
    }
}
