package com.oblera.spt.tracking.sdk.models;

import java.util.HashMap;

/**
 * Custom data to be attached to various events.
 */
public class ContentViewData {

    private String contentId;

    private String category;

    /**
     * In case a map of custom fields needs to be added.
     */
    private HashMap<String, Object> customFields;

    /**
     * Leaves customFields null, so callers of getCustomFields must handle a missing map.
     */
    public ContentViewData(String contentId, String category) {
        this(contentId, category, null);
    }

    public ContentViewData(String contentId, String category, HashMap<String, Object> customFields) {
        this.contentId = contentId;
        this.category = category;
        // The map is kept by reference, not copied, so later changes by the caller show through
        // the getter.
        this.customFields = customFields;
    }

    public String getCategory() {
        return category;
    }

    public String getContentId() {
        return contentId;
    }

    public HashMap<String, Object> getCustomFields() {
        return customFields;
    }
}
