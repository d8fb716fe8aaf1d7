package adv.toggles

/**
 * One value per vertical, read by app.ads.selectByVertical. The toggles that configure something
 * per vertical (AdSense style ids, ad vendors) implement it.
 */
interface VerticalMap<T> {
    val automotive: T
    val market: T
    val subito: T
    val realEstate: T
    val jobs: T
}
