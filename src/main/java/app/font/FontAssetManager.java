/*
 * Resolves a Font to a styled Typeface using two caches, one keyed by family plus style and one by
 * family alone. getTypeface checks the styled cache first. Otherwise it gets a base face from the
 * family cache, from the Font's own typeface, or from fonts/<family><extension> in assets. It then
 * applies bold or italic taken from the style string and stores the result. The asset manager
 * comes from the callback's View.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import model.Font;
import model.IntentObserver;

import utils.Logger;

import java.util.HashMap;

public final class FontAssetManager {
  /**
   * A single key object reused across calls, which getTypeface overwrites with the current family
   * and style before each lookup.
   */
  private final IntentObserver<String> typefaceKey;

  /** * key -> Typeface [font name + style] -> created typeface.
   */
  private final HashMap typefaceCache;
  private final AssetManager assets;

  /** Map of font family to fonts. */
  private final HashMap familyCache;

  /**
   * Extension to apply on asset requesting. Ex. using a ".ttf" extension for
   * Typeface.createFromAsset()
   */
  private String extension;

  public FontAssetManager(Drawable.Callback callback) {
    this.typefaceKey = new IntentObserver();
    this.typefaceCache = new HashMap();
    this.familyCache = new HashMap();
    // Later setExtension calls affect only families not yet loaded, since faces already in the
    // family cache are reused.
    this.extension = ".ttf";
    // Loading from assets needs a View's Context, so for any other callback assets stays null.
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      this.assets = null;
      return;
    }
    this.assets = ((View) callback).getContext().getAssets();
  }

  public final Typeface getTypeface(Font font) {
    String str = font.getFamily();
    String charStyle = font.getStyle();

    IntentObserver<String> intentObserver = this.typefaceKey;
    intentObserver.set(str, charStyle);
    Typeface typeface = (Typeface) this.typefaceCache.get(intentObserver);
    if (typeface != null) {
      return typeface;
    }
    String family = font.getFamily();
    Typeface typeface2 = (Typeface) this.familyCache.get(family);
    if (typeface2 == null) {
      // A Font-supplied typeface is not put into the family cache, so it is read from the Font
      // again on the next miss.
      if (font.getTypeface() != null) {
        typeface2 = font.getTypeface();
      } else {
        // Example: family "Sans" with the default extension loads fonts/Sans.ttf.
        StringBuilder sb = new StringBuilder("fonts/");
        sb.append(family);
        sb.append(this.extension);
        typeface2 = Typeface.createFromAsset(this.assets, sb.toString());
        this.familyCache.put(family, typeface2);
      }
    }
    String style = font.getStyle();
    // The checks are case-sensitive substring matches, so "Bold Italic" gives 3, "Regular" gives 0
    // and "bold" gives 0.
    boolean contains = style.contains("Italic");
    boolean contains2 = style.contains("Bold");
    // Typeface style flags: 1 bold, 2 italic, 3 bold italic.
    int i = 0;
    if (contains && contains2) {
      i = 3;
    } else if (contains) {
      i = 2;
    } else if (contains2) {
      i = 1;
    }
    // Typeface.create is skipped when the base face already has the requested style, so the base
    // face itself is cached.
    typeface = typeface2.getStyle() == i ? typeface2 : Typeface.create(typeface2, i);
    this.typefaceCache.put(intentObserver, typeface);
    return typeface;
  }

  public final void setExtension(String str) {
    this.extension = str;
  }
}
