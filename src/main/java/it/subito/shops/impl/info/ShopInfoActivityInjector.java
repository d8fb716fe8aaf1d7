/*
 * Static setters that fill fields of the shop info activity. setPresenter stores the ad intent
 * factory in the gallery intent factory field, and setMapController stores the map fragment
 * factory.
 */
package it.subito.shops.impl.info;

import ad.navigation.AdIntentFactory;

import it.subito.map.impl.MapFragmentFactory;

/**
 * Setter methods used for Dependency Injection purposes.
 */
public final class ShopInfoActivityInjector {
    /* Field injectors */

    public static void setPresenter(ShopInfoActivity dst, AdIntentFactory value) {
        dst.galleryIntentFactory = value;
    }

    public static void setMapController(ShopInfoActivity dst, MapFragmentFactory value) {
        dst.mapFragmentFactory = value;
    }
}
