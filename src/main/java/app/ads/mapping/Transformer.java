package app.ads.mapping;

public interface Transformer<I, O> {
    O apply(I input);
}
