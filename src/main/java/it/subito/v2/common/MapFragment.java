/*
 * A map fragment showing a non-interactive map at a fixed position and zoom, optionally with a pin
 * marker and a 100 m circle whose stroke colour follows the host's current vertical. Builder
 * collects the settings and build passes them through newInstance into the argument Bundle;
 * onCreate reads them back and requests the map asynchronously. When the map is ready onMapReady
 * draws the overlays, moves the camera and turns clicks into an external maps intent. The circle
 * is redrawn on each vertical emission when the host context is a VerticalProvider, and that
 * subscription is cleared in onDestroy.
 */
package it.subito.v2.common;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import it.subito.R;
import it.subito.intent.api.ExternalIntents;
import it.subito.vertical.api.Vertical;
import it.subito.vertical.api.VerticalProvider;
import it.subito.vertical.api.view.VerticalColors;

public class MapFragment extends SupportMapFragment implements OnMapReadyCallback {

    /**
     * Holds the vertical subscription; cleared in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private LatLng position;
    private float zoom;
    private boolean showCircle;
    private boolean showPin;

    /**
     * Kept from onAttach for resources, colours and intents once the map is ready.
     */
    private Context context;

    /**
     * Last circle drawn, so a new vertical emission replaces it instead of stacking circles.
     */
    private Circle circleOverlay;

    /**
     * Only reachable through Builder; the Bundle keys here must match those read in onCreate, and
     * arguments survive fragment recreation.
     */
    private static MapFragment newInstance(LatLng position,
                                           float zoom,
                                           boolean showCircle,
                                           boolean showPin) {
        Bundle args = new Bundle();
        args.putParcelable("position", position);
        args.putFloat("zoom", zoom);
        args.putBoolean("circle", showCircle);
        args.putBoolean("pin", showPin);

        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Initialises the Maps SDK so factories such as BitmapDescriptorFactory can be used.
        MapsInitializer.initialize(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; getArguments is dereferenced without a check.
        position = getArguments().getParcelable("position");
        zoom = getArguments().getFloat("zoom");
        showCircle = getArguments().getBoolean("circle");
        showPin = getArguments().getBoolean("pin");

        // onMapReady is called back once the map is available.
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Gestures are off so the map stays at the given camera; the map toolbar is still shown.
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(true);

        if (showPin) {
            addPinMarker(map);
        }

        if (showCircle) {
            // If the host is not a VerticalProvider no circle is drawn, even with showCircle true.
            if (context instanceof VerticalProvider) {
                Disposable verticalDisposable = ((VerticalProvider) context)
                        .observeVertical()
                        .subscribe(vertical -> onVerticalChanged(map, vertical));

                disposables.add(verticalDisposable);
            }
        }

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
        // A click anywhere opens an external app at the clicked coordinates with this fragment's
        // zoom.
        map.setOnMapClickListener(this::openMapsApp);
    }

    /**
     * Declared to throw Exception to match the RxJava Consumer used in subscribe.
     */
    private void onVerticalChanged(GoogleMap map, Vertical vertical) throws Exception {
        addCircleOverlay(map, vertical);
    }

    private void openMapsApp(LatLng latLng) {
        // Invoke the apps to open the map at the clicked point
        if (!ExternalIntents.openMap(context, latLng.latitude, latLng.longitude, zoom)) {
            // No app could open the map
            ExternalIntents.handleNoMapApp(context);
        }
    }

    private void addPinMarker(GoogleMap map) {
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_map))
                .position(position);

        map.addMarker(options);
    }

    private void addCircleOverlay(GoogleMap map, Vertical vertical) {
        // Converts 1 dp to pixels, e.g. 2 px on a density-2.0 screen.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1,
                context.getResources().getDisplayMetrics());

        @ColorInt int stroke_color = VerticalColors.getColor(getResources(), vertical);
        int fill_color = ContextCompat.getColor(context, R.color.map_circle_shade);

        CircleOptions circle = new CircleOptions().center(position)
                .radius(100)
                .fillColor(fill_color)
                .strokeColor(stroke_color)
                .strokeWidth(stroke);

        if (circleOverlay != null) {
            circleOverlay.remove();
        }
        circleOverlay = map.addCircle(circle);
    }

    /**
     * Builder class. Use it to create your MapFragment
     */
    public static class Builder {

        /**
         * Defaults when not set: zoom 0, circle and pin off.
         */
        private LatLng position;
        private float zoom;
        private boolean showCircle;
        private boolean showPin;

        public Builder() {

        }

        public Builder setPosition(double latitude, double longitude) {
            return setPosition(new LatLng(latitude, longitude));
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder setZoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder setCircle(boolean circle) {
            this.showCircle = circle;
            return this;
        }

        public Builder setPin(boolean pin) {
            this.showPin = pin;
            return this;
        }

        public MapFragment build() {
            // Only the position is required; every other setting may be left at its default.
            if (position == null) {
                throw new IllegalStateException("You must set the position");
            }
            return MapFragment.newInstance(position, zoom, showCircle, showPin);
        }
    }
}
