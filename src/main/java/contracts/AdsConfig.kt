package contracts

/**
 * The ads settings that the main screen is handed (MainActivity.adsConfig); the screen reads none of them.
 */
class AdsConfig
