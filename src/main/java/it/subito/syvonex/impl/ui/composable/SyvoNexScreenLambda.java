/*
 * Re-invokes SyvoNexScreen with the fragment, the factories, contracts, managers, modifier,
 * scaffold state and model captured at construction. When Compose calls it with a Composer, it
 * forces bit 0 into the stored changed mask and copies each field into a local. It then passes
 * everything on together with the defaults mask. Nothing is computed here beyond the flag update,
 * so any new SyvoNexScreen parameter needs a field, a constructor argument and a place in the
 * call.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.Fragment;

import adin.thankyou.TelveLixIntentContract;
import adin.thankyou.CartProlongContract;

import it.subito.adinweb.impl.WebNavigationDialogFragmentFactory;
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl;
import it.subito.trust.impl.pab.PabStability;

import inapp.review.InAppReviewManager;

import feedback.FeedbackInputFragmentFactory;

import survey.SurveyPromptFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for SyvoNexScreen; every dependency from the first call is kept so a restart
 * rebuilds the screen identically.
 */
public final class SyvoNexScreenLambda implements Function2 {
    public final Fragment $fragment;
    public final WebNavigationDialogFragmentFactory $webNavigationDialogFragmentFactory;
    public final FeedbackInputFragmentFactory $feedbackInputFragmentFactory;
    public final CartProlongContract $cartRepository;
    public final TelveLixIntentContract $telveLixRouter;
    public final PabStability $pabStability;
    public final SurveyPromptFactory $surveyPromptFactory;
    public final InAppReviewManager $inAppReviewTracker;
    public final Modifier $modifier;
    public final ScaffoldState $scaffoldState;
    public final SyvoNexModelImpl $model;
    /**
     * Changed mask from the original call. Bit 0 is added only inside invoke, and the stored value
     * stays as given.
     */
    public final int $$changed;
    /**
     * Bitmask of the SyvoNexScreen parameters that the first caller left at their default values.
     */
    public final int $$default;

    /**
     * Constructor arguments come in the same order as the fields, ending with the changed mask and
     * then the defaults mask. Both are int, so swapping them compiles but sends the wrong flags.
     */
    public SyvoNexScreenLambda(Fragment fragment, WebNavigationDialogFragmentFactory webNavigationDialogFragmentFactory, FeedbackInputFragmentFactory feedbackInputFragmentFactory, CartProlongContract cartProlongContract, TelveLixIntentContract telveLixIntentContract, PabStability pabStability, SurveyPromptFactory surveyPromptFactory, InAppReviewManager inAppReviewManager, Modifier modifier, ScaffoldState scaffoldState, SyvoNexModelImpl syvoNexModelImpl, int i, int i2) {
        this.$fragment = fragment;
        this.$webNavigationDialogFragmentFactory = webNavigationDialogFragmentFactory;
        this.$feedbackInputFragmentFactory = feedbackInputFragmentFactory;
        this.$cartRepository = cartProlongContract;
        this.$telveLixRouter = telveLixIntentContract;
        this.$pabStability = pabStability;
        this.$surveyPromptFactory = surveyPromptFactory;
        this.$inAppReviewTracker = inAppReviewManager;
        this.$modifier = modifier;
        this.$scaffoldState = scaffoldState;
        this.$model = syvoNexModelImpl;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing in bit 0 marks the restarted call as forced, so SyvoNexScreen recomposes instead
        // of skipping on unchanged arguments.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        Fragment fragment = this.$fragment;
        WebNavigationDialogFragmentFactory webNavigationDialogFragmentFactory = this.$webNavigationDialogFragmentFactory;
        FeedbackInputFragmentFactory feedbackInputFragmentFactory = this.$feedbackInputFragmentFactory;
        CartProlongContract cartProlongContract = this.$cartRepository;
        TelveLixIntentContract telveLixIntentContract = this.$telveLixRouter;
        PabStability pabStability = this.$pabStability;
        SurveyPromptFactory surveyPromptFactory = this.$surveyPromptFactory;
        InAppReviewManager inAppReviewManager = this.$inAppReviewTracker;
        Modifier modifier = this.$modifier;
        ScaffoldState scaffoldState = this.$scaffoldState;
        SyvoNexModelImpl syvoNexModelImpl = this.$model;
        // Arguments follow SyvoNexScreen's parameter order exactly; swapping two of the same
        // type compiles but miswires the screen. The defaults mask is passed on as it is.
        SyvoNexScreenKt.SyvoNexScreen(fragment, webNavigationDialogFragmentFactory, feedbackInputFragmentFactory, cartProlongContract, telveLixIntentContract, pabStability, surveyPromptFactory, inAppReviewManager, modifier, scaffoldState, syvoNexModelImpl, composer, updateChangedFlags, i);
        // Returns Unit, as Compose expects from a restart lambda.
        return Unit.INSTANCE;
    }
}
