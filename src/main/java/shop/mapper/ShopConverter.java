/*
 * Turns a network ShopResponse into a Shop; the result carries no non-null annotation.
 */
package shop.mapper;

import it.subito.shops.api.models.Shop;
import it.subito.shops.impl.networking.models.ShopResponse;

import org.jetbrains.annotations.NotNull;

public interface ShopConverter {
    Shop convert(@NotNull ShopResponse shopResponse);
}
