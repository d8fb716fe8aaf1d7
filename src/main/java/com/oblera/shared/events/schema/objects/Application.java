package com.oblera.shared.events.schema.objects;

import android.support.annotation.Nullable;

import com.oblera.shared.events.schema.events.Target;
import com.oblera.shared.events.util.ModelUtil;

public class Application extends BaseContent implements Target {

    /**
     * SERIALIZED FIELDS
     */
    public String version;

    /**
     * CONSTRUCTOR
     */

    public Application(@Nullable String businessDomain, String applicationId, String version) {
        // A null business domain falls back to "oblera". Any other value passes through
        // checkaz09DashDot first. The namespace is always "application".
        super(businessDomain == null ? "oblera" : ModelUtil.checkaz09DashDot(businessDomain, "businessDomain"), "application", applicationId);
        this.version = version;
    }

    @Override
    public String toString() {
        return "Application{" +
                "id='" + id + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
