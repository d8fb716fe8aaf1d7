/*
 * Paid options data: a list of payment methods and a list of purchasable options, each offering
 * several choices. On deserialize the method list is filtered down to the supported payment types,
 * and any method whose type is missing is dropped. Option compares by price, qs and value, and
 * NONE gives a placeholder choice for an empty selection.
 */
package it.subito.models.solranor;

import android.text.SpannableString;

import com.google.api.client.util.Key;

import it.subito.models.BaseJsonModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SolraNorTalviTecNg extends BaseJsonModel {

    /**
     * Lowercase type codes accepted by filterMethods; the entries are lowercased so that comparing
     * them with the lowercased method type matches in any letter case.
     */
    private static final List<String> SUPPORTED_TYPES = Arrays.asList(
            "cc".toLowerCase(),
            "pp".toLowerCase(),
            "mp".toLowerCase()
    );

    @Key("payment_list")
    private Method[] methods;
    @Key("paid_options")
    private PaidOption[] options;

    /**
     * One payment method as sent by the server. It is not a BaseJsonModel, and enabled is a local
     * flag that is not read from JSON and starts true.
     */
    public static class Method {
        @Key("label")
        private String label;
        @Key("payment_type")
        private String type;
        @Key("payment_method")
        private String method;
        @Key("cc_type")
        private String ccType;
        private boolean enabled = true;

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public String getMethod() {
            return method;
        }

        public String getCcType() {
            return ccType;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(final boolean enabled) {
            this.enabled = enabled;
        }

    }

    public static class Option extends BaseJsonModel {

        /**
         * Placeholder choice with value "none" and a fixed prompt text. Its price, qs and label
         * stay null, so it equals only options whose price and qs are also null and whose value is
         * "none".
         */
        public static final Option NONE = new Option(
                "none",
                new SpannableString("Seleziona una durata")
        );
        @Key("price")
        private String price;
        @Key("label")
        private String label;
        @Key("qs")
        private String qs;
        @Key("value")
        private String value;

        /**
         * Text for display; it is not read from JSON and plays no part in equals or hashCode.
         */
        private CharSequence displayText;

        public Option() {
        }

        private Option(final String value, final SpannableString displayText) {
            this.value = value;
            this.displayText = displayText;
        }

        @Override
        public boolean equals(final Object o) {
            // Equal when price, qs and value all match, with null matching null; label and
            // displayText are ignored. The instanceof check lets subclasses compare equal too.
            if (this != o) {
                if (!(o instanceof Option)) {
                    return false;
                } else {
                    final Option that = (Option) o;

                    if (price != null ? !price.equals(that.price) : that.price != null) {
                        return false;
                    } else if (qs != null ? !qs.equals(that.qs) : that.qs != null) {
                        return false;
                    } else if (value != null ? !value.equals(that.value) : that.value != null) {
                        return false;
                    }
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals, taking 31 times the running result plus
            // each hash, with null counting as 0.
            int result = price != null ? price.hashCode() : 0;
            result = 31 * result + (qs != null ? qs.hashCode() : 0);
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        public CharSequence getDisplayText() {
            return displayText;
        }

        public void setDisplayText(final CharSequence displayText) {
            this.displayText = displayText;
        }

        public String getLabel() {
            return label;
        }

        public String getPrice() {
            return price;
        }

        public String getQs() {
            return qs;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A purchasable option, identified by qs, with its choices in options.
     */
    public static class PaidOption extends BaseJsonModel {

        @Key("label")
        private String label;
        @Key("description_full")
        private String fullDescription;
        @Key("description")
        private String description;
        @Key("qs")
        private String qs;
        @Key("options")
        private Option[] options;
        /**
         * The server sends 1 for disabled; isDisabled treats every other value, including the
         * default 0, as enabled.
         */
        @Key("disabled")
        private int disabled = 0;

        public String getFullDescription() {
            return fullDescription;
        }

        public String getLabel() {
            return label;
        }

        public Option[] getOptions() {
            return options == null ? null : options.clone();
        }

        public String getQs() {
            return qs;
        }

        public boolean isDisabled() {
            return disabled == 1;
        }

    }

    public Method[] getMethods() {
        // Never null: a missing list gives an empty array, while getOptions below returns null
        // instead.
        return methods == null ? new Method[0] : methods.clone();
    }

    public int getMethodCount() {
        return methods == null ? 0 : methods.length;
    }

    public PaidOption[] getOptions() {
        return options == null ? null : options.clone();
    }

    @Override
    public void deserialize() {
        filterMethods();
    }

    @Override
    public void serialize() {
    }

    private void filterMethods() {
        if (methods == null) {
            return;
        }

        // For example, types "CC", null and "xx" keep only the "CC" method, since it lowercases to
        // a supported code; the order of the kept methods is preserved.
        final ArrayList<Method> methodList = new ArrayList<>();

        for (Method method : methods) {
            final String type = method.getType();

            if (type == null) {
                continue;
            }

            if (SUPPORTED_TYPES.contains(type.toLowerCase())) {
                methodList.add(method);
            }
        }

        methods = methodList.toArray(new Method[methodList.size()]);
    }

}
