/*
 * Holds four fixed CactusButtonResources sets, regular, compact, wide and large, that the static
 * initializer builds once and plain getters return. Each set is built from 15 resource ids, and
 * its first three arguments repeat one value.
 */
package app.ui.listeners;

import it.subito.common.ui.widget.CactusButtonResources;

import org.jetbrains.annotations.NotNull;

public final class IconSets {
  @NotNull
  private static final CactusButtonResources regularIcons;
  @NotNull
  private static final CactusButtonResources compactIcons;

  static {
    regularIcons = new CactusButtonResources(2131099743, 2131099743, 2131099743, 2131231393, 2131231372, 2131231401, 2131231396, 2131231375, 2131231404, 2131231395, 2131231374, 2131231403, 2131231394, 2131231373, 2131231402);

    compactIcons = new CactusButtonResources(2131099986, 2131099986, 2131099986, 2131231397, 2131231376, 2131231405, 2131231400, 2131231379, 2131231408, 2131231399, 2131231378, 2131231407, 2131231398, 2131231377, 2131231406);

    // wideIcons and largeIcons are declared further down. Java allows this block to assign them
    // before their declaration because it only writes them, and it runs before any getter can be
    // called.
    wideIcons =
        new CactusButtonResources(2131100921, 2131100921, 2131100921,
            2131231421, 2131231381,
            2131231409, 2131231424,
            2131231384, 2131231412,
            2131231423, 2131231383,
            2131231411, 2131231422,
            2131231382, 2131231410);

    largeIcons = new CactusButtonResources(2131101373, 2131101373, 2131101373, 2131231429, 2131231389, 2131231417, 2131231432, 2131231392, 2131231420, 2131231431, 2131231391, 2131231419, 2131231430, 2131231390, 2131231418);
  }

  @NotNull
  public static final CactusButtonResources getCompactIcons() {
    return compactIcons;
  }

  @NotNull
  public static final CactusButtonResources getRegularIcons() {
    return regularIcons;
  }


  @NotNull
  public static final CactusButtonResources getWideIcons() {
    return wideIcons;
  }

  @NotNull
  private static final CactusButtonResources wideIcons;
  @NotNull
  private static final CactusButtonResources largeIcons;
  @NotNull
  public static final CactusButtonResources getLargeIcons() {
    return largeIcons;
  }
}
