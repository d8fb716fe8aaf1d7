/**
 * Limits this package's API to the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
package com.oblera.pulse.tracker.internal.network;

import androidx.annotation.RestrictTo;
