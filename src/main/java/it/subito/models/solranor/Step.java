/*
 * One step of the form: a header, its fields and an edit flag. Lookups by identifier scan the
 * fields in order and need a non-null array whose fields all have identifiers. On serialize, a
 * category_price field that requires "type" is inserted right after the "type" field, unless an
 * equal one is already present.
 */
package it.subito.models.solranor;

import com.google.api.client.util.Key;

import it.subito.models.BaseJsonModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class Step extends BaseJsonModel {

    @Key("fields")
    private StepField[] fields;
    @Key("header")
    private String header;
    @Key("edit_mode")
    private boolean isEdit;

    /**
     * Returns the first field with a matching identifier, or null if none matches; fields must be
     * non-null.
     */
    public StepField findField(final String identifier) {
        for (StepField field : fields) {
            if (field.getIdentifier().equals(identifier)) {
                return field;
            }
        }

        return null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Step)) {
            return false;
        }

        Step step = (Step) o;

        if (isEdit != step.isEdit) {
            return false;
        }

        // Arrays.equals compares the fields element by element using StepField.equals, and two
        // null arrays count as equal.
        if (!Arrays.equals(fields, step.fields)) {
            return false;
        }

        return header != null ? header.equals(step.header) : step.header == null;
    }

    @Override
    public int hashCode() {
        int result = fields != null ? Arrays.hashCode(fields) : 0;
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (isEdit ? 1 : 0);
        return result;
    }

    /**
     * Both the getter and the setter copy the array but share the field objects, so changes to a
     * returned field reach the step.
     */
    public StepField[] getFields() {
        return fields == null ? null : fields.clone();
    }

    public void setFields(final StepField[] fields) {
        if (fields == null) {
            this.fields = null;
        } else {
            this.fields = fields.clone();
        }
    }

    public String getHeader() {
        return header;
    }

    public boolean hasField(final String fieldName) {
        boolean found = false;

        for (StepField field : this.fields) {
            if (field.getIdentifier().equals(fieldName)) {
                found = true;
                break;
            }
        }

        return found;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(final boolean edit) {
        isEdit = edit;
    }

    @Override
    public void deserialize() {
        if (fields == null) {
            return;
        }

        for (StepField field : fields) {
            field.deserialize();
        }
    }

    @Override
    public void serialize() {
        if (fields == null) {
            return;
        }

        // Probe field matched by equals against a category price field already in the array; the
        // same instance is the one inserted below.
        final StepField categoryField = new StepField();
        categoryField.setQs("category_price");
        categoryField.setType("category_price");
        categoryField.setRequires("type");

        if (ArrayUtils.indexOf(fields, categoryField) >= 0) {
            // Serialize fields
            for (StepField field : fields) {
                field.serialize();
            }
        } else {
            final List<StepField> stepFields = new ArrayList<>(fields.length);
            boolean found = false;

            // For example, [title, type, price] becomes [title, type, category_price, price], and
            // each original field is serialized as it is copied.
            for (StepField field : fields) {
                stepFields.add(field);

                // Insert the category price field right after the "type" field
                if ("type".equals(field.getIdentifier())) {
                    stepFields.add(categoryField);

                    found = true;
                }

                field.serialize();
            }

            // Without a "type" field the array is left unchanged.
            if (found) {
                fields = stepFields.toArray(new StepField[stepFields.size()]);
            }
        }
    }

}
