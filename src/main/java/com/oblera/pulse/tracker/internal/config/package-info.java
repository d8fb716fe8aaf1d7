/**
 * Limits this configuration package to use within the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
package com.oblera.pulse.tracker.internal.config;

import androidx.annotation.RestrictTo;
