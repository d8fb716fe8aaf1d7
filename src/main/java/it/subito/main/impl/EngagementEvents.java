/*
 * Builds click engagement events for the main bottom tabs and wraps each one in a tracker event
 * singleton. Every nested class holds one static EngagementEvent made by createEngagementEvent
 * with its own element name. Its getEvent returns that same object on each call, so the event is
 * created once per class and shared by all sends.
 */
package it.subito.main.impl;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.EngagementEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

/**
 * Click engagement events for the main tabs
 */
public final class EngagementEvents {
    /**
     * @param element engagement element name
     */
    public static final EngagementEvent createEngagementEvent(String element) {
        // For element "home" this yields a UIElement with "marketplace", type Content,
        // "bottom_search_click" and "home"; only the last value differs between the tabs.
        EngagementEvent pojo = new EngagementEvent(new UIElement("marketplace", UIElement.UIType.Content, "bottom_search_click", element));
        // The action is set after construction, so every event built here carries Click.
        pojo.action = EngagementEvent.Action.Click;
        return pojo;
    }

    /***
     * User click on the insert ad tab
     *
     */
    public static final class InsertAdEvent extends TrackerEventBase {

        @NotNull
        public static final InsertAdEvent instance = new InsertAdEvent();

        /**
         * Created once during class initialisation; because getEvent hands out this same object,
         * any change a caller makes to it would show up in every later send from this class.
         */
        @NotNull
        private static final EngagementEvent event = createEngagementEvent("insert_ad");

        @Override
        @NotNull
        public final BaseRoutableEvent getEvent() {
            return event;
        }
    }

    /***
     * User click on the home tab
     *
     */
    public static final class HomeEvent extends TrackerEventBase {

        /**
         * Same pattern as InsertAdEvent, with the element name "home".
         */
        @NotNull
        public static final HomeEvent instance = new HomeEvent();

        @NotNull
        private static final EngagementEvent event = createEngagementEvent("home");

        @Override
        @NotNull
        public final BaseRoutableEvent getEvent() {
            return event;
        }
    }

    /***
     * User click on the my message tab
     *
     */
    public static final class MessageEvent extends TrackerEventBase {

        @NotNull
        public static final MessageEvent instance = new MessageEvent();

        @NotNull
        private static final EngagementEvent event = createEngagementEvent("message");

        @Override
        @NotNull
        public final BaseRoutableEvent getEvent() {
            return event;
        }
    }

    /***
     * User click on the favourites tab
     *
     */
    public static final class FavouritesEvent extends TrackerEventBase {

        @NotNull
        public static final FavouritesEvent instance = new FavouritesEvent();

        @NotNull
        private static final EngagementEvent event = createEngagementEvent("favourites");

        @Override
        @NotNull
        public final BaseRoutableEvent getEvent() {
            return event;
        }
    }

    /***
     * User click on the user area tab
     *
     */
    public static final class UserAreaEvent extends TrackerEventBase {

        @NotNull
        public static final UserAreaEvent instance = new UserAreaEvent();

        @NotNull
        private static final EngagementEvent event = createEngagementEvent("user_area");

        @Override
        @NotNull
        public final BaseRoutableEvent getEvent() {
            return event;
        }
    }
}
