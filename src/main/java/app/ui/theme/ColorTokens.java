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
    long getBackgroundButtonDisabled(Composer composer, int i);
    long getBackgroundElevatedPrimary(Composer composer, int i);
    long getBackgroundElevatedSecondary(Composer composer, int i);
    long getBackgroundInformative(Composer composer, int i);
    long getBackgroundNegative(Composer composer, int i);
    long getBackgroundNotice(Composer composer, int i);
    long getBackgroundPositive(Composer composer, int i);
    long getBackgroundPrimary(Composer composer, int i);
    long getBackgroundSecondary(Composer composer, int i);
    long getBlack(Composer composer, int i);
    long getBlueMotors(Composer composer, int i);
    long getBlueMotorsD1(Composer composer, int i);
    long getBlueMotorsD2(Composer composer, int i);
    long getBlueMotorsL1(Composer composer, int i);
    long getBlueMotorsL2(Composer composer, int i);
    long getBlueMotorsL3(Composer composer, int i);
    long getBorder(Composer composer, int i);
    long getBorderSecondary(Composer composer, int i);
    long getBorderSecondarySelected(Composer composer, int i);
    long getBorderSelected(Composer composer, int i);
    long getComplementaryIcon(Composer composer, int i);
    long getCorporateAccent(Composer composer, int i);
    long getCorporateBackdrop(Composer composer, int i);
    long getCorporateBorder(Composer composer, int i);
    long getCorporateOutlinePressed(Composer composer, int i);
    long getCorporatePressed(Composer composer, int i);
    long getDisabledText(Composer composer, int i);
    long getDivider(Composer composer, int i);
    long getError(Composer composer, int i);
    long getGreenJobs(Composer composer, int i);
    long getGreenJobsD1(Composer composer, int i);
    long getGreenJobsD2(Composer composer, int i);
    long getGreenJobsL1(Composer composer, int i);
    long getGreenJobsL2(Composer composer, int i);
    long getGreenJobsL3(Composer composer, int i);
    long getIconButton(Composer composer, int i);
    long getJobsBackdrop(Composer composer, int i);
    long getMarketBackdrop(Composer composer, int i);
    long getMotorsBackdrop(Composer composer, int i);
    long getNeutral1(Composer composer, int i);
    long getNeutral2(Composer composer, int i);
    long getNeutral3(Composer composer, int i);
    long getNeutral4(Composer composer, int i);
    long getNeutral5(Composer composer, int i);
    long getNeutral6(Composer composer, int i);
    long getOpacity100(Composer composer, int i);
    long getOpacity25(Composer composer, int i);
    long getOpacity45(Composer composer, int i);
    long getOpacity65(Composer composer, int i);
    long getOpacity85(Composer composer, int i);
    long getOverlay100(Composer composer, int i);
    long getOverlay25(Composer composer, int i);
    long getOverlay45(Composer composer, int i);
    long getOverlay65(Composer composer, int i);
    long getOverlay85(Composer composer, int i);
    long getPlaceholderText(Composer composer, int i);
    long getPrimaryText(Composer composer, int i);
    long getPurpleRealEstate(Composer composer, int i);
    long getPurpleRealEstateD1(Composer composer, int i);
    long getPurpleRealEstateD2(Composer composer, int i);
    long getPurpleRealEstateL1(Composer composer, int i);
    long getPurpleRealEstateL2(Composer composer, int i);
    long getPurpleRealEstateL3(Composer composer, int i);
    long getRedCorporate(Composer composer, int i);
    long getRedCorporateD1(Composer composer, int i);
    long getRedCorporateD2(Composer composer, int i);
    long getRedCorporateL1(Composer composer, int i);
    long getRedCorporateL2(Composer composer, int i);
    long getRedCorporateL3(Composer composer, int i);
    long getRipple(Composer composer, int i);
    long getSecondaryText(Composer composer, int i);
    long getTextButtons(Composer composer, int i);
    long getTextInformative(Composer composer, int i);
    long getTextNegative(Composer composer, int i);
    long getTextNotice(Composer composer, int i);
    long getTextPositive(Composer composer, int i);
    long getToolbar(Composer composer, int i);
    long getWarning(Composer composer, int i);
    long getWhite(Composer composer, int i);
    long getYellowMarket(Composer composer, int i);
    long getYellowMarketD1(Composer composer, int i);
    long getYellowMarketD2(Composer composer, int i);
    long getYellowMarketL1(Composer composer, int i);
    long getYellowMarketL2(Composer composer, int i);
    long getYellowMarketL3(Composer composer, int i);
}
