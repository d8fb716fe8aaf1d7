package searchparams

/**
 * The search params' module: its instance only picks the search params binding's constructor of
 * [app.factories.AdTypeArgProvider]; it holds nothing.
 */
class SearchParamsModule
