/**
 * Restricts every type in the dispatcher package to library-group use.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
package com.oblera.pulse.tracker.internal.event.dispatcher;

import androidx.annotation.RestrictTo;
