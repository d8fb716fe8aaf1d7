package app.session.state;

/**
 * Single-method contract for objects that need an explicit initialize() call.
 */
public interface Initializable {
    void initialize();
}
