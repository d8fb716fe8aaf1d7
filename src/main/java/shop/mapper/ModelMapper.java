package shop.mapper;

import shop.contact.ShopContact;
import shop.dto.ShopContactDto;

import org.jetbrains.annotations.NotNull;

/**
 * Converts a shop contact DTO into the ShopContact model, and the result is declared non-null.
 */
public interface ModelMapper {
    @NotNull
    ShopContact map(@NotNull ShopContactDto shopContactDto);
}
