/*
 * Holds a fixed pool of four ThreadLocal slots, with DEFAULT_INDEX naming slot zero.
 */
package util;

public final class ThreadLocalPool {

    public static final int DEFAULT_INDEX = 0;

    private static final ThreadLocal[] THREAD_LOCAL_POOL = {
            new ThreadLocal<>(), new ThreadLocal<>(), new ThreadLocal<>(), new ThreadLocal<>()
    };
}
