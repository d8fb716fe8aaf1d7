/*
 * Keeps a package-visible reference to the MainActivity passed in by same-package code.
 */
package it.subito.main.impl;

public final class MainActivityHolder {
    final MainActivity activity;

    MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
