package com.oblera.domain.messaging.ui.location;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\0\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010\u0006\n\u0002\b\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0007\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\b\u001a\u00020\tX\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\n\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"ANIMATION_DURATION_IN_MILLISECONDS", "", "ANIMATION_Y_TRANSLATION", "BUBBLE_ANIMATION_DOWN_DELAY", "CAMERA_ZOOM_LEVEL", "CURRENT_LOCATION_BUTTON_MARGIN", "CURRENT_LOCATION_TOP_MARGIN_IN_DP", "DRAWABLE_RIGHT", "LOCATION_RADIUS_DEGREES", "", "LOCATION_REQUEST_CODE", "messagingui_release"})
public final class LocationActivityKt {
   public static final int ANIMATION_DURATION_IN_MILLISECONDS = 200;
   public static final int ANIMATION_Y_TRANSLATION = -100;
   public static final int BUBBLE_ANIMATION_DOWN_DELAY = 200;
   public static final int CAMERA_ZOOM_LEVEL = 15;
   public static final int CURRENT_LOCATION_BUTTON_MARGIN = 30;
   public static final int CURRENT_LOCATION_TOP_MARGIN_IN_DP = 100;
   public static final int DRAWABLE_RIGHT = 2;
   public static final double LOCATION_RADIUS_DEGREES = 1.0D;
   public static final int LOCATION_REQUEST_CODE = 303;
}
