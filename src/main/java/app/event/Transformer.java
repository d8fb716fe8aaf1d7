package app.event;

/**
 * Synchronous mapping of one input to one output value.
 */
public interface Transformer<I, O> {
    O transform(I input);
}
