package app.ui.theme;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

/**
 * Each getter returns a Compose Color as its packed long form, read inside composition. Callers
 * pass their Composer and the int change-flags argument, as the Compose calling convention
 * requires. Every lower slot from A to Z has an Alt variant, but among the upper slots only A to D
 * do, so code that loops over pairs must not assume an Alt for every upper slot.
 */
public interface ColorTokens {
    @Composable
    long getColorSlotLowerA(Composer composer, int i);
    @Composable
    long getColorSlotLowerAAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerB(Composer composer, int i);
    @Composable
    long getColorSlotLowerBAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerC(Composer composer, int i);
    @Composable
    long getColorSlotLowerCAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerD(Composer composer, int i);
    @Composable
    long getColorSlotLowerDAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerE(Composer composer, int i);
    @Composable
    long getColorSlotLowerEAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerF(Composer composer, int i);
    @Composable
    long getColorSlotLowerFAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerG(Composer composer, int i);
    @Composable
    long getColorSlotLowerGAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerH(Composer composer, int i);
    @Composable
    long getColorSlotLowerHAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerI(Composer composer, int i);
    @Composable
    long getColorSlotLowerIAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerJ(Composer composer, int i);
    @Composable
    long getColorSlotLowerJAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerK(Composer composer, int i);
    @Composable
    long getColorSlotLowerKAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerL(Composer composer, int i);
    @Composable
    long getColorSlotLowerLAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerM(Composer composer, int i);
    @Composable
    long getColorSlotLowerMAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerN(Composer composer, int i);
    @Composable
    long getColorSlotLowerNAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerO(Composer composer, int i);
    @Composable
    long getColorSlotLowerOAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerP(Composer composer, int i);
    @Composable
    long getColorSlotLowerPAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerQ(Composer composer, int i);
    @Composable
    long getColorSlotLowerQAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerR(Composer composer, int i);
    @Composable
    long getColorSlotLowerRAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerS(Composer composer, int i);
    @Composable
    long getColorSlotLowerSAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerT(Composer composer, int i);
    @Composable
    long getColorSlotLowerTAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerU(Composer composer, int i);
    @Composable
    long getColorSlotLowerUAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerV(Composer composer, int i);
    @Composable
    long getColorSlotLowerVAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerW(Composer composer, int i);
    @Composable
    long getColorSlotLowerWAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerX(Composer composer, int i);
    @Composable
    long getColorSlotLowerXAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerY(Composer composer, int i);
    @Composable
    long getColorSlotLowerYAlt(Composer composer, int i);
    @Composable
    long getColorSlotLowerZ(Composer composer, int i);
    @Composable
    long getColorSlotLowerZAlt(Composer composer, int i);
    /**
     * Upper slots from E onward have no Alt getter.
     */
    @Composable
    long getColorSlotUpperA(Composer composer, int i);
    @Composable
    long getColorSlotUpperAAlt(Composer composer, int i);
    @Composable
    long getColorSlotUpperB(Composer composer, int i);
    @Composable
    long getColorSlotUpperBAlt(Composer composer, int i);
    @Composable
    long getColorSlotUpperC(Composer composer, int i);
    @Composable
    long getColorSlotUpperCAlt(Composer composer, int i);
    @Composable
    long getColorSlotUpperD(Composer composer, int i);
    @Composable
    long getColorSlotUpperDAlt(Composer composer, int i);
    @Composable
    long getColorSlotUpperE(Composer composer, int i);
    @Composable
    long getColorSlotUpperF(Composer composer, int i);
    @Composable
    long getColorSlotUpperG(Composer composer, int i);
    @Composable
    long getColorSlotUpperH(Composer composer, int i);
    @Composable
    long getColorSlotUpperI(Composer composer, int i);
    @Composable
    long getColorSlotUpperJ(Composer composer, int i);
    @Composable
    long getColorSlotUpperK(Composer composer, int i);
    @Composable
    long getColorSlotUpperL(Composer composer, int i);
    @Composable
    long getColorSlotUpperM(Composer composer, int i);
    @Composable
    long getColorSlotUpperN(Composer composer, int i);
    @Composable
    long getColorSlotUpperO(Composer composer, int i);
    @Composable
    long getColorSlotUpperP(Composer composer, int i);
    @Composable
    long getColorSlotUpperQ(Composer composer, int i);
    @Composable
    long getColorSlotUpperR(Composer composer, int i);
    @Composable
    long getColorSlotUpperS(Composer composer, int i);
    @Composable
    long getColorSlotUpperT(Composer composer, int i);
    @Composable
    long getColorSlotUpperU(Composer composer, int i);
    @Composable
    long getColorSlotUpperV(Composer composer, int i);
    @Composable
    long getColorSlotUpperW(Composer composer, int i);
    @Composable
    long getColorSlotUpperX(Composer composer, int i);
    @Composable
    long getColorSlotUpperY(Composer composer, int i);
    @Composable
    long getColorSlotUpperZ(Composer composer, int i);
}
