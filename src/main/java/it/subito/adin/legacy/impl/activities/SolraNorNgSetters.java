/*
 * Every setter is a plain assignment with no check, so a null argument leaves the field null and a
 * second call replaces the first value. Several of these fields are read by the callbacks in this
 * package, which makes the setter calls a precondition for those callbacks.
 */
package it.subito.adin.legacy.impl.activities;

import renravel.AdInParameterCleanupOnAdTypeChangeToggle;
import renravel.AdInProAutoForceMultigestionaleToggle;
import renravel.ProximityShippingToggle;
import categories.RolloutCategoryFilter;
import app.ad.events.SolraNorEvents;
import it.subito.adin.impl.core.legacystack.GetMandatoryDataForAdinUseCaseImpl;
import it.subito.adin.impl.threshold.IsOverCategoryAdsThresholdUseCaseImpl;
import it.subito.adin.impl.threshold.ThresholdDialogs;
import it.subito.adin.impl.thankyoupage.TelveLixPageRouterImpl;
import it.subito.resources.impl.AppResourcesProvider;
import it.subito.subscription.impl.GetUserSubscriptionStatusUseCaseImpl;
import it.subito.thread.impl.CoroutineLauncherImpl;
import adin.categories.AdinMultigestionDialogController;
import app.adin.navigation.AdInNavigator;
import app.providers8.UserSessionStore;
import shipping.proximity2.ProximityShippingMatcher;
import app.tracking.event.Tracker2;

/**
 * Static injection points for SolraNorNg. Each method writes exactly one field, and the field
 * name, not the method name, tells what is set. They must run before the activity reads the field,
 * or it is still null.
 */
public final class SolraNorNgSetters {

    public static void setMetadataLoader(SolraNorNg ng, AdInParameterCleanupOnAdTypeChangeToggle adInParameterCleanupOnAdTypeChangeToggle) {
        ng.experimentFlag = adInParameterCleanupOnAdTypeChangeToggle;
    }

    public static void setAdSubmitter(SolraNorNg ng, AdInProAutoForceMultigestionaleToggle adInProAutoForceMultigestionaleToggle) {
        ng.adConfigProvider = adInProAutoForceMultigestionaleToggle;
    }

    public static void setStepValidator(SolraNorNg ng, AdInNavigator adInNavigator) {
        ng.intentArgsReader = adInNavigator;
    }

    /**
     * LoadCategoryCallback launches LegacyStackInvoker on asyncTaskRunner; with this unset that
     * launch throws NullPointerException.
     */
    public static void setThreadDispatcher(SolraNorNg ng, CoroutineLauncherImpl coroutineLauncherImpl) {
        ng.asyncTaskRunner = coroutineLauncherImpl;
    }

    public static void setAdRepository(SolraNorNg ng, AdinMultigestionDialogController adinMultigestionDialogController) {
        ng.adinMultigestionDialogController = adinMultigestionDialogController;
    }

    /**
     * Both LegacyStackFunction and LegacyStackInvoker call execute on legacyStack, so it must be
     * set before either runs.
     */
    public static void setLegacyStack(SolraNorNg ng, GetMandatoryDataForAdinUseCaseImpl getMandatoryDataForAdinUseCaseImpl) {
        ng.legacyStack = getMandatoryDataForAdinUseCaseImpl;
    }

    /**
     * SubscriptionCheckFunction calls load on the subscriptionManager set here.
     */
    public static void setSubscriptionManager(SolraNorNg ng, GetUserSubscriptionStatusUseCaseImpl getUserSubscriptionStatusUseCaseImpl) {
        ng.subscriptionManager = getUserSubscriptionStatusUseCaseImpl;
    }

    /**
     * ThresholdSubmitFunction calls checkDeletable on the thresholdConfig set here.
     */
    public static void setThresholdStore(SolraNorNg ng, IsOverCategoryAdsThresholdUseCaseImpl isOverCategoryAdsThresholdUseCaseImpl) {
        ng.thresholdConfig = isOverCategoryAdsThresholdUseCaseImpl;
    }

    public static void setSessionStore(SolraNorNg ng, RolloutCategoryFilter rolloutCategoryFilter) {
        ng.excludedFieldsProvider = rolloutCategoryFilter;
    }

    public static void setCategoryRepository(SolraNorNg ng, SolraNorEvents solraNorEvents) {
        ng.eventBus = solraNorEvents;
    }

    public static void setPricingStore(SolraNorNg ng, ProximityShippingMatcher proximityShippingMatcher) {
        ng.featureFlagChecker = proximityShippingMatcher;
    }

    public static void setImageUploader(SolraNorNg ng, ProximityShippingToggle proximityShippingToggle) {
        ng.shippingCarrierAllowlist = proximityShippingToggle;
    }

    public static void setResourcesProvider(SolraNorNg ng, AppResourcesProvider appResourcesProvider) {
        ng.resourcesProvider = appResourcesProvider;
    }

    public static void setThankYouRouter(SolraNorNg ng, TelveLixPageRouterImpl telveLixPageRouterImpl) {
        ng.thankYouPageRouter = telveLixPageRouterImpl;
    }

    /**
     * proThresholdDialog holds a ThresholdDialogs, the type whose openChromeTab ResultListener
     * calls.
     */
    public static void setThresholdChecker(SolraNorNg ng, ThresholdDialogs thresholdDialogs) {
        ng.proThresholdDialog = thresholdDialogs;
    }

    public static void setLoadingTracker(SolraNorNg ng, Tracker2 tracker2) {
        ng.adTracker = tracker2;
    }

    /**
     * This fills proStatusProvider; ThresholdSubmitFunction reads the session from
     * sessionStatusProvider, which no setter here writes.
     */
    public static void setAnalytics(SolraNorNg ng, UserSessionStore userSessionStore) {
        ng.proStatusProvider = userSessionStore;
    }
}
