package app.ad.params;

import ads2.Ad;

import java.util.ArrayList;

/**
 * Both the ad argument and the returned raw list are non-null.
 */
public interface ItemMapper {
    @org.jetbrains.annotations.NotNull
    ArrayList map(@org.jetbrains.annotations.NotNull Ad ad);
}
