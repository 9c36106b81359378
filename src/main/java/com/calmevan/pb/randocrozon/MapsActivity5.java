/*
 * Shows one hiking circuit on a Google map: points of interest as coloured markers, the route as a
 * yellow polyline and, once location permission is held, the device position. onCreate asks for
 * permission on Android 6 and later and loads the map asynchronously. onMapReady draws everything
 * and, with permission, builds the Play Services client; its connection reaches onConnected, which
 * requests fused location updates every second. Each fix in onLocationChanged places the markers,
 * flies the camera to the parking spot and cancels updates, so normally only one arrives. mMap,
 * mGoogleApiClient and mCurrLocationMarker carry state between these callbacks, and onDestroy
 * disconnects the client.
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
 * Registers itself as the map-ready callback, the client's connection and failure listener and the
 * location listener, so every callback below arrives on this same instance and shares its fields.
 */
public class MapsActivity5 extends FragmentActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener{

    /**
     * Set only in onMapReady. onLocationChanged uses it without a null check; that works because
     * the client whose updates trigger it is built only once mMap has been assigned.
     */
    private GoogleMap mMap;
    /**
     * Stays null until buildGoogleApiClient runs, which happens only once location permission is
     * granted and the map is ready. onRequestPermissionsResult tests it for null so that it does
     * not build a second client.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds the marker for the latest fix so that the next fix can remove it. While it is null,
     * onLocationChanged treats the fix as the first one and adds the green parking marker.
     */
    private Marker mCurrLocationMarker;
    /**
     * The request code passed to requestPermissions; onRequestPermissionsResult acts only on
     * results that come back with this same code.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    //onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before the window and content view are set up.
        super.onCreate(savedInstanceState);

        // The layout has to be inflated before findFragmentById can find the fragment with id map;
        // otherwise mapFragment would be null and getMapAsync would throw.
        setContentView(R.layout.activity_maps5);

        //garde l'écran allumé
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Runtime permissions exist only from API 23 (M) onward; on older systems the manifest
        // grant at install time is enough, so nothing is asked here.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // The request is asynchronous: onCreate goes on to load the map before the user
            // answers, and the answer reaches onRequestPermissionsResult later.
            checkLocationPermission();
        }

        // Obtenir le SupportMapFragment et utiliser la notification lorsque la carte est
        // prêt pour être utilisé.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs on the main thread once the map is ready. Until then mMap is null, and
        // the map-type buttons do nothing.
        mapFragment.getMapAsync(this);

    }

    //navigation
    //onNormalMap
    public void onNormalMap(View v) {
        // Uses mMap, so it does nothing until onMapReady has run.
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);  }
    //onSatelliteMap
    public void onSatelliteMap(View v) {
        // Same null guard as onNormalMap, so a tap before the map is ready is ignored.
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);  }
    //onTerrainMap
    public void onTerrainMap(View v) {
        // Terrain view, ignored until onMapReady has stored the map.
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);  }
    //onHybridMap
    public void onHybridMap(View v) {
        // Hybrid view, which lays road labels over the satellite imagery; ignored until onMapReady
        // has stored the map.
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);  }

    //onMapReady
    //Lorsque la carte est chargée, des marqueurs seront ajoutés à celle-ci.
    //le zoom est alors recalculé et la ligne de rando tracée
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map here enables the map-type buttons and gives onLocationChanged and
        // onRequestPermissionsResult their map.
        mMap = googleMap;
        // Satellite is the starting view rather than the library's normal default; the four button
        // handlers can switch it later.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        // On API 23 and later the client is built and the my-location layer shown only if
        // permission is already held. Otherwise this is skipped, and onRequestPermissionsResult
        // does it if the user grants later. setMyLocationEnabled throws a SecurityException
        // without the permission, hence the check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true);
            }
        } else {
            // Below API 23 the permission is granted at install, so the client and the my-location
            // layer are always set up.
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }

        //Ajout des markers
        LatLng blockausPos = new LatLng(48.27049, -4.61556);
        // HUE_ORANGE is shared by the ordinary points of interest.
        mMap.addMarker(new MarkerOptions()
                .position(blockausPos)
                .title("Blockaus")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // Each point of interest is added in the same way: a fixed coordinate, a title that
        // appears in the info window when the marker is tapped, and a default pin tinted with a
        // hue.
        LatLng ancBatteriePos = new LatLng(48.26888, -4.61575);
        mMap.addMarker(new MarkerOptions()
                .position(ancBatteriePos)
                .title("Anc Batterie")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng monumentAuxPos = new LatLng(48.25869, -4.62406);
        // The snippet appears as a second line under the title in the info window; only this
        // marker and the start marker have one.
        mMap.addMarker(new MarkerOptions()
                .position(monumentAuxPos)
                .title("Monument Aux")
                .snippet("Bretons de la France libre")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // Added after the battery marker and close to it (48.26837 vs 48.26888 latitude), so where
        // the two pins overlap this later one is drawn on top.
        LatLng museePos = new LatLng(48.26837, -4.61615);
        mMap.addMarker(new MarkerOptions()
                .position(museePos)
                .title("Musée Militaire")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng salleVertePos = new LatLng(48.25699, -4.62505);
        mMap.addMarker(new MarkerOptions()
                .position(salleVertePos)
                .title("La salle verte")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // Same orange style as the other points of interest.
        LatLng penHirPos = new LatLng(48.25498, -4.62206);
        mMap.addMarker(new MarkerOptions()
                .position(penHirPos)
                .title("Pointe de Pen Hir")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng tasDePoisPos = new LatLng(48.24970, -4.62897);
        // HUE_YELLOW sets this marker apart from the orange points.
        mMap.addMarker(new MarkerOptions()
                .position(tasDePoisPos)
                .title("Le Tas de Pois")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));

        // This and the next two markers lie east of Pen Hir, along the eastern part of the drawn
        // route.
        LatLng tavellePos = new LatLng(48.25258, -4.59592);
        mMap.addMarker(new MarkerOptions()
                .position(tavellePos)
                .title("Pointe de la Tavelle")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng portzenPos = new LatLng(48.25110, -4.58249);
        mMap.addMarker(new MarkerOptions()
                .position(portzenPos)
                .title("Pointe de Portzen")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng chapellePos = new LatLng(48.26284, -4.58158);
        mMap.addMarker(new MarkerOptions()
                .position(chapellePos)
                .title("Chapelle St-Julien")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // 48.25919, -4.56085 equals the mapCenter used in onLocationChanged (48.259190,
        // -4.560850), so the green parking marker added there sits exactly on this red start
        // marker and the animated camera targets the same spot.
        LatLng metairie = new LatLng(48.25919, -4.56085);
        // HUE_RED marks the circuit start. This LatLng is also the first
        // polyline vertex and the initial camera target.
        mMap.addMarker(new MarkerOptions()
                .position(metairie)
                .title("Camaret circuit2")
                .snippet("Bonne rando...")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

        //construction du tracé de la rando à partir des points
        LatLng circuitEndPos = new LatLng(48.25583, -4.57500);
        // The polyline joins the vertices in the order listed with straight segments, 15 pixels
        // wide and yellow, so reordering or dropping a point changes the drawn route. The first
        // two vertices are the same point (metairie is 48.25919, -4.56085), as are the last two
        // (circuitEndPos is 48.25583, -4.575), so the first and last segments have zero length. A
        // few vertices repeat to retrace short spurs, for example going out to 48.25357, -4.58487
        // and back the same way.
        mMap.addPolyline(new PolylineOptions().add(
                metairie,//départ
                new LatLng(48.25919, -4.56085),
                new LatLng(48.25937, -4.56058),
                new LatLng(48.25937, -4.56123),
                new LatLng(48.25946, -4.56173),
                new LatLng(48.25936, -4.56173),
                new LatLng(48.25909, -4.56165),
                new LatLng(48.25908, -4.56142),
                new LatLng(48.25866, -4.56116),
                new LatLng(48.25817, -4.56102),
                new LatLng(48.2578, -4.56083),
                new LatLng(48.25768, -4.56083),
                new LatLng(48.25751, -4.56093),
                new LatLng(48.25741, -4.56094),
                new LatLng(48.25692, -4.56178),
                new LatLng(48.25689, -4.56188),
                new LatLng(48.25687, -4.56202),
                new LatLng(48.25675, -4.56256),
                new LatLng(48.25669, -4.56271),
                new LatLng(48.25665, -4.5628),
                new LatLng(48.25648, -4.56302),
                new LatLng(48.25632, -4.56323),
                new LatLng(48.25623, -4.56375),
                new LatLng(48.25623, -4.56402),
                new LatLng(48.25596, -4.56506),
                new LatLng(48.25588, -4.56523),
                new LatLng(48.25576, -4.56545),
                new LatLng(48.2557, -4.56574),
                new LatLng(48.25572, -4.56601),
                new LatLng(48.25571, -4.56635),
                new LatLng(48.25573, -4.56668),
                new LatLng(48.2558, -4.56709),
                new LatLng(48.2558, -4.56795),
                new LatLng(48.25573, -4.56831),
                new LatLng(48.25556, -4.56884),
                new LatLng(48.25526, -4.56934),
                new LatLng(48.25513, -4.56967),
                new LatLng(48.25502, -4.56987),
                new LatLng(48.25488, -4.57033),
                new LatLng(48.25466, -4.57125),
                new LatLng(48.25464, -4.57146),
                new LatLng(48.25477, -4.57256),
                new LatLng(48.25488, -4.57302),
                new LatLng(48.25507, -4.57353),
                new LatLng(48.25527, -4.57394),
                new LatLng(48.25536, -4.57423),
                new LatLng(48.25547, -4.57446),
                new LatLng(48.25551, -4.57453),
                new LatLng(48.25548, -4.57461),
                new LatLng(48.25546, -4.57479),
                new LatLng(48.25542, -4.57495),
                new LatLng(48.25537, -4.57606),
                new LatLng(48.25538, -4.57654),
                new LatLng(48.25536, -4.57686),
                new LatLng(48.25526, -4.57711),
                new LatLng(48.255, -4.57757),
                new LatLng(48.25481, -4.57786),
                new LatLng(48.25412, -4.57867),
                new LatLng(48.25383, -4.57893),
                new LatLng(48.25374, -4.57904),
                new LatLng(48.25317, -4.58001),
                new LatLng(48.25263, -4.58077),
                new LatLng(48.25254, -4.58095),
                new LatLng(48.25251, -4.58105),
                new LatLng(48.25248, -4.58147),
                new LatLng(48.25244, -4.58175),
                new LatLng(48.25248, -4.58197),
                new LatLng(48.25262, -4.58217),
                new LatLng(48.25305, -4.58267),
                new LatLng(48.25347, -4.5833),
                new LatLng(48.25366, -4.58394),
                new LatLng(48.25373, -4.58427),
                new LatLng(48.25375, -4.58443),
                new LatLng(48.25361, -4.58474),
                new LatLng(48.25357, -4.58487),
                new LatLng(48.25361, -4.58474),
                new LatLng(48.25375, -4.58443),
                new LatLng(48.25386, -4.58533),
                new LatLng(48.2539, -4.58576),
                new LatLng(48.2539, -4.58648),
                new LatLng(48.25393, -4.58664),
                new LatLng(48.25417, -4.58725),
                new LatLng(48.25421, -4.58745),
                new LatLng(48.25424, -4.5889),
                new LatLng(48.25415, -4.58929),
                new LatLng(48.25401, -4.58978),
                new LatLng(48.25397, -4.59008),
                new LatLng(48.25395, -4.5904),
                new LatLng(48.25397, -4.59075),
                new LatLng(48.25397, -4.59153),
                new LatLng(48.25394, -4.59185),
                new LatLng(48.2538, -4.59234),
                new LatLng(48.25308, -4.59397),
                new LatLng(48.25299, -4.59439),
                new LatLng(48.253, -4.59454),
                new LatLng(48.25307, -4.59472),
                new LatLng(48.25312, -4.59477),
                new LatLng(48.2533, -4.59481),
                new LatLng(48.25392, -4.59472),
                new LatLng(48.25441, -4.59472),
                new LatLng(48.25516, -4.59468),
                new LatLng(48.25538, -4.59492),
                new LatLng(48.2556, -4.5952),
                new LatLng(48.25634, -4.59573),
                new LatLng(48.25655, -4.59605),
                new LatLng(48.25673, -4.59637),
                new LatLng(48.25683, -4.59662),
                new LatLng(48.25701, -4.59716),
                new LatLng(48.25724, -4.59816),
                new LatLng(48.25749, -4.59899),
                new LatLng(48.25795, -4.59986),
                new LatLng(48.25812, -4.59998),
                new LatLng(48.25829, -4.60016),
                new LatLng(48.25867, -4.60075),
                new LatLng(48.2588, -4.60099),
                new LatLng(48.25929, -4.60125),
                new LatLng(48.25951, -4.60157),
                new LatLng(48.2599, -4.60173),
                new LatLng(48.26017, -4.60189),
                new LatLng(48.26032, -4.60206),
                new LatLng(48.26043, -4.60211),
                new LatLng(48.26084, -4.602),
                new LatLng(48.26112, -4.6018),
                new LatLng(48.26129, -4.60179),
                new LatLng(48.26137, -4.60189),
                new LatLng(48.26149, -4.60224),
                new LatLng(48.26157, -4.60239),
                new LatLng(48.26156, -4.60268),
                new LatLng(48.26159, -4.60288),
                new LatLng(48.26139, -4.60292),
                new LatLng(48.26139, -4.60311),
                new LatLng(48.26137, -4.60649),
                new LatLng(48.26148, -4.60705),
                new LatLng(48.2615, -4.60752),
                new LatLng(48.26165, -4.60802),
                new LatLng(48.26161, -4.60824),
                new LatLng(48.26174, -4.60935),
                new LatLng(48.26183, -4.60969),
                new LatLng(48.26183, -4.60983),
                new LatLng(48.26181, -4.60991),
                new LatLng(48.26177, -4.60997),
                new LatLng(48.26173, -4.61005),
                new LatLng(48.26177, -4.61034),
                new LatLng(48.26185, -4.61048),
                new LatLng(48.262, -4.61064),
                new LatLng(48.26208, -4.61085),
                new LatLng(48.2621, -4.61102),
                new LatLng(48.26205, -4.61139),
                new LatLng(48.26207, -4.61153),
                new LatLng(48.2621, -4.61164),
                new LatLng(48.26233, -4.61227),
                new LatLng(48.26225, -4.61276),
                new LatLng(48.26226, -4.61335),
                new LatLng(48.26194, -4.61526),
                new LatLng(48.26183, -4.61547),
                new LatLng(48.26181, -4.6156),
                new LatLng(48.2618, -4.61571),
                new LatLng(48.26179, -4.61605),
                new LatLng(48.26179, -4.6161),
                new LatLng(48.26174, -4.61646),
                new LatLng(48.26177, -4.61658),
                new LatLng(48.26163, -4.61693),
                new LatLng(48.26163, -4.61711),
                new LatLng(48.26161, -4.61737),
                new LatLng(48.26154, -4.61759),
                new LatLng(48.26144, -4.61817),
                new LatLng(48.26119, -4.61859),
                new LatLng(48.26103, -4.61896),
                new LatLng(48.26079, -4.61926),
                new LatLng(48.25988, -4.6199),
                new LatLng(48.25952, -4.61998),
                new LatLng(48.25911, -4.62006),
                new LatLng(48.25881, -4.62004),
                new LatLng(48.25869, -4.62017),
                new LatLng(48.25843, -4.62016),
                new LatLng(48.25726, -4.62064),
                new LatLng(48.25644, -4.62104),
                new LatLng(48.25631, -4.62114),
                new LatLng(48.25622, -4.62153),
                new LatLng(48.25626, -4.62164),
                new LatLng(48.25662, -4.62182),
                new LatLng(48.2568, -4.62197),
                new LatLng(48.25688, -4.62211),
                new LatLng(48.25695, -4.62227),
                new LatLng(48.25707, -4.62285),
                new LatLng(48.25716, -4.62289),
                new LatLng(48.2573, -4.62272),
                new LatLng(48.25749, -4.62255),
                new LatLng(48.25787, -4.62247),
                new LatLng(48.25833, -4.62283),
                new LatLng(48.25859, -4.62328),
                new LatLng(48.25882, -4.62337),
                new LatLng(48.25933, -4.62229),
                new LatLng(48.25992, -4.62198),
                new LatLng(48.2604, -4.62202),
                new LatLng(48.26053, -4.6219),
                new LatLng(48.26085, -4.62171),
                new LatLng(48.26104, -4.62174),
                new LatLng(48.26116, -4.62188),
                new LatLng(48.2614, -4.62211),
                new LatLng(48.26158, -4.62188),
                new LatLng(48.26186, -4.62189),
                new LatLng(48.26205, -4.62176),
                new LatLng(48.26211, -4.62158),
                new LatLng(48.26213, -4.62138),
                new LatLng(48.26218, -4.62124),
                new LatLng(48.26226, -4.6212),
                new LatLng(48.26227, -4.62112),
                new LatLng(48.26232, -4.621),
                new LatLng(48.26231, -4.62077),
                new LatLng(48.26236, -4.62061),
                new LatLng(48.2624, -4.62055),
                new LatLng(48.2625, -4.62013),
                new LatLng(48.26261, -4.61999),
                new LatLng(48.26277, -4.61982),
                new LatLng(48.26285, -4.61965),
                new LatLng(48.26304, -4.61962),
                new LatLng(48.26305, -4.6195),
                new LatLng(48.26308, -4.61937),
                new LatLng(48.26322, -4.61916),
                new LatLng(48.26365, -4.61873),
                new LatLng(48.264, -4.61904),
                new LatLng(48.26426, -4.61907),
                new LatLng(48.26454, -4.61899),
                new LatLng(48.26479, -4.61887),
                new LatLng(48.26541, -4.61869),
                new LatLng(48.26545, -4.61848),
                new LatLng(48.26551, -4.61843),
                new LatLng(48.26558, -4.61805),
                new LatLng(48.26566, -4.61786),
                new LatLng(48.26634, -4.61671),
                new LatLng(48.26651, -4.61649),
                new LatLng(48.26676, -4.61702),
                new LatLng(48.26683, -4.61731),
                new LatLng(48.26699, -4.61753),
                new LatLng(48.26715, -4.61706),
                new LatLng(48.26714, -4.617),
                new LatLng(48.26727, -4.61626),
                new LatLng(48.26768, -4.61562),
                new LatLng(48.26782, -4.61546),
                new LatLng(48.26839, -4.61603),
                new LatLng(48.26846, -4.6164),
                new LatLng(48.26915, -4.6164),
                new LatLng(48.26924, -4.61642),
                new LatLng(48.26951, -4.61595),
                new LatLng(48.26986, -4.61579),
                new LatLng(48.27003, -4.61557),
                new LatLng(48.27025, -4.61515),
                new LatLng(48.27065, -4.61484),
                new LatLng(48.27112, -4.61464),
                new LatLng(48.2712, -4.61421),
                new LatLng(48.27118, -4.61377),
                new LatLng(48.27122, -4.61372),
                new LatLng(48.27133, -4.61356),
                new LatLng(48.27143, -4.61348),
                new LatLng(48.27156, -4.61323),
                new LatLng(48.27161, -4.61308),
                new LatLng(48.27171, -4.61291),
                new LatLng(48.27174, -4.61283),
                new LatLng(48.27177, -4.61233),
                new LatLng(48.27185, -4.61187),
                new LatLng(48.27225, -4.61161),
                new LatLng(48.27228, -4.61149),
                new LatLng(48.27195, -4.61021),
                new LatLng(48.27202, -4.60732),
                new LatLng(48.27117, -4.60715),
                new LatLng(48.27053, -4.60634),
                new LatLng(48.2703, -4.6059),
                new LatLng(48.27015, -4.6055),
                new LatLng(48.27008, -4.60506),
                new LatLng(48.27009, -4.60408),
                new LatLng(48.27007, -4.60388),
                new LatLng(48.26998, -4.6037),
                new LatLng(48.26957, -4.60338),
                new LatLng(48.26927, -4.60323),
                new LatLng(48.26883, -4.60309),
                new LatLng(48.26874, -4.60302),
                new LatLng(48.26863, -4.60313),
                new LatLng(48.26818, -4.60334),
                new LatLng(48.26804, -4.60344),
                new LatLng(48.26783, -4.60345),
                new LatLng(48.26627, -4.60405),
                new LatLng(48.26574, -4.6043),
                new LatLng(48.26549, -4.60431),
                new LatLng(48.26536, -4.60427),
                new LatLng(48.26482, -4.60388),
                new LatLng(48.26491, -4.60341),
                new LatLng(48.26495, -4.6031),
                new LatLng(48.26495, -4.60277),
                new LatLng(48.26488, -4.60222),
                new LatLng(48.26499, -4.6007),
                new LatLng(48.26503, -4.60057),
                new LatLng(48.26509, -4.60053),
                new LatLng(48.26527, -4.60054),
                new LatLng(48.26531, -4.60022),
                new LatLng(48.26529, -4.60007),
                new LatLng(48.26506, -4.59859),
                new LatLng(48.26491, -4.59796),
                new LatLng(48.26479, -4.59783),
                new LatLng(48.26478, -4.59761),
                new LatLng(48.26479, -4.59728),
                new LatLng(48.26484, -4.59704),
                new LatLng(48.26484, -4.59631),
                new LatLng(48.26482, -4.59529),
                new LatLng(48.26469, -4.59487),
                new LatLng(48.26451, -4.59402),
                new LatLng(48.26446, -4.59346),
                new LatLng(48.2644, -4.59265),
                new LatLng(48.26441, -4.59231),
                new LatLng(48.26455, -4.59128),
                new LatLng(48.26454, -4.59097),
                new LatLng(48.26455, -4.59085),
                new LatLng(48.26462, -4.59049),
                new LatLng(48.26459, -4.59015),
                new LatLng(48.2646, -4.58986),
                new LatLng(48.26485, -4.58947),
                new LatLng(48.2649, -4.58931),
                new LatLng(48.2649, -4.58922),
                new LatLng(48.26484, -4.58887),
                new LatLng(48.26483, -4.58866),
                new LatLng(48.26476, -4.58827),
                new LatLng(48.26466, -4.58791),
                new LatLng(48.26455, -4.58724),
                new LatLng(48.26441, -4.58634),
                new LatLng(48.26429, -4.58581),
                new LatLng(48.26413, -4.58479),
                new LatLng(48.26397, -4.58331),
                new LatLng(48.26393, -4.5831),
                new LatLng(48.26383, -4.58295),
                new LatLng(48.26344, -4.58282),
                new LatLng(48.2633, -4.5827),
                new LatLng(48.26305, -4.58215),
                new LatLng(48.26287, -4.58203),
                new LatLng(48.26273, -4.58161),
                new LatLng(48.26269, -4.58137),
                new LatLng(48.26271, -4.58126),
                new LatLng(48.26273, -4.5808),
                new LatLng(48.26263, -4.58084),
                new LatLng(48.26234, -4.5809),
                new LatLng(48.26212, -4.58102),
                new LatLng(48.26204, -4.58111),
                new LatLng(48.2619, -4.58153),
                new LatLng(48.26071, -4.58036),
                new LatLng(48.26007, -4.57939),
                new LatLng(48.25999, -4.57904),
                new LatLng(48.26018, -4.578),
                new LatLng(48.26015, -4.57779),
                new LatLng(48.25973, -4.57781),
                new LatLng(48.25954, -4.57786),
                new LatLng(48.2592, -4.57763),
                new LatLng(48.25856, -4.57751),
                new LatLng(48.25848, -4.57744),
                new LatLng(48.25842, -4.57705),
                new LatLng(48.25837, -4.57684),
                new LatLng(48.25818, -4.57632),
                new LatLng(48.25807, -4.57607),
                new LatLng(48.25804, -4.57598),
                new LatLng(48.25805, -4.57575),
                new LatLng(48.25583, -4.575),
                circuitEndPos
        ).width(15).color(Color.YELLOW)
        );

        // Déplace la caméra au niveau de zoom réglé à 10
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(metairie, 10));

    }

    //onConnected
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Called only after connect() in buildGoogleApiClient succeeds, so mGoogleApiClient is
        // connected when the request below is made.
        LocationRequest mLocationRequest = new LocationRequest();
        //contrôle la fréquence de mise à jour de la position par le GPS
        mLocationRequest.setInterval(1000);
        // Setting the fastest interval equal to the interval keeps updates at most one per second,
        // even when other apps request locations more often.
        mLocationRequest.setFastestInterval(1000);
        //contrôle la précision de la position
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        //démarre mise à jour de la position si les permissions ok
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Passing this routes every fix to onLocationChanged. The permission is checked again
            // because requestLocationUpdates throws a SecurityException without it; if it is
            // missing, no updates are requested and the user is told nothing.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    //onConnectionSuspended
    @Override
    public void onConnectionSuspended(int i) {
    }

    //onLocationChanged
    //Dès que la position est déterminée (ou changée par mouvement du périphérique)
    //placer un marqueur (staionnement) sur la carte Google Map,
    //adapter l'angle de la caméra
    //zoomer sur la position détectée
    @Override
    public void onLocationChanged(Location location) {

        //reuse de la position du stationnement pour le marqueur
        LatLng mapCenter = new LatLng(48.259190, -4.560850);
        // True only while no fix has yet been placed, so the green parking marker is added at most
        // once per activity. Its Marker object is not kept, so it stays on the map. Being flat
        // with rotation 245, it lies on the map surface, turned 245 degrees clockwise, and turns
        // with the map when the camera bearing changes.
        if (mCurrLocationMarker == null) {
            mMap.addMarker(new MarkerOptions()
                    .position(mapCenter)
                    .title("Ici votre stationnement")
                    .snippet("cliquez en bas pour l'itinéraire")
                    .flat(true)
                    .rotation(245)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        }

        // Removes the previous position marker so that only one is ever shown; on the first fix
        // there is nothing to remove.
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }

        //affichage marqueur courant
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The position marker uses the drawable pinrect70 instead of a default pin, which keeps it
        // apart from the hued circuit markers.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinrect70));
        // Keeping the returned Marker lets the next fix remove it, and it also stops the green
        // marker from being added again.
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        // The camera targets mapCenter, the fixed parking point, not the fix that was just
        // received, so the view is the same wherever the device is. At zoom 18, tilted 60 degrees
        // and bearing 90, the map is seen at an angle looking east.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(mapCenter)      // Position du stationnement comme point de mire, mapCenter
                .zoom(18)                   // Niveau de zoom
                .tilt(60)                   // inclinaison
                .bearing(90)                // orientation vers l'Est
                .build();                   // entrée pour le zoom
        //Déplacer la caméra vers le marqueur
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);

        //la position étant déterminée, arrêter les mises à jour (prévues toutes les 1000ms)
        if (mGoogleApiClient != null) {
            // Cancelling updates after the first fix means onLocationChanged normally runs once
            // per connection, even though one-second updates were requested. A fix already on its
            // way can still arrive, which the marker removal above handles.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    //onConnectionFailed
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    //demande des permissions si non obtenues en début
    private void checkLocationPermission() {
        // Asks only when the permission is not yet held. Either branch sends the same asynchronous
        // request, tagged with MY_PERMISSIONS_REQUEST_LOCATION, and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // L'autorisation n'a pas été accordée et l'utilisateur doit être demandé
            //Pas besoin d'afficher l'explication.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                //Demander la permission
                //Le résultat de la demande de permission est géré par un rappel.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION );
            } else {
                // The same request as in the branch above, sent when the system does not ask for a
                // rationale to be shown first.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION );
            }
        }
    }

    //buildGoogleApiClient
    private synchronized void buildGoogleApiClient() {
        //client de l'API Android Play Services location API
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // connect() returns at once. Success later calls onConnected, which starts the location
        // updates, and failure calls onConnectionFailed, whose body is empty, so a failed
        // connection leaves the map with no position marker.
        mGoogleApiClient.connect();
    }

    //onRequestPermissionsResult
    //intercepte le résultat de la demande de permission
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {

        // Only MY_PERMISSIONS_REQUEST_LOCATION is handled; any other request code falls out of the
        // switch with no effect.
        switch (requestCode) {
            // The grant is read from grantResults[0] because only one permission is requested; the
            // length check covers a cancelled dialog, which gives an empty array and is treated as
            // a refusal, so the toast is shown.
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                //Si la demande a été cancelée, le résultat array sera vide.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The grant is checked again against the system before calling
                    // setMyLocationEnabled.
                    // Before the map is ready nothing is done here: onMapReady then finds the
                    // grant, builds the client and shows the layer.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED && mMap != null) {

                        // If onMapReady has already built a client, building another here would
                        // open a second connection whose callbacks also come to this activity, so
                        // one is built only when none exists.
                        if (mGoogleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        // Shows the library's own blue-dot location layer, separate from the
                        // custom position marker that onLocationChanged draws.
                        mMap.setMyLocationEnabled(true);
                    }

                } else {

                    //autorisation refusée, toast qui signal la possibilité de relance
                    Toast.makeText(this,
                            "vous avez refusé votre position sur la carte", Toast.LENGTH_LONG).show();
                }
                // Ends the handling for this request code.
                return;
            }
        }
    }

    /**
     * Runs when the activity is destroyed; the client exists only if buildGoogleApiClient ran,
     * hence the null check below.
     */
    @Override
    protected void onDestroy() {
        // Disconnecting also ends the location updates that were requested through the client.
        if (mGoogleApiClient != null) {
            // Without this, the client would keep its connection and this listener after the
            // activity is gone.
            mGoogleApiClient.disconnect();
        }
        // Called last, after the client has been disconnected.
        super.onDestroy();
    }
}
