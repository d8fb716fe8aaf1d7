/*
 * Binds an existing view tree whose root must be a ConstraintLayout. It looks up three child
 * sections and a toolbar by ID in a fixed order, and wraps each section in its own nested binding
 * as soon as it is found. Only after all four lookups succeed does it cast the root and build the
 * instance. The first missing ID stops the sequence and throws an exception naming that resource.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a toolbar screen made of three included sections.
 */
public final class IncludedSectionsToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PricesLayoutBinding firstSection;

  @NonNull
  public final IconTextButtonBinding secondSection;

  @NonNull
  public final ProgressBinding thirdSection;

  @NonNull
  public final Toolbar toolbar;

  private IncludedSectionsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull PricesLayoutBinding firstSection, @NonNull IconTextButtonBinding secondSection,
      @NonNull ProgressBinding thirdSection, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedSectionsToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the failing ID. For
    // example, if the first section is found but the second is absent, the exception is built from
    // 2131362707.
    missingId: {
      id = 2131362520;
      View firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      // The nested bind gets the found section as its own root and runs before the next ID is
      // tried.
      PricesLayoutBinding binding_firstSection = PricesLayoutBinding.bind(firstSection);

      id = 2131362707;
      View secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      IconTextButtonBinding binding_secondSection = IconTextButtonBinding.bind(secondSection);

      id = 2131363105;
      View thirdSection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }
      ProgressBinding binding_thirdSection = ProgressBinding.bind(thirdSection);

      id = 2131364536;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast is reached only after every lookup has succeeded; a root of any other type throws
      // ClassCastException here.
      return new IncludedSectionsToolbarBinding((ConstraintLayout) rootView, binding_firstSection,
          binding_secondSection, binding_thirdSection, toolbar);
    }
    // Resources.getResourceName turns the failing ID into its full package:type/entry name for the
    // message, and throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
