/*
 * Fixes the names and calling shape of the app's color tokens without supplying any values. The
 * values come from whatever implementation the caller holds. The getters are listed in plain text
 * order of their names, not grouped by role, so related tokens are spread through the list. Every
 * method is abstract, so adding a token forces every implementation to supply it. For an sRGB
 * color the packed long holds the ARGB int in its upper 32 bits: opaque white 0xFFFFFFFF arrives
 * as 0xFFFFFFFF00000000, and casting that long to int yields 0. So the result must not be used
 * where a plain ARGB int is expected.
 */
package app.ui.theme;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

/**
 * Each getter returns a Compose Color as its packed long form, read inside composition. Callers
 * pass their Composer and the int change-flags argument, as the Compose calling convention
 * requires. The getters are already in that compiled form, so they are not marked composable: the
 * Compose compiler would add a second Composer to a Kotlin caller's call.
 */
public interface ColorTokens {
    /**
     * Background tokens include four status roles: Informative, Negative, Notice and Positive. The
     * Text getters repeat the same four, so a new status role needs a getter in both groups.
     */
    long getBackgroundButtonDisabled(Composer composer, int changed);
    long getBackgroundElevatedPrimary(Composer composer, int changed);
    long getBackgroundElevatedSecondary(Composer composer, int changed);
    long getBackgroundInformative(Composer composer, int changed);
    long getBackgroundNegative(Composer composer, int changed);
    long getBackgroundNotice(Composer composer, int changed);
    long getBackgroundPositive(Composer composer, int changed);
    long getBackgroundPrimary(Composer composer, int changed);
    long getBackgroundSecondary(Composer composer, int changed);
    /**
     * Black and White sit apart because of the name order; White is near the end of the list.
     */
    long getBlack(Composer composer, int changed);
    /**
     * Five color families (BlueMotors, GreenJobs, PurpleRealEstate, RedCorporate, YellowMarket)
     * each have six getters: the base plus D1, D2, L1, L2 and L3. A new family or step should keep
     * that set of six.
     */
    long getBlueMotors(Composer composer, int changed);
    long getBlueMotorsD1(Composer composer, int changed);
    long getBlueMotorsD2(Composer composer, int changed);
    long getBlueMotorsL1(Composer composer, int changed);
    long getBlueMotorsL2(Composer composer, int changed);
    long getBlueMotorsL3(Composer composer, int changed);
    /**
     * Border and BorderSecondary each have a matching Selected getter, so a selected state is read
     * from a separate token rather than derived.
     */
    long getBorder(Composer composer, int changed);
    long getBorderSecondary(Composer composer, int changed);
    long getBorderSecondarySelected(Composer composer, int changed);
    long getBorderSelected(Composer composer, int changed);
    long getComplementaryIcon(Composer composer, int changed);
    /**
     * Backdrop getters exist for Corporate, Jobs, Market and Motors, which end four of the five
     * family names; PurpleRealEstate has no backdrop getter.
     */
    long getCorporateAccent(Composer composer, int changed);
    long getCorporateBackdrop(Composer composer, int changed);
    long getCorporateBorder(Composer composer, int changed);
    long getCorporateOutlinePressed(Composer composer, int changed);
    long getCorporatePressed(Composer composer, int changed);
    long getDisabledText(Composer composer, int changed);
    long getDivider(Composer composer, int changed);
    long getError(Composer composer, int changed);
    long getGreenJobs(Composer composer, int changed);
    long getGreenJobsD1(Composer composer, int changed);
    long getGreenJobsD2(Composer composer, int changed);
    long getGreenJobsL1(Composer composer, int changed);
    long getGreenJobsL2(Composer composer, int changed);
    long getGreenJobsL3(Composer composer, int changed);
    long getIconButton(Composer composer, int changed);
    long getJobsBackdrop(Composer composer, int changed);
    long getMarketBackdrop(Composer composer, int changed);
    long getMotorsBackdrop(Composer composer, int changed);
    /**
     * Six neutral steps, numbered 1 to 6.
     */
    long getNeutral1(Composer composer, int changed);
    long getNeutral2(Composer composer, int changed);
    long getNeutral3(Composer composer, int changed);
    long getNeutral4(Composer composer, int changed);
    long getNeutral5(Composer composer, int changed);
    long getNeutral6(Composer composer, int changed);
    /**
     * Opacity and Overlay share the suffixes 25, 45, 65, 85 and 100. Opacity100 comes before
     * Opacity25 here because names are sorted as text, not as numbers.
     */
    long getOpacity100(Composer composer, int changed);
    long getOpacity25(Composer composer, int changed);
    long getOpacity45(Composer composer, int changed);
    long getOpacity65(Composer composer, int changed);
    long getOpacity85(Composer composer, int changed);
    long getOverlay100(Composer composer, int changed);
    long getOverlay25(Composer composer, int changed);
    long getOverlay45(Composer composer, int changed);
    long getOverlay65(Composer composer, int changed);
    long getOverlay85(Composer composer, int changed);
    long getPlaceholderText(Composer composer, int changed);
    long getPrimaryText(Composer composer, int changed);
    long getPurpleRealEstate(Composer composer, int changed);
    long getPurpleRealEstateD1(Composer composer, int changed);
    long getPurpleRealEstateD2(Composer composer, int changed);
    long getPurpleRealEstateL1(Composer composer, int changed);
    long getPurpleRealEstateL2(Composer composer, int changed);
    long getPurpleRealEstateL3(Composer composer, int changed);
    long getRedCorporate(Composer composer, int changed);
    long getRedCorporateD1(Composer composer, int changed);
    long getRedCorporateD2(Composer composer, int changed);
    long getRedCorporateL1(Composer composer, int changed);
    long getRedCorporateL2(Composer composer, int changed);
    long getRedCorporateL3(Composer composer, int changed);
    long getRipple(Composer composer, int changed);
    long getSecondaryText(Composer composer, int changed);
    long getTextButtons(Composer composer, int changed);
    long getTextInformative(Composer composer, int changed);
    /**
     * Text versions of the four background status roles.
     */
    long getTextNegative(Composer composer, int changed);
    long getTextNotice(Composer composer, int changed);
    long getTextPositive(Composer composer, int changed);
    long getToolbar(Composer composer, int changed);
    long getWarning(Composer composer, int changed);
    long getWhite(Composer composer, int changed);
    long getYellowMarket(Composer composer, int changed);
    long getYellowMarketD1(Composer composer, int changed);
    long getYellowMarketD2(Composer composer, int changed);
    long getYellowMarketL1(Composer composer, int changed);
    long getYellowMarketL2(Composer composer, int changed);
    long getYellowMarketL3(Composer composer, int changed);
}
