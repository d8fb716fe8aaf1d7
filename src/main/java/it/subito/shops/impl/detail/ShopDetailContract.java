package it.subito.shops.impl.detail;

/**
 * Declares no members.
 */
public interface ShopDetailContract {}
