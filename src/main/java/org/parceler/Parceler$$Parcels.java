/*
 * Builds a lookup table from model classes to small factory objects, each of which wraps an
 * instance of its class in the matching $$Parcelable type. An instance initializer fills the map
 * when the repository is constructed, and get() hands out that same map to whatever reads this
 * Repository. Each factory is a private static nested class with no fields whose single method
 * passes its input straight to the wrapper's constructor. Lookups match the exact Class object, so
 * a model type reaches its wrapper only through its own entry.
 */
package org.parceler;

import it.subito.networking.ResultError;
import it.subito.networking.ResultError$$Parcelable;
import it.subito.networking.model.Ad;
import it.subito.networking.model.Ad$$Parcelable;
import it.subito.networking.model.AdType;
import it.subito.networking.model.AdType$$Parcelable;
import it.subito.networking.model.Advertiser;
import it.subito.networking.model.Advertiser$$Parcelable;
import it.subito.networking.model.BaseAdsList;
import it.subito.networking.model.BaseAdsList$$Parcelable;
import it.subito.networking.model.ErrorResponse;
import it.subito.networking.model.ErrorResponse$$Parcelable;
import it.subito.networking.model.ErrorResponse$ErrorInfo$$Parcelable;
import it.subito.networking.model.Geo;
import it.subito.networking.model.Geo$$Parcelable;
import it.subito.networking.model.Geo$Map$$Parcelable;
import it.subito.networking.model.RangeValueList;
import it.subito.networking.model.RangeValueList$$Parcelable;
import it.subito.networking.model.Urls;
import it.subito.networking.model.Urls$$Parcelable;
import it.subito.networking.model.ValueList;
import it.subito.networking.model.ValueList$$Parcelable;
import it.subito.networking.model.account.Account;
import it.subito.networking.model.account.Account$$Parcelable;
import it.subito.networking.model.account.AdStats;
import it.subito.networking.model.account.AdStats$$Parcelable;
import it.subito.networking.model.account.AdvertiserInfo;
import it.subito.networking.model.account.AdvertiserInfo$$Parcelable;
import it.subito.networking.model.account.AuthToken;
import it.subito.networking.model.account.AuthToken$$Parcelable;
import it.subito.networking.model.account.CategoryApprovedAds;
import it.subito.networking.model.account.CategoryApprovedAds$$Parcelable;
import it.subito.networking.model.account.CompanyProfile;
import it.subito.networking.model.account.CompanyProfile$$Parcelable;
import it.subito.networking.model.account.Dates;
import it.subito.networking.model.account.Dates$$Parcelable;
import it.subito.networking.model.account.DeleteReason;
import it.subito.networking.model.account.DeleteReason$$Parcelable;
import it.subito.networking.model.account.DeleteReasons;
import it.subito.networking.model.account.DeleteReasons$$Parcelable;
import it.subito.networking.model.account.Login;
import it.subito.networking.model.account.Login$$Parcelable;
import it.subito.networking.model.account.NewUser;
import it.subito.networking.model.account.NewUser$$Parcelable;
import it.subito.networking.model.account.PaymentMethod;
import it.subito.networking.model.account.PaymentMethod$$Parcelable;
import it.subito.networking.model.account.PaymentMethod$MobilePayment$$Parcelable;
import it.subito.networking.model.account.PaymentMethods;
import it.subito.networking.model.account.PaymentMethods$$Parcelable;
import it.subito.networking.model.account.PrivateProfile;
import it.subito.networking.model.account.PrivateProfile$$Parcelable;
import it.subito.networking.model.account.Profile;
import it.subito.networking.model.account.Profile$$Parcelable;
import it.subito.networking.model.account.ProfileField;
import it.subito.networking.model.account.ProfileField$$Parcelable;
import it.subito.networking.model.account.StoredPaymentMethods;
import it.subito.networking.model.account.StoredPaymentMethods$$Parcelable;
import it.subito.networking.model.account.TermOfService;
import it.subito.networking.model.account.TermOfService$$Parcelable;
import it.subito.networking.model.account.Terms;
import it.subito.networking.model.account.Terms$$Parcelable;
import it.subito.networking.model.account.UserAd;
import it.subito.networking.model.account.UserAd$$Parcelable;
import it.subito.networking.model.account.UserAds;
import it.subito.networking.model.account.UserAds$$Parcelable;
import it.subito.networking.model.account.UserAdsRequestParams;
import it.subito.networking.model.account.UserAdsRequestParams$$Parcelable;
import it.subito.networking.model.account.UserProfile;
import it.subito.networking.model.account.UserProfile$$Parcelable;
import it.subito.networking.model.autocomplete.AutocompleteConfig;
import it.subito.networking.model.autocomplete.AutocompleteConfig$$Parcelable;
import it.subito.networking.model.autocomplete.SearchSuggestion;
import it.subito.networking.model.autocomplete.SearchSuggestion$$Parcelable;
import it.subito.networking.model.autocomplete.SearchSuggestions;
import it.subito.networking.model.autocomplete.SearchSuggestions$$Parcelable;
import it.subito.networking.model.buy.PaidOption;
import it.subito.networking.model.buy.PaidOption$$Parcelable;
import it.subito.networking.model.buy.TalviTecGroup;
import it.subito.networking.model.buy.TalviTecGroup$$Parcelable;
import it.subito.networking.model.buy.TalviTecGroupContainer;
import it.subito.networking.model.buy.TalviTecGroupContainer$$Parcelable;
import it.subito.networking.model.buy.Purchase;
import it.subito.networking.model.buy.Purchase$$Parcelable;
import it.subito.networking.model.buy.PurchaseItem;
import it.subito.networking.model.buy.PurchaseItem$$Parcelable;
import it.subito.networking.model.buy.PurchaseStep;
import it.subito.networking.model.buy.PurchaseStep$$Parcelable;
import it.subito.networking.model.buy.PurchaseSteps;
import it.subito.networking.model.buy.PurchaseSteps$$Parcelable;
import it.subito.networking.model.common.Category;
import it.subito.networking.model.common.DataBool;
import it.subito.networking.model.common.DataBool$$Parcelable;
import it.subito.networking.model.common.DataValue;
import it.subito.networking.model.common.DataValue$$Parcelable;
import it.subito.networking.model.common.Feature;
import it.subito.networking.model.common.Feature$$Parcelable;
import it.subito.networking.model.common.Image;
import it.subito.networking.model.common.Image$$Parcelable;
import it.subito.networking.model.common.Image$Scale$$Parcelable;
import it.subito.networking.model.common.Picture;
import it.subito.networking.model.common.Picture$$Parcelable;
import it.subito.networking.model.common.Picture$Scale$$Parcelable;
import it.subito.networking.model.geo.City;
import it.subito.networking.model.geo.City$$Parcelable;
import it.subito.networking.model.geo.GeoObject;
import it.subito.networking.model.geo.GeoObject$$Parcelable;
import it.subito.networking.model.geo.Region;
import it.subito.networking.model.geo.Region$$Parcelable;
import it.subito.networking.model.geo.Town;
import it.subito.networking.model.geo.Town$$Parcelable;
import it.subito.networking.model.geo.TownsSuggestions;
import it.subito.networking.model.geo.TownsSuggestions$$Parcelable;
import it.subito.networking.model.geo.Zone;
import it.subito.networking.model.geo.Zone$$Parcelable;
import it.subito.networking.model.listing.CategoryFacet;
import it.subito.networking.model.listing.CategoryFacet$$Parcelable;
import it.subito.networking.model.listing.Extra;
import it.subito.networking.model.listing.Extra$$Parcelable;
import it.subito.networking.model.listing.ListingAd;
import it.subito.networking.model.listing.ListingAd$$Parcelable;
import it.subito.networking.model.listing.ListingAds;
import it.subito.networking.model.listing.ListingAds$$Parcelable;
import it.subito.networking.model.replyad.ZalroRenAttachment;
import it.subito.networking.model.replyad.ZalroRenAttachment$$Parcelable;
import it.subito.networking.model.replyad.ZalroRenAttachmentFileType;
import it.subito.networking.model.replyad.ZalroRenAttachmentFileType$$Parcelable;
import it.subito.networking.model.replyad.ReplyAd;
import it.subito.networking.model.replyad.ReplyAd$$Parcelable;
import it.subito.networking.model.search.Category$$Parcelable;
import it.subito.networking.model.search.CategorySearchValue;
import it.subito.networking.model.search.CategorySearchValue$$Parcelable;
import it.subito.networking.model.search.MacroCategory;
import it.subito.networking.model.search.MacroCategory$$Parcelable;
import it.subito.networking.model.search.MultipleSearchValue;
import it.subito.networking.model.search.MultipleSearchValue$$Parcelable;
import it.subito.networking.model.search.RangeSearchValue;
import it.subito.networking.model.search.RangeSearchValue$$Parcelable;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.search.SearchRequestParams$$Parcelable;
import it.subito.networking.model.search.SearchValue;
import it.subito.networking.model.search.SearchValue$$Parcelable;
import it.subito.networking.model.search.SingleSearchValue;
import it.subito.networking.model.search.SingleSearchValue$$Parcelable;
import it.subito.networking.model.search.filter.ListFilter;
import it.subito.networking.model.search.filter.ListFilter$$Parcelable;
import it.subito.networking.model.search.filter.RangeFilter;
import it.subito.networking.model.search.filter.RangeFilter$$Parcelable;
import it.subito.networking.model.search.filter.ZoneFilter;
import it.subito.networking.model.search.filter.ZoneFilter$$Parcelable;
import it.subito.networking.model.shops.CompanyReferent;
import it.subito.networking.model.shops.CompanyReferent$$Parcelable;
import it.subito.networking.model.shops.OpeningDay;
import it.subito.networking.model.shops.OpeningDay$$Parcelable;
import it.subito.networking.model.shops.OpeningTime;
import it.subito.networking.model.shops.OpeningTime$$Parcelable;
import it.subito.networking.model.shops.OpeningTimeSlot;
import it.subito.networking.model.shops.OpeningTimeSlot$$Parcelable;
import it.subito.networking.model.shops.PhoneNumber;
import it.subito.networking.model.shops.PhoneNumber$$Parcelable;
import it.subito.networking.model.shops.Shop;
import it.subito.networking.model.shops.Shop$$Parcelable;
import it.subito.networking.model.shops.ShopContact;
import it.subito.networking.model.shops.ShopContact$$Parcelable;
import it.subito.networking.model.shops.Shops;
import it.subito.networking.model.shops.Shops$$Parcelable;
import it.subito.networking.model.shops.Tos;
import it.subito.networking.model.shops.Tos$$Parcelable;
import it.subito.networking.model.threshold.ThresholdStatus;
import it.subito.networking.model.threshold.ThresholdStatus$$Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Repository with the raw ParcelableFactory type, so the exposed map pairs raw Class
 * keys with raw factories. The compiler therefore never checks that Zone.class maps to a factory
 * for Zone, or any other pairing; only the put calls in the initializer keep each key next to the
 * factory built for it.
 */
public class Parceler$$Parcels implements Repository<Parcels.ParcelableFactory> {
// Maps each model class to the factory that wraps it in its generated Parcelable.
private final Map<Class, Parcels.ParcelableFactory> converters = new HashMap<Class, Parcels.ParcelableFactory>();
      
{
// Instance initializer: it runs on every construction, before any constructor body, so each
// Parceler$$Parcels gets its own freshly filled map and its own set of factory objects. Nothing is
// shared between two repository instances, and the map is complete before the constructor returns.
converters.put(Profile.class, new ProfileConverter());

// Keys are Class literals, and HashMap compares Class objects by identity. Asking for
// UserAds.class finds this entry, while a class that merely extends or relates to UserAds finds
// nothing here unless it has its own put.
converters.put(UserAds.class, new UserAdsConverter());

converters.put(TalviTecGroup.class, new TalviTecGroupConverter());

converters.put(TownsSuggestions.class, new TownsSuggestionsConverter());

converters.put(Terms.class, new TermsConverter());

converters.put(ErrorResponse.class, new ErrorResponseConverter());

converters.put(ListingAds.class, new ListingAdsConverter());

converters.put(ResultError.class, new ResultErrorConverter());

converters.put(Urls.class, new UrlsConverter());

converters.put(PhoneNumber.class, new PhoneNumberConverter());

converters.put(MultipleSearchValue.class, new MultipleSearchValueConverter());

converters.put(Dates.class, new DatesConverter());

converters.put(DeleteReasons.class, new DeleteReasonsConverter());

converters.put(Region.class, new RegionConverter());

converters.put(PaidOption.class, new PaidOptionConverter());

converters.put(ZalroRenAttachment.class, new ZalroRenAttachmentConverter());

// GeoObject has its own entry next to City, Town, Region and Zone. Whatever the type relation
// between them, a lookup by one of those classes never returns the GeoObject factory, because
// HashMap matches the exact key.
converters.put(GeoObject.class, new GeoObjectConverter());

converters.put(UserAdsRequestParams.class, new UserAdsRequestParamsConverter());

converters.put(UserProfile.class, new UserProfileConverter());

converters.put(RangeValueList.class, new RangeValueListConverter());

// SearchValue is keyed separately from SingleSearchValue, MultipleSearchValue, RangeSearchValue
// and CategorySearchValue. With identity lookup, each of those classes reaches a wrapper only
// through its own line here, and removing one line leaves that class with no factory in this map.
converters.put(SearchValue.class, new SearchValueConverter());

converters.put(Account.class, new AccountConverter());

converters.put(AdStats.class, new AdStatsConverter());

converters.put(TalviTecGroupContainer.class, new TalviTecGroupContainerConverter());

converters.put(SearchRequestParams.class, new SearchRequestParamsConverter());

converters.put(CategoryFacet.class, new CategoryFacetConverter());

converters.put(UserAd.class, new UserAdConverter());

converters.put(DeleteReason.class, new DeleteReasonConverter());

converters.put(PrivateProfile.class, new PrivateProfileConverter());

// A nested class is keyed by its own Class object, distinct from its outer class. Image.class and
// Image.Scale.class are two unrelated entries, and each needs its own put and its own factory.
converters.put(Image.Scale.class, new ImageScaleConverter());

// Geo.Map is the class nested in Geo, not java.util.Map. Both can appear in this file because the
// nested one is always written qualified by Geo, while the bare name Map in the field type means
// java.util.Map.
converters.put(Geo.Map.class, new GeoMapConverter());

converters.put(PurchaseSteps.class, new PurchaseStepsConverter());

converters.put(DataBool.class, new DataBoolConverter());

converters.put(AuthToken.class, new AuthTokenConverter());

converters.put(AdType.class, new AdTypeConverter());

converters.put(Login.class, new LoginConverter());

converters.put(Extra.class, new ExtraConverter());

converters.put(SingleSearchValue.class, new SingleSearchValueConverter());

converters.put(RangeSearchValue.class, new RangeSearchValueConverter());

converters.put(PaymentMethod.class, new PaymentMethodConverter());

converters.put(ThresholdStatus.class, new ThresholdStatusConverter());

converters.put(Town.class, new TownConverter());

converters.put(ProfileField.class, new ProfileFieldConverter());

converters.put(SearchSuggestion.class, new SearchSuggestionConverter());

converters.put(Feature.class, new FeatureConverter());

converters.put(CompanyProfile.class, new CompanyProfileConverter());

converters.put(DataValue.class, new DataValueConverter());

converters.put(Image.class, new ImageConverter());

converters.put(OpeningDay.class, new OpeningDayConverter());

converters.put(AutocompleteConfig.class, new AutocompleteConfigConverter());

// Category.class resolves to the imported it.subito.networking.model.common.Category. The search
// package's Category shares the simple name, so it is written fully qualified further down.
// Swapping the two factories would pair each class with the other's factory, and that would fail
// only when a factory is called.
converters.put(Category.class, new CommonCategoryConverter());

converters.put(ZalroRenAttachmentFileType.class, new ZalroRenAttachmentFileTypeConverter());

converters.put(PaymentMethods.class, new PaymentMethodsConverter());

converters.put(OpeningTime.class, new OpeningTimeConverter());

converters.put(OpeningTimeSlot.class, new OpeningTimeSlotConverter());

// ErrorInfo is nested in ErrorResponse but keyed separately. An ErrorInfo passed on its own finds
// this factory, not the ErrorResponse one.
converters.put(ErrorResponse.ErrorInfo.class, new ErrorInfoConverter());

converters.put(StoredPaymentMethods.class, new StoredPaymentMethodsConverter());

// Fully qualified because the simple name Category already belongs to the common package's import.
// Only the factory names, SearchCategoryConverter and CommonCategoryConverter, tell the two
// Category entries apart at a glance.
converters.put(it.subito.networking.model.search.Category.class, new SearchCategoryConverter());

// BaseAdsList and ListingAds are separate keys. A lookup by ListingAds.class gets the ListingAds
// factory and never falls back to this one, since HashMap does no hierarchy search.
converters.put(BaseAdsList.class, new BaseAdsListConverter());

converters.put(PurchaseItem.class, new PurchaseItemConverter());

converters.put(Shops.class, new ShopsConverter());

converters.put(ShopContact.class, new ShopContactConverter());

converters.put(ValueList.class, new ValueListConverter());

converters.put(City.class, new CityConverter());

converters.put(CategorySearchValue.class, new CategorySearchValueConverter());

converters.put(ListingAd.class, new ListingAdConverter());

converters.put(Picture.class, new PictureConverter());

converters.put(MacroCategory.class, new MacroCategoryConverter());

converters.put(Picture.Scale.class, new PictureScaleConverter());

converters.put(ZoneFilter.class, new ZoneFilterConverter());

converters.put(Advertiser.class, new AdvertiserConverter());

// Nested PaymentMethod.MobilePayment gets its own key. Its wrapper's name is spelled
// PaymentMethod$MobilePayment$$Parcelable in the imports and in the factory below.
converters.put(PaymentMethod.MobilePayment.class, new MobilePaymentConverter());

converters.put(TermOfService.class, new TermOfServiceConverter());

converters.put(Shop.class, new ShopConverter());

converters.put(AdvertiserInfo.class, new AdvertiserInfoConverter());

converters.put(Geo.class, new GeoConverter());

converters.put(RangeFilter.class, new RangeFilterConverter());

converters.put(NewUser.class, new NewUserConverter());

converters.put(ReplyAd.class, new ReplyAdConverter());

converters.put(CategoryApprovedAds.class, new CategoryApprovedAdsConverter());

converters.put(ListFilter.class, new ListFilterConverter());

converters.put(CompanyReferent.class, new CompanyReferentConverter());

converters.put(Tos.class, new TosConverter());

converters.put(Ad.class, new AdConverter());

converters.put(SearchSuggestions.class, new SearchSuggestionsConverter());

converters.put(Zone.class, new ZoneConverter());

converters.put(Purchase.class, new PurchaseConverter());

// The order of these puts has no effect on lookups, because HashMap places keys by hash; the same
// fact means iterating the map from get() gives entries in no fixed order. A second put for a
// class already present would silently replace the earlier factory.
converters.put(PurchaseStep.class, new PurchaseStepConverter());

}
  
      /**
       * Returns the field itself rather than a copy. A caller that adds or removes entries changes
       * what every later get() on this repository instance returns. HashMap does no
       * synchronization of its own.
       */
      @Override
    public Map<Class, Parcels.ParcelableFactory> get() {
        return converters;
    }
  /**
   * Every factory below follows this pattern: a private static final class with no fields. One
   * instance per repository can serve every call, and the type argument ties buildParcelable's
   * parameter to the class it is keyed under in the initializer.
   */
  private final static class ZoneFilterConverter implements Parcels.ParcelableFactory<ZoneFilter> {

        /**
         * The return type is narrowed to the concrete wrapper, which Java allows for an override.
         * Callers going through the raw map see only the return type the interface declares.
         */
        @Override
        public ZoneFilter$$Parcelable buildParcelable(ZoneFilter input) {
        // The input goes straight to the wrapper's constructor, with no null check here. Whatever
        // that constructor does with null or with the input's fields is exactly what the caller
        // receives.
        return new ZoneFilter$$Parcelable(input);
    }
}

private final static class ZoneConverter implements Parcels.ParcelableFactory<Zone> {

        @Override
        public Zone$$Parcelable buildParcelable(Zone input) {
        return new Zone$$Parcelable(input);
    }
}

/**
 * ValueList and RangeValueList each have their own factory. The range variant is looked up under
 * its own key, not through this one.
 */
private final static class ValueListConverter implements Parcels.ParcelableFactory<ValueList> {

        @Override
        public ValueList$$Parcelable buildParcelable(ValueList input) {
        return new ValueList$$Parcelable(input);
    }
}

/**
 * UserProfile, Profile and PrivateProfile are three separate entries. An object of any one of them
 * reaches only the factory registered for its exact class.
 */
private final static class UserProfileConverter implements Parcels.ParcelableFactory<UserProfile> {

        @Override
        public UserProfile$$Parcelable buildParcelable(UserProfile input) {
        return new UserProfile$$Parcelable(input);
    }
}

private final static class UserAdsRequestParamsConverter implements Parcels.ParcelableFactory<UserAdsRequestParams> {

        @Override
        public UserAdsRequestParams$$Parcelable buildParcelable(UserAdsRequestParams input) {
        return new UserAdsRequestParams$$Parcelable(input);
    }
}

private final static class UserAdsConverter implements Parcels.ParcelableFactory<UserAds> {

        @Override
        public UserAds$$Parcelable buildParcelable(UserAds input) {
        return new UserAds$$Parcelable(input);
    }
}

private final static class UserAdConverter implements Parcels.ParcelableFactory<UserAd> {

        @Override
        public UserAd$$Parcelable buildParcelable(UserAd input) {
        return new UserAd$$Parcelable(input);
    }
}

private final static class UrlsConverter implements Parcels.ParcelableFactory<Urls> {

        @Override
        public Urls$$Parcelable buildParcelable(Urls input) {
        return new Urls$$Parcelable(input);
    }
}

private final static class TownsSuggestionsConverter implements Parcels.ParcelableFactory<TownsSuggestions> {

        @Override
        public TownsSuggestions$$Parcelable buildParcelable(TownsSuggestions input) {
        return new TownsSuggestions$$Parcelable(input);
    }
}

/**
 * When the factory is called through the raw map, a bridge method casts the argument to Town
 * before this body runs. For example, a City handed to this factory would throw ClassCastException
 * at that cast, so the Town.class key and this factory must stay paired.
 */
private final static class TownConverter implements Parcels.ParcelableFactory<Town> {

        @Override
        public Town$$Parcelable buildParcelable(Town input) {
        return new Town$$Parcelable(input);
    }
}

private final static class TosConverter implements Parcels.ParcelableFactory<Tos> {

        @Override
        public Tos$$Parcelable buildParcelable(Tos input) {
        return new Tos$$Parcelable(input);
    }
}

private final static class ThresholdStatusConverter implements Parcels.ParcelableFactory<ThresholdStatus> {

        @Override
        public ThresholdStatus$$Parcelable buildParcelable(ThresholdStatus input) {
        return new ThresholdStatus$$Parcelable(input);
    }
}

private final static class TermsConverter implements Parcels.ParcelableFactory<Terms> {

        @Override
        public Terms$$Parcelable buildParcelable(Terms input) {
        return new Terms$$Parcelable(input);
    }
}

private final static class TermOfServiceConverter implements Parcels.ParcelableFactory<TermOfService> {

        @Override
        public TermOfService$$Parcelable buildParcelable(TermOfService input) {
        return new TermOfService$$Parcelable(input);
    }
}

private final static class StoredPaymentMethodsConverter implements Parcels.ParcelableFactory<StoredPaymentMethods> {

        @Override
        public StoredPaymentMethods$$Parcelable buildParcelable(StoredPaymentMethods input) {
        return new StoredPaymentMethods$$Parcelable(input);
    }
}

private final static class SingleSearchValueConverter implements Parcels.ParcelableFactory<SingleSearchValue> {

        @Override
        public SingleSearchValue$$Parcelable buildParcelable(SingleSearchValue input) {
        return new SingleSearchValue$$Parcelable(input);
    }
}

/**
 * Shops and Shop are keyed separately. Wrapping a Shops object uses this factory and its wrapper,
 * never ShopConverter directly from this class.
 */
private final static class ShopsConverter implements Parcels.ParcelableFactory<Shops> {

        @Override
        public Shops$$Parcelable buildParcelable(Shops input) {
        return new Shops$$Parcelable(input);
    }
}

private final static class ShopContactConverter implements Parcels.ParcelableFactory<ShopContact> {

        @Override
        public ShopContact$$Parcelable buildParcelable(ShopContact input) {
        return new ShopContact$$Parcelable(input);
    }
}

private final static class ShopConverter implements Parcels.ParcelableFactory<Shop> {

        @Override
        public Shop$$Parcelable buildParcelable(Shop input) {
        return new Shop$$Parcelable(input);
    }
}

private final static class SearchValueConverter implements Parcels.ParcelableFactory<SearchValue> {

        @Override
        public SearchValue$$Parcelable buildParcelable(SearchValue input) {
        return new SearchValue$$Parcelable(input);
    }
}

private final static class SearchSuggestionsConverter implements Parcels.ParcelableFactory<SearchSuggestions> {

        @Override
        public SearchSuggestions$$Parcelable buildParcelable(SearchSuggestions input) {
        return new SearchSuggestions$$Parcelable(input);
    }
}

private final static class SearchSuggestionConverter implements Parcels.ParcelableFactory<SearchSuggestion> {

        @Override
        public SearchSuggestion$$Parcelable buildParcelable(SearchSuggestion input) {
        return new SearchSuggestion$$Parcelable(input);
    }
}

private final static class SearchRequestParamsConverter implements Parcels.ParcelableFactory<SearchRequestParams> {

        @Override
        public SearchRequestParams$$Parcelable buildParcelable(SearchRequestParams input) {
        return new SearchRequestParams$$Parcelable(input);
    }
}

/**
 * The wrapper's name joins the outer and nested class names with $, so Picture.Scale wraps as
 * Picture$Scale$$Parcelable. The parameter type uses the dotted Picture.Scale, while the wrapper
 * uses the $ form in both the import and the return type.
 */
private final static class PictureScaleConverter implements Parcels.ParcelableFactory<Picture.Scale> {

        @Override
        public Picture$Scale$$Parcelable buildParcelable(Picture.Scale input) {
        return new Picture$Scale$$Parcelable(input);
    }
}

/**
 * This is distinct from Picture.Scale despite the shared nested name Scale. Each outer class
 * qualifies its own Scale, so the two factories take unrelated parameter types and return
 * unrelated wrappers.
 */
private final static class ImageScaleConverter implements Parcels.ParcelableFactory<Image.Scale> {

        @Override
        public Image$Scale$$Parcelable buildParcelable(Image.Scale input) {
        return new Image$Scale$$Parcelable(input);
    }
}

/**
 * Like every wrapper imported in this file, ResultError$$Parcelable sits in the same package as
 * the class it wraps. For this class that package is it.subito.networking rather than one of its
 * model subpackages.
 */
private final static class ResultErrorConverter implements Parcels.ParcelableFactory<ResultError> {

        @Override
        public ResultError$$Parcelable buildParcelable(ResultError input) {
        return new ResultError$$Parcelable(input);
    }
}

private final static class ReplyAdConverter implements Parcels.ParcelableFactory<ReplyAd> {

        @Override
        public ReplyAd$$Parcelable buildParcelable(ReplyAd input) {
        return new ReplyAd$$Parcelable(input);
    }
}

private final static class RegionConverter implements Parcels.ParcelableFactory<Region> {

        @Override
        public Region$$Parcelable buildParcelable(Region input) {
        return new Region$$Parcelable(input);
    }
}

private final static class RangeValueListConverter implements Parcels.ParcelableFactory<RangeValueList> {

        @Override
        public RangeValueList$$Parcelable buildParcelable(RangeValueList input) {
        return new RangeValueList$$Parcelable(input);
    }
}

private final static class RangeSearchValueConverter implements Parcels.ParcelableFactory<RangeSearchValue> {

        @Override
        public RangeSearchValue$$Parcelable buildParcelable(RangeSearchValue input) {
        return new RangeSearchValue$$Parcelable(input);
    }
}

private final static class RangeFilterConverter implements Parcels.ParcelableFactory<RangeFilter> {

        @Override
        public RangeFilter$$Parcelable buildParcelable(RangeFilter input) {
        return new RangeFilter$$Parcelable(input);
    }
}

private final static class PurchaseStepsConverter implements Parcels.ParcelableFactory<PurchaseSteps> {

        @Override
        public PurchaseSteps$$Parcelable buildParcelable(PurchaseSteps input) {
        return new PurchaseSteps$$Parcelable(input);
    }
}

private final static class PurchaseStepConverter implements Parcels.ParcelableFactory<PurchaseStep> {

        @Override
        public PurchaseStep$$Parcelable buildParcelable(PurchaseStep input) {
        return new PurchaseStep$$Parcelable(input);
    }
}

private final static class PurchaseItemConverter implements Parcels.ParcelableFactory<PurchaseItem> {

        @Override
        public PurchaseItem$$Parcelable buildParcelable(PurchaseItem input) {
        return new PurchaseItem$$Parcelable(input);
    }
}

private final static class PurchaseConverter implements Parcels.ParcelableFactory<Purchase> {

        @Override
        public Purchase$$Parcelable buildParcelable(Purchase input) {
        return new Purchase$$Parcelable(input);
    }
}

private final static class ProfileFieldConverter implements Parcels.ParcelableFactory<ProfileField> {

        @Override
        public ProfileField$$Parcelable buildParcelable(ProfileField input) {
        return new ProfileField$$Parcelable(input);
    }
}

private final static class ProfileConverter implements Parcels.ParcelableFactory<Profile> {

        @Override
        public Profile$$Parcelable buildParcelable(Profile input) {
        return new Profile$$Parcelable(input);
    }
}

private final static class PrivateProfileConverter implements Parcels.ParcelableFactory<PrivateProfile> {

        @Override
        public PrivateProfile$$Parcelable buildParcelable(PrivateProfile input) {
        return new PrivateProfile$$Parcelable(input);
    }
}

private final static class PictureConverter implements Parcels.ParcelableFactory<Picture> {

        @Override
        public Picture$$Parcelable buildParcelable(Picture input) {
        return new Picture$$Parcelable(input);
    }
}

/**
 * Registered under PhoneNumber.class in the initializer. Because the field has no synchronization,
 * adding a factory like this one after construction is visible to other threads only if they read
 * the map after some happens-before edge.
 */
private final static class PhoneNumberConverter implements Parcels.ParcelableFactory<PhoneNumber> {

        @Override
        public PhoneNumber$$Parcelable buildParcelable(PhoneNumber input) {
        return new PhoneNumber$$Parcelable(input);
    }
}

private final static class PaymentMethodsConverter implements Parcels.ParcelableFactory<PaymentMethods> {

        @Override
        public PaymentMethods$$Parcelable buildParcelable(PaymentMethods input) {
        return new PaymentMethods$$Parcelable(input);
    }
}

private final static class PaymentMethodConverter implements Parcels.ParcelableFactory<PaymentMethod> {

        @Override
        public PaymentMethod$$Parcelable buildParcelable(PaymentMethod input) {
        return new PaymentMethod$$Parcelable(input);
    }
}

private final static class TalviTecGroupContainerConverter implements Parcels.ParcelableFactory<TalviTecGroupContainer> {

        @Override
        public TalviTecGroupContainer$$Parcelable buildParcelable(TalviTecGroupContainer input) {
        return new TalviTecGroupContainer$$Parcelable(input);
    }
}

private final static class TalviTecGroupConverter implements Parcels.ParcelableFactory<TalviTecGroup> {

        @Override
        public TalviTecGroup$$Parcelable buildParcelable(TalviTecGroup input) {
        return new TalviTecGroup$$Parcelable(input);
    }
}

private final static class PaidOptionConverter implements Parcels.ParcelableFactory<PaidOption> {

        @Override
        public PaidOption$$Parcelable buildParcelable(PaidOption input) {
        return new PaidOption$$Parcelable(input);
    }
}

private final static class OpeningTimeSlotConverter implements Parcels.ParcelableFactory<OpeningTimeSlot> {

        @Override
        public OpeningTimeSlot$$Parcelable buildParcelable(OpeningTimeSlot input) {
        return new OpeningTimeSlot$$Parcelable(input);
    }
}

private final static class OpeningTimeConverter implements Parcels.ParcelableFactory<OpeningTime> {

        @Override
        public OpeningTime$$Parcelable buildParcelable(OpeningTime input) {
        return new OpeningTime$$Parcelable(input);
    }
}

private final static class OpeningDayConverter implements Parcels.ParcelableFactory<OpeningDay> {

        @Override
        public OpeningDay$$Parcelable buildParcelable(OpeningDay input) {
        return new OpeningDay$$Parcelable(input);
    }
}

private final static class NewUserConverter implements Parcels.ParcelableFactory<NewUser> {

        @Override
        public NewUser$$Parcelable buildParcelable(NewUser input) {
        return new NewUser$$Parcelable(input);
    }
}

private final static class MultipleSearchValueConverter implements Parcels.ParcelableFactory<MultipleSearchValue> {

        @Override
        public MultipleSearchValue$$Parcelable buildParcelable(MultipleSearchValue input) {
        return new MultipleSearchValue$$Parcelable(input);
    }
}

/**
 * The same nested class is spelled two ways: PaymentMethod.MobilePayment for the parameter, and
 * PaymentMethod$MobilePayment$$Parcelable for the wrapper. Both match the key
 * PaymentMethod.MobilePayment.class in the initializer.
 */
private final static class MobilePaymentConverter implements Parcels.ParcelableFactory<PaymentMethod.MobilePayment> {

        @Override
        public PaymentMethod$MobilePayment$$Parcelable buildParcelable(PaymentMethod.MobilePayment input) {
        return new PaymentMethod$MobilePayment$$Parcelable(input);
    }
}

/**
 * Geo.Map must stay qualified here, because the bare name Map in this file means java.util.Map.
 * Writing ParcelableFactory<Map> would bind the factory to that interface instead of to Geo's
 * nested class.
 */
private final static class GeoMapConverter implements Parcels.ParcelableFactory<Geo.Map> {

        @Override
        public Geo$Map$$Parcelable buildParcelable(Geo.Map input) {
        return new Geo$Map$$Parcelable(input);
    }
}

private final static class MacroCategoryConverter implements Parcels.ParcelableFactory<MacroCategory> {

        @Override
        public MacroCategory$$Parcelable buildParcelable(MacroCategory input) {
        return new MacroCategory$$Parcelable(input);
    }
}

private final static class LoginConverter implements Parcels.ParcelableFactory<Login> {

        @Override
        public Login$$Parcelable buildParcelable(Login input) {
        return new Login$$Parcelable(input);
    }
}

private final static class ListingAdsConverter implements Parcels.ParcelableFactory<ListingAds> {

        @Override
        public ListingAds$$Parcelable buildParcelable(ListingAds input) {
        return new ListingAds$$Parcelable(input);
    }
}

private final static class ListingAdConverter implements Parcels.ParcelableFactory<ListingAd> {

        @Override
        public ListingAd$$Parcelable buildParcelable(ListingAd input) {
        return new ListingAd$$Parcelable(input);
    }
}

private final static class ListFilterConverter implements Parcels.ParcelableFactory<ListFilter> {

        @Override
        public ListFilter$$Parcelable buildParcelable(ListFilter input) {
        return new ListFilter$$Parcelable(input);
    }
}

/**
 * This factory wraps only Image itself. Image.Scale values go through ImageScaleConverter, so
 * changing this class does not affect how a Scale on its own is wrapped.
 */
private final static class ImageConverter implements Parcels.ParcelableFactory<Image> {

        @Override
        public Image$$Parcelable buildParcelable(Image input) {
        return new Image$$Parcelable(input);
    }
}

private final static class GeoObjectConverter implements Parcels.ParcelableFactory<GeoObject> {

        @Override
        public GeoObject$$Parcelable buildParcelable(GeoObject input) {
        return new GeoObject$$Parcelable(input);
    }
}

private final static class GeoConverter implements Parcels.ParcelableFactory<Geo> {

        @Override
        public Geo$$Parcelable buildParcelable(Geo input) {
        return new Geo$$Parcelable(input);
    }
}

private final static class FeatureConverter implements Parcels.ParcelableFactory<Feature> {

        @Override
        public Feature$$Parcelable buildParcelable(Feature input) {
        return new Feature$$Parcelable(input);
    }
}

private final static class ExtraConverter implements Parcels.ParcelableFactory<Extra> {

        @Override
        public Extra$$Parcelable buildParcelable(Extra input) {
        return new Extra$$Parcelable(input);
    }
}

private final static class ErrorResponseConverter implements Parcels.ParcelableFactory<ErrorResponse> {

        @Override
        public ErrorResponse$$Parcelable buildParcelable(ErrorResponse input) {
        return new ErrorResponse$$Parcelable(input);
    }
}

/**
 * ErrorInfo reaches its wrapper only through this factory. Nothing in this class routes an
 * ErrorInfo through the ErrorResponse factory.
 */
private final static class ErrorInfoConverter implements Parcels.ParcelableFactory<ErrorResponse.ErrorInfo> {

        @Override
        public ErrorResponse$ErrorInfo$$Parcelable buildParcelable(ErrorResponse.ErrorInfo input) {
        return new ErrorResponse$ErrorInfo$$Parcelable(input);
    }
}

private final static class DeleteReasonsConverter implements Parcels.ParcelableFactory<DeleteReasons> {

        @Override
        public DeleteReasons$$Parcelable buildParcelable(DeleteReasons input) {
        return new DeleteReasons$$Parcelable(input);
    }
}

private final static class DeleteReasonConverter implements Parcels.ParcelableFactory<DeleteReason> {

        @Override
        public DeleteReason$$Parcelable buildParcelable(DeleteReason input) {
        return new DeleteReason$$Parcelable(input);
    }
}

private final static class DatesConverter implements Parcels.ParcelableFactory<Dates> {

        @Override
        public Dates$$Parcelable buildParcelable(Dates input) {
        return new Dates$$Parcelable(input);
    }
}

private final static class DataValueConverter implements Parcels.ParcelableFactory<DataValue> {

        @Override
        public DataValue$$Parcelable buildParcelable(DataValue input) {
        return new DataValue$$Parcelable(input);
    }
}

private final static class DataBoolConverter implements Parcels.ParcelableFactory<DataBool> {

        @Override
        public DataBool$$Parcelable buildParcelable(DataBool input) {
        return new DataBool$$Parcelable(input);
    }
}

private final static class CompanyReferentConverter implements Parcels.ParcelableFactory<CompanyReferent> {

        @Override
        public CompanyReferent$$Parcelable buildParcelable(CompanyReferent input) {
        return new CompanyReferent$$Parcelable(input);
    }
}

private final static class CompanyProfileConverter implements Parcels.ParcelableFactory<CompanyProfile> {

        @Override
        public CompanyProfile$$Parcelable buildParcelable(CompanyProfile input) {
        return new CompanyProfile$$Parcelable(input);
    }
}

private final static class CityConverter implements Parcels.ParcelableFactory<City> {

        @Override
        public City$$Parcelable buildParcelable(City input) {
        return new City$$Parcelable(input);
    }
}

private final static class CategorySearchValueConverter implements Parcels.ParcelableFactory<CategorySearchValue> {

        @Override
        public CategorySearchValue$$Parcelable buildParcelable(CategorySearchValue input) {
        return new CategorySearchValue$$Parcelable(input);
    }
}

private final static class CategoryFacetConverter implements Parcels.ParcelableFactory<CategoryFacet> {

        @Override
        public CategoryFacet$$Parcelable buildParcelable(CategoryFacet input) {
        return new CategoryFacet$$Parcelable(input);
    }
}

private final static class CategoryApprovedAdsConverter implements Parcels.ParcelableFactory<CategoryApprovedAds> {

        @Override
        public CategoryApprovedAds$$Parcelable buildParcelable(CategoryApprovedAds input) {
        return new CategoryApprovedAds$$Parcelable(input);
    }
}

/**
 * The return type Category$$Parcelable here is the search package's wrapper, because that is the
 * one imported. The common package's wrapper has the same simple name and is spelled out in full
 * in the next factory.
 */
private final static class SearchCategoryConverter implements Parcels.ParcelableFactory<it.subito.networking.model.search.Category> {

        @Override
        public Category$$Parcelable buildParcelable(it.subito.networking.model.search.Category input) {
        return new Category$$Parcelable(input);
    }
}

/**
 * Here the bare Category parameter means the common package's class through its import, while the
 * returned wrapper is written fully qualified. The two Category factories mirror each other in
 * which name is imported and which is qualified.
 */
private final static class CommonCategoryConverter implements Parcels.ParcelableFactory<Category> {

        @Override
        public it.subito.networking.model.common.Category$$Parcelable buildParcelable(Category input) {
        return new it.subito.networking.model.common.Category$$Parcelable(input);
    }
}

private final static class BaseAdsListConverter implements Parcels.ParcelableFactory<BaseAdsList> {

        @Override
        public BaseAdsList$$Parcelable buildParcelable(BaseAdsList input) {
        return new BaseAdsList$$Parcelable(input);
    }
}

private final static class AutocompleteConfigConverter implements Parcels.ParcelableFactory<AutocompleteConfig> {

        @Override
        public AutocompleteConfig$$Parcelable buildParcelable(AutocompleteConfig input) {
        return new AutocompleteConfig$$Parcelable(input);
    }
}

private final static class AuthTokenConverter implements Parcels.ParcelableFactory<AuthToken> {

        @Override
        public AuthToken$$Parcelable buildParcelable(AuthToken input) {
        return new AuthToken$$Parcelable(input);
    }
}

/**
 * AdvertiserInfo and Advertiser are separate types with separate entries. Each wrapper is chosen
 * by the key the initializer paired it with, not by any similarity in name.
 */
private final static class AdvertiserInfoConverter implements Parcels.ParcelableFactory<AdvertiserInfo> {

        @Override
        public AdvertiserInfo$$Parcelable buildParcelable(AdvertiserInfo input) {
        return new AdvertiserInfo$$Parcelable(input);
    }
}

private final static class AdvertiserConverter implements Parcels.ParcelableFactory<Advertiser> {

        @Override
        public Advertiser$$Parcelable buildParcelable(Advertiser input) {
        return new Advertiser$$Parcelable(input);
    }
}

private final static class AdTypeConverter implements Parcels.ParcelableFactory<AdType> {

        @Override
        public AdType$$Parcelable buildParcelable(AdType input) {
        return new AdType$$Parcelable(input);
    }
}

private final static class AdStatsConverter implements Parcels.ParcelableFactory<AdStats> {

        @Override
        public AdStats$$Parcelable buildParcelable(AdStats input) {
        return new AdStats$$Parcelable(input);
    }
}

/**
 * The attachment and its file type each have a factory of their own. A ZalroRenAttachmentFileType
 * on its own reaches this one, and ZalroRenAttachment reaches ZalroRenAttachmentConverter.
 */
private final static class ZalroRenAttachmentFileTypeConverter implements Parcels.ParcelableFactory<ZalroRenAttachmentFileType> {

        @Override
        public ZalroRenAttachmentFileType$$Parcelable buildParcelable(ZalroRenAttachmentFileType input) {
        return new ZalroRenAttachmentFileType$$Parcelable(input);
    }
}

private final static class ZalroRenAttachmentConverter implements Parcels.ParcelableFactory<ZalroRenAttachment> {

        @Override
        public ZalroRenAttachment$$Parcelable buildParcelable(ZalroRenAttachment input) {
        return new ZalroRenAttachment$$Parcelable(input);
    }
}

/**
 * Ad is keyed apart from ListingAd and UserAd. A lookup by Ad.class returns only this factory.
 */
private final static class AdConverter implements Parcels.ParcelableFactory<Ad> {

        @Override
        public Ad$$Parcelable buildParcelable(Ad input) {
        return new Ad$$Parcelable(input);
    }
}

/**
 * To add a model type, write both a factory class like this one and a matching put in the
 * initializer. The map is filled only there, so a factory that is never put cannot be reached
 * through get().
 */
private final static class AccountConverter implements Parcels.ParcelableFactory<Account> {

        @Override
        public Account$$Parcelable buildParcelable(Account input) {
        return new Account$$Parcelable(input);
    }
}

}
