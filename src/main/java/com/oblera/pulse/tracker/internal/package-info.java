/**
 * Restricts this package to the library group via AndroidX RestrictTo, which lint enforces.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
package com.oblera.pulse.tracker.internal;

import androidx.annotation.RestrictTo;
