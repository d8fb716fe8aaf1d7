/*
 * Describes video content for events under the class name "video": access scope, playback flags
 * (autoplay, embed, muted), categories and preamble.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

public class Video extends BaseContent implements Target {

    /**
     * Access control scope. Either:
     * <p>
     * - private
     * - public
     * - licensed
     */
    public String accessControl;
    /**
     * These boxed flags stay null when unset rather than defaulting to false.
     */
    public Boolean autoplay;
    public String  category;
    public Boolean embed;
    public Boolean muted;
    public String  preamble;
    public String  subCategory;


    public Video(@NonNull String schema, @NonNull String sdrnUrn) {
        super(schema, "video", sdrnUrn);
    }
}
