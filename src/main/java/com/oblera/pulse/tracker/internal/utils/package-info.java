/**
 * Restricts every class in this package to the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
package com.oblera.pulse.tracker.internal.utils;

import androidx.annotation.RestrictTo;
