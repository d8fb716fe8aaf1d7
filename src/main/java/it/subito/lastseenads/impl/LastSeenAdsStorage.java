package it.subito.lastseenads.impl;

import ads2.ListingAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for local seen-ad storage. All arguments and return values are declared non-null.
 */
public interface LastSeenAdsStorage {
   @NotNull
   Set<String> getAllIds();

   void insert(@NotNull ListingAd ad);

   @NotNull
   ArrayList markSeen(@NotNull List ads);

   void clear();

   void updateIds(@NotNull Set<String> ids);

   void insertAll(@NotNull List<ListingAd> ads);
}
