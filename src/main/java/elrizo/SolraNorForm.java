package elrizo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.solranor.model.JsonModel;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.ValueLists;

import java.util.HashMap;

import org.apache.commons.lang3.ArrayUtils;

public final class SolraNorForm extends JsonModel {
    @SerializedName("edit_mode")
    private boolean editMode;

    @SerializedName("value_lists")
    private ValueLists valueLists;

    @SerializedName("steps")
    private SolraNorStep[] steps;

    private transient HashMap fieldsByName = new HashMap<>();

    /**
     * Walks the requires chain upward and adds every ancestor to solraNorField. For example, if A
     * requires B and B requires C, A ends up required by B and C. It stops at a key missing from
     * fieldsByName or with no requires. Chains must not loop, or the recursion never ends.
     */
    private void collectDependencies(SolraNorField solraNorField, String requiredField) {
        SolraNorField requiredSolraNorField = findField(requiredField);
        if (requiredSolraNorField != null) {
            solraNorField.addRequiredBy(requiredField);
            String father = requiredSolraNorField.getRequires();
            if (!TextUtils.isEmpty(father)) {
                collectDependencies(solraNorField, father);
            }
        }
    }

    @Override
    public final void onLoaded() {
        if (valueLists != null) {
            for (ItemValue[] values : valueLists.values()) {
                for (ItemValue itemValue : values) {
                }
            }
        }

        // Each field gets its own copy of its value list, so changes to one field's items do not
        // reach the shared lists. A list name with no entry sets null.
        for (SolraNorStep solraNorStep : steps) {
            solraNorStep.setEditMode(editMode);
            solraNorStep.onLoaded();
            for (SolraNorField solraNorField : solraNorStep.getFields()) {
                String valueList = solraNorField.getValueList();
                if (!TextUtils.isEmpty(valueList)) {
                    ItemValue[] itemValues = null;
                    if (valueLists != null) {
                        ItemValue[] items = valueLists.get(valueList);
                        itemValues = items != null ? items.clone() : null;
                    }
                    solraNorField.setItemValues(itemValues);
                }
            }
        }

        // The map must be rebuilt first, because collectDependencies looks fields up by key.
        rebuildFieldMap();

        for (SolraNorStep solraNorStep : steps) {
            for (SolraNorField solraNorField : solraNorStep.getFields()) {
                String requires = solraNorField.getRequires();
                if (!TextUtils.isEmpty(requires)) {
                    collectDependencies(solraNorField, requires);
                }
            }
        }
    }

    @Override
    public final void onPrepare() {
        // With no steps there is no first step to take the photo field.
        if (steps.length > 0) {
            boolean hasPhoto = false;
            for (SolraNorStep solraNorStep : steps) {
                if (solraNorStep.hasField("image")) {
                    hasPhoto = true;
                    break;
                }
            }

            // Makes sure a field keyed "image" exists by appending one to the first step.
            if (!hasPhoto) {
                SolraNorField solraNorField = new SolraNorField();
                solraNorField.setQs("image");
                solraNorField.setType("photo");
                SolraNorStep solraNorStep = steps[0];
                SolraNorField[] fields = solraNorStep.getFields();
                // getFields returns a copy, so the longer array has to be stored back through
                // setFields.
                solraNorStep.setFields(ArrayUtils.add(fields, solraNorField));
            }
        }

        // This runs after the photo field is added, so that field is prepared too. fieldsByName
        // does not hold it until rebuildFieldMap runs again.
        for (SolraNorStep solraNorStep : steps) {
            solraNorStep.setEditMode(editMode);
            solraNorStep.onPrepare();
        }
    }

    /**
     * Metodo che cerca un campo per nome
     *
     * @param fieldName Field name
     * @return {@link SolraNorField}
     */
    public final SolraNorField findField(String fieldName) {
        return (SolraNorField) fieldsByName.get(fieldName);
    }

    /**
     * Fields are keyed by getKey, so a later field with the same key replaces an earlier one.
     */
    public final void rebuildFieldMap() {
        HashMap solraNorFieldHashMap = fieldsByName;
        solraNorFieldHashMap.clear();
        for (SolraNorStep solraNorStep : steps) {
            for (SolraNorField solraNorField : solraNorStep.getFields()) {
                solraNorFieldHashMap.put(solraNorField.getKey(), solraNorField);
            }
        }
    }

    /**
     * Metodo che recupera gli step
     *
     * @return un array di {@link SolraNorStep}
     */
    public final SolraNorStep[] getSteps() {
        // Only the array is copied; the steps in it are shared.
        return steps == null ? null : steps.clone();
    }

    /**
     * Abilita la edit mode
     *
     * @param flag ignorato, la edit mode viene sempre abilitata
     */
    public final void enableEditMode(boolean flag) {
        editMode = true;
        if (steps != null) {
            for (SolraNorStep solraNorStep : steps) {
                solraNorStep.setEditMode(true);
            }
        }
    }
}
