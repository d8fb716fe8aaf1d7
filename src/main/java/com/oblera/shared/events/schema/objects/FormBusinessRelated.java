/*
 * This class has the same shape and "form" namespace as Form, but relatedTo is a
 * BusinessTransaction and the class does not implement Target.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import java.util.List;

public class FormBusinessRelated extends BaseContent  {
    public Integer stepNumber;
    public String stepName;
    public String action;
    public List<SchemaObjectWithType> items;
    public BusinessTransaction relatedTo;

    public FormBusinessRelated(@NonNull String businessDomain, @NonNull String id) {
        super(businessDomain, "form", id);
    }
}
