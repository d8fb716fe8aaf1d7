package serial;

import org.jetbrains.annotations.NotNull;

/**
 * Implementers expose their node as a non-null SerialBase.
 */
public interface SerialNode extends xk.e, xk.c {
    @NotNull
    SerialBase getNode();
}
