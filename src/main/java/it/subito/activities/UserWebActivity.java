/*
 * Declares a separate activity type that behaves exactly as WebActivity.
 */
package it.subito.activities;

public class UserWebActivity extends WebActivity {}
