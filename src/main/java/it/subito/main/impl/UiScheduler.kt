package it.subito.main.impl

import javax.inject.Qualifier

/** Marks the scheduler that delivers results on the main thread. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UiScheduler
