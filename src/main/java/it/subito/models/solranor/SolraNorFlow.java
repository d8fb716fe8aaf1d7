/*
 * Holds a multi-step form made of steps of fields, plus named value lists that fields refer to.
 * deserialize links each field to its value list, builds a name index of all fields, then expands
 * each field's chain of required fields through that index; steps and valueLists must be set
 * before it runs. The edit flag is pushed down to every step on setEdit, deserialize and
 * serialize, and serialize first makes sure some step has an "image" field.
 */
package it.subito.models.solranor;

import android.text.TextUtils;

import com.google.api.client.util.Key;

import it.subito.models.BaseJsonModel;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class SolraNorFlow extends BaseJsonModel {

    @Key("steps")
    private Step[] steps;
    @Key("value_lists")
    private Map<String, ItemValue[]> valueLists;
    @Key("edit_mode")
    private boolean isEdit;
    /**
     * Index from field identifier to field across all steps, filled only by rebuildIndex; lookups
     * made before deserialize find nothing.
     */
    private Map<String, StepField> stepsByName = new HashMap<>();

    public StepField getStepField(final String identifier) {
        if (stepsByName == null) {
            return null;
        }

        return this.stepsByName.get(identifier);
    }

    public ItemValue[] getValues(final String name) {
        if (valueLists == null) {
            return null;
        }

        // Returns a copy of the array, so callers cannot reorder the stored list, though the
        // ItemValue objects themselves are shared.
        final ItemValue[] values = this.valueLists.get(name);
        return values == null ? null : values.clone();
    }

    public Step[] getSteps() {
        return steps == null ? null : steps.clone();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(final boolean edit) {
        isEdit = edit;
        if (steps == null) {
            return;
        }

        // Propagate edit mode to all steps
        for (Step step : steps) {
            step.setEdit(edit);
        }
    }

    @Override
    public void deserialize() {
        // Fix item values
        for (ItemValue[] itemValues : valueLists.values()) {
            for (ItemValue itemValue : itemValues) {
                itemValue.deserialize();
            }
        }

        // Fix steps
        for (Step step : steps) {
            // Propagate edit mode to all steps
            step.setEdit(isEdit);

            step.deserialize();

            // Fix item values for all fields
            for (StepField field : step.getFields()) {
                final String valueListName = field.getValueListName();

                if (!TextUtils.isEmpty(valueListName)) {
                    field.setItemValues(getValues(valueListName));
                }
            }
        }

        // The index must exist before requires are resolved, since resolveField looks required
        // fields up by name.
        rebuildIndex();

        for (Step step : steps) {
            for (StepField field : step.getFields()) {
                final String requires = field.getRequires();

                if (!TextUtils.isEmpty(requires)) {
                    resolveField(field, requires);
                }
            }
        }

        rebuildIndex();
    }

    /**
     * Follows the requires chain from the named field and adds every name on it to child. For
     * example, if A requires B and B requires C, A gets B and then C. A name missing from the
     * index ends the chain without being added.
     */
    private void resolveField(final StepField child, final String requiredFieldName) {
        final StepField field = getStepField(requiredFieldName);

        if (field != null) {
            child.addRequire(requiredFieldName);

            final String requires = field.getRequires();

            if (!TextUtils.isEmpty(requires)) {
                resolveField(child, requires);
            }
        }
    }

    /**
     * A later field with a duplicate identifier overwrites the earlier one in the index.
     */
    public void rebuildIndex() {
        stepsByName.clear();
        for (Step step : steps) {
            for (StepField field : step.getFields()) {
                stepsByName.put(field.getIdentifier(), field);
            }
        }
    }

    @Override
    public void serialize() {
        // Runs before the steps serialize, so an added image field is serialized with the first
        // step.
        ensureImageStep();

        for (Step step : steps) {
            // Propagate edit mode to all steps
            step.setEdit(isEdit);
            step.serialize();
        }
    }

    private void ensureImageStep() {
        if (steps.length <= 0) {
            return;
        }

        // If there is an "image" field then just return
        for (Step step : steps) {
            if (step.hasField("image")) {
                return;
            }
        }

        // No "image" field was found so add one to the first step
        final StepField stepField = new StepField();
        stepField.setQs("image");
        stepField.setType("photo");
        steps[0].setFields(ArrayUtils.add(steps[0].getFields(), stepField));
    }

}
