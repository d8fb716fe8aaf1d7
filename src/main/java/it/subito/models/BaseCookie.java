/*
 * A cookie model that can be parsed from a Set-Cookie style header, checked against character
 * patterns, written back as a header string and stored as JSON. The expiry is held twice:
 * expiryDate is a Date for code, and expiryString is formatted text for JSON. setExpiryDate
 * refreshes the text through serialize, and getExpiryDate lazily rebuilds the Date from the text
 * through deserialize. Every setter that takes text validates it and throws
 * IllegalArgumentException on a mismatch, and parse turns such failures into ParseException.
 */
package it.subito.models;

import android.text.TextUtils;

import com.google.api.client.util.Key;

import it.subito.http.CookieManager2;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.http.ParseException;
import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

public class BaseCookie extends BaseJsonModel implements CookieManager2.Cookie {

    /**
     * Names exclude whitespace, quotes, parentheses and separator characters; domains allow only
     * letters, digits, dots and hyphens; values, paths and comments exclude whitespace, double
     * quotes, commas, semicolons and backslashes. Each pattern ends in '*', so the empty string
     * matches all three.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("[^\\s\"'()<>@,;:\\\\/\\[\\]\\?=\\{\\}]*"),
            DOMAIN_PATTERN = Pattern.compile("[\\.\\-A-Za-z0-9]*"),
            VALUE_PATTERN = Pattern.compile("[^\\s\",;\\\\]*");

    /**
     * Extra attributes by name; a flag with no value is stored as a single space.
     */
    @Key("attribs")
    private HashMap<String, String> attributes = new HashMap<String, String>();

    @Key("name")
    private String name;

    @Key("value")
    private String value;

    @Key("expiry")
    private String expiryString;

    @Key("domain")
    private String domain;

    @Key("path")
    private String path;

    @Key("secure")
    private boolean isSecure;

    @Key("comment")
    private String comment;

    @Key("version")
    private int version;

    @Key("http_only")
    private boolean isHttpOnly;

    /**
     * Not a JSON key; rebuilt from expiryString on demand by deserialize.
     */
    private Date expiryDate;

    public BaseCookie() {}

    /**
     * Rejects a null or ill-formed name, and the value goes through setValue, so it is checked
     * too; a null value is allowed.
     */
    public BaseCookie(String name, String value) {
        this();
        if (name == null) {
            throw new NullPointerException("Cookie name cannot be null");
        }

        if (!NAME_PATTERN.matcher(name).matches()) {
            throw new IllegalArgumentException("Illegal cookie name: " + name);
        }
        this.name = name;
        setValue(value);
    }

    /**
     * Splits on ';': the first piece must be exactly name=value, and the rest are attributes. E.g.
     * "sid=\"ab\"; Path=/; Secure" gives name sid, value ab, path / and the secure flag. A value
     * containing '=' splits into more than two parts and is rejected, and so is "sid=", because
     * split drops the trailing empty part.
     */
    public static BaseCookie parse(String cookie) throws ParseException {

        String[] pairs = cookie.split(";"),
                nameValue = pairs[0].split("=");

        if (nameValue.length != 2) {
            throw new ParseException("Invalid cookie: missing name and value.");
        }

        String name = nameValue[0].trim(), value = nameValue[1].trim();

        // Quotes are stripped before validation, because VALUE_PATTERN rejects the '"' character.
        BaseCookie baseCookie = new BaseCookie(name, unquote(value));

        String[] keyValue;
        String attr, val;

        try {

            // Attribute names match without regard to case, and unknown names go to the attributes
            // map; a later Expires or Max-Age overrides an earlier one.
            for (int i = 1, len = pairs.length; i < len; i++) {

                keyValue = pairs[i].trim().split("=");

                attr = keyValue[0].trim();

                if (attr.equalsIgnoreCase("secure")) { // there can be no value
                    baseCookie.setSecure(true);
                }

                else if (attr.equalsIgnoreCase("httponly")) { // there can be no value
                    baseCookie.setHttpOnly(true);
                }

                else if (attr.equalsIgnoreCase("expires")) {
                    val = attributeValue(keyValue);
                    // DateParseException is not an org.apache.http.ParseException, so the generic
                    // catch below wraps it into one.
                    baseCookie.setExpiryDate(DateUtils.parseDate(val));
                }

                else if (attr.equalsIgnoreCase("max-age")) {
                    val = attributeValue(keyValue);
                    // Max-Age counts seconds from the current clock; e.g. 3600 sets the expiry one
                    // hour from now. A non-numeric value throws NumberFormatException, which is
                    // then wrapped.
                    long delta = Long.parseLong(val);
                    baseCookie.setExpiryDate(new Date(System.currentTimeMillis() + delta * 1000L));
                }

                else if (attr.equalsIgnoreCase("domain")) {
                    val = attributeValue(keyValue);
                    // setDomain checks the text and lower-cases it.
                    baseCookie.setDomain(val);
                }

                else if (attr.equalsIgnoreCase("path")) {
                    val = attributeValue(keyValue);
                    baseCookie.setPath(val);
                }

                else if (attr.equalsIgnoreCase("comment")) {
                    val = attributeValue(keyValue);
                    baseCookie.setComment(val);
                }

                else { // attribute name:value

                    // A bare unknown name becomes a flag attribute.
                    if (keyValue.length == 1) { // attribute flag
                        baseCookie.addAttribute(attr, (String) null);
                    }
                    else { // attribute name:value with maybe quotes
                        // Quotes are stripped from the value before addAttribute checks it.
                        val = attributeValue(keyValue);
                        baseCookie.addAttribute(attr, val);
                    }
                }
            }

            return baseCookie;
        }
        catch (ParseException e) {
            // Rethrown as is to keep its message; other failures, such as IllegalArgumentException
            // from a setter, become ParseException.
            throw e;
        }
        catch (Exception e) {
            throw new ParseException(e.getMessage());
        }
    }


    /**
     * Removes one pair of surrounding double quotes and leaves any other text unchanged.
     */
    private static String unquote(String value) {

        if (value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }

        return value;
    }

    /**
     * Requires exactly key=value; "Path" alone or "a=b=c" throws ParseException.
     */
    private static String attributeValue (String[] keyValue) throws ParseException {

        if (keyValue.length != 2) {
            throw new ParseException("Invalid cookie: attribute not a flag or missing value.");
        }

        return unquote(keyValue[1].trim());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof BaseCookie)) return false;

        BaseCookie other = (BaseCookie) obj;

        // Going through getExpiryDate means a cookie loaded from JSON, whose Date is still unset,
        // compares by its parsed expiry, as hashCode does.
        return new EqualsBuilder()
                .append(this.name, other.name)
                .append(this.value, other.value)
                .append(this.domain, other.domain)
                .append(this.path, other.path)
                .append(this.getExpiryDate(), other.getExpiryDate()) // force deserialize
                .append(this.comment, other.comment)
                .append(this.version, other.version)
                .append(this.isSecure, other.isSecure)
                .append(this.isHttpOnly, other.isHttpOnly)
                .append(this.attributes, other.attributes)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(name)
                .append(value)
                .append(domain)
                .append(path)
                .append(getExpiryDate()) // force deserialize
                .append(comment)
                .append(version)
                .append(isSecure)
                .append(isHttpOnly)
                .append(attributes)
                .toHashCode();
    }

    @Override
    public String getComment() {
        return comment;
    }

    /**
     * Null clears the comment without a check; other text must match the value pattern, so a
     * comment containing spaces is rejected.
     */
    public void setComment(String comment) {
        if (comment != null) {
            if (!VALUE_PATTERN.matcher(comment).matches()) {
                throw new IllegalArgumentException("Illegal cookie comment: " + comment);
            }
            this.comment = comment;
        }
        else this.comment = null;
    }

    @Override
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        if (domain != null) {
            if (!DOMAIN_PATTERN.matcher(domain).matches()) {
                throw new IllegalArgumentException("Illegal cookie domain: " + domain);
            }
            // Stored in lower case, so equals and the header output see one spelling whatever case
            // the input used.
            this.domain = domain.toLowerCase(Locale.ENGLISH);
        }
        else this.domain = null;
    }

    @Override
    public Date getExpiryDate() {
        deserialize();
        // Returns a copy so callers can't change the stored date.
        return (expiryDate != null) ? (Date) expiryDate.clone() : null;
    }

    public void setExpiryDate(Date expiryDate) {
        if (expiryDate != null) {
            // Copied for the same reason; serialize then brings expiryString in step for JSON
            // output.
            this.expiryDate = (Date) expiryDate.clone();
        }
        else this.expiryDate = null;
        serialize();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return path;
    }

    /**
     * A plain "/" passes, but a path with spaces or commas throws.
     */
    public void setPath(String path) {
        if (path != null) {
            if (!VALUE_PATTERN.matcher(path).matches()) {
                throw new IllegalArgumentException("Illegal cookie path: " + path);
            }
            this.path = path;
        }
        else this.path = null;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        if (value != null) {
            if (!VALUE_PATTERN.matcher(value).matches()) {
                throw new IllegalArgumentException("Illegal cookie value: " + value);
            }
            this.value = value;
        }
        else this.value = null;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        // Zero is allowed; only negative versions are rejected.
        if (version < 0) { // must be non-negative
            throw new IllegalArgumentException("Illegal cookie version: " + version);
        }
        this.version = version;
    }

    @Override
    public boolean isHttpOnly() {
        return isHttpOnly;
    }

    public void setHttpOnly(boolean isHttpOnly) {
        this.isHttpOnly = isHttpOnly;
    }

    @Override
    public boolean isPersistent() {
        // Counts an expiry known only from the JSON text, because the getter parses it first.
        return getExpiryDate() != null;
    }

    @Override
    public boolean isSecure() {
        return isSecure;
    }

    public void setSecure(boolean isSecure) {
        this.isSecure = isSecure;
    }

    @Override
    public void serialize() {

        // DateUtils.formatDate writes the RFC 1123 form, which parseDate reads back in
        // deserialize.
        if (expiryDate != null) {
            expiryString = DateUtils.formatDate(expiryDate);
        }
        else expiryString = null;
    }

    @Override
    public void deserialize() {
        // Runs only while expiryDate is unset, so a date set through setExpiryDate is never
        // overwritten. Unparsable text is cleared, so later calls stop retrying and the cookie
        // reads as having no expiry.
        if (expiryDate == null && !TextUtils.isEmpty(expiryString)) {
            try {
                expiryDate = DateUtils.parseDate(expiryString);
            } catch (DateParseException e) {
                expiryString = null;
            }
        }
    }

    public void addAttribute(String name, String value) {

        if (name == null) {
            throw new IllegalArgumentException("Illegal cookie attribute name: " + name);
        }

        if (!NAME_PATTERN.matcher(name).matches()) {
            throw new IllegalArgumentException("Illegal cookie attribute name: " + name);
        }

        // must be a flag
        if (value == null) {
            // A space rather than null marks a flag, and toHeaderString turns it back into a bare
            // name.
            this.attributes.put(name, " ");
        }
        else {
            if (!VALUE_PATTERN.matcher(value).matches()) {
                throw new IllegalArgumentException("Illegal cookie attribute value: " + value);
            }
            this.attributes.put(name, value);
        }
    }

    /**
     * Build header string
     */
    @Override
    public String toHeaderString() {

        // Builds "name=value" followed by "; Attr=value" or "; Flag" pieces; e.g. name sid, value
        // ab, path / and secure give "sid=ab; Path=/; Secure".
        StringBuilder buffer = new StringBuilder();

        buffer.append(name);

        buffer.append("=");

        // An empty or null value still yields "name=".
        if (!TextUtils.isEmpty(value)) {
            buffer.append(value);
        }

        if (!TextUtils.isEmpty(domain)) {
            appendAttribute(buffer, "Domain", domain);
        }

        if (!TextUtils.isEmpty(path)) {
            appendAttribute(buffer, "Path", path);
        }

        // Goes through the getter, so an expiry known only from JSON is written too.
        Date expiry = getExpiryDate();

        if (expiry != null) {
            appendAttribute(buffer, "Expires", DateUtils.formatDate(expiry));
        }

        if (isSecure) {
            appendFlag(buffer, "Secure");
        }

        if (isHttpOnly) {
            appendFlag(buffer, "HttpOnly");
        }

        if (!TextUtils.isEmpty(comment)) {
            appendAttribute(buffer, "Comment", comment);
        }

        // add additional attributes
        for (Map.Entry<String, String> entry : attributes.entrySet()) {

            // Extra attributes follow HashMap iteration order, so their order in the header is not
            // fixed.
            String val = entry.getValue();

            // Null or the single-space marker is written as a bare flag.
            if (val != null && !" ".equals(val)) {
                appendAttribute(buffer, entry.getKey(), val);
            } else {
                appendFlag(buffer, entry.getKey());
            }
        }

        return buffer.toString();
    }

    private void appendFlag(final StringBuilder buffer, final String name) {
        buffer.append(";").append(" ");
        buffer.append(name);
    }

    private void appendAttribute(final StringBuilder buffer, final String name, final String value) {
        buffer.append(";").append(" ");
        buffer.append(name);
        buffer.append("=");
        buffer.append(value);
    }
}
