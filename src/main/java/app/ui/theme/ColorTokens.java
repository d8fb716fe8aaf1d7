package app.ui.theme;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

/**
 * Each getter returns a Compose Color as its packed long form, read inside composition. Callers
 * pass their Composer and the int change-flags argument, as the Compose calling convention
 * requires.
 */
public interface ColorTokens {
    @Composable
    long getBackgroundButtonDisabled(Composer composer, int i);
    @Composable
    long getBackgroundElevatedPrimary(Composer composer, int i);
    @Composable
    long getBackgroundElevatedSecondary(Composer composer, int i);
    @Composable
    long getBackgroundInformative(Composer composer, int i);
    @Composable
    long getBackgroundNegative(Composer composer, int i);
    @Composable
    long getBackgroundNotice(Composer composer, int i);
    @Composable
    long getBackgroundPositive(Composer composer, int i);
    @Composable
    long getBackgroundPrimary(Composer composer, int i);
    @Composable
    long getBackgroundSecondary(Composer composer, int i);
    @Composable
    long getBlack(Composer composer, int i);
    @Composable
    long getBlueMotors(Composer composer, int i);
    @Composable
    long getBlueMotorsD1(Composer composer, int i);
    @Composable
    long getBlueMotorsD2(Composer composer, int i);
    @Composable
    long getBlueMotorsL1(Composer composer, int i);
    @Composable
    long getBlueMotorsL2(Composer composer, int i);
    @Composable
    long getBlueMotorsL3(Composer composer, int i);
    @Composable
    long getBorder(Composer composer, int i);
    @Composable
    long getBorderSecondary(Composer composer, int i);
    @Composable
    long getBorderSecondarySelected(Composer composer, int i);
    @Composable
    long getBorderSelected(Composer composer, int i);
    @Composable
    long getComplementaryIcon(Composer composer, int i);
    @Composable
    long getCorporateAccent(Composer composer, int i);
    @Composable
    long getCorporateBackdrop(Composer composer, int i);
    @Composable
    long getCorporateBorder(Composer composer, int i);
    @Composable
    long getCorporateOutlinePressed(Composer composer, int i);
    @Composable
    long getCorporatePressed(Composer composer, int i);
    @Composable
    long getDisabledText(Composer composer, int i);
    @Composable
    long getDivider(Composer composer, int i);
    @Composable
    long getError(Composer composer, int i);
    @Composable
    long getGreenJobs(Composer composer, int i);
    @Composable
    long getGreenJobsD1(Composer composer, int i);
    @Composable
    long getGreenJobsD2(Composer composer, int i);
    @Composable
    long getGreenJobsL1(Composer composer, int i);
    @Composable
    long getGreenJobsL2(Composer composer, int i);
    @Composable
    long getGreenJobsL3(Composer composer, int i);
    @Composable
    long getIconButton(Composer composer, int i);
    @Composable
    long getJobsBackdrop(Composer composer, int i);
    @Composable
    long getMarketBackdrop(Composer composer, int i);
    @Composable
    long getMotorsBackdrop(Composer composer, int i);
    @Composable
    long getNeutral1(Composer composer, int i);
    @Composable
    long getNeutral2(Composer composer, int i);
    @Composable
    long getNeutral3(Composer composer, int i);
    @Composable
    long getNeutral4(Composer composer, int i);
    @Composable
    long getNeutral5(Composer composer, int i);
    @Composable
    long getNeutral6(Composer composer, int i);
    @Composable
    long getOpacity100(Composer composer, int i);
    @Composable
    long getOpacity25(Composer composer, int i);
    @Composable
    long getOpacity45(Composer composer, int i);
    @Composable
    long getOpacity65(Composer composer, int i);
    @Composable
    long getOpacity85(Composer composer, int i);
    @Composable
    long getOverlay100(Composer composer, int i);
    @Composable
    long getOverlay25(Composer composer, int i);
    @Composable
    long getOverlay45(Composer composer, int i);
    @Composable
    long getOverlay65(Composer composer, int i);
    @Composable
    long getOverlay85(Composer composer, int i);
    @Composable
    long getPlaceholderText(Composer composer, int i);
    @Composable
    long getPrimaryText(Composer composer, int i);
    @Composable
    long getPurpleRealEstate(Composer composer, int i);
    @Composable
    long getPurpleRealEstateD1(Composer composer, int i);
    @Composable
    long getPurpleRealEstateD2(Composer composer, int i);
    @Composable
    long getPurpleRealEstateL1(Composer composer, int i);
    @Composable
    long getPurpleRealEstateL2(Composer composer, int i);
    @Composable
    long getPurpleRealEstateL3(Composer composer, int i);
    @Composable
    long getRedCorporate(Composer composer, int i);
    @Composable
    long getRedCorporateD1(Composer composer, int i);
    @Composable
    long getRedCorporateD2(Composer composer, int i);
    @Composable
    long getRedCorporateL1(Composer composer, int i);
    @Composable
    long getRedCorporateL2(Composer composer, int i);
    @Composable
    long getRedCorporateL3(Composer composer, int i);
    @Composable
    long getRipple(Composer composer, int i);
    @Composable
    long getSecondaryText(Composer composer, int i);
    @Composable
    long getTextButtons(Composer composer, int i);
    @Composable
    long getTextInformative(Composer composer, int i);
    @Composable
    long getTextNegative(Composer composer, int i);
    @Composable
    long getTextNotice(Composer composer, int i);
    @Composable
    long getTextPositive(Composer composer, int i);
    @Composable
    long getToolbar(Composer composer, int i);
    @Composable
    long getWarning(Composer composer, int i);
    @Composable
    long getWhite(Composer composer, int i);
    @Composable
    long getYellowMarket(Composer composer, int i);
    @Composable
    long getYellowMarketD1(Composer composer, int i);
    @Composable
    long getYellowMarketD2(Composer composer, int i);
    @Composable
    long getYellowMarketL1(Composer composer, int i);
    @Composable
    long getYellowMarketL2(Composer composer, int i);
    @Composable
    long getYellowMarketL3(Composer composer, int i);
}
