package it.subito.thread.impl.rx

/** An error that reached RxJava's global error handler (AppInitializer's), wrapped so that the log names its origin. */
class RxErrorException(cause: Throwable) : Exception(cause)
