package com.fenlelia.messaging.experiments

/**
 * What the host app gives the messaging experiments; the locator's provideExperimentsConfiguration
 * returns null unless the app overrides it, and then no experiments run.
 */
interface ExperimentsConfiguration
