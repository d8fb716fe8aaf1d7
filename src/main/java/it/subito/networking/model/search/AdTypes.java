/*
 * Holds named ad type codes; AllAdTypesSearchValue joins SELL with two literal codes.
 */
package it.subito.networking.model.search;

public class AdTypes {

    public static final String SELL = "s";

}
