/*
 * Supplies the dark palette's color tokens to Jetpack Compose UI. Each getter is a composable
 * function that returns a packed Compose Color as a long. It gets that value either by reading an
 * Android color resource through colorResource or by calling another getter of this class, so many
 * semantic tokens resolve through short chains down to a small set of base colors. Every getter
 * wraps its work in a composer replace group and, only while a composition trace is recording, in
 * a matching trace event; these start and end calls must stay balanced and close in reverse order.
 * The class holds no fields, so getters must run inside a composition, where a live Composer
 * supplies the resources they read.
 */
package app.ui.theme;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.res.ColorResources_androidKt;

import org.jetbrains.annotations.NotNull;

// Dark theme palette; each getter resolves a color resource or delegates to another token.
@StabilityInferred(parameters = 1)
public final class DarkThemeColors implements ColorTokens {
  /**
   * Shared instance for callers. The class declares no fields, so this instance and any other
   * behave identically, and every result depends only on the Composer passed in.
   */
  @NotNull
  public static final DarkThemeColors INSTANCE = new DarkThemeColors();

  /**
   * Reads its color straight from a resource. The same resource id also backs neutral3,
   * placeholderText, backgroundButtonDisabled, borderSecondary, borderSelected and disabledText,
   * so changing that one resource moves all seven tokens together.
   */
  @Override
  @Composable
  public final long getComplementaryIcon(Composer composer, int changed) {
    // Opens a replace group keyed by this getter's own integer, so the composer can tell this call
    // site apart from the other getters. It must be closed by endReplaceGroup before returning.
    // Nothing here catches an exception from the lookup, so such an exception propagates to the
    // caller before the group is closed.
    composer.startReplaceGroup(2069491956);
    // Tracing calls run only while a composition trace is being recorded. Otherwise this check is
    // a single boolean read, and no event or label is produced.
    if (ComposerKt.isTraceInProgress()) {
      // Uses the same integer as the group key, so the trace event lines up with the group.
      // changed fills the first flags slot and -1 the second; the string is only a label shown in
      // trace output.
      ComposerKt.traceEventStart(2069491956, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-complementaryIcon> (Colors.kt:988)");
    }
    // colorResource looks the id up in the composition's current Android resources and returns the
    // color packed into a long. It receives 0 as its change flags rather than anything derived
    // from changed.
    long color = ColorResources_androidKt.colorResource(2131099851, composer, 0);
    // Mirrors the check made before traceEventStart, so an event opened above is closed here
    // before the group ends and trace events stay nested inside groups.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    // Closes the group opened at entry, after the trace event. Starts and ends must pair one to
    // one in reverse order, or the composer's group structure no longer matches the calls made.
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Resolves by delegation instead of its own resource: error returns whatever redCorporateD2
   * returns. textNegative delegates to the same getter, so the two tokens are always identical
   * here.
   */
  @Override
  @Composable
  public final long getError(Composer composer, int changed) {
    composer.startReplaceGroup(-43141350);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-43141350, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-error> (Colors.kt:1030)");
    }
    // changed & 14 forwards only bits 1 to 3 of the caller's flags (14 is binary 1110) and clears
    // bit 0 and every higher bit. For changed = 23 (binary 10111) the callee receives 6 (binary
    // 0110); for changed = 1 it receives 0.
    long color = this.getRedCorporateD2(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    // Closed only after the delegated call returns, so the callee's own group sits nested inside
    // this one.
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with an id no other getter in this class uses, so only this token follows
   * that resource.
   */
  @Override
  @Composable
  public final long getYellowMarket(Composer composer, int changed) {
    composer.startReplaceGroup(-1435557442);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1435557442, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-yellowMarket> (Colors.kt:765)");
    }
    long color = ColorResources_androidKt.colorResource(2131099873, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to getWhite, as neutral1, ripple, toolbar and primaryText also do. Changing the
   * white resource therefore moves all six tokens at once.
   */
  @Override
  @Composable
  public final long getOpacity100(Composer composer, int changed) {
    composer.startReplaceGroup(-831879042);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-831879042, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-opacity100> (Colors.kt:825)");
    }
    // Only the masked flags reach getWhite, so bits outside 1 to 3 of this getter's changed never
    // affect the callee's trace event.
    long color = this.getWhite(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Another alias of white. The lightest neutral step and primaryText resolve to the same value in
   * this palette.
   */
  @Override
  @Composable
  public final long getNeutral1(Composer composer, int changed) {
    composer.startReplaceGroup(1428903550);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1428903550, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-neutral1> (Colors.kt:785)");
    }
    long color = this.getWhite(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Shares its resource id with backgroundElevatedSecondary, textButtons and neutral6, so these
   * four tokens always match.
   */
  @Override
  @Composable
  public final long getBackgroundSecondary(Composer composer, int changed) {
    composer.startReplaceGroup(-849274658);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-849274658, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-backgroundSecondary> (Colors.kt:1012)");
    }
    long color = ColorResources_androidKt.colorResource(2131099854, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Base color behind marketBackdrop, which in turn backs backgroundNotice. A change to this
   * resource therefore reaches both of those tokens through two levels of delegation.
   */
  @Override
  @Composable
  public final long getYellowMarketL3(Composer composer, int changed) {
    composer.startReplaceGroup(931114398);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(931114398, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-yellowMarketL3> (Colors.kt:774)");
    }
    long color = ColorResources_androidKt.colorResource(2131099878, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read; the id is used by no other getter here.
   */
  @Override
  @Composable
  public final long getBlueMotors(Composer composer, int changed) {
    composer.startReplaceGroup(489036734);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(489036734, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-blueMotors> (Colors.kt:725)");
    }
    long color = ColorResources_androidKt.colorResource(2131099844, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Base for five delegating getters: opacity100, neutral1, ripple, toolbar and primaryText. It
   * reads its own resource and calls no other getter.
   */
  @Override
  @Composable
  public final long getWhite(Composer composer, int changed) {
    composer.startReplaceGroup(1911602008);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1911602008, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-white> (Colors.kt:779)");
    }
    // Only this getter reads this resource id in this class; every other white-valued token comes
    // through getWhite rather than a second lookup.
    long color = ColorResources_androidKt.colorResource(2131099957, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  @Composable
  public final long getJobsBackdrop(Composer composer, int changed) {
    composer.startReplaceGroup(552271934);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(552271934, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-jobsBackdrop> (Colors.kt:883)");
    }
    // A call that starts from backgroundPositive reaches here through one group and then opens a
    // third nested group in getGreenJobsL3 before the resource is read.
    long color = this.getGreenJobsL3(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read. textInformative delegates here, so editing this resource also changes
   * informative text.
   */
  @Override
  @Composable
  public final long getBlueMotorsD2(Composer composer, int changed) {
    composer.startReplaceGroup(-869812738);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-869812738, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-blueMotorsD2> (Colors.kt:719)");
    }
    long color = ColorResources_androidKt.colorResource(2131099846, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  @Composable
  public final long getMarketBackdrop(Composer composer, int changed) {
    composer.startReplaceGroup(-1841682178);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1841682178, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-marketBackdrop> (Colors.kt:886)");
    }
    // The masked flags travel one level further. getBackgroundNotice already passed changed & 14
    // here, and masking again leaves the value unchanged: 6 & 14 = 6.
    long color = this.getYellowMarketL3(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to blueMotorsD2, so informative text takes the dark shade of that blue rather than
   * reading a separate resource.
   */
  @Override
  @Composable
  public final long getTextInformative(Composer composer, int changed) {
    composer.startReplaceGroup(-2022867892);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-2022867892, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-textInformative> (Colors.kt:959)");
    }
    long color = this.getBlueMotorsD2(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  @Composable
  public final long getMotorsBackdrop(Composer composer, int changed) {
    composer.startReplaceGroup(1709309246);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1709309246, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-motorsBackdrop> (Colors.kt:880)");
    }
    long color = this.getBlueMotorsL3(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read that also backs textPositive through delegation.
   */
  @Override
  @Composable
  public final long getGreenJobsD2(Composer composer, int changed) {
    composer.startReplaceGroup(2061590428);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(2061590428, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-greenJobsD2> (Colors.kt:739)");
    }
    long color = ColorResources_androidKt.colorResource(2131099857, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Reads the same resource id as backgroundSecondary, so elevated and non-elevated secondary
   * backgrounds are identical in this palette.
   */
  @Override
  @Composable
  public final long getBackgroundElevatedSecondary(Composer composer, int changed) {
    composer.startReplaceGroup(-555590798);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-555590798, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-backgroundElevatedSecondary> (Colors.kt:1018)");
    }
    long color = ColorResources_androidKt.colorResource(2131099854, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to yellowMarketD2, keeping notice text tied to that shade.
   */
  @Override
  @Composable
  public final long getTextNotice(Composer composer, int changed) {
    composer.startReplaceGroup(658102238);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(658102238, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-textNotice> (Colors.kt:965)");
    }
    long color = this.getYellowMarketD2(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read; no other getter in this class uses this id or delegates here.
   */
  @Override
  @Composable
  public final long getYellowMarketL2(Composer composer, int changed) {
    composer.startReplaceGroup(1909361022);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1909361022, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-yellowMarketL2> (Colors.kt:771)");
    }
    long color = ColorResources_androidKt.colorResource(2131099877, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Shares its resource id with divider and border, so those three tokens always match.
   */
  @Override
  @Composable
  public final long getNeutral4(Composer composer, int changed) {
    composer.startReplaceGroup(1798377758);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1798377758, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-neutral4> (Colors.kt:794)");
    }
    long color = ColorResources_androidKt.colorResource(2131099852, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to redCorporateL2, which reads its own resource; no other token here depends on that
   * shade.
   */
  @Override
  @Composable
  public final long getCorporateBorder(Composer composer, int changed) {
    composer.startReplaceGroup(-1902935288);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1902935288, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-corporateBorder> (Colors.kt:894)");
    }
    long color = this.getRedCorporateL2(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Button text reads the same resource id as backgroundSecondary, backgroundElevatedSecondary and
   * neutral6, so the four tokens change together.
   */
  @Override
  @Composable
  public final long getTextButtons(Composer composer, int changed) {
    composer.startReplaceGroup(1472825602);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1472825602, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-textButtons> (Colors.kt:973)");
    }
    long color = ColorResources_androidKt.colorResource(2131099854, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Two levels of delegation: backgroundNegative calls corporateBackdrop, which calls
   * redCorporateL3. One call therefore nests three replace groups, each closed in reverse order as
   * the calls return.
   */
  @Override
  @Composable
  public final long getBackgroundNegative(Composer composer, int changed) {
    composer.startReplaceGroup(-1449567330);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1449567330, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-backgroundNegative> (Colors.kt:944)");
    }
    long color = this.getCorporateBackdrop(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Same resource id as neutral4 and border.
   */
  @Override
  @Composable
  public final long getDivider(Composer composer, int changed) {
    composer.startReplaceGroup(1222843320);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1222843320, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-divider> (Colors.kt:1006)");
    }
    long color = ColorResources_androidKt.colorResource(2131099852, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * One of seven getters reading the resource also used by complementaryIcon.
   */
  @Override
  @Composable
  public final long getNeutral3(Composer composer, int changed) {
    composer.startReplaceGroup(-1188091842);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1188091842, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-neutral3> (Colors.kt:791)");
    }
    long color = ColorResources_androidKt.colorResource(2131099851, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Unlike the other delegating getters, warning calls no getter of this class. It reads its own
   * resource id inside a second, nested replace group, and that id differs from the one
   * getYellowMarketD1 here reads, so edits to getYellowMarketD1 do not affect warning.
   */
  @Override
  @Composable
  public final long getWarning(Composer composer, int changed) {
    composer.startReplaceGroup(-1143424782);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1143424782, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-warning> (Colors.kt:1036)");
    }
    // Inlined light palette yellowMarketD1 getter
    composer.startReplaceGroup(-219327960);
    // Trace event for the nested group opened just above. Its flags slot is the constant 6, not a
    // value derived from changed, so the caller's flags never reach this inner event.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-219327960, 6, -1,
          "it.subito.common.ui.compose.Colors.Light.<get-yellowMarketD1> (Colors.kt:418)");
    }
    // The lookup happens inside both groups, so the color is read with the inner group still open.
    long color = ColorResources_androidKt.colorResource(2131101374, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    // Closes the inner group before the outer trace event and outer group, the reverse of the
    // order they were opened. Moving this line below the outer trace check would close the groups
    // out of nesting order.
    composer.endReplaceGroup();
    // Closes the outer trace event started on entry, still inside the outer group.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Same resource id as neutral4 and divider, so borders and dividers are always the same color
   * here.
   */
  @Override
  @Composable
  public final long getBorder(Composer composer, int changed) {
    composer.startReplaceGroup(-624160706);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-624160706, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-border> (Colors.kt:994)");
    }
    long color = ColorResources_androidKt.colorResource(2131099852, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Placeholder text reads the resource shared with disabledText and five other tokens.
   */
  @Override
  @Composable
  public final long getPlaceholderText(Composer composer, int changed) {
    composer.startReplaceGroup(1855166634);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1855166634, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-placeholderText> (Colors.kt:979)");
    }
    long color = ColorResources_androidKt.colorResource(2131099851, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Shares its resource id with backgroundElevatedPrimary and neutral5.
   */
  @Override
  @Composable
  public final long getBackgroundPrimary(Composer composer, int changed) {
    composer.startReplaceGroup(1338639682);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1338639682, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-backgroundPrimary> (Colors.kt:1009)");
    }
    long color = ColorResources_androidKt.colorResource(2131099853, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Reads the resource also used by secondaryText, iconButton and neutral2, so the selected
   * secondary border matches secondary text.
   */
  @Override
  @Composable
  public final long getBorderSecondarySelected(Composer composer, int changed) {
    composer.startReplaceGroup(1044028580);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1044028580, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-borderSecondarySelected> (Colors.kt:1003)");
    }
    long color = ColorResources_androidKt.colorResource(2131099850, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Base for both error and textNegative, which delegate here rather than reading their own
   * resources.
   */
  @Override
  @Composable
  public final long getRedCorporateD2(Composer composer, int changed) {
    composer.startReplaceGroup(175807230);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(175807230, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-redCorporateD2> (Colors.kt:699)");
    }
    long color = ColorResources_androidKt.colorResource(2131099869, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Resolves through marketBackdrop to yellowMarketL3, nesting three replace groups per call.
   */
  @Override
  @Composable
  public final long getBackgroundNotice(Composer composer, int changed) {
    composer.startReplaceGroup(-1188668162);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1188668162, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-backgroundNotice> (Colors.kt:953)");
    }
    long color = this.getMarketBackdrop(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read; the id is used only here.
   */
  @Override
  @Composable
  public final long getOverlay85(Composer composer, int changed) {
    composer.startReplaceGroup(369200528);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(369200528, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-overlay85> (Colors.kt:845)");
    }
    long color = ColorResources_androidKt.colorResource(2131099734, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read that textNotice also depends on through delegation.
   */
  @Override
  @Composable
  public final long getYellowMarketD2(Composer composer, int changed) {
    composer.startReplaceGroup(-298612098);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-298612098, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-yellowMarketD2> (Colors.kt:759)");
    }
    long color = ColorResources_androidKt.colorResource(2131099875, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates straight to redCorporateL3, the same base corporateBackdrop uses. The pressed
   * outline and the corporate backdrop therefore always match, even though they reach it by
   * different paths.
   */
  @Override
  @Composable
  public final long getCorporateOutlinePressed(Composer composer, int changed) {
    composer.startReplaceGroup(1375330912);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1375330912, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-corporateOutlinePressed> (Colors.kt:926)");
    }
    long color = this.getRedCorporateL3(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Same resource id as backgroundPrimary, so elevated and plain primary backgrounds coincide.
   */
  @Override
  @Composable
  public final long getBackgroundElevatedPrimary(Composer composer, int changed) {
    composer.startReplaceGroup(-323332778);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-323332778, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-backgroundElevatedPrimary> (Colors.kt:1015)");
    }
    long color = ColorResources_androidKt.colorResource(2131099853, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Shares its resource with backgroundSecondary, backgroundElevatedSecondary and textButtons.
   */
  @Override
  @Composable
  public final long getNeutral6(Composer composer, int changed) {
    composer.startReplaceGroup(-818617634);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-818617634, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-neutral6> (Colors.kt:800)");
    }
    long color = ColorResources_androidKt.colorResource(2131099854, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Disabled button background uses the resource shared with disabledText and placeholderText.
   */
  @Override
  @Composable
  public final long getBackgroundButtonDisabled(Composer composer, int changed) {
    composer.startReplaceGroup(740642366);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(740642366, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-backgroundButtonDisabled> (Colors.kt:1021)");
    }
    long color = ColorResources_androidKt.colorResource(2131099851, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with an id no other getter uses.
   */
  @Override
  @Composable
  public final long getOverlay65(Composer composer, int changed) {
    composer.startReplaceGroup(1249202188);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1249202188, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-overlay65> (Colors.kt:848)");
    }
    long color = ColorResources_androidKt.colorResource(2131099733, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read. Unlike opacity100, which delegates to white, this step reads a resource
   * of its own.
   */
  @Override
  @Composable
  public final long getOpacity85(Composer composer, int changed) {
    composer.startReplaceGroup(528819866);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(528819866, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-opacity85> (Colors.kt:828)");
    }
    long color = ColorResources_androidKt.colorResource(2131101364, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Base for corporateOutlinePressed and, through corporateBackdrop, for backgroundNegative.
   * Changing this resource affects all three.
   */
  @Override
  @Composable
  public final long getRedCorporateL3(Composer composer, int changed) {
    composer.startReplaceGroup(1405533726);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1405533726, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-redCorporateL3> (Colors.kt:714)");
    }
    long color = ColorResources_androidKt.colorResource(2131099872, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getOpacity25(Composer composer, int changed) {
    composer.startReplaceGroup(-1126142450);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1126142450, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-opacity25> (Colors.kt:837)");
    }
    long color = ColorResources_androidKt.colorResource(2131101361, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to redCorporateD1, tying the pressed state to that shade.
   */
  @Override
  @Composable
  public final long getCorporatePressed(Composer composer, int changed) {
    composer.startReplaceGroup(1829501470);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1829501470, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-corporatePressed> (Colors.kt:911)");
    }
    long color = this.getRedCorporateD1(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read; no getter here delegates to it.
   */
  @Override
  @Composable
  public final long getPurpleRealEstateD2(Composer composer, int changed) {
    composer.startReplaceGroup(1380559166);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1380559166, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-purpleRealEstateD2> (Colors.kt:805)");
    }
    long color = ColorResources_androidKt.colorResource(2131099863, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getOpacity65(Composer composer, int changed) {
    composer.startReplaceGroup(1408821526);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1408821526, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-opacity65> (Colors.kt:831)");
    }
    long color = ColorResources_androidKt.colorResource(2131101363, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Reads its own resource. getWarning does not call this getter and uses a different id, so the
   * two values are independent.
   */
  @Override
  @Composable
  public final long getYellowMarketD1(Composer composer, int changed) {
    composer.startReplaceGroup(679634526);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(679634526, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-yellowMarketD1> (Colors.kt:762)");
    }
    long color = ColorResources_androidKt.colorResource(2131099874, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Same resource id as backgroundPrimary and backgroundElevatedPrimary.
   */
  @Override
  @Composable
  public final long getNeutral5(Composer composer, int changed) {
    composer.startReplaceGroup(489880062);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(489880062, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-neutral5> (Colors.kt:797)");
    }
    long color = ColorResources_androidKt.colorResource(2131099853, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Base for overlay100, the only getter here that delegates to black.
   */
  @Override
  @Composable
  public final long getBlack(Composer composer, int changed) {
    composer.startReplaceGroup(1827999404);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1827999404, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-black> (Colors.kt:782)");
    }
    long color = ColorResources_androidKt.colorResource(2131099730, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * One of the seven getters sharing the resource read by complementaryIcon.
   */
  @Override
  @Composable
  public final long getBorderSecondary(Composer composer, int changed) {
    composer.startReplaceGroup(-523211814);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-523211814, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-borderSecondary> (Colors.kt:1000)");
    }
    long color = ColorResources_androidKt.colorResource(2131099851, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Shares its resource with iconButton, borderSecondarySelected and neutral2.
   */
  @Override
  @Composable
  public final long getSecondaryText(Composer composer, int changed) {
    composer.startReplaceGroup(473767720);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(473767720, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-secondaryText> (Colors.kt:976)");
    }
    long color = ColorResources_androidKt.colorResource(2131099850, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Icon buttons take the same resource as secondaryText.
   */
  @Override
  @Composable
  public final long getIconButton(Composer composer, int changed) {
    composer.startReplaceGroup(-918681698);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-918681698, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-iconButton> (Colors.kt:985)");
    }
    long color = ColorResources_androidKt.colorResource(2131099850, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Base for corporateAccent, which delegates here.
   */
  @Override
  @Composable
  public final long getRedCorporate(Composer composer, int changed) {
    composer.startReplaceGroup(449905470);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(449905470, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-redCorporate> (Colors.kt:705)");
    }
    long color = ColorResources_androidKt.colorResource(2131099867, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read; nothing in this class delegates here.
   */
  @Override
  @Composable
  public final long getPurpleRealEstateL3(Composer composer, int changed) {
    composer.startReplaceGroup(1991116766);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1991116766, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-purpleRealEstateL3> (Colors.kt:820)");
    }
    long color = ColorResources_androidKt.colorResource(2131099866, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getBlueMotorsL1(Composer composer, int changed) {
    composer.startReplaceGroup(1814172318);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1814172318, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-blueMotorsL1> (Colors.kt:728)");
    }
    long color = ColorResources_androidKt.colorResource(2131099847, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to greenJobsD2, so positive text follows that shade.
   */
  @Override
  @Composable
  public final long getTextPositive(Composer composer, int changed) {
    composer.startReplaceGroup(1310084606);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1310084606, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-textPositive> (Colors.kt:962)");
    }
    long color = this.getGreenJobsD2(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Base for corporatePressed.
   */
  @Override
  @Composable
  public final long getRedCorporateD1(Composer composer, int changed) {
    composer.startReplaceGroup(1154053854);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1154053854, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-redCorporateD1> (Colors.kt:702)");
    }
    long color = ColorResources_androidKt.colorResource(2131099868, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to white, so the ripple uses the same color as primaryText in this palette.
   */
  @Override
  @Composable
  public final long getRipple(Composer composer, int changed) {
    composer.startReplaceGroup(-1690164034);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1690164034, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-ripple> (Colors.kt:1027)");
    }
    long color = this.getWhite(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Same resource id as borderSecondary and the other tokens tied to complementaryIcon, so
   * selected and unselected secondary borders look the same here.
   */
  @Override
  @Composable
  public final long getBorderSelected(Composer composer, int changed) {
    composer.startReplaceGroup(-1466047586);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1466047586, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-borderSelected> (Colors.kt:997)");
    }
    long color = ColorResources_androidKt.colorResource(2131099851, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Reads the resource shared with placeholderText and backgroundButtonDisabled.
   */
  @Override
  @Composable
  public final long getDisabledText(Composer composer, int changed) {
    composer.startReplaceGroup(-393339106);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-393339106, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-disabledText> (Colors.kt:982)");
    }
    long color = ColorResources_androidKt.colorResource(2131099851, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getGreenJobsL1(Composer composer, int changed) {
    composer.startReplaceGroup(1086553710);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1086553710, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-greenJobsL1> (Colors.kt:748)");
    }
    long color = ColorResources_androidKt.colorResource(2131099858, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getPurpleRealEstateL2(Composer composer, int changed) {
    composer.startReplaceGroup(-1271370690);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1271370690, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-purpleRealEstateL2> (Colors.kt:817)");
    }
    long color = ColorResources_androidKt.colorResource(2131099865, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getGreenJobsL2(Composer composer, int changed) {
    composer.startReplaceGroup(2073752492);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(2073752492, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-greenJobsL2> (Colors.kt:751)");
    }
    long color = ColorResources_androidKt.colorResource(2131099859, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Another alias of white via delegation.
   */
  @Override
  @Composable
  public final long getToolbar(Composer composer, int changed) {
    composer.startReplaceGroup(-127538060);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-127538060, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-toolbar> (Colors.kt:1024)");
    }
    long color = this.getWhite(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getBlueMotorsL2(Composer composer, int changed) {
    composer.startReplaceGroup(1199051518);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1199051518, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-blueMotorsL2> (Colors.kt:731)");
    }
    long color = ColorResources_androidKt.colorResource(2131099848, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to white. Any change to getWhite's resource also changes primary text, along with
   * four other tokens.
   */
  @Override
  @Composable
  public final long getPrimaryText(Composer composer, int changed) {
    composer.startReplaceGroup(-45814452);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-45814452, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-primaryText> (Colors.kt:970)");
    }
    long color = this.getWhite(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to redCorporate, the base corporate red.
   */
  @Override
  @Composable
  public final long getCorporateAccent(Composer composer, int changed) {
    composer.startReplaceGroup(-1979367860);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1979367860, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-corporateAccent> (Colors.kt:860)");
    }
    long color = this.getRedCorporate(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getYellowMarketL1(Composer composer, int changed) {
    composer.startReplaceGroup(-1407359650);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1407359650, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-yellowMarketL1> (Colors.kt:768)");
    }
    long color = ColorResources_androidKt.colorResource(2131099876, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Resolves through motorsBackdrop to blueMotorsL3, two levels deep and three nested groups per
   * call.
   */
  @Override
  @Composable
  public final long getBackgroundInformative(Composer composer, int changed) {
    composer.startReplaceGroup(1052605006);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1052605006, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-backgroundInformative> (Colors.kt:947)");
    }
    long color = this.getMotorsBackdrop(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read; no getter here delegates to it.
   */
  @Override
  @Composable
  public final long getRedCorporateL1(Composer composer, int changed) {
    composer.startReplaceGroup(-932940322);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-932940322, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-redCorporateL1> (Colors.kt:708)");
    }
    long color = ColorResources_androidKt.colorResource(2131099870, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Resolves through jobsBackdrop to greenJobsL3, two levels of delegation.
   */
  @Override
  @Composable
  public final long getBackgroundPositive(Composer composer, int changed) {
    composer.startReplaceGroup(1715184158);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1715184158, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-backgroundPositive> (Colors.kt:950)");
    }
    long color = this.getJobsBackdrop(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getPurpleRealEstateL1(Composer composer, int changed) {
    composer.startReplaceGroup(-238890850);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-238890850, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-purpleRealEstateL1> (Colors.kt:814)");
    }
    long color = ColorResources_androidKt.colorResource(2131099864, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getGreenJobs(Composer composer, int changed) {
    composer.startReplaceGroup(-906798024);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-906798024, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-greenJobs> (Colors.kt:745)");
    }
    long color = ColorResources_androidKt.colorResource(2131099855, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Base for corporateBorder.
   */
  @Override
  @Composable
  public final long getRedCorporateL2(Composer composer, int changed) {
    composer.startReplaceGroup(-1911186946);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1911186946, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-redCorporateL2> (Colors.kt:711)");
    }
    long color = ColorResources_androidKt.colorResource(2131099871, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getPurpleRealEstate(Composer composer, int changed) {
    composer.startReplaceGroup(2116068606);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(2116068606, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-purpleRealEstate> (Colors.kt:811)");
    }
    long color = ColorResources_androidKt.colorResource(2131099861, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getBlueMotorsD1(Composer composer, int changed) {
    composer.startReplaceGroup(-254691938);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-254691938, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-blueMotorsD1> (Colors.kt:722)");
    }
    long color = ColorResources_androidKt.colorResource(2131099845, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getOpacity45(Composer composer, int changed) {
    composer.startReplaceGroup(-2006144110);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-2006144110, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-opacity45> (Colors.kt:834)");
    }
    long color = ColorResources_androidKt.colorResource(2131101362, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getPurpleRealEstateD1(Composer composer, int changed) {
    composer.startReplaceGroup(-1881928290);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1881928290, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-purpleRealEstateD1> (Colors.kt:808)");
    }
    long color = ColorResources_androidKt.colorResource(2131099862, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Base for jobsBackdrop and, through it, backgroundPositive.
   */
  @Override
  @Composable
  public final long getGreenJobsL3(Composer composer, int changed) {
    composer.startReplaceGroup(-1234016022);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1234016022, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-greenJobsL3> (Colors.kt:754)");
    }
    long color = ColorResources_androidKt.colorResource(2131099860, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to black rather than reading an overlay resource, unlike overlay85, overlay65,
   * overlay45 and overlay25.
   */
  @Override
  @Composable
  public final long getOverlay100(Composer composer, int changed) {
    composer.startReplaceGroup(-1748210338);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1748210338, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-overlay100> (Colors.kt:842)");
    }
    long color = this.getBlack(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to redCorporateD2, exactly as getError does, so negative text and error always
   * match.
   */
  @Override
  @Composable
  public final long getTextNegative(Composer composer, int changed) {
    composer.startReplaceGroup(-504814466);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-504814466, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-textNegative> (Colors.kt:956)");
    }
    long color = this.getRedCorporateD2(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  @Override
  @Composable
  public final long getGreenJobsD1(Composer composer, int changed) {
    composer.startReplaceGroup(1074391646);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1074391646, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-greenJobsD1> (Colors.kt:742)");
    }
    long color = ColorResources_androidKt.colorResource(2131099856, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Delegates to redCorporateL3 and is itself the target of backgroundNegative.
   */
  @Override
  @Composable
  public final long getCorporateBackdrop(Composer composer, int changed) {
    composer.startReplaceGroup(435692916);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(435692916, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-corporateBackdrop> (Colors.kt:877)");
    }
    long color = this.getRedCorporateL3(composer, changed & 14);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id.
   */
  @Override
  @Composable
  public final long getOverlay25(Composer composer, int changed) {
    composer.startReplaceGroup(-1285761788);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1285761788, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-overlay25> (Colors.kt:854)");
    }
    long color = ColorResources_androidKt.colorResource(2131099731, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Base for motorsBackdrop and, through it, backgroundInformative.
   */
  @Override
  @Composable
  public final long getBlueMotorsL3(Composer composer, int changed) {
    composer.startReplaceGroup(583930718);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(583930718, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-blueMotorsL3> (Colors.kt:734)");
    }
    long color = ColorResources_androidKt.colorResource(2131099849, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Shares its resource with secondaryText, iconButton and borderSecondarySelected.
   */
  @Override
  @Composable
  public final long getNeutral2(Composer composer, int changed) {
    composer.startReplaceGroup(120405854);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(120405854, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-neutral2> (Colors.kt:788)");
    }
    long color = ColorResources_androidKt.colorResource(2131099850, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }

  /**
   * Direct resource read with its own id, like the other overlay steps except overlay100.
   */
  @Override
  @Composable
  public final long getOverlay45(Composer composer, int changed) {
    composer.startReplaceGroup(2129203848);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(2129203848, changed, -1,
          "it.subito.common.ui.compose.Colors.Dark.<get-overlay45> (Colors.kt:851)");
    }
    long color = ColorResources_androidKt.colorResource(2131099732, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return color;
  }
}
