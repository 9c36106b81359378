/*
 * Draws a fixed walking route and its points of interest on a Google map, then follows the device
 * position through the fused location provider. onCreate asks for fine location permission on API
 * 23 and up and requests the map asynchronously. onMapReady stores the map, adds the markers and
 * the yellow route polyline, and, when the permission is held, builds and connects a
 * GoogleApiClient. After the connection, onConnected requests high-accuracy updates; the first
 * onLocationChanged places a parking pin and a position pin, animates the camera in, and
 * unsubscribes. The map, the client and the position marker are shared fields that start null, so
 * each callback checks them, and onDestroy disconnects the client.
 */
package com.calmevan.pb.randocrozon;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * The activity is its own map-ready callback, connection listener, failure listener and location
 * listener, so every asynchronous result lands in this one instance and its fields. The map, the
 * permission answer and the client connection can arrive in different orders, which is why the
 * fields below are checked for null before use.
 */
public class MapsActivity4 extends FragmentActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Assigned only in onMapReady and null before that. onLocationChanged uses it without a check,
     * which holds because a client, and so any fix, only exists after onMapReady has run or after
     * onRequestPermissionsResult has seen a non-null map.
     */
    private GoogleMap mMap;
    /**
     * Null until buildGoogleApiClient runs, which needs both a ready map and the location
     * permission; onLocationChanged, onRequestPermissionsResult and onDestroy test it before use.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Marker for the latest device fix. It is null until the first onLocationChanged and is never
     * reset, so the parking pin that depends on it being null is added at most once per activity
     * instance.
     */
    private Marker mCurrLocationMarker;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, tying
     * the answer to this request; any other code falls through that switch untouched.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * The permission request only starts a dialog here, and its answer comes later through
     * onRequestPermissionsResult. getMapAsync is called right after, so either the map or the
     * permission answer may arrive first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps4);
        // Keeps the display from sleeping for as long as this window is visible, so the map stays
        // shown while the route is walked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // check location permission
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Runtime permission prompts exist only from API 23; on older systems the manifest
            // permission is granted at install, so the check is skipped.
            checkLocationPermission();
        }

        // The cast assumes the layout holds a SupportMapFragment with id map. If findFragmentById
        // returns null, getMapAsync throws; if the fragment has another type, the cast throws.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady arrives later on the main thread. Until then mMap is null, and the map-type
        // buttons and onRequestPermissionsResult leave the map alone.
        mapFragment.getMapAsync(this);

    }

    // buttons for map type selection
    public void onNormalMap(View view) {
        // The View argument is ignored; the public void method taking a View is the shape Android
        // requires for click handlers named in a layout. Before onMapReady the tap does nothing,
        // and the chosen type is not stored, so a recreated activity starts on satellite again.
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }
    public void onSatelliteMap(View view) {
        // Satellite is also the type onMapReady sets first, so this button returns the map to its
        // starting look.
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }
    public void onTerrainMap(View view) {
        // Terrain shows relief shading with roads, which suits a hiking route more than the plain
        // street map.
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
    }
    public void onHybridMap(View view) {
        // Hybrid lays roads and labels over the satellite imagery.
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
    }

    /**
     * Runs on the main thread once the fragment's map exists. It enables the location layer and
     * starts the client when allowed, then adds fifteen static markers and the route, and finally
     * jumps the camera without animation to the start at zoom 10. At that zoom a screen unit
     * covers roughly 100 m at this latitude, so the route, about 4.2 km east to west, spans only
     * about 40 units and the pins overlap until the view is zoomed in.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Satellite is the initial type; the four button handlers can switch it later.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        // show location button - request location updates
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // setMyLocationEnabled requires the permission to be held when it is called, so on API
            // 23 and up both it and the client wait for a grant. If the grant comes after this
            // point, onRequestPermissionsResult performs the same two steps.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // Building the client only after mMap is assigned means any later
                // onLocationChanged finds a usable map.
                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true);
            }
        } else {
            // Below API 23 the manifest permission is already granted, so the client and the
            // location layer are set up without a check.
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }

        // maison du patrimoine
        LatLng mdp = new LatLng(48.27529, -4.59405);
        // The Marker objects returned by addMarker are not kept, so these pins cannot be moved or
        // removed later from this class. The hue sets the default pin color: azure here, yellow
        // for the next two points, blue for the three beaches, and orange for the eight other
        // sites.
        mMap.addMarker(new MarkerOptions().position(mdp).title("Maison du Patrimoine")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));

        // semaphore
        LatLng sem = new LatLng(48.28020, -4.62703);
        // This yellow pin and the next one are about 29 m apart north to south and 134 m east to
        // west (0.00026 and 0.00181 degrees), so they merge at low zoom.
        mMap.addMarker(new MarkerOptions().position(sem).title("Sémaphore")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));

        // pointe Toulinguet
        LatLng toulinguet = new LatLng(48.28046, -4.62884);
        mMap.addMarker(new MarkerOptions().position(toulinguet).title("Pointe Toulinguet")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));

        // plage du correjou
        LatLng correjou = new LatLng(48.28242, -4.60000);
        // The title contains an accented letter, so the source has to be compiled as UTF-8 for the
        // text to appear as written in the info window.
        mMap.addMarker(new MarkerOptions().position(correjou).title("Plage du Corréjou")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

        // batterie 1
        LatLng bat = new LatLng(48.28539, -4.60457);
        // Each title is the text shown in the info window when its pin is tapped; orange is used
        // for every site that is neither a beach nor one of the yellow points.
        mMap.addMarker(new MarkerOptions().position(bat).title("Anc Batterie")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // plage de Trez Rouz
        LatLng trezRouz = new LatLng(48.28875, -4.56806);
        mMap.addMarker(new MarkerOptions().position(trezRouz).title("Plage Trez Rouz")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

        // manoir coecilian
        LatLng manoir = new LatLng(48.27475, -4.61210);
        mMap.addMarker(new MarkerOptions().position(manoir).title("Ruine Manoir Coecilian")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // mort anglaise
        LatLng mortAnglaise = new LatLng(48.28658, -4.56840);
        mMap.addMarker(new MarkerOptions().position(mortAnglaise).title("La Mort Anglaise")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // plage Notinau
        LatLng notinau = new LatLng(48.28301, -4.57109);
        mMap.addMarker(new MarkerOptions().position(notinau).title("Plage Notinau")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

        // pointe Sainte Barbe
        LatLng steBarbe = new LatLng(48.28237, -4.57484);
        mMap.addMarker(new MarkerOptions().position(steBarbe).title("Pointe Ste-Barbe")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // lagatjar
        LatLng lagatjar = new LatLng(48.27330, -4.60916);
        mMap.addMarker(new MarkerOptions().position(lagatjar).title("Alignement de Lagatjar")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // tour Vauban
        LatLng tourVauban = new LatLng(48.28011, -4.59172);
        // This pin and the next one are about 53 m apart north to south and 85 m east to west,
        // close enough to overlap until the camera zooms in.
        mMap.addMarker(new MarkerOptions().position(tourVauban).title("Tour Vauban")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // chapelle rocamadour
        LatLng rocamadour = new LatLng(48.28059, -4.59287);
        mMap.addMarker(new MarkerOptions().position(rocamadour).title("N-D de Rocamadour")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // stele
        LatLng stele = new LatLng(48.273450, -4.59759);
        // Last point of interest; the red start marker and the route follow.
        mMap.addMarker(new MarkerOptions().position(stele).title("Stèle")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // start of the walk and polyline of the route
        LatLng metairie = new LatLng(48.288740, -4.565860);
        // Red start pin. The snippet appears under the title in the info window. Its coordinates
        // are identical to stationnement in onLocationChanged (48.288740, -4.565860), so the green
        // parking pin added there lands on the same spot.
        mMap.addMarker(new MarkerOptions().position(metairie).title("Camaret 1").snippet("Bonne rando...")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

        // Final vertex of the route, which is drawn 15 px wide in yellow over the imagery. The
        // entry just before it and the first entry after metairie repeat the endpoint coordinates,
        // giving zero-length segments that change nothing in the drawing. routeEnd lies about 60 m
        // north and 100 m west of the azure marker.
        LatLng routeEnd = new LatLng(48.275830, -4.595380);

        // The points are joined in list order into one open line. The route retraces some
        // stretches, going out to a point and back along the same coordinates, so reordering or
        // de-duplicating entries changes the drawn path. It begins at metairie, where the start
        // marker sits, and ends at routeEnd.
        mMap.addPolyline(
                new PolylineOptions()
                        .add( metairie,
                                new LatLng( 48.28874, -4.56586 ),
                                new LatLng( 48.28886, -4.56605 ),
                                new LatLng( 48.28873, -4.56602 ),
                                new LatLng( 48.28848, -4.566 ),
                                new LatLng( 48.28833, -4.56597 ),
                                new LatLng( 48.28821, -4.56599 ),
                                new LatLng( 48.28814, -4.56593 ),
                                new LatLng( 48.28794, -4.56598 ),
                                new LatLng( 48.28787, -4.56599 ),
                                new LatLng( 48.2878, -4.56595 ),
                                new LatLng( 48.28758, -4.56601 ),
                                new LatLng( 48.28716, -4.56622 ),
                                new LatLng( 48.2869, -4.5663 ),
                                new LatLng( 48.2868, -4.56631 ),
                                new LatLng( 48.28671, -4.56636 ),
                                new LatLng( 48.28652, -4.56638 ),
                                new LatLng( 48.28628, -4.56653 ),
                                new LatLng( 48.286, -4.56683 ),
                                new LatLng( 48.28596, -4.56689 ),
                                new LatLng( 48.28585, -4.5669 ),
                                new LatLng( 48.28563, -4.56689 ),
                                new LatLng( 48.28551, -4.56694 ),
                                new LatLng( 48.28522, -4.56716 ),
                                new LatLng( 48.28463, -4.56726 ),
                                new LatLng( 48.28413, -4.56749 ),
                                new LatLng( 48.28412, -4.56814 ),
                                new LatLng( 48.28409, -4.56826 ),
                                new LatLng( 48.28404, -4.56837 ),
                                new LatLng( 48.28394, -4.56847 ),
                                new LatLng( 48.28354, -4.56857 ),
                                new LatLng( 48.28307, -4.56916 ),
                                new LatLng( 48.28301, -4.56921 ),
                                new LatLng( 48.28235, -4.56961 ),
                                new LatLng( 48.28214, -4.56981 ),
                                new LatLng( 48.28187, -4.57022 ),
                                new LatLng( 48.28185, -4.57034 ),
                                new LatLng( 48.28139, -4.57125 ),
                                new LatLng( 48.28083, -4.57136 ),
                                new LatLng( 48.28129, -4.57149 ),
                                new LatLng( 48.28146, -4.57164 ),
                                new LatLng( 48.28145, -4.57245 ),
                                new LatLng( 48.28143, -4.57317 ),
                                new LatLng( 48.2815, -4.57329 ),
                                new LatLng( 48.28152, -4.57329 ),
                                new LatLng( 48.2818, -4.57329 ),
                                new LatLng( 48.28187, -4.5733 ),
                                new LatLng( 48.28189, -4.57339 ),
                                new LatLng( 48.28192, -4.57358 ),
                                new LatLng( 48.28205, -4.57405 ),
                                new LatLng( 48.2821, -4.57415 ),
                                new LatLng( 48.28205, -4.57423 ),
                                new LatLng( 48.28197, -4.57433 ),
                                new LatLng( 48.28183, -4.57427 ),
                                new LatLng( 48.28162, -4.57435 ),
                                new LatLng( 48.28156, -4.57439 ),
                                new LatLng( 48.2813, -4.57447 ),
                                new LatLng( 48.28119, -4.57441 ),
                                new LatLng( 48.28099, -4.57458 ),
                                new LatLng( 48.28095, -4.5747 ),
                                new LatLng( 48.28093, -4.57474 ),
                                new LatLng( 48.2808, -4.57485 ),
                                new LatLng( 48.28071, -4.57497 ),
                                new LatLng( 48.28028, -4.57524 ),
                                new LatLng( 48.28024, -4.57531 ),
                                new LatLng( 48.28011, -4.5754 ),
                                new LatLng( 48.27999, -4.57535 ),
                                new LatLng( 48.27977, -4.57554 ),
                                new LatLng( 48.27928, -4.57572 ),
                                new LatLng( 48.27919, -4.57582 ),
                                new LatLng( 48.27907, -4.57583 ),
                                new LatLng( 48.27895, -4.57599 ),
                                new LatLng( 48.27893, -4.57632 ),
                                new LatLng( 48.27889, -4.57645 ),
                                new LatLng( 48.27875, -4.57656 ),
                                new LatLng( 48.27868, -4.57673 ),
                                new LatLng( 48.27862, -4.57681 ),
                                new LatLng( 48.27854, -4.57684 ),
                                new LatLng( 48.27845, -4.57695 ),
                                new LatLng( 48.27842, -4.57703 ),
                                new LatLng( 48.27819, -4.57727 ),
                                new LatLng( 48.27818, -4.57747 ),
                                new LatLng( 48.27807, -4.57781 ),
                                new LatLng( 48.27796, -4.57785 ),
                                new LatLng( 48.27785, -4.578 ),
                                new LatLng( 48.27776, -4.57795 ),
                                new LatLng( 48.27758, -4.57817 ),
                                new LatLng( 48.27744, -4.57843 ),
                                new LatLng( 48.27748, -4.57856 ),
                                new LatLng( 48.27745, -4.57868 ),
                                new LatLng( 48.27747, -4.57876 ),
                                new LatLng( 48.27742, -4.57896 ),
                                new LatLng( 48.27732, -4.57902 ),
                                new LatLng( 48.27727, -4.57912 ),
                                new LatLng( 48.27718, -4.5793 ),
                                new LatLng( 48.27711, -4.57946 ),
                                new LatLng( 48.27683, -4.57997 ),
                                new LatLng( 48.27677, -4.57999 ),
                                new LatLng( 48.27669, -4.57991 ),
                                new LatLng( 48.27667, -4.58 ),
                                new LatLng( 48.27663, -4.5805 ),
                                new LatLng( 48.27599, -4.58037 ),
                                new LatLng( 48.27595, -4.58095 ),
                                new LatLng( 48.27583, -4.58158 ),
                                new LatLng( 48.27534, -4.58246 ),
                                new LatLng( 48.27479, -4.58309 ),
                                new LatLng( 48.27436, -4.58382 ),
                                new LatLng( 48.27386, -4.58479 ),
                                new LatLng( 48.27547, -4.58482 ),
                                new LatLng( 48.27533, -4.58559 ),
                                new LatLng( 48.27499, -4.58669 ),
                                new LatLng( 48.2747, -4.58741 ),
                                new LatLng( 48.27423, -4.58838 ),
                                new LatLng( 48.27419, -4.58862 ),
                                new LatLng( 48.2742, -4.58883 ),
                                new LatLng( 48.27427, -4.58917 ),
                                new LatLng( 48.27431, -4.58919 ),
                                new LatLng( 48.27448, -4.58977 ),
                                new LatLng( 48.27454, -4.59009 ),
                                new LatLng( 48.2746, -4.591 ),
                                new LatLng( 48.27465, -4.59121 ),
                                new LatLng( 48.2747, -4.59154 ),
                                new LatLng( 48.27468, -4.59169 ),
                                new LatLng( 48.27461, -4.59186 ),
                                new LatLng( 48.27509, -4.59306 ),
                                new LatLng( 48.27555, -4.59449 ),
                                new LatLng( 48.27616, -4.59514 ),
                                new LatLng( 48.27708, -4.59604 ),
                                new LatLng( 48.27835, -4.59707 ),
                                new LatLng( 48.27938, -4.59778 ),
                                new LatLng( 48.2802, -4.59887 ),
                                new LatLng( 48.28065, -4.5989 ),
                                new LatLng( 48.28149, -4.59812 ),
                                new LatLng( 48.28099, -4.59421 ),
                                new LatLng( 48.28076, -4.59342 ),
                                new LatLng( 48.28099, -4.59421 ),
                                new LatLng( 48.28149, -4.59812 ),
                                new LatLng( 48.2817, -4.59937 ),
                                new LatLng( 48.28181, -4.5995 ),
                                new LatLng( 48.28188, -4.59977 ),
                                new LatLng( 48.28192, -4.59998 ),
                                new LatLng( 48.28192, -4.60007 ),
                                new LatLng( 48.28208, -4.60079 ),
                                new LatLng( 48.28226, -4.601 ),
                                new LatLng( 48.28255, -4.60146 ),
                                new LatLng( 48.28254, -4.60145 ),
                                new LatLng( 48.2825, -4.60196 ),
                                new LatLng( 48.28253, -4.6026 ),
                                new LatLng( 48.28317, -4.60257 ),
                                new LatLng( 48.28315, -4.6023 ),
                                new LatLng( 48.28373, -4.60174 ),
                                new LatLng( 48.28485, -4.60179 ),
                                new LatLng( 48.28485, -4.60179 ),
                                new LatLng( 48.28491, -4.60179 ),
                                new LatLng( 48.28504, -4.60178 ),
                                new LatLng( 48.28515, -4.60172 ),
                                new LatLng( 48.28568, -4.60141 ),
                                new LatLng( 48.28593, -4.60158 ),
                                new LatLng( 48.28619, -4.60139 ),
                                new LatLng( 48.28634, -4.60149 ),
                                new LatLng( 48.2864, -4.60186 ),
                                new LatLng( 48.28631, -4.60297 ),
                                new LatLng( 48.28631, -4.60309 ),
                                new LatLng( 48.28625, -4.60343 ),
                                new LatLng( 48.28627, -4.6037 ),
                                new LatLng( 48.28638, -4.60443 ),
                                new LatLng( 48.28637, -4.60474 ),
                                new LatLng( 48.28613, -4.60506 ),
                                new LatLng( 48.28595, -4.60583 ),
                                new LatLng( 48.2858, -4.60631 ),
                                new LatLng( 48.28572, -4.60639 ),
                                new LatLng( 48.28558, -4.60666 ),
                                new LatLng( 48.28519, -4.60695 ),
                                new LatLng( 48.28495, -4.60704 ),
                                new LatLng( 48.28475, -4.6072 ),
                                new LatLng( 48.28453, -4.60742 ),
                                new LatLng( 48.2842, -4.60753 ),
                                new LatLng( 48.28408, -4.60747 ),
                                new LatLng( 48.28393, -4.60754 ),
                                new LatLng( 48.28364, -4.60776 ),
                                new LatLng( 48.28361, -4.60784 ),
                                new LatLng( 48.28324, -4.60796 ),
                                new LatLng( 48.28307, -4.60807 ),
                                new LatLng( 48.28302, -4.60817 ),
                                new LatLng( 48.28276, -4.60855 ),
                                new LatLng( 48.28244, -4.60878 ),
                                new LatLng( 48.28219, -4.6091 ),
                                new LatLng( 48.28064, -4.61049 ),
                                new LatLng( 48.28053, -4.61061 ),
                                new LatLng( 48.28035, -4.61068 ),
                                new LatLng( 48.27995, -4.61052 ),
                                new LatLng( 48.27966, -4.61085 ),
                                new LatLng( 48.27938, -4.61146 ),
                                new LatLng( 48.27926, -4.61166 ),
                                new LatLng( 48.27921, -4.61191 ),
                                new LatLng( 48.27898, -4.6126 ),
                                new LatLng( 48.27897, -4.61291 ),
                                new LatLng( 48.27905, -4.61297 ),
                                new LatLng( 48.27934, -4.61374 ),
                                new LatLng( 48.27935, -4.61389 ),
                                new LatLng( 48.2794, -4.61406 ),
                                new LatLng( 48.27964, -4.61436 ),
                                new LatLng( 48.27968, -4.61456 ),
                                new LatLng( 48.27973, -4.6152 ),
                                new LatLng( 48.2799, -4.61521 ),
                                new LatLng( 48.27998, -4.61544 ),
                                new LatLng( 48.28013, -4.61536 ),
                                new LatLng( 48.28034, -4.61565 ),
                                new LatLng( 48.28039, -4.61567 ),
                                new LatLng( 48.28054, -4.61603 ),
                                new LatLng( 48.28052, -4.61614 ),
                                new LatLng( 48.2812, -4.61655 ),
                                new LatLng( 48.2811, -4.61677 ),
                                new LatLng( 48.28082, -4.61748 ),
                                new LatLng( 48.28073, -4.61796 ),
                                new LatLng( 48.2806, -4.61811 ),
                                new LatLng( 48.28062, -4.61834 ),
                                new LatLng( 48.28055, -4.6185 ),
                                new LatLng( 48.27999, -4.61889 ),
                                new LatLng( 48.27993, -4.6191 ),
                                new LatLng( 48.27985, -4.61918 ),
                                new LatLng( 48.27974, -4.6202 ),
                                new LatLng( 48.27997, -4.62089 ),
                                new LatLng( 48.28006, -4.62189 ),
                                new LatLng( 48.27998, -4.62194 ),
                                new LatLng( 48.2799, -4.6221 ),
                                new LatLng( 48.27973, -4.62217 ),
                                new LatLng( 48.27948, -4.62215 ),
                                new LatLng( 48.27918, -4.62229 ),
                                new LatLng( 48.27911, -4.62223 ),
                                new LatLng( 48.27893, -4.62223 ),
                                new LatLng( 48.27886, -4.6222 ),
                                new LatLng( 48.27849, -4.6214 ),
                                new LatLng( 48.27846, -4.62117 ),
                                new LatLng( 48.27844, -4.62078 ),
                                new LatLng( 48.2784, -4.62063 ),
                                new LatLng( 48.2784, -4.62043 ),
                                new LatLng( 48.27842, -4.6203 ),
                                new LatLng( 48.27842, -4.62015 ),
                                new LatLng( 48.27839, -4.62013 ),
                                new LatLng( 48.27823, -4.61973 ),
                                new LatLng( 48.27804, -4.61928 ),
                                new LatLng( 48.27723, -4.61823 ),
                                new LatLng( 48.27709, -4.61781 ),
                                new LatLng( 48.27717, -4.61747 ),
                                new LatLng( 48.27718, -4.61705 ),
                                new LatLng( 48.27716, -4.6169 ),
                                new LatLng( 48.2768, -4.61692 ),
                                new LatLng( 48.2766, -4.61679 ),
                                new LatLng( 48.2764, -4.61644 ),
                                new LatLng( 48.27585, -4.61598 ),
                                new LatLng( 48.27563, -4.61588 ),
                                new LatLng( 48.27528, -4.61573 ),
                                new LatLng( 48.27469, -4.6156 ),
                                new LatLng( 48.27399, -4.61519 ),
                                new LatLng( 48.27372, -4.61513 ),
                                new LatLng( 48.2739, -4.61469 ),
                                new LatLng( 48.27408, -4.61439 ),
                                new LatLng( 48.27473, -4.61281 ),
                                new LatLng( 48.27477, -4.61171 ),
                                new LatLng( 48.27478, -4.61099 ),
                                new LatLng( 48.27473, -4.61029 ),
                                new LatLng( 48.27348, -4.60797 ),
                                new LatLng( 48.27357, -4.60754 ),
                                new LatLng( 48.2733, -4.60738 ),
                                new LatLng( 48.27332, -4.60667 ),
                                new LatLng( 48.27327, -4.60653 ),
                                new LatLng( 48.27336, -4.60591 ),
                                new LatLng( 48.27343, -4.60503 ),
                                new LatLng( 48.27298, -4.60437 ),
                                new LatLng( 48.27269, -4.60413 ),
                                new LatLng( 48.27284, -4.60227 ),
                                new LatLng( 48.27304, -4.60171 ),
                                new LatLng( 48.27287, -4.59957 ),
                                new LatLng( 48.2734, -4.59787 ),
                                new LatLng( 48.2733, -4.59783 ),
                                new LatLng( 48.27324, -4.59727 ),
                                new LatLng( 48.27498, -4.59662 ),
                                new LatLng( 48.27583, -4.5961 ),
                                new LatLng( 48.27564, -4.59568 ),
                                new LatLng( 48.27582, -4.59537 ),
                                new LatLng( 48.27583, -4.59538 ),
                                routeEnd)
                        .width(15)
                        .color(Color.YELLOW));


        // move camera to zoom on map
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(metairie,10));
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Describes the updates wanted from the fused provider; it is built fresh on each
        // connection, so the settings below apply on every connection.
        LocationRequest mLocationRequest = new LocationRequest();
        // Asks for a fix every 1000 ms, and the fastest interval of 1000 ms also caps fixes that
        // other apps trigger at one per second.
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // This later setPriority replaces the balanced setting on the line above, so the request
        // runs at high accuracy.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The fused API rejects a request made without the permission with a SecurityException.
        // When the check fails, no updates are requested and onLocationChanged never runs for this
        // connection.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Registers this activity as the listener. The call is made from onConnected on the
            // main thread, so fixes are delivered there too, where the map may be changed.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    /**
     * No action is taken here; updates resume only if onConnected runs again and requests them
     * anew.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Turns a fix into map state: the parking pin, the position pin and a camera move. The fix
     * only places the position pin. The camera targets stationnement at zoom 18 with a 60-degree
     * tilt and bearing 90, so east is at the top, over a 2000 ms animation. Its null callback
     * means nothing is told when the animation ends or is cancelled.
     */
    @Override
    public void onLocationChanged(Location location) {
        // set marker at stationnement location
        LatLng stationnement = new LatLng(48.288740, -4.565860);
        // The parking marker is added on the first fix only, while no position marker exists, and
        // is never removed. The marker is flat, so it lies on the map
        // surface and turns with the map, drawn rotated 245 degrees clockwise.
        if (mCurrLocationMarker == null) {
            // Green pin at the same coordinates as the red start marker. Its snippet appears under
            // the title when the pin is tapped.
            mMap.addMarker(new MarkerOptions().position(stationnement).title("Ici votre stationnement")
                    .snippet("cliquez en bas pour l'itinéraire")
                    .flat(true).rotation(245)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        }

        //place current location marker
        if (mCurrLocationMarker != null) {
            // Removing the old pin before adding a new one keeps at most one position pin on the
            // map, even when a reconnection requests updates again and a further fix arrives.
            mCurrLocationMarker.remove();
        }
        // Only latitude and longitude are taken from the fix; its accuracy, altitude and bearing
        // are ignored.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        // An app drawable is used instead of a hued default pin, so the device position stands
        // apart from the route markers.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinrect70));
        // Kept so the next fix can remove it. From here on it is non-null, which stops any further
        // parking pins.
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        // set the camera zoom to street level with map centered on stationnement location
        CameraPosition cameraPosition = CameraPosition.builder()
                .target(stationnement)
                .zoom(18).tilt(60).bearing(90)
                .build();
        // set the transition duration between normal view and zoomed position (ms)
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),2000, null);

        // Location updates are removed after the first fix, so this callback acts as a one-shot.
        // The position marker and the camera animation then happen once per
        // client connection instead of every second. The null check covers the case where no
        // client was built, for example when permission was missing in onMapReady.
        if (mGoogleApiClient != null) {
            // The same listener object that was registered must be passed to
            // removeLocationUpdates; a different object would leave the updates running.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    /**
     * Nothing is done on a failed connection. onConnected then never runs, so there are no
     * updates, no parking or position pin and no close-up camera, while the static route and
     * markers stay visible.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Asks for fine location only when it is not yet held. If it is already granted, no dialog
     * appears and onRequestPermissionsResult is not called. The rationale check only chooses a
     * branch; both branches make the same request.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation ?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                // The rationale flag is true after an earlier denial without "don't ask again".
                // This branch requests the permission at once, with no explanation shown first,
                // just like the other branch.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * The lock is the activity instance. Each call creates a new client and overwrites the field,
     * so onRequestPermissionsResult checks for null to avoid replacing a client already built in
     * onMapReady.
     */
    private synchronized void buildGoogleApiClient() {
        // Registers this activity for connection success and failure, and adds only the location
        // API the fused provider calls need.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // connect returns at once; the outcome arrives later in onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
    }

    /**
     * Receives the answer to the dialog started in checkLocationPermission. Its work depends on
     * whether the map is already ready.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the location request code is handled; any other code leaves the method without
        // effect.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // grantResults is empty when the request is interrupted, and that case falls to
                // the refusal branch. Index 0 matches the single permission that was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Before the map is ready nothing is done here: onMapReady then finds the
                    // grant, builds the client and shows the layer.
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED && mMap != null) {
                        // If the grant arrived before the map and onMapReady has already built a
                        // client, that client is reused instead of being replaced.
                        if (mGoogleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        // Allowed now that the permission is held; it shows the device dot and the
                        // my-location button on the map.
                        mMap.setMyLocationEnabled(true);
                    }
                } else {
                    // Shown for a denial or an empty result. The route and markers still appear,
                    // but on API 23 and up no client is built and no position is shown.
                    Toast.makeText(this, "vous avez refusé votre position sur la carte", Toast.LENGTH_LONG).show();
                }
                // Ends the method at once, so nothing else runs for this code.
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disconnecting also ends the location updates that were requested through the client.
        if (mGoogleApiClient != null) {
            // Runs before super.onDestroy while the client still exists; a client that was never
            // built is skipped.
            mGoogleApiClient.disconnect();
        }
        // The framework's own teardown runs last, after the client is released.
        super.onDestroy();
    }
}
