/**
 * Limits this package's API to the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
package com.oblera.pulse.tracker.internal.identity.manager;

import androidx.annotation.RestrictTo;
