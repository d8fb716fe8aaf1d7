/**
 * Restricts every class in this package to the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
package com.oblera.pulse.tracker.internal.identity.client;

import androidx.annotation.RestrictTo;
