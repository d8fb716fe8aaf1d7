/*
 * Holds a filter rule parsed from JSON and flattens its nested maps into simpler fields. serialize
 * takes the property and values from the single-entry condition map. It also merges the one-entry
 * maps in actions into actionsEntries. deserialize does nothing.
 */
package it.subito.models;

import com.google.api.client.util.Key;

import java.util.HashMap;
import java.util.Map;

public class Filter extends BaseJsonModel {

    /**
     * Parameter to filter
     */
    @Key("condition_property")
    private String conditionProperty;

    /**
     * values of the filtered parameter
     */
    @Key("condition_values")
    private Object[] conditionValues;

    /**
     *(property, condition field)
     */
    @Key("condition")
    private Map<String, Object[]> conditions;

    @Key("actions")
    private Map<String, Object>[] actions;
    @Key("actions_entries")
    private Map<String, Object> actionsEntries;

    @Override
    public void serialize() {
        // Rebuilt on every call, so repeated calls do not pile up old entries.
        this.actionsEntries = new HashMap<String, Object>();
        if (this.actions != null) {
            for (Map<String, Object> action : this.actions) {
                // Only the first entry of each action map is kept, so each map needs at least one
                // entry or next() throws. For example, [{show: a}, {hide: b}] gives {show: a,
                // hide: b}, and a repeated key keeps the later value.
                Map.Entry<String, Object> actionEntry = action.entrySet().iterator().next();
                this.actionsEntries.put(actionEntry.getKey(), actionEntry.getValue());
            }
        }
        // Without a condition map, the pair becomes an empty property and a zero-length array
        // instead of null.
        if (this.conditions == null) {
            this.conditionProperty = "";
            this.conditionValues = new Object[0];
        } else {
            // Only the first entry is read; an empty but non-null map makes next() throw.
            Map.Entry<String, Object[]> entry = this.conditions.entrySet().iterator().next();
            this.conditionProperty = entry.getKey();
            this.conditionValues = entry.getValue();
        }
    }

    @Override
    public void deserialize() {
    }
}
