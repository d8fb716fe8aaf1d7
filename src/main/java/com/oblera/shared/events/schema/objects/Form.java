/*
 * Form describes a form step as a target under namespace "form", with a step number and name, an
 * action, items and the ClassifiedAd it relates to.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

import java.util.List;

public class Form extends BaseContent implements Target {
    public Integer stepNumber;
    public String stepName;
    public String action;
    public List<SchemaObjectWithType> items;
    public ClassifiedAd relatedTo;

    public Form(@NonNull String businessDomain, @NonNull String id) {
        super(businessDomain, "form", id);
    }
}
