/*
 * Opens the radius activity with the router's intent, whose "radius_distance" extra holds a whole
 * AdSearch with a 1000 m radius around Milan. A tap at the slider's right edge moves it from 1 to
 * its end value of 6. The next_seek button then finishes the activity with RESULT_OK. Under the
 * same key, the result holds only a protobuf-encoded RadiusDistance, not the whole AdSearch. The
 * qualifiers fix the screen at 411 by 800 dp, so the slider is laid out with a real width and
 * height for the touch coordinates.
 */
package it.subito.ralvedor.impl

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import com.google.android.material.slider.Slider
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search3.AdSearch
import search3.RadiusCenter
import search3.RadiusDistance
import search3.RadiusDistanceLocation
import search3.toBytes
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The radius map, opened as the search results open it (RalveDorRouterImpl with the search under
 * "radius_distance"): the slider dragged to its end widens the radius, and confirming hands the chosen radius back
 * as the bytes the results' presenter decodes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h800dp")
class RalveDorActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theDraggedRadiusIsHandedBack() {
        val milan = RadiusDistance(RadiusCenter(45.46f, 9.19f, "20121", "", "Milano", "Lombardia", "IT"), 1000, "Milano")
        val search = AdSearch(categories = listOf("7"), location = RadiusDistanceLocation(milan))
        val intent = RalveDorRouterImpl(RuntimeEnvironment.getApplication()).createIntent()
            .putExtra("radius_distance", search.toBytes())
        val activity = Robolectric.buildActivity(RalveDorActivity::class.java, intent).setup().visible().get()
        val slider = activity.findViewById<Slider>(R.id.slider)!!
        // The 1000 m radius of the search shows as slider value 1.
        assertEquals(1f, slider.value)

        // Touches at the vertical middle. The x of width minus 1 is the last pixel still inside
        // the slider, so the value goes to its maximum.
        val y = slider.height / 2f
        val time = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, slider.width - 1f, y, 0))
        // The release comes 50 ms after the press at the same point.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, slider.width - 1f, y, 0))
        assertEquals(6f, slider.value)

        activity.findViewById<android.view.View>(R.id.next_seek)!!.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = ProtoBuf.decodeFromByteArray(RadiusDistance.serializer(), shadowOf(activity).resultIntent.getByteArrayExtra("radius_distance")!!)
        // Every field of the centre and label comes back unchanged. Only the distance changes,
        // with slider value 6 giving 10000 m.
        assertEquals(milan.copy(metersDistance = 10000), result)
    }
}
