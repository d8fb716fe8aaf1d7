/*
 * Builds a Gson that can write and read polymorphic schema objects. A RuntimeTypeAdapterFactory
 * keyed on the base type SchemaObjectWithType records each object's concrete class in an "@type"
 * JSON property when writing. When reading, it uses that property to choose which class to create.
 * A class that is not registered here cannot be serialized behind that base type. JSON whose
 * "@type" label is missing or unknown fails to parse with JsonParseException.
 */
package com.oblera.shared.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.AdditionalId;
import com.oblera.shared.events.schema.objects.Application;
import com.oblera.shared.events.schema.objects.Article;
import com.oblera.shared.events.schema.objects.Attachment;
import com.oblera.shared.events.schema.objects.BaseContent;
import com.oblera.shared.events.schema.objects.BusinessTransaction;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.Confirmation;
import com.oblera.shared.events.schema.objects.Content;
import com.oblera.shared.events.schema.objects.Conversation;
import com.oblera.shared.events.schema.objects.Discount;
import com.oblera.shared.events.schema.objects.Experiment;
import com.oblera.shared.events.schema.objects.FeeModel;
import com.oblera.shared.events.schema.objects.Form;
import com.oblera.shared.events.schema.objects.FormBusinessRelated;
import com.oblera.shared.events.schema.objects.Frontpage;
import com.oblera.shared.events.schema.objects.GeoCoordinates;
import com.oblera.shared.events.schema.objects.Job;
import com.oblera.shared.events.schema.objects.Listing;
import com.oblera.shared.events.schema.objects.Location;
import com.oblera.shared.events.schema.objects.LoginMetadata;
import com.oblera.shared.events.schema.objects.MarketplaceCategory;
import com.oblera.shared.events.schema.objects.MarketplaceItem;
import com.oblera.shared.events.schema.objects.Message;
import com.oblera.shared.events.schema.objects.NotificationContent;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.Payment;
import com.oblera.shared.events.schema.objects.PerformanceMetric;
import com.oblera.shared.events.schema.objects.PhoneContact;
import com.oblera.shared.events.schema.objects.PostalAddress;
import com.oblera.shared.events.schema.objects.PremiumFeature;
import com.oblera.shared.events.schema.objects.Property;
import com.oblera.shared.events.schema.objects.Rating;
import com.oblera.shared.events.schema.objects.RatingResult;
import com.oblera.shared.events.schema.objects.RecognitionMetadata;
import com.oblera.shared.events.schema.objects.RecommendationItem;
import com.oblera.shared.events.schema.objects.RecommendationList;
import com.oblera.shared.events.schema.objects.RecommendationMetadata;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.ShippingModel;
import com.oblera.shared.events.schema.objects.Subscription;
import com.oblera.shared.events.schema.objects.TechMetric;
import com.oblera.shared.events.schema.objects.TypedContent;
import com.oblera.shared.events.schema.objects.UIElement;
import com.oblera.shared.events.schema.objects.Vehicle;
import com.oblera.shared.events.schema.objects.Video;

/**
 * Has no fields; each call to its factory method builds a new, independent Gson.
 */
public class SDKGson {

    public static Gson createDBGson() {
        // registerSubtype(Class) uses the class's simple name as its label. So an Account is
        // written with "@type": "Account", and a JSON object carrying that label is read back as
        // an Account. Labels and classes must each be unique, or registerSubtype throws
        // IllegalArgumentException while this chain runs. Error and System are written fully
        // qualified because, without an import, those simple names resolve to java.lang.Error and
        // java.lang.System. The order of registration does not affect lookup.
        return new GsonBuilder()
                .registerTypeAdapterFactory(RuntimeTypeAdapterFactory
                        .of(SchemaObjectWithType.class, "@type")
                        .registerSubtype(Account.class)
                        .registerSubtype(AdditionalId.class)
                        .registerSubtype(Application.class)
                        .registerSubtype(Article.class)
                        .registerSubtype(Attachment.class)
                        .registerSubtype(BaseContent.class)
                        .registerSubtype(BusinessTransaction.class)
                        .registerSubtype(ClassifiedAd.class)
                        .registerSubtype(Confirmation.class)
                        .registerSubtype(Content.class)
                        .registerSubtype(Conversation.class)
                        .registerSubtype(Discount.class)
                        .registerSubtype(com.oblera.shared.events.schema.objects.Error.class)
                        .registerSubtype(Experiment.class)
                        .registerSubtype(Form.class)
                        .registerSubtype(FormBusinessRelated.class)
                        .registerSubtype(Frontpage.class)
                        .registerSubtype(GeoCoordinates.class)
                        .registerSubtype(Job.class)
                        .registerSubtype(Listing.class)
                        .registerSubtype(Location.class)
                        .registerSubtype(MarketplaceCategory.class)
                        .registerSubtype(MarketplaceItem.class)
                        .registerSubtype(Message.class)
                        .registerSubtype(NotificationContent.class)
                        .registerSubtype(Page.class)
                        .registerSubtype(Payment.class)
                        .registerSubtype(PerformanceMetric.class)
                        .registerSubtype(PhoneContact.class)
                        .registerSubtype(PostalAddress.class)
                        .registerSubtype(PremiumFeature.class)
                        .registerSubtype(Property.class)
                        .registerSubtype(Rating.class)
                        .registerSubtype(RatingResult.class)
                        .registerSubtype(RecommendationItem.class)
                        .registerSubtype(RecommendationList.class)
                        .registerSubtype(RecommendationMetadata.class)
                        .registerSubtype(Subscription.class)
                        .registerSubtype(com.oblera.shared.events.schema.objects.System.class)
                        .registerSubtype(TypedContent.class)
                        .registerSubtype(UIElement.class)
                        .registerSubtype(Vehicle.class)
                        .registerSubtype(Video.class)
                        .registerSubtype(FeeModel.class)
                        .registerSubtype(ShippingModel.class)
                        .registerSubtype(RecognitionMetadata.class)
                        .registerSubtype(LoginMetadata.class)
                        .registerSubtype(TechMetric.class)
                )
                .create();
    }
}
