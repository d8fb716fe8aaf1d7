/*
 * Declares one operation that returns a user name as a string.
 */
package com.oblera.domain.messaging.ui.notification;

public interface UserNameProvider {
    String provideUserName();
}
