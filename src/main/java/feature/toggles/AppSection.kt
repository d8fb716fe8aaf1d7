/*
 * Fixed set of app areas, each with a display title; the ToggleKeys builders accept a section but
 * never put it into the key.
 */
package feature.toggles

/**
 * Titles are free display text and are not read by any of the key builders.
 */
enum class AppSection(val title: String) {
    AD_DETAIL("Dettaglio annuncio"),
    ADIN("Ad insert"),
    ADV("Advertising"),
    APP_STARTUP("App startup"),
    AUTHENTICATION("Autenticazione"),
    EASTEREGG("Easteregg"),
    FAVORITE_ADS("Preferiti"),
    EXPERIMENTS("Nomi esperimenti Houston"),
    FILTERS("Filtri di ricerca"),
    HOME("Home"),
    INFO("Info"),
    LISTING("Listing"),
    MISC("Altro"),
    NOTIFICATIONS("Notifiche"),
    SAVED_SEARCHES("Ricerche Salvate"),
    SETTINGS("Impostazioni"),
    USER_AREA("Area Riservata"),
    SUGGESTED_TAB("Pagina suggeriti"),
    MESSAGING("Messaging"),
    PROMOTE("Promozione annuncio"),
    TRANSACTIONS("Transazioni"),
    TRUST("Trust");
}
