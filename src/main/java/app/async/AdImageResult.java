package app.async;

/**
 * The image load an AsyncOperation callback is told about; the callbacks get it as their first argument.
 */
public interface AdImageResult {
}
