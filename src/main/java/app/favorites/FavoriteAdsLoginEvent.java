/*
 * Holds one shared click event for the login button in the favorite ads section. The static block
 * builds the event once, and every getEvent call returns that same object.
 */
package app.favorites;

import app.tracking.event.TrackerEventBase;
import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

public final class FavoriteAdsLoginEvent extends TrackerEventBase {

  @NotNull
  public static final FavoriteAdsLoginEvent INSTANCE;

  @NotNull
  private static final TrackerEvent event;

  @Override
  @NotNull
  public final BaseRoutableEvent getEvent() {
    return event;
  }

  static {
    INSTANCE = new FavoriteAdsLoginEvent();
    // The event is a click on a form button, and the UI element names the login page feature and
    // the click action.
    TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
    final String source = "examplemarket";
    final UIElement.UIType uiType = UIElement.UIType.Form;
    final String feature = "login-page";
    final String name = "click-on-entra-favorites-ads";
    UIElement uiElement = new UIElement(source, uiType, feature, name);
    String type = "Button";
    uiElement.elementType = type;
    final String label = "Entra in login form da annunci preferiti";
    uiElement.label = label;
    trackerEvent.object = uiElement;
    String source2 = "examplemarket";
    String ns = "page";
    String key = "favorite_ads_section";
    // The page records where the click happened: the favorite ads section, typed as a signup or
    // login page.
    Page page = new Page(source2, ns, key);
    page.pageType = Page.PageType.SignupLogin;
    page.pageName = "favorite_ads_section";
    trackerEvent.page = page;
    // The same TrackerEvent object reaches every caller, so any change one caller makes to it is
    // seen by all later callers.
    event = trackerEvent;
  }
}
