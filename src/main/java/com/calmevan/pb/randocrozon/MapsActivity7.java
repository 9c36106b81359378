/*
 * Shows a satellite map of one walking circuit with named place markers, and places a pin at the
 * device's position. onCreate keeps the screen on, asks for fine location permission on Android M
 * and later, and requests the map. onMapReady stores the map in mMap, starts a GoogleApiClient
 * when permission is held, draws the markers and the route polyline, and frames the start point.
 * Once the client connects, onConnected asks for location updates. onLocationChanged handles a fix
 * by pinning it, flying the camera to the fixed parking point and cancelling updates. The three
 * fields are shared across these callbacks; the client is only built once mMap is set, so a fix
 * never arrives before the map exists.
 */
package com.calmevan.pb.randocrozon;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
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
 * The activity is itself the map-ready callback, the client's connection and failure callbacks,
 * and the location listener, which is why each registration below passes this.
 */
public class MapsActivity7 extends FragmentActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Stays null until onMapReady assigns it; the map-type button handlers and
     * onRequestPermissionsResult check for null, while onLocationChanged relies on the client only
     * being built after assignment.
     */
    private GoogleMap mMap;

    /**
     * Holds the pin for the last handled fix so it can be removed before the next one is added;
     * while it is null, onLocationChanged also treats the call as the first and adds the green
     * parking marker.
     */
    private Marker mCurrLocationMarker;

    /**
     * Null until buildGoogleApiClient runs, which happens only when location permission is held;
     * onLocationChanged and onDestroy both check for null before using it.
     */
    private GoogleApiClient mGoogleApiClient;

    // identifier for the permission request
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The superclass call must come first so the fragment manager can restore state before the
        // layout and map fragment are attached.
        super.onCreate(savedInstanceState);
        // The layout has to be set before findFragmentById, because the map fragment with id map
        // is declared in activity_maps7.
        setContentView(R.layout.activity_maps7);
        // The flag holds only while this window is shown, keeping the display on so the map stays
        // visible during use.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Check the version of the OS on which the app is firing up
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is asynchronous: the dialog's answer reaches onRequestPermissionsResult
            // later, often after onMapReady has already run. Below M, permissions listed in the
            // manifest are granted at install, so no runtime check is needed.
            checkLocationPermission();   // method that we have implemented
        }

        // The cast assumes the layout's map view is a SupportMapFragment; if no fragment had that
        // id, the result would be null and getMapAsync would throw.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        //  ensure the map has been initialized by the system
        mapFragment.getMapAsync(this);

    }

    /**
     * These handlers are wired from the layout. mMap is null until onMapReady runs, so a tap
     * before the map is ready does nothing.
     */
    public void onNormalMap(View view) {  if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);  }
    public void onSatelliteMap(View view) { if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);   }
    public void onTerrainMap(View view) {  if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);  }
    public void onHybridMap(View view) {  if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);  }

    /**
     * We use the method 'onMapReady' of the OnmapReadyCallback to manipulate the map.
     *  This method is messaged when the map is ready for us to use
     */

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Assigned before anything else so the button handlers, the permission callback and the
        // location callbacks all see a ready map from here on.
        mMap = googleMap;

        // Satellite is only the starting type; the four layout-wired handlers can switch it at any
        // time afterwards.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        //Initialize Google Play Services
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If permission is still missing at this point, neither the client nor the location
            // layer starts here. A later grant is picked up by onRequestPermissionsResult, which
            // now finds mMap set. If permission is never granted, the markers and route are still
            // drawn but no location updates are requested.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Building the client also calls connect, which returns at once; requesting
                // updates waits for onConnected.
                buildGoogleApiClient();  // method that we have implemented
                // The blue my-location layer needs the fine location permission, so it is enabled
                // only inside the granted branch.
                mMap.setMyLocationEnabled(true);
            }
        } else {
            // Before Android M the manifest permission is already held, so the client and location
            // layer start without a check.
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }

            // Add a 'geoStickers' marker
            LatLng zoneProtegee = new LatLng(48.32048, -4.57755);
            // The Marker returned by addMarker is not kept, so this marker and the others below
            // cannot be moved or removed one by one and stay for the life of the map. Yellow is
            // the default hue for this group.
            mMap.addMarker(new MarkerOptions().position(zoneProtegee).title("ZONE PROTÉGÉE")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW))); //only use #mMap.addMarker

            LatLng ancFortKerviniou = new LatLng(48.32431, -4.57577);
            mMap.addMarker(new MarkerOptions().position(ancFortKerviniou).title("ANC FORT KERVINIOU")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW))); //only use #mMap.addMarker

            LatLng ancFort = new LatLng(48.31900, -4.58244);
            mMap.addMarker(new MarkerOptions().position(ancFort).title("ANC FORT")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW))); //only use #mMap.addMarker

            LatLng pointeDesCapucins = new LatLng(48.31923, -4.58426);
            mMap.addMarker(new MarkerOptions().position(pointeDesCapucins).title("POINTE DES CAPUCINS")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW))); //only use #mMap.addMarker

            LatLng ancBatterie = new LatLng(48.31669, -4.57520);
            mMap.addMarker(new MarkerOptions().position(ancBatterie).title("ANC BATTERIE")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW))); //only use #mMap.addMarker


            // This marker and the one titled FOUR À CHAUX use the azure hue, unlike the yellow
            // ones around them.
            LatLng rocherLieval = new LatLng(48.30960, -4.57668);
            mMap.addMarker(new MarkerOptions().position(rocherLieval).title("ROCHER LIEVAL")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))); //only use #mMap.addMarker

            LatLng ancFortFraternite = new LatLng(48.30787, -4.57286);
            mMap.addMarker(new MarkerOptions().position(ancFortFraternite).title("ANC FORT DE LA FRATERNITÉ")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW))); //only use #mMap.addMarker

            LatLng fourAChaux = new LatLng(48.30747, -4.57294);
            mMap.addMarker(new MarkerOptions().position(fourAChaux).title("FOUR À CHAUX")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))); //only use #mMap.addMarker

            // From this marker through ANC FORTIN every marker uses the orange hue.
            LatLng ilotDuDiable = new LatLng(48.30642, -4.57314);
            mMap.addMarker(new MarkerOptions().position(ilotDuDiable).title("ÏLOT DU DIABLE")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))); //only use #mMap.addMarker

            LatLng batterieDeQuelern = new LatLng(48.29894, -4.56446);
            mMap.addMarker(new MarkerOptions().position(batterieDeQuelern).title("BATTERIE DE QUELERN")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))); //only use #mMap.addMarker

            LatLng kervian = new LatLng(48.30531, -4.55775);
            mMap.addMarker(new MarkerOptions().position(kervian).title("KERVIAN")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))); //only use #mMap.addMarker

            LatLng ilePerdue = new LatLng(48.30132, -4.52580);
            mMap.addMarker(new MarkerOptions().position(ilePerdue).title("ÎLE PERDUE")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))); //only use #mMap.addMarker

            LatLng ileDeTrebechon = new LatLng(48.30552, -4.53030);
            mMap.addMarker(new MarkerOptions().position(ileDeTrebechon).title("ÎLE DE TRÉBÉCHON")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))); //only use #mMap.addMarker

            LatLng ancLazaret = new LatLng(48.30386, -4.53165);
            mMap.addMarker(new MarkerOptions().position(ancLazaret).title("ANC LAZARET")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))); //only use #mMap.addMarker

            LatLng ancPoudrieres = new LatLng(48.30303, -4.53740);
            mMap.addMarker(new MarkerOptions().position(ancPoudrieres).title("ANC POUDRIÈRES")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))); //only use #mMap.addMarker

            LatLng ileDesMorts = new LatLng(48.30408, -4.53738);
            mMap.addMarker(new MarkerOptions().position(ileDesMorts).title("ÎLE DES MORTS")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))); //only use #mMap.addMarker

            LatLng caleDeQuerern = new LatLng(48.30821, -4.55107);
            mMap.addMarker(new MarkerOptions().position(caleDeQuerern).title("CALE DE QUERERN")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))); //only use #mMap.addMarker

            LatLng ancFortin = new LatLng(48.31496, -4.54569);
            mMap.addMarker(new MarkerOptions().position(ancFortin).title("ANC FORTIN")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))); //only use #mMap.addMarker

            // add an icon stationnement

            LatLng metairie = new LatLng(48.31637, -4.54685);
            // The red marker stands at the same coordinates as the parking point hard-coded in
            // onLocationChanged (48.31637, -4.54685). metairie then becomes the first polyline
            // vertex, and the explicit vertex after it repeats the same point, a zero-length
            // segment that adds nothing visible. The route is stroked 15 pixels wide in yellow,
            // and after it is drawn the camera jumps to metairie at zoom 10 with no animation. The
            // snippet shows under the title when the marker is tapped.
            mMap.addMarker(new MarkerOptions().position(metairie).title("Roscanvel Circuit2").snippet("Bonne rando...")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))); //only use #mMap.addMarker

            // Draw a polyline with the Roscanvel circuit

            LatLng routeEnd = new LatLng(48.31663, -4.54741);
            // The route starts at metairie and ends at routeEnd, which lie about 60 m apart near the
            // parking spot, so the line reads as a loop. Some stretches are drawn out and back:
            // from 48.30074,-4.56924 to 48.29930,-4.57047 the same vertices are then listed in
            // reverse. A spur therefore appears as one stroke, and points in those runs must be
            // edited in both places.
            mMap.addPolyline(new PolylineOptions()
                    .add(metairie, new LatLng(48.31637, -4.54685), new LatLng(48.31655, -4.54680),
                            new LatLng(48.31653, -4.54651), new LatLng(48.31576, -4.54615),
                            new LatLng(48.31521, -4.54595), new LatLng(48.31508, -4.54596),
                            new LatLng(48.31475, -4.54609), new LatLng(48.31457, -4.54630),
                            new LatLng(48.31453, -4.54644), new LatLng(48.31451, -4.54673),
                            new LatLng(48.31468, -4.54757),
                            new LatLng(48.31498, -4.54833),
                            new LatLng(48.31506, -4.54862), new LatLng(48.31507, -4.54885),
                            new LatLng(48.31498, -4.54893), new LatLng(48.31430, -4.54936),
                            new LatLng(48.31409, -4.54954), new LatLng(48.31361, -4.55006),
                            new LatLng(48.31325, -4.55029), new LatLng(48.31282, -4.55045),
                            new LatLng(48.31242, -4.55043), new LatLng(48.31180, -4.55024),
                            new LatLng(48.31129, -4.55021),
                            new LatLng(48.31086, -4.55036), new LatLng(48.30796, -4.55187),
                            new LatLng(48.30672, -4.55226), new LatLng(48.30641, -4.55246),
                            new LatLng(48.30619, -4.55263), new LatLng(48.30581, -4.55340),
                            new LatLng(48.30567, -4.55449), new LatLng(48.30568, -4.55462),
                            new LatLng(48.30571, -4.55483), new LatLng(48.30612, -4.55599),
                            new LatLng(48.30615, -4.55620), new LatLng(48.30615, -4.55647),
                            new LatLng(48.30592, -4.55852),
                            new LatLng(48.30612, -4.56070), new LatLng(48.30602, -4.56207),
                            new LatLng(48.30595, -4.56484), new LatLng(48.30583, -4.56570),
                            new LatLng(48.30564, -4.56566), new LatLng(48.30455, -4.56529),
                            new LatLng(48.30438, -4.56516), new LatLng(48.30426, -4.56499),
                            new LatLng(48.30379, -4.56373), new LatLng(48.30366, -4.56353),
                            new LatLng(48.30359, -4.56368), new LatLng(48.30357, -4.56380),
                            new LatLng(48.30357, -4.56432),
                            new LatLng(48.30366, -4.56632), new LatLng(48.30357, -4.56673),
                            new LatLng(48.30074, -4.56924), new LatLng(48.30040, -4.56955),
                            new LatLng(48.30023, -4.56961), new LatLng(48.29995, -4.56946),
                            new LatLng(48.29974, -4.56962), new LatLng(48.29972, -4.56980),
                            new LatLng(48.29975, -4.57006), new LatLng(48.29955, -4.57031),
                            new LatLng(48.29930, -4.57047),
                            new LatLng(48.29955, -4.57031), new LatLng(48.29975, -4.57006),
                            new LatLng(48.29972, -4.56980), new LatLng(48.29974, -4.56962),
                            new LatLng(48.29995, -4.56946), new LatLng(48.30023, -4.56961),
                            new LatLng(48.30040, -4.56955), new LatLng(48.30074, -4.56924),
                            new LatLng(48.30079, -4.56942), new LatLng(48.30083, -4.56969),
                            new LatLng(48.30090, -4.56998), new LatLng(48.30104, -4.57013),
                            new LatLng(48.30133, -4.57005),
                            new LatLng(48.30147, -4.56996), new LatLng(48.30173, -4.57000),
                            new LatLng(48.30179, -4.57010), new LatLng(48.30188, -4.57017),
                            new LatLng(48.30195, -4.57018), new LatLng(48.30237, -4.57008),
                            new LatLng(48.30276, -4.57015), new LatLng(48.30317, -4.57011),
                            new LatLng(48.30345, -4.56997),
                            new LatLng(48.30436, -4.56963), new LatLng(48.30449, -4.56967),
                            new LatLng(48.30472, -4.56963),
                            new LatLng(48.30554, -4.57024), new LatLng(48.30610, -4.57065),
                            new LatLng(48.30618, -4.57093), new LatLng(48.30625, -4.57108),
                            new LatLng(48.30625, -4.57118), new LatLng(48.30634, -4.57126),
                            new LatLng(48.30673, -4.57103), new LatLng(48.30676, -4.57102),
                            new LatLng(48.30681, -4.57109), new LatLng(48.30682, -4.57127),
                            new LatLng(48.30685, -4.57133), new LatLng(48.30685, -4.57140),
                            new LatLng(48.30694, -4.57156), new LatLng(48.30697, -4.57171),
                            new LatLng(48.30704, -4.57169), new LatLng(48.30726, -4.57176),
                            new LatLng(48.30730, -4.57180), new LatLng(48.30729, -4.57186),
                            new LatLng(48.30726, -4.57192), new LatLng(48.30696, -4.57209),
                            new LatLng(48.30726, -4.57192), new LatLng(48.30729, -4.57186),
                            new LatLng(48.30730, -4.57180), new LatLng(48.30744, -4.57197),
                            new LatLng(48.30752, -4.57203), new LatLng(48.30759, -4.57188),
                            new LatLng(48.30762, -4.57188), new LatLng(48.30763, -4.57215),
                            new LatLng(48.30762, -4.57231), new LatLng(48.30755, -4.57239),
                            new LatLng(48.30753, -4.57262), new LatLng(48.30752, -4.57285),
                            new LatLng(48.30760, -4.57302), new LatLng(48.30758, -4.57317),
                            new LatLng(48.30771, -4.57349), new LatLng(48.30788, -4.57356),
                            new LatLng(48.30812, -4.57351), new LatLng(48.30815, -4.57348),
                            new LatLng(48.30815, -4.57336),
                            new LatLng(48.30830, -4.57327), new LatLng(48.30883, -4.57311),
                            new LatLng(48.30902, -4.57304), new LatLng(48.30907, -4.57296),
                            new LatLng(48.30914, -4.57287), new LatLng(48.30931, -4.57279),
                            new LatLng(48.30945, -4.57289), new LatLng(48.30958, -4.57291),
                            new LatLng(48.30972, -4.57290), new LatLng(48.30992, -4.57299),
                            new LatLng(48.31015, -4.57325), new LatLng(48.31030, -4.57333),
                            new LatLng(48.31063, -4.57351), new LatLng(48.31078, -4.57356),
                            new LatLng(48.31107, -4.57360), new LatLng(48.31107, -4.57362),
                            new LatLng(48.31084, -4.57379), new LatLng(48.31063, -4.57387),
                            new LatLng(48.31084, -4.57379),
                            new LatLng(48.31107, -4.57362), new LatLng(48.31148, -4.57332),
                            new LatLng(48.31179, -4.57302), new LatLng(48.31186, -4.57300),
                            new LatLng(48.31207, -4.57305), new LatLng(48.31216, -4.57313),
                            new LatLng(48.31227, -4.57315), new LatLng(48.31289, -4.57298),
                            new LatLng(48.31301, -4.57300), new LatLng(48.31319, -4.57321),
                            new LatLng(48.31342, -4.57353), new LatLng(48.31366, -4.57369),
                            new LatLng(48.31380, -4.57386), new LatLng(48.31400, -4.57402),
                            new LatLng(48.31430, -4.57421), new LatLng(48.31436, -4.57423),
                            new LatLng(48.31464, -4.57461), new LatLng(48.31474, -4.57475),
                            new LatLng(48.31485, -4.57491), new LatLng(48.31525, -4.57518),
                            new LatLng(48.31530, -4.57526), new LatLng(48.31539, -4.57540),
                            new LatLng(48.31555, -4.57553), new LatLng(48.31571, -4.57556),
                            new LatLng(48.31575, -4.57553), new LatLng(48.31611, -4.57551),
                            new LatLng(48.31620, -4.57549), new LatLng(48.31629, -4.57540),
                            new LatLng(48.31634, -4.57533), new LatLng(48.31645, -4.57535),
                            new LatLng(48.31646, -4.57531), new LatLng(48.31657, -4.57506),
                            new LatLng(48.31665, -4.57499), new LatLng(48.31670, -4.57482),
                            new LatLng(48.31661, -4.57467), new LatLng(48.31667, -4.57458),
                            new LatLng(48.31674, -4.57428), new LatLng(48.31674, -4.57415),
                            new LatLng(48.31672, -4.57409), new LatLng(48.31672, -4.57398),
                            new LatLng(48.31680, -4.57390), new LatLng(48.31683, -4.57406),
                            new LatLng(48.31684, -4.57423), new LatLng(48.31683, -4.57447),
                            new LatLng(48.31668, -4.57513), new LatLng(48.31679, -4.57528),
                            new LatLng(48.31729, -4.57551), new LatLng(48.31745, -4.57564),
                            new LatLng(48.31752, -4.57583), new LatLng(48.31765, -4.57616),
                            new LatLng(48.31773, -4.57631), new LatLng(48.31790, -4.57675),
                            new LatLng(48.31775, -4.57683),
                            new LatLng(48.31772, -4.57690), new LatLng(48.31775, -4.57705),
                            new LatLng(48.31799, -4.57765), new LatLng(48.31825, -4.57806),
                            new LatLng(48.31849, -4.57854), new LatLng(48.31875, -4.57910),
                            new LatLng(48.31899, -4.57966), new LatLng(48.31912, -4.58003),
                            new LatLng(48.31899, -4.57966), new LatLng(48.31875, -4.57910),
                            new LatLng(48.31849, -4.57854), new LatLng(48.31825, -4.57806),
                            new LatLng(48.31799, -4.57765), new LatLng(48.31775, -4.57705),
                            new LatLng(48.31772, -4.57690), new LatLng(48.31775, -4.57683),
                            new LatLng(48.31790, -4.57675), new LatLng(48.31799, -4.57693),
                            new LatLng(48.31850, -4.57766), new LatLng(48.31885, -4.57781),
                            new LatLng(48.32066, -4.57685),
                            new LatLng(48.32082, -4.57695), new LatLng(48.32090, -4.57696),
                            new LatLng(48.32115, -4.57699), new LatLng(48.32127, -4.57695),
                            new LatLng(48.32189, -4.57647), new LatLng(48.32201, -4.57632),
                            new LatLng(48.32229, -4.57579), new LatLng(48.32272, -4.57582),
                            new LatLng(48.32292, -4.57584), new LatLng(48.32317, -4.57578),
                            new LatLng(48.32334, -4.57587), new LatLng(48.32352, -4.57587),
                            new LatLng(48.32372, -4.57624), new LatLng(48.32375, -4.57648),
                            new LatLng(48.32376, -4.57645), new LatLng(48.32394, -4.57648),
                            new LatLng(48.32400, -4.57648), new LatLng(48.32405, -4.57644),
                            new LatLng(48.32423, -4.57614), new LatLng(48.32431, -4.57602),
                            new LatLng(48.32443, -4.57595), new LatLng(48.32450, -4.57582),
                            new LatLng(48.32455, -4.57572), new LatLng(48.32458, -4.57547),
                            new LatLng(48.32462, -4.57539), new LatLng(48.32466, -4.57530),
                            new LatLng(48.32487, -4.57489), new LatLng(48.32489, -4.57478),
                            new LatLng(48.32487, -4.57460), new LatLng(48.32458, -4.57377),
                            new LatLng(48.32466, -4.57347), new LatLng(48.32464, -4.57303),
                            new LatLng(48.32444, -4.57189), new LatLng(48.32425, -4.57154),
                            new LatLng(48.32385, -4.57148), new LatLng(48.32360, -4.57129),
                            new LatLng(48.32332, -4.57097), new LatLng(48.32321, -4.57075),
                            new LatLng(48.32256, -4.57090), new LatLng(48.32245, -4.57095),
                            new LatLng(48.32241, -4.57100),
                            new LatLng(48.32223, -4.57206),
                            new LatLng(48.32162, -4.57210), new LatLng(48.31945, -4.57147),
                            new LatLng(48.31925, -4.57154),
                            new LatLng(48.31882, -4.57175), new LatLng(48.31832, -4.57138),
                            new LatLng(48.31798, -4.57118), new LatLng(48.31748, -4.57095),
                            new LatLng(48.31760, -4.56958),
                            new LatLng(48.31761, -4.56937), new LatLng(48.31753, -4.56935),
                            new LatLng(48.31727, -4.56915), new LatLng(48.31723, -4.56903),
                            new LatLng(48.31521, -4.56880), new LatLng(48.31212, -4.56816),
                            new LatLng(48.31192, -4.56826),
                            new LatLng(48.31196, -4.56781),
                            new LatLng(48.31201, -4.56747), new LatLng(48.31217, -4.56713),
                            new LatLng(48.31233, -4.56688), new LatLng(48.31193, -4.56556),
                            new LatLng(48.31190, -4.56546), new LatLng(48.31155, -4.56528),
                            new LatLng(48.31141, -4.56490), new LatLng(48.31343, -4.56307),
                            new LatLng(48.31465, -4.56191),
                            new LatLng(48.31521, -4.56159), new LatLng(48.31533, -4.56161),
                            new LatLng(48.31532, -4.56151), new LatLng(48.31483, -4.55621),
                            new LatLng(48.31547, -4.55378), new LatLng(48.31613, -4.55144),
                            new LatLng(48.31618, -4.55102), new LatLng(48.31627, -4.55086),
                            new LatLng(48.31791, -4.55020),
                            new LatLng(48.31760, -4.54937), new LatLng(48.31721, -4.54876),
                            new LatLng(48.31667, -4.54754), new LatLng(48.31663, -4.54741), routeEnd)
                    .width(15)
                    .color(Color.YELLOW));
            // Move the camera instantly to roscanvel with a zoom of 10.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(metairie, 10));
    }

    /**
     * Runs once connect succeeds and is the only place location updates are requested; if the
     * connection fails, onConnectionFailed is called instead and no fix is ever delivered.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        //Location Request holds the settings for the FusedLocationProviderApi
        LocationRequest mLocationRequest = new LocationRequest();

        // The desired interval is 1000 ms; onLocationChanged cancels updates after the first fix
        // it handles, so in practice the rate matters little.
        mLocationRequest.setInterval(1000);

        // Setting the fastest interval equal to the normal interval keeps updates from arriving
        // more often than once per 1000 ms, even when another app drives the provider faster.
        mLocationRequest.setFastestInterval(1000);

        // Balanced power priority lets the fused provider favour network sources over GPS, so the
        // first fix may be coarse.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // The permission is checked again because requestLocationUpdates needs it and it may have
        // been revoked since the client was built; without it, nothing is requested and no pin
        // appears.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // Passing this as the listener sends each fix to onLocationChanged; the same listener
            // is later passed to removeLocationUpdates to cancel.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }

    }

    /**
     * Does nothing when the connection is suspended; location updates are not requested again
     * here.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Handles a fix by adding markers, moving the camera and cancelling updates, so the map is set
     * up from the first fix that arrives.
     */
    @Override
    public void onLocationChanged(Location location) {

        // The parking point repeats the coordinates of metairie from onMapReady; both places must
        // be edited together to move it.
        LatLng stationnement = new LatLng(48.31637, -4.54685);
        // mCurrLocationMarker is still null only on the first handled fix, so the green marker is
        // added just once. It is not stored and cannot be removed later. Because it is flat and
        // rotated 245 degrees, it lies on the map surface and turns with the map.
        if (mCurrLocationMarker == null) {
            mMap.addMarker(new MarkerOptions().position(stationnement).title("Ici votre stationnement").snippet("cliquez en bas pour l'itinéraire").flat(true)
                    .rotation(245).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))); //only use #mMap.addMarker
        }

        // Removing the previous pin keeps only one current-position pin on screen when a later fix
        // arrives.
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }

        // Mark the updated location
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        // Uses the pinrect70 drawable instead of a default hued marker, so the position pin looks
        // different from the place markers.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinrect70));

        // Keeping the returned Marker allows the next call to remove it, and makes the field
        // non-null so the parking marker is not added again.
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        // The camera targets the fixed parking point, not the device position, at zoom 18 with a
        // 60 degree tilt and a 90 degree bearing, so east is at the top of the screen.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(stationnement)    // Center Set
                .zoom(18.0f)                 // Zoom
                .tilt(60)                   // Set the camera tilt to 60 degrees
                .bearing(90)                // Set the camera bearing to Orient Est
                .build();

        // Animate the camera over 2 seconds
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);

        //stop location updates
        if (mGoogleApiClient != null) {
            // Cancelling here means only the fix in hand sets the pin and camera; the pin does not
            // follow the user afterwards unless updates are requested again. The blue my-location
            // layer still tracks the user on its own.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }

    }

    /**
     * Does nothing on failure: no retry, no message, so the map and markers work but no location
     * fixes are delivered.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Only asks when fine location is not granted yet. Both branches send the same request with
     * code MY_PERMISSIONS_REQUEST_LOCATION (99), so the rationale answer does not change what the
     * user sees. The reply is matched against the same code in onRequestPermissionsResult.
     */
    private void checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                //Prompt the user once explanation has been shown
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);

            } else {

                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * Synchronized on the activity instance. Each call creates a new client that replaces the
     * field, so callers must avoid a second call: onMapReady calls it once per map, and
     * onRequestPermissionsResult calls it only while the field is null.
     */
    private synchronized void buildGoogleApiClient() {

        // Registers this for connection success and failure, and adds the location services API
        // that FusedLocationApi needs in onConnected and onLocationChanged.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // connect is asynchronous; onConnected or onConnectionFailed follows later on the main
        // thread.
        mGoogleApiClient.connect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {

        // Only the location request code is handled; a result with any other code falls out of the
        // switch and is ignored.
        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // grantResults is empty when the permission dialog is dismissed without an answer;
                // that case fails the length test and shows the refusal toast, like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission granted: start location services on the map.
                    // Before the map is ready nothing is done here: onMapReady then finds the
                    // grant, builds the client and shows the layer.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && mMap != null) {

                        // If onMapReady already found the grant and built the client, this check
                        // keeps a second client and a second set of callbacks from being created.
                        if (mGoogleApiClient == null) {
                            buildGoogleApiClient();
                        }

                        // Turns on the blue my-location layer now that permission is held and the
                        // map exists.
                        mMap.setMyLocationEnabled(true);
                    }

                } else {
                    // On refusal the map still shows the markers and route, but neither the client
                    // nor the location layer is started; the long toast tells the user that the
                    // position was refused.
                    Toast.makeText(this, "vous avez refusé votre position sur la carte", Toast.LENGTH_LONG).show();
                }
                // Returning ends handling for this request code; nothing else is done after the
                // grant or refusal branch.
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disconnecting also ends the location updates that were requested through the client.
        if (mGoogleApiClient != null) {
            // The client is only non-null if permission was held while the map was ready, so
            // without that there is nothing to disconnect.
            mGoogleApiClient.disconnect();
        }
        // The superclass teardown runs last, after the client has been released.
        super.onDestroy();
    }
}
