/**
 * Marks every class in this package as restricted to the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
package com.oblera.pulse.tracker.internal.event.client;

import androidx.annotation.RestrictTo;
