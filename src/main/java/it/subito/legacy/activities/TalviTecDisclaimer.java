/*
 * Declares an activity that uses WebActivity's behaviour unchanged.
 */
package it.subito.legacy.activities;

public class TalviTecDisclaimer extends WebActivity {}
