/*
 * Holds the ad-parameter fields for one category, grouped by ad-type code. serialize reshapes the
 * nested "fields" map, which maps a category id to per-type field arrays, into typesList, and tags
 * every field with its type and numeric category on the way. deserialize then walks typesList so
 * each field links and numbers its own children. Equality and hashing cover all five mapped
 * values, so two lists match only when their raw and reshaped forms both agree.
 */
package it.subito.models;

import com.google.api.client.util.Key;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AdParamFieldList extends BaseJsonModel {

    @Key("category_id")
    private String categoryId;

    @Key("field_list")
    private AdParamField[] fieldList;

    @Key("fields")
    private Map<String, FieldList> flist;

    /**
     * Insertion-ordered, so the types added by serialize keep the order s, u, k, h, skipping any
     * that are absent.
     */
    @Key("ad_types_list")
    private Map<String, List<AdParamField>> typesList = new LinkedHashMap<>();

    @Key("selected_type")
    private String selectedType;

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof AdParamFieldList)) {
            return false;
        }
        if(obj == this) {
            return true;
        }
        AdParamFieldList other = (AdParamFieldList) obj;
        // EqualsBuilder compares the fieldList arrays element by element, which for AdParamField
        // means comparing by qs.
        return new EqualsBuilder()
                .append(categoryId, other.categoryId)
                .append(this.flist, other.flist)
                .append(this.fieldList, other.fieldList)
                .append(this.selectedType, other.selectedType)
                .append(this.typesList, other.typesList)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(categoryId).append(flist).append(this.fieldList).append(this.selectedType).append(this.typesList).toHashCode();
    }

    @Override
    public void deserialize() {
        for (List<AdParamField> list : typesList.values()) {
            for (AdParamField adParamField : list) {
                adParamField.deserialize();
            }
        }
    }

    @Override
    public void serialize() {
        // Requires flist to have been parsed; an empty map leaves categoryId and typesList
        // unchanged.
        if (!flist.isEmpty()) {
            // Only the first entry in iteration order is used. Its key becomes categoryId and must
            // parse as an integer, or NumberFormatException is thrown; e.g. the key "12" gives 12.
            this.categoryId = flist.keySet().iterator().next();
            Integer categoryId = Integer.parseInt(this.categoryId);
            FieldList fieldList = flist.values().iterator().next();
            if (fieldList.s_flist != null) {
                applyType(fieldList.s_flist, "s", categoryId);
                // Copied into an ArrayList so the list no longer writes through to the parsed
                // array; put replaces any list already stored under "s".
                this.typesList.put("s", new ArrayList<>(Arrays.asList(fieldList.s_flist)));
            }
            if (fieldList.u_flist != null) {
                applyType(fieldList.u_flist, "u", categoryId);
                this.typesList.put("u", new ArrayList<>(Arrays.asList(fieldList.u_flist)));
            }
            if (fieldList.k_flist != null) {
                applyType(fieldList.k_flist, "k", categoryId);
                this.typesList.put("k", new ArrayList<>(Arrays.asList(fieldList.k_flist)));
            }
            if (fieldList.h_flist != null) {
                applyType(fieldList.h_flist, "h", categoryId);
                this.typesList.put("h", new ArrayList<>(Arrays.asList(fieldList.h_flist)));
            }
        }
    }

    /**
     * Tags the fields in place, so the same objects appear in both flist and typesList.
     */
    private void applyType(AdParamField[] fields, String type, int categoryId) {
        for (AdParamField field : fields) {
            field.setAdType(type);
            field.setCategoryId(categoryId);
            field.serialize();
        }
    }

    /**
     * Per-type field arrays under the single-letter JSON keys h, k, s and u; serialize skips any
     * that are absent.
     */
    public static class FieldList {
        @Key("h")
        public AdParamField[] h_flist;

        @Key("k")
        public AdParamField[] k_flist;

        @Key("s")
        public AdParamField[] s_flist;

        @Key("u")
        public AdParamField[] u_flist;
    }
}
