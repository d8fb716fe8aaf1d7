package it.subito.main.impl

import javax.inject.Qualifier

/** Marks the scheduler that runs work off the main thread. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BackgroundScheduler
