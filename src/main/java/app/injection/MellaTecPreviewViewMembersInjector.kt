/*
 * Fills the members of a MellaTecPreviewView when bind is called: a new presenter built from the
 * target's context and AppComponent dependencies, plus a router, a thread API and a tracker taken
 * from the component.
 */
package app.injection

import android.view.View
import app.preconditions.Preconditions2
import binding.ViewBinder
import adv.toggles.DetailGalleryAdvToggle
import it.subito.mellatec.impl.preview.MellaTecPreviewPresenter
import it.subito.mellatec.impl.preview.MellaTecPreviewView

/**
 * Injects an [MellaTecPreviewView], using the context of the view this injector was created for.
 */
internal class MellaTecPreviewViewMembersInjector(
  private val component: AppComponent,
  private val target: MellaTecPreviewView
) : ViewBinder {
  /**
   * The passed view is cast to MellaTecPreviewView and throws ClassCastException otherwise; the
   * context comes from target, not from the bound view.
   */
  override fun bind(view: View) {
    val instance = view as MellaTecPreviewView
    val context = target.context
    Preconditions2.checkNotNull(context)
    // A new presenter is built on every bind, so binding twice replaces the previous one.
    instance.presenter = MellaTecPreviewPresenter(
      context,
      AppComponent.createBannerManager(component),
      DetailGalleryAdvToggle(AppComponent.getRemoteToggleProvider(component).get())
    )
    instance.intentFactory = AppComponentImpl.getMellaTecRouterProvider(AppComponent.getSelf(component)).get()
    instance.threadApi = AppComponent.getNetworkModule(component)
    // Unlike threadApi, this value is resolved with get() at bind time.
    instance.tracker = AppComponent.getPushTokenProvider(component).get()
  }
}
