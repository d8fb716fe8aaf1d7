package it.subito.launch.impl

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.event.OneShotValue
import app.injection.AppComponent
import app.injection.MarketplaceApplication
import app.launch.IntentFactory
import app.login.navigation.ExternalNavigation
import app.login.navigation.LoginInputMapper
import app.navigation4.CmpTaskStackDecorator
import app.navigation4.DeepLinkTaskStackFactory
import dagger.internal.Provider
import io.didomi.sdk.Didomi
import it.subito.cmp.impl.NoticeStatusProviderImpl
import it.subito.launch.impl.view.LaunchModelFactory
import it.subito.launch.impl.view.LaunchModelImpl
import it.subito.launch.impl.view.LaunchViewIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 1 as far as the start chain builds: the launch model, fed by the app's component, routes a
 * cold start without a deep link to the main screen's task, and the launcher starts it and finishes.
 * The main router (MainActivity waits on its tab fragments), the consent screen's router and the
 * deep-link resolver do not build yet; this launch reaches none of them but the main router, whose
 * intent is named here by class name.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchRoutingTest {

    @Test
    fun coldStartOpensTheMainScreenAndTheLauncherFinishes() {
        val application = RuntimeEnvironment.getApplication() as MarketplaceApplication
        val component = application.component
        val mainRouter = object : IntentFactory {
            override fun toIntent(request: IntentFactory.LaunchRequest): Intent =
                Intent().setClassName(application, MAIN_ACTIVITY)
                    .putExtras((request as IntentFactory.LaunchRequest.StartLaunch).bundle)
        }
        val noDeepLinks = object : LoginInputMapper {
            override suspend fun execute(input: LoginInputMapper.LoginInput): ExternalNavigation =
                error("a launch without a deep link resolves none")
        }
        val consent = NoticeStatusProviderImpl(
            Didomi.getInstance(),
            application.getSharedPreferences("cmp", Context.MODE_PRIVATE)
        )
        val model = LaunchModelFactory(
            AppComponent.getNetworkModule(component),
            AppComponent.getAccountRepository(component),
            AppComponent.getSettingsStore(component),
            Provider { noDeepLinks },
            Provider { CmpTaskStackDecorator(consent) { error("no consent notice is running") } },
            Provider { DeepLinkTaskStackFactory(application, mainRouter) },
            AppComponent.getInboxNotifier(component),
        ).get() as LaunchModelImpl
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).get()
        model.viewStateSource.observeForever(launcher.viewStateObserver)

        model.viewIntentObserver.onChanged(OneShotValue(LaunchViewIntent.Start(Intent(Intent.ACTION_MAIN), false)))

        var started: Intent? = null
        repeat(500) {
            if (started == null) {
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(application).nextStartedActivity ?: run { Thread.sleep(10); null }
            }
        }
        assertEquals(MAIN_ACTIVITY, started?.component?.className)
        assertTrue(launcher.isFinishing)
    }

    private companion object {
        const val MAIN_ACTIVITY = "it.subito.main.impl.MainActivity"
    }
}
