package it.subito.promote.impl.cart;

/**
 * Method-less interface used as the shared type for cart screen effects.
 */
public interface CartEffect {
}
