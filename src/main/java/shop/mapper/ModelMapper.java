package shop.mapper;

import org.jetbrains.annotations.NotNull;

/**
 * Converts the shop contact form's model into the ShopContact request body, and the result is declared non-null.
 */
public interface ModelMapper {
    @NotNull
    shops.ShopContact map(@NotNull shop.contact.ShopContact shopContact);
}
