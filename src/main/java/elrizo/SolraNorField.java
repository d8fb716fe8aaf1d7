/*
 * Models one form field read by Gson, with its flags kept as strings. Only "1" counts as true, or
 * any nonzero number for the two invalidation flags. After loading, onLoaded seeds requiresList
 * with the direct dependency, and SolraNorForm later adds ancestor keys through addRequiredBy.
 * onPrepare then adjusts the suffix, placeholder and label from the static tables keyed by qs.
 * equals and hashCode both use only getKey, which is built from qs and type, so steps and forms
 * match and find fields by key.
 */
package elrizo;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.google.gson.annotations.SerializedName;

import app.solranor.model.JsonModel;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;

import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;

public final class SolraNorField extends JsonModel {
    private static final SimpleArrayMap<String, String> labelOverrides = new SimpleArrayMap<>();
    private static final SimpleArrayMap<String, String> defaultPlaceholders = new SimpleArrayMap<>();
    private static final SimpleArrayMap<String, String> placeholderOverrides = new SimpleArrayMap<>();

    @SerializedName("compression")
    private float compression;

    @SerializedName("default")
    private String defaultValue;

    @SerializedName("format")
    private String format;

    @SerializedName("hidden")
    private String hidden;

    @SerializedName("item_values")
    private ItemValue[] itemValues;

    @SerializedName("label")
    private String label;

    @SerializedName("max_images")
    private String maxImages;

    @SerializedName("maxlength")
    private String maxLength;

    @SerializedName("optional")
    private String optional;

    @SerializedName("persistent")
    private String persistent;

    @SerializedName("placeholder")
    private String placeholder;

    @SerializedName("qs")
    private String qs;

    @SerializedName("readonly")
    private String readonly;

    @SerializedName("requires")
    private String requires;

    @SerializedName("invalidate_config")
    private String invalidateConfig;

    @SerializedName("send_on_invalidate")
    private String sendOnInvalidate;

    /**
     * Holds the keys this field depends on, directly or through the requires chain; onLoaded,
     * addRequiredBy and requireTypeField add to it besides whatever Gson reads.
     */
    @SerializedName("requires_list")
    private final HashSet<String> requiresList = new HashSet<>();

    @SerializedName("size")
    private String size;

    @SerializedName("suffix")
    private String suffix;

    @SerializedName("tip")
    private String tip;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    @SerializedName("value_list")
    private String valueList;

    static {
        // onPrepare applies these entries last, so a field whose qs is one of these keys always
        // ends up with this placeholder, whatever the JSON sent.
        defaultPlaceholders.put("phone", "Inserisci il tuo numero");
        defaultPlaceholders.put("passwd", "");
    }

    public final boolean hasRequiresAndUrl() {
        return requires != null && url != null;
    }

    public final boolean isHidden() {
        return StringUtils.equals(hidden, "1");
    }

    public final boolean isOptional() {
        // Only the exact string "1" gives true; null, empty, "0" or "true" all give false, and the
        // same holds for isPersistent and isReadonly.
        return TextUtils.isEmpty(optional) ? false : optional.equals("1");
    }

    public final boolean isPersistent() {
        return TextUtils.isEmpty(persistent) ? false : persistent.equals("1");
    }

    public final boolean isReadonly() {
        return TextUtils.isEmpty(readonly) ? false : readonly.equals("1");
    }

    public final boolean isRequiredBy(String key) {
        return requiresList.contains(key);
    }

    public final boolean matchesRequires(String name) {
        // In this order a null requires gives false, while a null name throws.
        return name.equals(requires);
    }

    public final void setHidden(boolean isHidden) {
        hidden = isHidden ? "1" : "0";
    }

    public final void markInvalidated() {
        invalidateConfig = "1";
    }

    public final void setItemValues(ItemValue[] itemValues) {
        this.itemValues = itemValues;
    }

    public final void setOptional(boolean isOptional) {
        optional = isOptional ? "1" : "0";
    }

    public final void setPersistent(boolean isPersistent) {
        persistent = isPersistent ? "1" : "0";
    }

    public final void setQs(String qs) {
        this.qs = qs;
    }

    /**
     * Leaves requires as "type" and requiresList holding only that key, dropping any earlier
     * entries; the emptiness check always passes here.
     */
    public final void requireTypeField() {
        requires = "type";
        requiresList.clear();
        if (!TextUtils.isEmpty(requires)) {
            requiresList.add(requires);
        }
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public final void onLoaded() {
        // Records only the direct requirement. SolraNorForm adds the ancestors later through
        // addRequiredBy.
        if (!TextUtils.isEmpty(requires)) {
            requiresList.add(requires);
        }
    }

    @Override
    public final void onPrepare() {
        // A suffix "E" yields "E " from getSuffixWithSpace and is replaced by the euro sign; other
        // suffixes stay as they are.
        if (getSuffixWithSpace().equals("E ")) {
            suffix = "\u20ac";
        }

        // Falls back to the default for this qs, which is null when qs has no entry, so the
        // placeholder can stay null.
        if (TextUtils.isEmpty(placeholder)) {
            placeholder = defaultPlaceholders.get(qs);
        }

        // When a label override exists, the original label moves into the placeholder before it is
        // replaced.
        if (labelOverrides.containsKey(qs)) {
            placeholder = label;
            label = labelOverrides.get(qs);
        }

        if (placeholderOverrides.containsKey(qs)) {
            placeholder = placeholderOverrides.get(qs);
        }

        // Runs last, so a default placeholder wins over both the JSON value and any override
        // above.
        if (defaultPlaceholders.containsKey(qs)) {
            placeholder = defaultPlaceholders.get(qs);
        }

    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SolraNorField) {
            SolraNorField field = (SolraNorField) obj;
            // Only keys are compared, so two fields with the same key are equal even if their
            // labels or values differ.
            return new EqualsBuilder().append(getKey(), field.getKey()).isEquals();
        } else {
            return false;
        }
    }

    public final void addRequiredBy(String key) {
        if (!TextUtils.isEmpty(key)) {
            requiresList.add(key);
        }
    }

    public final String getDefaultValue() {
        return defaultValue;
    }

    public final String getFormat() {
        return format;
    }

    public final ItemValue[] getItemValues() {
        // Returns a shallow copy, so callers cannot swap entries in the stored array, but the
        // ItemValue objects are shared.
        return itemValues == null ? null : itemValues.clone();
    }

    public final String getRequires() {
        return TextUtils.isEmpty(requires) ? "" : requires;
    }

    public final String getSuffixWithSpace() {
        return TextUtils.isEmpty(suffix) ? "" : suffix + " ";
    }

    public final String getTip() {
        return tip;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        // A qs of "zone" forces the type "zone" whatever the JSON says; getKey uses this result in
        // its multiselect check.
        return "zone".equals(qs) ? "zone" : type;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing the key, so getKey must not be null, which it is when qs is
        // empty and type is null.
        return getKey().hashCode();
    }

    public final boolean shouldInvalidate() {
        // Any nonzero integer such as "2" means true; a non-numeric string makes Integer.parseInt
        // throw NumberFormatException.
        return TextUtils.isEmpty(invalidateConfig) ? false : Integer.parseInt(invalidateConfig) != 0;
    }

    public final boolean shouldSendOnInvalidate() {
        return TextUtils.isEmpty(sendOnInvalidate) ? false : Integer.parseInt(sendOnInvalidate) != 0;
    }

    public final String getKey() {
        // An empty qs falls back to the raw type field. Example: qs "brand" with type
        // "multiselect" gives "brand[]", and qs "brand" with type "list" gives "brand".
        if (TextUtils.isEmpty(qs)) {
            return type;
        } else if ("multiselect".equals(getType())) {
            StringBuilder builder = new StringBuilder();
            builder.append(qs);
            builder.append("[]");
            return builder.toString();
        } else {
            return qs;
        }
    }

    public final String getDisplayLabel() {
        // A field keyed "image" always shows "Foto" instead of its label.
        return getKey().equals("image") ? "Foto" : label;
    }

    public final String getValueList() {
        return valueList;
    }

    public final Integer getMaxImages() {
        // A missing value means zero images, whereas getMaxLength returns null when missing; in
        // both, a non-numeric string throws NumberFormatException.
        return maxImages == null ? 0 : Integer.valueOf(maxImages);
    }

    public final Integer getMaxLength() {
        return maxLength == null ? null : Integer.valueOf(maxLength);
    }

    /** The hint the field's input shows: its placeholder. */
    public final void setHint(String hint) {
        this.placeholder = hint;
    }

    public final String getPlaceholder() {
        return placeholder;
    }
}
