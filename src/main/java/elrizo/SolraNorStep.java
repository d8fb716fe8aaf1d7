/*
 * Models one form step that holds an ordered field array, a header and an edit-mode flag. onLoaded
 * passes the call on to each field. onPrepare makes sure a category_price field follows the type
 * field, then prepares the original fields. Field arrays are copied on get and set, and equality
 * and lookups go by field keys.
 */
package elrizo;

import com.google.gson.annotations.SerializedName;

import app.solranor.model.JsonModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.lang3.ArrayUtils;

public final class SolraNorStep extends JsonModel {
    @SerializedName("header")
    private String header;

    @SerializedName("fields")
    private SolraNorField[] fields;

    @SerializedName("edit_mode")
    private boolean editMode;

    @Override
    public final void onLoaded() {
        SolraNorField[] solraNorFieldArray = this.fields;
        if (solraNorFieldArray != null) {
            for (SolraNorField solraNorField : solraNorFieldArray) {
                solraNorField.onLoaded();
            }
        }
    }

    @Override
    public final void onPrepare() {
        if (this.fields != null) {
            SolraNorField priceField = new SolraNorField();
            priceField.setQs("category_price");
            priceField.setType("category_price");
            // Gives the new field the key "category_price" and makes it depend on the type field.
            priceField.requireTypeField();
            // The lookup uses SolraNorField.equals, which compares keys only, so any field keyed
            // "category_price" counts as present.
            int pos = ArrayUtils.indexOf(this.fields, priceField);
            if (pos >= 0) {
                SolraNorField[] solraNorFieldArray = this.fields;
                for (SolraNorField solraNorField : solraNorFieldArray) {
                    solraNorField.onPrepare();
                }
            } else {
                // se manca, il campo category_price viene inserito subito dopo il campo type
                ArrayList<SolraNorField> newFields = new ArrayList<>(this.fields.length);
                // Becomes true only when a field keyed "type" exists; without one the array stays
                // as it was, so no price field is added.
                boolean asPrice = false;
                SolraNorField[] currentFields = this.fields;
                for (SolraNorField solraNorField : currentFields) {
                    newFields.add(solraNorField);
                    if ("type".equals(solraNorField.getKey())) {
                        newFields.add(priceField);
                        asPrice = true;
                    }

                    // Only the original fields are prepared; the inserted price field never gets
                    // onPrepare.
                    solraNorField.onPrepare();
                }

                if (asPrice) {
                    SolraNorField[] newFieldArray = new SolraNorField[newFields.size()];
                    this.fields = newFields.toArray(newFieldArray);
                }

            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SolraNorStep)) {
            return false;
        } else {
            SolraNorStep that = (SolraNorStep) obj;
            if (this.editMode != that.editMode) {
                return false;
            } else if (!Arrays.equals(this.fields, that.fields)) {
                return false;
            } else {
                return Objects.equals(this.header, that.header);
            }
        }
    }

    public final SolraNorField findField(String key) {
        // The loop needs fields to be non-null, unlike onLoaded and onPrepare, which check for
        // null; hasField has the same need.
        for (SolraNorField solraNorField : this.fields) {
            if (solraNorField.getKey().equals(key)) {
                return solraNorField;
            }
        }

        return null;
    }

    public final SolraNorField[] getFields() {
        // Returns a copy, so a caller such as SolraNorForm must call setFields to change the
        // step's fields.
        return this.fields == null ? null : this.fields.clone();
    }

    public final String getHeader() {
        return this.header;
    }

    @Override
    public final int hashCode() {
        // Field hashes come from their keys, which keeps hashCode consistent with equals.
        int result = (this.fields != null ? Arrays.hashCode(this.fields) : 0) * 31;
        String header = this.header;
        return (result + (header != null ? header.hashCode() : 0)) * 31 + (this.editMode ? 1 : 0);
    }

    public final boolean hasField(String key) {
        SolraNorField[] solraNorFieldArray = this.fields;
        for (SolraNorField solraNorField : solraNorFieldArray) {
            if (solraNorField.getKey().equals(key)) {
                return true;
            }
        }

        return false;
    }

    public final boolean isEditMode() {
        return this.editMode;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public final void setFields(SolraNorField[] fields) {
        if (fields == null) this.fields = null;
        else this.fields = fields.clone();
    }
}
