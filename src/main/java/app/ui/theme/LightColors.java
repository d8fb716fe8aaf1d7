/*
 * Supplies the light-theme color tokens as composable getters, each of which either reads a color
 * resource through Compose's colorResource or forwards to another getter in this object, so
 * several semantic tokens resolve to one palette entry. Every getter wraps its work in a replace
 * group keyed by its own integer and, only while a composition trace is running, in a matching
 * trace start and end, so those calls must stay paired and in order. Forwarding getters pass the
 * same composer on and mask their change flags with 14 before the nested call. No field caches a
 * color: each call looks the resource up again in the current composition, and the single INSTANCE
 * is the shared entry point.
 */
package app.ui.theme;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.res.ColorResources_androidKt;

import org.jetbrains.annotations.NotNull;

/**
 * Defines color tokens for a light theme.
 *
 */
@StabilityInferred(parameters = 1)
public final class LightColors implements ColorTokens {

  /**
   * The singleton instance for convenient access.
   */
  @NotNull
  public static final LightColors INSTANCE = new LightColors();

  /**
   * Reads resource id 2131099975 directly. That id is shared with getBorderSecondarySelected,
   * getSecondaryText, getIconButton and getNeutral2, so all five tokens yield the same color in
   * this theme and changing the id here alone would split them apart.
   */
  @Override
  @Composable
  public final long getComplementaryIcon(Composer $composer, int $changed) {
    // Opens a replace group under a key unique to this getter, so the composer can match this
    // call's slots across recompositions. The group is closed just before the return, so any
    // return or throw placed between the two calls would leave the group open.
    $composer.startReplaceGroup(-83420590);
    // Trace events are emitted only while a composition trace is active, so ordinary runs skip
    // both the start and the end. When tracing, the group key and the incoming change flags are
    // recorded together with a label naming this getter.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -83420590, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-complementaryIcon> (Colors.kt:644)");
    }
    // colorResource resolves the id against the resources of the current context and returns the
    // Compose Color packed into a long, which is the value this getter hands back unchanged. The
    // trailing 0 is passed as that call's own change flags.
    long colorResource = ColorResources_androidKt.colorResource(2131099975, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      // The trace event is ended before the group closes, mirroring the start order, so the trace
      // span nests inside the group rather than overlapping its boundary.
      ComposerKt.traceEventEnd();
    }
    // Every path through the getter reaches this close, which balances the startReplaceGroup
    // above; the value was captured first so it can be returned after the group ends.
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Forwards to getRedCorporateD2, the same target as getTextNegative, so error color and negative
   * text always match and a change to that one palette getter moves both tokens together.
   */
  @Override
  @Composable
  public final long getError(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1150543636);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1150543636, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-error> (Colors.kt:686)");
    }
    // ANDing with 14 (binary 1110) keeps bits 1 to 3 of the flags and clears bit 0 and every
    // higher bit before the nested getter sees them. For example, incoming flags 23 (binary 10111)
    // reach getRedCorporateD2 as 6 (binary 110).
    long redCorporateD2 = getRedCorporateD2($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return redCorporateD2;
  }

  /**
   * Base yellow entry read straight from its own resource id. No getter in this class forwards to
   * it, while its D1, D2 and L3 shades back getWarning, getTextNotice and getMarketBackdrop
   * respectively.
   */
  @Override
  @Composable
  public final long getYellowMarket(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1365769528);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1365769528, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-yellowMarket> (Colors.kt:421)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101372, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Returns whatever getBlack resolves to, exactly as getRipple does, so full opacity and the
   * ripple follow the black resource. The other opacity tokens (85, 65, 45, 25) each read a
   * resource id of their own instead of delegating.
   */
  @Override
  @Composable
  public final long getOpacity100(Composer $composer, int $changed) {
    $composer.startReplaceGroup(168391688);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              168391688, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-opacity100> (Colors.kt:481)");
    }
    // The nested call runs inside this getter's open group, so the composer records getBlack's
    // group as a child of this one; moving the call outside the start and end pair would change
    // the recorded slot layout.
    long black = getBlack($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return black;
  }

  /**
   * Shares resource id 2131099974 with getPrimaryText, so the first neutral and primary text
   * resolve to one color; editing either lookup breaks that pairing.
   */
  @Override
  @Composable
  public final long getNeutral1(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1533175304);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1533175304, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-neutral1> (Colors.kt:461)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099974, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * One of six tokens that forward to getWhite, together with getTextButtons,
   * getBackgroundElevatedPrimary, getNeutral6, getToolbar and getOverlay100. It does no lookup
   * itself, so any change to the white resource reaches it through getWhite.
   */
  @Override
  @Composable
  public final long getBackgroundSecondary(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-370872408);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -370872408, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-backgroundSecondary> (Colors.kt:668)");
    }
    // With incoming flags 15 (binary 1111) the masked value passed to getWhite is 14, because only
    // bit 0 is cleared when the higher bits are already zero.
    long white = getWhite($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return white;
  }

  /**
   * Terminal lookup for the chain getBackgroundNotice to getMarketBackdrop to this getter; a
   * notice background is therefore whatever this resource id yields, reached after two forwarding
   * hops.
   */
  @Override
  @Composable
  public final long getYellowMarketL3(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1013386520);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1013386520, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-yellowMarketL3> (Colors.kt:430)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101378, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Base blue entry read from its own id. Nothing in this class forwards to it, while its D2 shade
   * backs getTextInformative and its L3 shade backs getMotorsBackdrop.
   */
  @Override
  @Composable
  public final long getBlueMotors(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1832892216);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1832892216, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-blueMotors> (Colors.kt:381)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099742, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * The most widely shared target in this class: six tokens forward here, so a change to this
   * resource or to this method reaches all of them. Its own work is a single colorResource lookup
   * inside its group.
   */
  @Override
  @Composable
  public final long getWhite(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-683041682);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -683041682, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-white> (Colors.kt:455)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099957, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  @Composable
  public final long getJobsBackdrop(Composer $composer, int $changed) {
    $composer.startReplaceGroup(127398984);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              127398984, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-jobsBackdrop> (Colors.kt:539)");
    }
    // The green L3 lookup happens inside this getter's group, which in turn sits inside
    // getBackgroundPositive's group when reached from there, giving three nested groups for one
    // color.
    long greenJobsL3 = getGreenJobsL3($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return greenJobsL3;
  }

  /**
   * Read from its own id and reused by getTextInformative, which forwards here; the informative
   * background takes the L3 blue shade instead, so text and background differ.
   */
  @Override
  @Composable
  public final long getBlueMotorsD2(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1007552888);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1007552888, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-blueMotorsD2> (Colors.kt:375)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099745, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Middle step between getBackgroundNotice and getYellowMarketL3. Like the jobs and motors
   * backdrops it opens a group of its own, so reading the notice background opens three nested
   * groups before the single lookup at the end.
   */
  @Composable
  public final long getMarketBackdrop(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1070734456);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1070734456, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-marketBackdrop> (Colors.kt:542)");
    }
    long yellowMarketL3 = getYellowMarketL3($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return yellowMarketL3;
  }

  /**
   * Text token resolved through getBlueMotorsD2, whereas the informative background goes through
   * getMotorsBackdrop to the L3 shade, so informative text and its background use different blue
   * entries.
   */
  @Override
  @Composable
  public final long getTextInformative(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1902443002);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1902443002, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-textInformative> (Colors.kt:615)");
    }
    long blueMotorsD2 = getBlueMotorsD2($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return blueMotorsD2;
  }

  @Composable
  public final long getMotorsBackdrop(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1635817288);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1635817288, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-motorsBackdrop> (Colors.kt:536)");
    }
    long blueMotorsL3 = getBlueMotorsL3($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return blueMotorsL3;
  }

  /**
   * Read from its own id and used by getTextPositive, which forwards here with masked flags.
   */
  @Override
  @Composable
  public final long getGreenJobsD2(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-328367958);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -328367958, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-greenJobsD2> (Colors.kt:395)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099988, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Shares id 2131099978 with getBackgroundPrimary and getNeutral5, whereas the elevated primary
   * background forwards to getWhite, so the two elevated backgrounds come from different palette
   * entries.
   */
  @Override
  @Composable
  public final long getBackgroundElevatedSecondary(Composer $composer, int $changed) {
    $composer.startReplaceGroup(143392660);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              143392660, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-backgroundElevatedSecondary> (Colors.kt:674)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099978, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Resolves through getYellowMarketD2, while getWarning uses the D1 shade, so notice text and the
   * warning token draw on different yellow entries.
   */
  @Override
  @Composable
  public final long getTextNotice(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-886828888);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -886828888, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-textNotice> (Colors.kt:621)");
    }
    // Flags are masked the same way as in every forwarder; for incoming 30 (binary 11110) the
    // nested getter receives 14.
    long yellowMarketD2 = getYellowMarketD2($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return yellowMarketD2;
  }

  /**
   * Read directly; no getter in this class forwards to this yellow shade, so only direct callers
   * of this method depend on it.
   */
  @Override
  @Composable
  public final long getYellowMarketL2(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-752512248);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -752512248, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-yellowMarketL2> (Colors.kt:427)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101377, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Uses id 2131099977, the same id as getDivider and getBorder, so those three tokens match. They
   * stay equal only because each names that id; none of them calls another.
   */
  @Override
  @Composable
  public final long getNeutral4(Composer $composer, int $changed) {
    $composer.startReplaceGroup(101973864);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              101973864, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-neutral4> (Colors.kt:470)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099977, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Forwards to getRedCorporateL2, the only token in this class that reaches that shade, so a
   * change to that getter affects only the corporate border.
   */
  @Override
  @Composable
  public final long getCorporateBorder(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1325386430);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1325386430, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-corporateBorder> (Colors.kt:550)");
    }
    long redCorporateL2 = getRedCorporateL2($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return redCorporateL2;
  }

  /**
   * Button text color comes from getWhite, the same entry as the toolbar, the secondary background
   * and the elevated primary background.
   */
  @Override
  @Composable
  public final long getTextButtons(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1400208380);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1400208380, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-textButtons> (Colors.kt:629)");
    }
    long white = getWhite($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return white;
  }

  /**
   * Two-hop chain: this getter calls getCorporateBackdrop, which calls getRedCorporateL3, so one
   * read opens three nested groups and performs a single resource lookup at the innermost level.
   */
  @Override
  @Composable
  public final long getBackgroundNegative(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1800076056);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1800076056, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-backgroundNegative> (Colors.kt:600)");
    }
    // The group key of this getter differs from those of the two getters it reaches, so each level
    // keeps its own slot even though all three return one value.
    long corporateBackdrop = getCorporateBackdrop($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return corporateBackdrop;
  }

  /**
   * Direct lookup of id 2131099977 rather than a call to getNeutral4, so the divider and the
   * fourth neutral coincide only while both keep naming that id.
   */
  @Override
  @Composable
  public final long getDivider(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-559724530);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -559724530, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-divider> (Colors.kt:662)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099977, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Id 2131099976 is shared by six getters: this one, getPlaceholderText,
   * getBackgroundButtonDisabled, getBorderSecondary, getBorderSelected and getDisabledText.
   * Changing the resource behind it changes all six at once.
   */
  @Override
  @Composable
  public final long getNeutral3(Composer $composer, int $changed) {
    $composer.startReplaceGroup(2010696776);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              2010696776, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-neutral3> (Colors.kt:467)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099976, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Forwards to getYellowMarketD1, which no other getter in this class calls, so the warning token
   * is the only route to that shade through another token.
   */
  @Override
  @Composable
  public final long getWarning(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-899591660);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -899591660, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-warning> (Colors.kt:692)");
    }
    long yellowMarketD1 = getYellowMarketD1($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return yellowMarketD1;
  }

  /**
   * Looks up 2131099977 directly, matching getNeutral4 and getDivider, while the secondary and
   * selected borders read 2131099976 and therefore differ from this one.
   */
  @Override
  @Composable
  public final long getBorder(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1982274488);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1982274488, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-border> (Colors.kt:650)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099977, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Resolves to the same entry as getDisabledText through the shared id 2131099976, not by calling
   * that getter.
   */
  @Override
  @Composable
  public final long getPlaceholderText(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1862429020);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1862429020, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-placeholderText> (Colors.kt:635)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099976, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Reads 2131099978 directly, while getBackgroundSecondary goes through getWhite, so the primary
   * and secondary backgrounds come from different entries.
   */
  @Override
  @Composable
  public final long getBackgroundPrimary(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1265004604);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1265004604, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-backgroundPrimary> (Colors.kt:665)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099978, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Uses 2131099975, the id of getSecondaryText and getIconButton, not the 2131099976 id of the
   * plain secondary border, so selecting a secondary border switches it to a different entry.
   */
  @Override
  @Composable
  public final long getBorderSecondarySelected(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1808014174);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1808014174, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-borderSecondarySelected> (Colors.kt:659)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099975, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Backs both getError and getTextNegative, which forward here with flags masked by 14; the
   * lookup itself happens only in this method.
   */
  @Override
  @Composable
  public final long getRedCorporateD2(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1341895048);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1341895048, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-redCorporateD2> (Colors.kt:355)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101279, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Enters the yellow chain through getMarketBackdrop; that call and the one below it run and
   * close their groups before this group is closed.
   */
  @Override
  @Composable
  public final long getBackgroundNotice(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1992830856);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1992830856, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-backgroundNotice> (Colors.kt:609)");
    }
    long marketBackdrop = getMarketBackdrop($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return marketBackdrop;
  }

  /**
   * Overlay tokens 85, 65, 45 and 25 each read a distinct id of their own, while getOverlay100
   * forwards to getWhite instead of reading an overlay resource.
   */
  @Override
  @Composable
  public final long getOverlay85(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1252847306);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1252847306, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-overlay85> (Colors.kt:501)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101364, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Read directly and reused by getTextNotice, the only forwarder in this class that reaches this
   * shade.
   */
  @Override
  @Composable
  public final long getYellowMarketD2(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-480202232);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -480202232, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-yellowMarketD2> (Colors.kt:415)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101375, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Resolves to getRedCorporateL3, the same shade as getCorporateBackdrop and hence as
   * getBackgroundNegative, so the pressed outline matches the negative background.
   */
  @Override
  @Composable
  public final long getCorporateOutlinePressed(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-127576474);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -127576474, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-corporateOutlinePressed> (Colors.kt:582)");
    }
    long redCorporateL3 = getRedCorporateL3($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return redCorporateL3;
  }

  /**
   * Another getWhite forwarder; its group key differs from getWhite's, so each keeps its own group
   * even though the returned color is identical.
   */
  @Override
  @Composable
  public final long getBackgroundElevatedPrimary(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1246543312);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1246543312, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-backgroundElevatedPrimary> (Colors.kt:671)");
    }
    long white = getWhite($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return white;
  }

  /**
   * Sole neutral token that forwards rather than reading a resource: neutrals 1 to 5 each look up
   * an id, while this one returns getWhite's color.
   */
  @Override
  @Composable
  public final long getNeutral6(Composer $composer, int $changed) {
    $composer.startReplaceGroup(579495336);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              579495336, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-neutral6> (Colors.kt:476)");
    }
    long white = getWhite($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return white;
  }

  /**
   * Disabled buttons share id 2131099976 with disabled text, placeholders, the third neutral and
   * two border tokens.
   */
  @Override
  @Composable
  public final long getBackgroundButtonDisabled(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1671915080);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1671915080, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-backgroundButtonDisabled> (Colors.kt:677)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099976, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Direct read of its own overlay id, independent of every other getter in the class.
   */
  @Override
  @Composable
  public final long getOverlay65(Composer $composer, int $changed) {
    $composer.startReplaceGroup(257400378);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              257400378, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-overlay65> (Colors.kt:504)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101363, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Reads its own id; unlike getOpacity100 it does not go through getBlack, so a change to the
   * black resource leaves this token untouched.
   */
  @Override
  @Composable
  public final long getOpacity85(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-599615124);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -599615124, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-opacity85> (Colors.kt:484)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099734, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Target of two forwarders, getCorporateOutlinePressed and getCorporateBackdrop; the lookup
   * happens here once per read regardless of which token asked for it.
   */
  @Override
  @Composable
  public final long getRedCorporateL3(Composer $composer, int $changed) {
    $composer.startReplaceGroup(808710760);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              808710760, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-redCorporateL3> (Colors.kt:370)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101282, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Reads its own id; no getter in this class forwards to it.
   */
  @Override
  @Composable
  public final long getOpacity25(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-363839368);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -363839368, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-opacity25> (Colors.kt:493)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099731, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Forwards to getRedCorporateD1, the sole user of that shade among the tokens here.
   */
  @Override
  @Composable
  public final long getCorporatePressed(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1066808936);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1066808936, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-corporatePressed> (Colors.kt:567)");
    }
    long redCorporateD1 = getRedCorporateD1($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return redCorporateD1;
  }

  /**
   * Purple entries are all read directly and none is a forwarding target within this class, so
   * each purple getter affects only its own callers.
   */
  @Override
  @Composable
  public final long getPurpleRealEstateD2(Composer $composer, int $changed) {
    $composer.startReplaceGroup(34499400);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              34499400, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-purpleRealEstateD2> (Colors.kt:435)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131100923, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Direct lookup whose value does not depend on getBlack, in contrast with getOpacity100.
   */
  @Override
  @Composable
  public final long getOpacity65(Composer $composer, int $changed) {
    $composer.startReplaceGroup(910632560);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              910632560, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-opacity65> (Colors.kt:487)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099733, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Read here and reached from getWarning; the other yellow dark shade, D2, backs notice text
   * instead.
   */
  @Override
  @Composable
  public final long getYellowMarketD1(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-219327960);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -219327960, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-yellowMarketD1> (Colors.kt:418)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101374, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Same id 2131099978 as getBackgroundPrimary and getBackgroundElevatedSecondary, so the fifth
   * neutral equals those backgrounds.
   */
  @Override
  @Composable
  public final long getNeutral5(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1806749048);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1806749048, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-neutral5> (Colors.kt:473)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099978, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Target of getOpacity100 and getRipple. Calls from them arrive with flags already masked by 14;
   * for example, a caller holding 9 (binary 1001) passes 8 here.
   */
  @Override
  @Composable
  public final long getBlack(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1020244890);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1020244890, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-black> (Colors.kt:458)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099730, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Reads 2131099976, the same entry as getBorderSelected, so a plain secondary border and a
   * selected border look alike.
   */
  @Override
  @Composable
  public final long getBorderSecondary(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1147141164);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1147141164, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-borderSecondary> (Colors.kt:656)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099976, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Shares 2131099975 with getNeutral2, so secondary text equals the second neutral.
   */
  @Override
  @Composable
  public final long getSecondaryText(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1988735646);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1988735646, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-secondaryText> (Colors.kt:632)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099975, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Icon buttons and complementary icons both read 2131099975 and so resolve to one color.
   */
  @Override
  @Composable
  public final long getIconButton(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1772476648);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1772476648, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-iconButton> (Colors.kt:641)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099975, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Base red read directly; getCorporateAccent forwards here, making this the one lookup behind
   * the accent token.
   */
  @Override
  @Composable
  public final long getRedCorporate(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1249005896);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1249005896, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-redCorporate> (Colors.kt:361)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101276, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Read directly; unlike the L3 shades of the red, yellow, blue and green groups, it backs no
   * backdrop getter.
   */
  @Override
  @Composable
  public final long getPurpleRealEstateL3(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1781915816);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1781915816, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-purpleRealEstateL3> (Colors.kt:450)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131100926, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Direct read; no forwarder in this class targets it.
   */
  @Override
  @Composable
  public final long getBlueMotorsL1(Composer $composer, int $changed) {
    $composer.startReplaceGroup(591605224);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              591605224, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-blueMotorsL1> (Colors.kt:384)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099746, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Resolves through getGreenJobsD2, whereas the positive background follows getJobsBackdrop to
   * the L3 shade, so positive text and its background differ.
   */
  @Override
  @Composable
  public final long getTextPositive(Composer $composer, int $changed) {
    $composer.startReplaceGroup(2144755336);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              2144755336, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-textPositive> (Colors.kt:618)");
    }
    long greenJobsD2 = getGreenJobsD2($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return greenJobsD2;
  }

  /**
   * Read directly and reached through getCorporatePressed.
   */
  @Override
  @Composable
  public final long getRedCorporateD1(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1602769320);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1602769320, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-redCorporateD1> (Colors.kt:358)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101278, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Returns getBlack's color, the same value as getOpacity100, through its own group.
   */
  @Override
  @Composable
  public final long getRipple(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-668639288);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -668639288, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-ripple> (Colors.kt:683)");
    }
    long black = getBlack($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return black;
  }

  /**
   * Selected borders read 2131099976 while selected secondary borders read 2131099975, so the two
   * selection states use different entries.
   */
  @Override
  @Composable
  public final long getBorderSelected(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1984003304);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1984003304, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-borderSelected> (Colors.kt:653)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099976, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Direct read of the id shared with the disabled button background and placeholder text.
   */
  @Override
  @Composable
  public final long getDisabledText(Composer $composer, int $changed) {
    $composer.startReplaceGroup(878227816);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              878227816, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-disabledText> (Colors.kt:638)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099976, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Direct read under its own replace-group key; nothing here forwards to it.
   */
  @Override
  @Composable
  public final long getGreenJobsL1(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-489735144);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -489735144, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-greenJobsL1> (Colors.kt:404)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099989, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Direct read; its group key is specific to this getter.
   */
  @Override
  @Composable
  public final long getPurpleRealEstateL2(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-570947512);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -570947512, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-purpleRealEstateL2> (Colors.kt:447)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131100925, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Direct read; no forwarder reaches this green shade.
   */
  @Override
  @Composable
  public final long getGreenJobsL2(Composer $composer, int $changed) {
    $composer.startReplaceGroup(48656026);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              48656026, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-greenJobsL2> (Colors.kt:407)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099990, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Toolbar color forwards to getWhite, so it follows any change to the white resource.
   */
  @Override
  @Composable
  public final long getToolbar(Composer $composer, int $changed) {
    $composer.startReplaceGroup(528125650);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              528125650, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-toolbar> (Colors.kt:680)");
    }
    long white = getWhite($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return white;
  }

  /**
   * Direct read; not a forwarding target in this class.
   */
  @Override
  @Composable
  public final long getBlueMotorsL2(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1297270392);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1297270392, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-blueMotorsL2> (Colors.kt:387)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099747, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Reads 2131099974, the same id as getNeutral1.
   */
  @Override
  @Composable
  public final long getPrimaryText(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1233409798);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1233409798, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-primaryText> (Colors.kt:626)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099974, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Accent resolves to the base red through getRedCorporate, one nested group deep.
   */
  @Override
  @Composable
  public final long getCorporateAccent(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1044023302);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1044023302, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-corporateAccent> (Colors.kt:516)");
    }
    long redCorporate = getRedCorporate($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return redCorporate;
  }

  /**
   * Direct read; not reached by any forwarder here.
   */
  @Override
  @Composable
  public final long getYellowMarketL1(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-491637976);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -491637976, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-yellowMarketL1> (Colors.kt:424)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101376, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Two-hop chain through getMotorsBackdrop to getBlueMotorsL3, so an informative background costs
   * three nested groups and one lookup.
   */
  @Override
  @Composable
  public final long getBackgroundInformative(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1542144968);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1542144968, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-backgroundInformative> (Colors.kt:603)");
    }
    long motorsBackdrop = getMotorsBackdrop($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return motorsBackdrop;
  }

  /**
   * Direct read; no forwarder reaches it.
   */
  @Override
  @Composable
  public final long getRedCorporateL1(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1330459304);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1330459304, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-redCorporateL1> (Colors.kt:364)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101280, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Two-hop chain through getJobsBackdrop to getGreenJobsL3, parallel to the informative, notice
   * and negative background chains.
   */
  @Override
  @Composable
  public final long getBackgroundPositive(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1817939560);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1817939560, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-backgroundPositive> (Colors.kt:606)");
    }
    long jobsBackdrop = getJobsBackdrop($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return jobsBackdrop;
  }

  /**
   * Direct read of its own purple id.
   */
  @Override
  @Composable
  public final long getPurpleRealEstateL1(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1371156456);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1371156456, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-purpleRealEstateL1> (Colors.kt:444)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131100924, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Base green read directly; only its D2 and L3 shades are reached by forwarders.
   */
  @Override
  @Composable
  public final long getGreenJobs(Composer $composer, int $changed) {
    $composer.startReplaceGroup(2140870542);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              2140870542, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-greenJobs> (Colors.kt:401)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099985, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Backs getCorporateBorder, the only forwarder in this class that reaches it.
   */
  @Override
  @Composable
  public final long getRedCorporateL2(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1069585032);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1069585032, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-redCorporateL2> (Colors.kt:367)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101281, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Base purple read directly; no token forwards here.
   */
  @Override
  @Composable
  public final long getPurpleRealEstate(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1360455560);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1360455560, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-purpleRealEstate> (Colors.kt:441)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131100920, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Direct read; not a forwarding target here.
   */
  @Override
  @Composable
  public final long getBlueMotorsD1(Composer $composer, int $changed) {
    $composer.startReplaceGroup(881322728);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              881322728, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-blueMotorsD1> (Colors.kt:378)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099744, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Reads its own id; only getOpacity100 among the opacity tokens delegates.
   */
  @Override
  @Composable
  public final long getOpacity45(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1874087052);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1874087052, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-opacity45> (Colors.kt:490)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099732, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Direct read of its own purple id.
   */
  @Override
  @Composable
  public final long getPurpleRealEstateD1(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1976603368);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1976603368, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-purpleRealEstateD1> (Colors.kt:438)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131100922, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * End of the positive-background chain: getBackgroundPositive calls getJobsBackdrop, which calls
   * this getter for the actual lookup.
   */
  @Override
  @Composable
  public final long getGreenJobsL3(Composer $composer, int $changed) {
    $composer.startReplaceGroup(587047196);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              587047196, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-greenJobsL3> (Colors.kt:410)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099991, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Forwards to getWhite rather than reading an overlay resource like the other overlay tokens.
   */
  @Override
  @Composable
  public final long getOverlay100(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1826892584);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1826892584, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-overlay100> (Colors.kt:498)");
    }
    long white = getWhite($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return white;
  }

  /**
   * Forwards to getRedCorporateD2, the same target as getError.
   */
  @Override
  @Composable
  public final long getTextNegative(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1717458952);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1717458952, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-textNegative> (Colors.kt:612)");
    }
    long redCorporateD2 = getRedCorporateD2($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return redCorporateD2;
  }

  /**
   * Direct read; no forwarder here targets it.
   */
  @Override
  @Composable
  public final long getGreenJobsD1(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-866759128);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -866759128, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-greenJobsD1> (Colors.kt:398)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099987, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  @Override
  @Composable
  public final long getCorporateBackdrop(Composer $composer, int $changed) {
    $composer.startReplaceGroup(808416722);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              808416722, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-corporateBackdrop> (Colors.kt:533)");
    }
    // This getter shares its target with getCorporateOutlinePressed, so both return the L3 red
    // whatever path the caller took.
    long redCorporateL3 = getRedCorporateL3($composer, ($changed & 14));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return redCorporateL3;
  }

  /**
   * Reads its own overlay id, distinct from the 45, 65 and 85 overlays.
   */
  @Override
  @Composable
  public final long getOverlay25(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1017071550);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -1017071550, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-overlay25> (Colors.kt:510)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101361, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * End of the informative-background chain reached through getMotorsBackdrop.
   */
  @Override
  @Composable
  public final long getBlueMotorsL3(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1108821288);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1108821288, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-blueMotorsL3> (Colors.kt:390)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099748, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Reads 2131099975, shared with secondary text, icon buttons, complementary icons and the
   * selected secondary border.
   */
  @Override
  @Composable
  public final long getNeutral2(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-375547608);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              -375547608, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-neutral2> (Colors.kt:464)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131099975, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }

  /**
   * Reads its own overlay id, one of the four overlay tokens that do a direct lookup.
   */
  @Override
  @Composable
  public final long getOverlay45(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1767648062);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
              1767648062, $changed, -1,
              "it.subito.common.ui.compose.Colors.Light.<get-overlay45> (Colors.kt:507)");
    }
    long colorResource = ColorResources_androidKt.colorResource(2131101362, $composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return colorResource;
  }
}
