/*
 * Final event type that hands its category, action and label unchanged to UIElementEvent.
 */
package analytics.search;

import app.tracking.events2.UIElementEvent;

public final class DialogBase extends UIElementEvent {
    public DialogBase(String category, String action, String label) {
        super(category, action, label);
    }
}
