/*
 * Checks, for each of the seven circuit map screens, the markers, route, camera and map type it
 * draws. It also covers how the screen handles the fine-location permission answer and what it
 * does with location fixes. Each test builds the screen with Robolectric, gets its map through the
 * stub fragment's getMapAsync, and runs queued main-looper tasks with idle. The map arrives, the
 * stub client connects and the camera lands only through such posted tasks. Fixes are simulated on
 * the shadow LocationManager that the stub fused provider listens on. Fine location must be
 * granted first, since the stub map throws when my-location is enabled without it.
 */
package com.calmevan.pb.randocrozon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each circuit's map screen, through the Google Play services stand-in, with location fixes fed
 * to the phone's LocationManager.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MapsActivityTest {

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Rows hold the screen, its start point, the start marker's title and how many markers the
     * screen draws before any fix.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> circuits() {
        return Arrays.asList(new Object[][]{
                {MapsActivity1.class, new LatLng(48.20404, -4.52773), "Le Cap de la chèvre", 8},
                {MapsActivity2.class, new LatLng(48.223230, -4.49744), "Morgat", 12},
                {MapsActivity3.class, new LatLng(48.242110, -4.543610), "La pointe de Dinan", 11},
                {MapsActivity4.class, new LatLng(48.288740, -4.565860), "Camaret 1", 15},
                {MapsActivity5.class, new LatLng(48.25919, -4.56085), "Camaret circuit2", 11},
                {MapsActivity6.class, new LatLng(48.339440, -4.537781), "Roscanvel circuit1", 13},
                {MapsActivity7.class, new LatLng(48.31637, -4.54685), "Roscanvel Circuit2", 19},
        });
    }

    private final Class<? extends FragmentActivity> screen;
    private final LatLng start;
    private final String startTitle;
    private final int markerCount;

    public MapsActivityTest(Class<? extends FragmentActivity> screen, LatLng start, String startTitle,
                            int markerCount) {
        this.screen = screen;
        this.start = start;
        this.startTitle = startTitle;
        this.markerCount = markerCount;
    }

    @Test
    public void drawsTheCircuit() {
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        GoogleMap map = map(activity);

        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        // markerCount is the baseline that the fix tests add to; a new circuit marker means
        // updating the row.
        assertEquals(markerCount, map.getMarkers().size());
        Marker startMarker = marker(map, startTitle);
        assertEquals(start, startMarker.getPosition());
        assertEquals("Bonne rando...", startMarker.getSnippet());
        assertEquals(BitmapDescriptorFactory.HUE_RED, startMarker.getIcon().getHue(), 0);

        assertEquals(1, map.getPolylines().size());
        Polyline route = map.getPolylines().get(0);
        // Only the route's first point is checked: it must be the start marker's position.
        assertEquals(start, route.getPoints().get(0));
        assertEquals(15, route.getWidth(), 0);
        assertEquals(Color.YELLOW, route.getColor());

        assertEquals(start, map.getCameraPosition().target);
        assertEquals(10, map.getCameraPosition().zoom, 0);
        // Robolectric grants no permission by default, so the layer must stay off here.
        assertFalse(map.isMyLocationEnabled());
    }

    @Test
    public void buttonsSwitchTheMapType() {
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen).create();
        // Clicked after create only, before the map is ready; the screen must survive this, and
        // the map still starts as satellite.
        controller.get().findViewById(R.id.normal).performClick();
        FragmentActivity activity = controller.start().postCreate(null).resume().visible().get();
        GoogleMap map = map(activity);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        int[] buttons = {R.id.normal, R.id.terrain, R.id.hybrid, R.id.satellite};
        int[] types = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID,
                GoogleMap.MAP_TYPE_SATELLITE};
        // Buttons and types pair by index, ending back at satellite.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(types[i], map.getMapType());
        }
    }

    @Test
    public void refusedOrCancelledLocationShowsAToast() {
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The screen must ask for fine location alone, once, on setup.
        assertEquals(Arrays.asList(FINE), Arrays.asList(asked.requestedPermissions));

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows one toast; the toast count adds up across the test, hence 2 after the
        // cancellation.
        assertEquals(1, ShadowToast.shownToastCount());
        // An empty result array is what Android sends when the request is cancelled.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[0]);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(map(activity).isMyLocationEnabled());
    }

    @Test
    public void grantedLocationShowsMyLocationAndFollowsFixes() {
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        GoogleMap map = map(activity);

        // Granting must come before the result, since the stub map's setMyLocationEnabled checks
        // the real permission and throws without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Lets the stub client's posted onConnected run.
        idle(Duration.ZERO);
        assertTrue(map.isMyLocationEnabled());

        fix(48.1, -4.4);
        // Two markers added by the first fix: parking and current position.
        assertEquals(markerCount + 2, map.getMarkers().size());
    }

    @Test
    public void locationGrantedBeforeTheMapIsReadyWaitsForIt() {
        // Only created, so the map is not ready when the permission answer arrives.
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen).create();
        PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // Finishing the lifecycle delivers the map, which must then take the granted permission.
        GoogleMap map = map(controller.start().postCreate(null).resume().visible().get());
        assertTrue(map.isMyLocationEnabled());
        fix(48.1, -4.4);
        assertEquals(markerCount + 2, map.getMarkers().size());
    }

    @Test
    public void closingTheScreenEndsItsLocationUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen).setup();
        GoogleMap map = map(controller.get());

        // Destroying the screen must disconnect its client; the stub's disconnect then removes the
        // location forwarder, so the fix adds nothing.
        controller.pause().stop().destroy();
        fix(48.1, -4.4);
        assertEquals(markerCount, map.getMarkers().size());
    }

    @Test
    public void firstFixMarksParkingAndPositionAndFliesThereOnce() {
        // Granted before setup, so no permission dialog result is needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen).setup();
        GoogleMap map = map(controller.get());
        assertTrue(map.isMyLocationEnabled());

        fix(48.1, -4.4);
        // Markers added after the circuit's own ones come last in the stub's list.
        List<Marker> added = new ArrayList<Marker>(map.getMarkers().subList(markerCount, map.getMarkers().size()));
        assertEquals(2, added.size());
        Marker parking = added.get(0);
        assertEquals("Ici votre stationnement", parking.getTitle());
        assertEquals(start, parking.getPosition());
        assertEquals(BitmapDescriptorFactory.HUE_GREEN, parking.getIcon().getHue(), 0);
        Marker position = added.get(1);
        assertEquals(new LatLng(48.1, -4.4), position.getPosition());
        assertEquals(R.drawable.pinrect70, position.getIcon().getResourceId());
        CameraPosition camera = map.getCameraPosition();
        // The camera flies to the start, not to the fix: target start, zoom 18, tilt 60, bearing
        // 90.
        assertEquals(start, camera.target);
        assertEquals(18, camera.zoom, 0);
        assertEquals(60, camera.tilt, 0);
        assertEquals(90, camera.bearing, 0);

        fix(48.2, -4.5);
        // A later fix adds no marker and keeps the same two, in the same order.
        assertEquals(added, map.getMarkers().subList(markerCount, map.getMarkers().size()));
    }

    private static GoogleMap map(FragmentActivity activity) {
        // One-slot array lets the anonymous callback store the map.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        // The stub posts onMapReady, so map[0] is null until the looper runs; the stub fragment
        // reuses one map, the same one the screen draws on.
        idle(Duration.ZERO);
        return map[0];
    }

    private static Marker marker(GoogleMap map, String title) {
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        // Fails the test rather than returning null.
        throw new AssertionError("no marker " + title);
    }

    /**
     * The same fix from GPS and from the network, then time for the camera's flight.
     */
    private static void fix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the fix because the stub sends high-accuracy requests to GPS and
        // others to the network, whichever the screen uses.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(location);
        }
        // The stub camera moves only when its posted delay runs, so a flight longer than 2000 ms
        // would leave the old position for the assertions.
        idle(Duration.ofMillis(2000));
    }

    private static void idle(Duration time) {
        // Runs main-looper tasks due within the given time; Duration.ZERO runs only those already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
