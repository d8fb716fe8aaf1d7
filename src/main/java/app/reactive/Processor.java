/*
 * Joins Subscriber of T and Publisher of R: it consumes one type and emits another.
 */
package app.reactive;

public interface Processor<T, R> extends Subscriber<T>, Publisher<R> {}
