package experimentsdi

/**
 * The toggles' module: its instance only picks the disclaimer toggle's constructor of
 * [app.factories.CategoryFactory]; it holds nothing.
 */
class ToggleModule
