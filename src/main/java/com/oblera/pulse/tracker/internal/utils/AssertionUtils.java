/*
 * Provides static checks that throw AssertionError when a condition fails. The error carries the
 * given message when it is non-null and has no detail message otherwise. These checks run whether
 * or not the JVM enables the assert statement. Because AssertionError is an Error rather than an
 * Exception, a catch (Exception) block around the caller will not stop it. The deprecated
 * overloads without a message delegate to the message versions, passing null.
 */
package com.oblera.pulse.tracker.internal.utils;

import androidx.annotation.Nullable;

/**
 * Assertions help convey constraints that must be true about the app for it to function
 * correctly.
 */
public final class AssertionUtils {

    public static void assertNotNull(@Nullable final String message,
                                     @Nullable final Object object) {
        if (object == null) {
            if (message != null) {
                throw new AssertionError(message);
            }
            // With a null message the error is built with the no-argument constructor, so
            // getMessage() returns null instead of text.
            throw new AssertionError();
        }
    }

    public static void assertNull(@Nullable final String message,
                                  @Nullable final Object object) {
        if (object != null) {
            if (message != null) {
                throw new AssertionError(message);
            }
            throw new AssertionError();
        }
    }

    public static void assertTrue(@Nullable final String message,
                                  final boolean condition) {
        if (!condition) {
            if (message != null) {
                throw new AssertionError(message);
            }
            throw new AssertionError();
        }
    }

    public static void assertFalse(@Nullable final String message,
                                   final boolean condition) {
        if (condition) {
            if (message != null) {
                throw new AssertionError(message);
            }
            throw new AssertionError();
        }
    }

    public static void assertEquals(@Nullable final String message,
                                    @Nullable final Object expected,
                                    @Nullable final Object actual) {
        // Equality is decided by ObjectUtils.equals, so how null or differently typed arguments
        // compare follows that helper. The expected and actual values are not put into the thrown
        // error; only the message is.
        if (!ObjectUtils.equals(expected, actual)) {
            if (message != null) {
                throw new AssertionError(message);
            }
            throw new AssertionError();
        }
    }

    public static void assertNotEquals(@Nullable final String message,
                                       @Nullable final Object expected,
                                       @Nullable final Object actual) {
        // This is the inverse of assertEquals under the same ObjectUtils.equals rule: it throws
        // when the two values are equal.
        if (ObjectUtils.equals(expected, actual)) {
            if (message != null) {
                throw new AssertionError(message);
            }
            throw new AssertionError();
        }
    }

    /**
     * Always throws, so a path that reaches it ends there unless some caller catches Error or
     * Throwable.
     */
    public static void fail(@Nullable final String message) {
        if (message != null) {
            throw new AssertionError(message);
        }
        throw new AssertionError();
    }

    // Private constructor to prevent instantiation.
    private AssertionUtils() {
    }


    // Deprecated methods.

    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    public static void assertNotNull(@Nullable final Object object) {
        // Passes a null message, so a failure here raises an AssertionError with no detail
        // message.
        assertNotNull(null, object);
    }

    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    public static void assertNull(@Nullable final Object object) {
        assertNull(null, object);
    }

    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    public static void assertTrue(final boolean condition) {
        assertTrue(null, condition);
    }

    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    public static void assertFalse(final boolean condition) {
        assertFalse(null, condition);
    }

    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    public static void assertEquals(@Nullable final Object expected,
                                    @Nullable final Object actual) {
        assertEquals(null, expected, actual);
    }

    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    public static void assertNotEquals(@Nullable final Object expected,
                                       @Nullable final Object actual) {
        assertNotEquals(null, expected, actual);
    }

    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    public static void fail() {
        fail(null);
    }
}
