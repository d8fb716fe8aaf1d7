/*
 * Models one form-step field read from JSON through the @Key attributes, where most flags arrive
 * as strings. An identifier derived from qs, type and the effective type drives equality, hashing
 * and the image label. serialize() post-processes the parsed data: it rewrites the suffix, fills
 * empty placeholders and applies the static per-qs label and placeholder tables. deserialize(),
 * setRequires() and addRequire() keep requireList in step with the single requires string, which
 * hasRequire() then queries.
 */
package it.subito.models.solranor;

import android.text.TextUtils;

import com.google.api.client.util.Key;

import it.subito.android.IndexedMap;
import it.subito.models.BaseJsonModel;
import it.subito.models.ImageSize;

import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;

public class StepField extends BaseJsonModel {

	/**
	 * Replacement labels keyed by qs, filled once in the static block and shared by every
	 * instance; when one applies, the field's own label moves into the placeholder.
	 */
	private static IndexedMap<String, String> labelOverrides = new IndexedMap<String, String>();

	/**
	 * Placeholder text keyed by qs; it is applied after a label override, so it replaces the label
	 * that was moved into the placeholder.
	 */
	private static IndexedMap<String, String> salesmanPlaceholders = new IndexedMap<String, String>();

	/**
	 * Fallback placeholders keyed by qs, read both for empty placeholders in serialize() and again
	 * last in applyLabelOverrides(), so for these keys they win over the other two tables.
	 */
	private static IndexedMap<String, String> placeholderDefaults = new IndexedMap<String, String>();

	static {
		labelOverrides.put("phone_hidden", "Privacy");
		labelOverrides.put("book_type", "Genere di libro");
		labelOverrides.put("tos", "Termini del servizio");

		salesmanPlaceholders.put("nosalesmen", "Non desidero essere contattato");

		placeholderDefaults.put("phone", "Inserisci il tuo numero");
		placeholderDefaults.put("passwd", "");
	}

	/**
	 * Expected as WIDTHxHEIGHT and parsed by getImageSize().
	 */
	@Key("size")
	private String imageSize;
	@Key("default")
	private String defaultValue;
	@Key("format")
	private String format;
	@Key("hidden")
	private String hidden;
	@Key("in_post")
	private boolean inPost = true;
	@Key("label")
	private String label;
	@Key("persistent")
	private String persistent;
	@Key("optional")
	private String optional;
	@Key("maxlength")
	private String maxLength;
	@Key("placeholder")
	private String placeholder;
	@Key("qs")
	private String qs;
	@Key("type")
	private String type;
	@Key("max_images")
	private String maxImages;
	@Key("invalidate_config")
	private String invalidateConfig;
	@Key("requires")
	private String requires;
	@Key("suffix")
	private String suffix;
	@Key("compression")
	private float compression;
	@Key("tip")
	private String tip;
	@Key("url")
	private String url;
	@Key("item_values")
	private ItemValue[] itemValues;
	@Key("value_list")
	private String valueListName;
	@Key("send_on_invalidate")
	private String sendOnInvalidate;
	@Key("placeholder_requires")
	private String placeholderRequires;
	@Key("readonly")
	private String readOnly;
	/**
	 * Every requirement this field depends on; hasRequire() checks this whole set, while
	 * matchesRequires() compares only the single requires string.
	 */
	@Key("requires_list")
	private HashSet<String> requireList = new HashSet<String>();

	/**
	 * Null or empty values are skipped, and adding the same string twice keeps a single entry.
	 */
	public void addRequire(String requires) {
		if (!TextUtils.isEmpty(requires)) {
			requireList.add(requires);
		}
	}

	@Override
	public boolean equals(Object other) {
		// Only the identifier is compared, so two fields with the same qs (or the same type when
		// qs is empty) are equal whatever their other attributes; EqualsBuilder treats two null
		// identifiers as equal.
		return other instanceof StepField && new EqualsBuilder().append(getIdentifier(), ((StepField) other).getIdentifier()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same identifier that equals() compares, keeping the two consistent.
		return getIdentifier().hashCode();
	}

	/**
	 * @return the defaultValue
	 */
	public String getDefaultValue() { return defaultValue; }

	/**
	 * @return the format
	 */
	public String getFormat() { return format; }

	/**
	 * @return Hidden flag
	 */
	public boolean isHidden() { return StringUtils.equals(hidden, "1"); }

	/**
	 * @return Attached images default size
	 */
	public ImageSize getImageSize() {
		ImageSize size;
		if (imageSize == null) {
			size = new ImageSize(0, 0);
		} else {
			// For "640x480" the split gives "640" and "480", so the size is 640 by 480; a value
			// without an x or with non-numeric parts throws instead.
			String[] parts = imageSize.split("x");
			size = new ImageSize(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
		}
		return size;
	}

	public boolean isInvalidateConfig() {
		// Any non-zero integer counts as true, for example "2"; a non-numeric value throws
		// NumberFormatException.
		return !TextUtils.isEmpty(invalidateConfig) && Integer.parseInt(invalidateConfig) != 0;
	}

	public boolean isSendOnInvalidate() {
		// Follows the same integer rule as isInvalidateConfig().
		return !TextUtils.isEmpty(sendOnInvalidate) && Integer.parseInt(sendOnInvalidate) != 0;
	}

	/**
	 * @return the itemValues
	 */
	public ItemValue[] getItemValues() { return itemValues == null ? null : itemValues.clone(); }

	/**
	 * @param itemValues the itemValues to set
	 */
	public void setItemValues(ItemValue[] itemValues) { this.itemValues = itemValues; }

	/**
	 * @return the label
	 */
	public String getLabel() { return getIdentifier().equals("image") ? "Immagini" : label; }

	/**
	 * @return the value list name
	 */
	public String getValueListName() { return valueListName; }

	/**
	 * @return the maxImages
	 */
	public Integer getMaxImages() { return maxImages == null ? 0 : Integer.valueOf(maxImages); }

	/**
	 * @return Max length allowed for user input string
	 */
	public Integer getMaxLength() { return maxLength == null ? 0 : Integer.valueOf(maxLength); }

	/**
	 * @return the placeholder
	 */
	public String getPlaceholder() { return placeholder; }

	/**
	 * @return the qs attribute, with "[]" appended for multiselect fields. If qs is empty return the type attribute.
	 */
	public String getIdentifier() {
		// An empty qs falls back to type; otherwise multiselect fields get "[]", so qs "color"
		// with type "multiselect" yields "color[]". Since getEffectiveType() reports "zone" for qs
		// "zone", that qs never gets the suffix.
		return TextUtils.isEmpty(qs) ? type : "multiselect".equals(getEffectiveType()) ? qs + "[]" : qs;
	}

	public void setQs(String qs) { this.qs = qs; }

	/**
	 * @return the requires
	 */
	public String getRequires() { return TextUtils.isEmpty(requires) ? "" : requires; }

	/**
	 * @param requires the requires to set
	 */
	public void setRequires(String requires) {
		this.requires = requires;
		// Replacing requires also discards every entry added through addRequire() or
		// deserialize().
		requireList.clear();
		if (!TextUtils.isEmpty(requires)) {
			requireList.add(requires);
		}
	}

	/**
	 * @return the suffix
	 */
	public String getSuffix() { return TextUtils.isEmpty(suffix) ? "" : suffix + " "; }

	public String getTip() { return tip; }

	public void setTip(String tip) { this.tip = tip; }

	/**
	 * A qs of "zone" forces the type to "zone" whatever the JSON type says.
	 */
	public String getEffectiveType() { return "zone".equals(qs) ? "zone" : type; }

	public void setType(String type) { this.type = type; }

	public String getUrl() { return url; }

	/**
	 * Tests the raw fields for null only, so an empty requires still counts here, unlike in
	 * getRequires().
	 */
	public boolean hasRequiresAndUrl() { return requires != null && url != null; }

	/**
	 * Only the exact string "1" is true here, unlike the integer test in isInvalidateConfig().
	 */
	public boolean isOptional() { return !TextUtils.isEmpty(optional) && optional.equals("1"); }

	public boolean isPersistent() { return !TextUtils.isEmpty(persistent) && persistent.equals("1"); }

	public boolean isReadOnly() { return !TextUtils.isEmpty(readOnly) && readOnly.equals("1"); }

	@Override
	public void deserialize() {
		super.deserialize();
		// Adds the parsed requires without clearing the set, so entries already in requireList are
		// kept.
		if (!TextUtils.isEmpty(requires)) {
			requireList.add(requires);
		}
	}

	@Override
	public void serialize() {
		super.serialize();
		// getSuffix() appends a space, so this matches a raw suffix of "E"; it is replaced with
		// the escaped character, and later getSuffix() calls add the space back.
		if (getSuffix().equals("E ")) {
			suffix = "\u20ac";
		}
		if (TextUtils.isEmpty(getPlaceholder())) {
			// Becomes null when qs has no entry in the table.
			placeholder = placeholderDefaults.get(qs);
		}
		// Runs last, so it can overwrite the placeholder just filled in.
		applyLabelOverrides();
	}

	public boolean hasRequire(String require) {
		return requireList.contains(require);
	}

	public boolean matchesRequires(String requires) {
		// A null argument throws, while a null this.requires just gives false.
		return requires.equals(this.requires);
	}

	/**
	 * The three tables are applied in a fixed order, so with several matches the last one sets the
	 * placeholder; for qs "phone" the placeholderDefaults value always wins.
	 */
	private void applyLabelOverrides() {
		if (labelOverrides.containsKey(qs)) {
			placeholder = label;
			label = labelOverrides.get(qs);
		}
		if (salesmanPlaceholders.containsKey(qs)) {
			placeholder = salesmanPlaceholders.get(qs);
		}
		if (placeholderDefaults.containsKey(qs)) {
			placeholder = placeholderDefaults.get(qs);
		}
	}
}
