/*
 * Shows one walking route on a Google map: fixed points of interest, a yellow trail line and, once
 * fine location permission is held, the device's position. On Android 6 and later, onCreate asks
 * for fine location; on all versions it requests the map asynchronously. onMapReady draws the
 * static content and, if permission is held, builds a GoogleApiClient. Its connection reaches
 * onConnected, which requests location updates. onLocationChanged places the position marker, adds
 * a parking marker on the first fix, swings the camera to the route start and unregisters updates.
 * onRequestPermissionsResult covers a grant that arrives after the map is ready; mMap,
 * mGoogleApiClient and mCurrLocationMarker are shared state, each null until a callback sets it.
 */
package com.calmevan.pb.randocrozon;

import android.Manifest;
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
 * The activity registers itself with the map fragment, the API client and the fused location
 * provider, so all four callback interfaces below are called on this one object rather than on
 * separate listener classes.
 */
public class MapsActivity6 extends FragmentActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener  {

    /**
     * Null until buildGoogleApiClient runs, and that happens only when permission is held and mMap
     * is set. When permission is never granted it stays null, which is why onLocationChanged and
     * onDestroy test it before use.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set only in onMapReady. The client that delivers locations is built only after this is
     * non-null, so onLocationChanged can use it without a check, while the view handlers and the
     * permission result must guard against null.
     */
    private GoogleMap mMap;
    /**
     * Holds the last position marker so the next fix can remove it. Being null also marks that no
     * fix has been handled yet, which is the condition for adding the parking marker.
     */
    private Marker mCurrLocationMarker;
    /**
     * The same code is passed to every permission request and matched in
     * onRequestPermissionsResult; changing it in one place alone makes the result fall through the
     * switch and be ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps6);
        // The flag keeps the display from sleeping for as long as this window is shown, and it
        // goes away with the window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Runtime permission requests exist only from Android 6 (API 23). Below that, fine
        // location is granted at install, so no request is made and onMapReady proceeds directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            checkLocationPermission();

        // The cast assumes the element with id map in activity_maps6 is a SupportMapFragment; any
        // other fragment type there makes this line throw ClassCastException.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Returns at once; onMapReady is called later on the main thread, so no map drawing can be
        // done in onCreate.
        mapFragment.getMapAsync(this);

    }

    /**
     * These handlers have the public void (View) shape that android:onClick binding requires. They
     * do nothing until onMapReady has set mMap.
     */
    public void onNormalMap(View v) {
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);}
    public void onSatelliteMap(View v) {
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);}
    public void onTerrainMap(View v) {
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);}
    public void onHybridMap(View v) {
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);}

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Satellite is the starting view; the four handlers above can switch it afterwards.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);// MAP_TYPE_NORMAL, MAP_TYPE_SATELLITE, MAP_TYPE_TERRAIN, MAP_TYPE_HYBRID
        // On Android 6+ the client and the my-location layer are started only if permission is
        // already held. Otherwise nothing happens here and onRequestPermissionsResult starts them
        // when the user grants it. Enabling the layer without the permission would throw a
        // SecurityException.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                //Location Permission already granted
                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true);
            }


        } else {
            // Pre-Android 6 branch: fine location was granted at install, so the client and the
            // layer start unconditionally.
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }


        // Add a marker in lieu dit and move the camera

        LatLng ancFortin = new LatLng(48.32834, -4.56822);
        // Historic sites are colour-coded by hue: the first two markers are yellow, those that
        // follow are orange, and the start point below is red. The title shows when a marker is
        // tapped, and the snippet, where one is set, appears under it.
        mMap.addMarker(new MarkerOptions().position(ancFortin).title("Anc Fortin").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));
        LatLng ancFortKerviniou = new LatLng(48.32461, -4.57824);
        mMap.addMarker(new MarkerOptions().position(ancFortKerviniou).title("Anc Fort de KERVINIOU").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));
        LatLng ancFortCornouaille = new LatLng(48.32926, -4.57090);
        mMap.addMarker(new MarkerOptions().position(ancFortCornouaille).title("Anc Fort de CORNOUAILLE").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng pointeCornouaille = new LatLng(48.33036, -4.57060);
        mMap.addMarker(new MarkerOptions().position(pointeCornouaille).title("Pointe Cornouaille").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng ancFortRobert = new LatLng(48.33867, -4.55489);
        mMap.addMarker(new MarkerOptions().position(ancFortRobert).title("Anc fort ROBERT").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng ancFortStiff = new LatLng(48.33900, -4.54410);
        mMap.addMarker(new MarkerOptions().position(ancFortStiff).title("Anc fort du STIFF").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng ancBatteriePourjoint = new LatLng(48.34094, -4.54118);
        mMap.addMarker(new MarkerOptions().position(ancBatteriePourjoint).title("Anc batterie de Pourjoint").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng versLesRuines = new LatLng(48.34094, -4.53374);
        mMap.addMarker(new MarkerOptions().position(versLesRuines).title("vers les ruines").snippet("SOYEZ PRUDENT!!").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng vuePanoramique = new LatLng(48.34076, -4.53389);
        mMap.addMarker(new MarkerOptions().position(vuePanoramique).title("Vue panoramique").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng tourModele1erEmpire = new LatLng(48.33953, -4.53633);
        mMap.addMarker(new MarkerOptions().position(tourModele1erEmpire).title("Tour modele 1ère empire").snippet("1812").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng batterieDe4Canons = new LatLng(48.33967, -4.53827);
        mMap.addMarker(new MarkerOptions().position(batterieDe4Canons).title("Batterie de 4 canons").snippet("1883").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng giteEtape = new LatLng(48.32208, -4.57165);
        mMap.addMarker(new MarkerOptions().position(giteEtape).title("Gîte étape").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));



        // Start of the route. Both the trail line and the initial camera use this point, and
        // onLocationChanged repeats the same coordinate for the parking marker, so moving the
        // start means editing both places.
        LatLng metairie = new LatLng(48.339440, -4.537781);
        mMap.addMarker(new MarkerOptions().position(metairie).title("Roscanvel circuit1").snippet("Bonne rando...").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));


        // The route ends at routeEnd, which is about 9 m south and 70 m west of metairie. 0.00008° of
        // latitude is about 9 m, and 0.00095° of longitude times cos 48.34° is about 70 m. The
        // line therefore nearly closes a loop. Points are joined in the order listed, so
        // reordering them redraws a different path.
        LatLng routeEnd = new LatLng(48.33936,-4.53873);
        // The trail is drawn 15 pixels wide in yellow. It spans from about 48.3232 to 48.3417 in
        // latitude, roughly 2 km north to south, and from about -4.5333 to -4.5725 in longitude.
        // That longitude span is 0.039° × 111 km × cos 48.33°, about 2.9 km east to west. The
        // second point differs from metairie by 0.000001° of longitude, under a decimetre, so the
        // line starts at the marker itself.
        mMap.addPolyline(new PolylineOptions()

                .add(metairie,new LatLng(48.33944,-4.53778),
                new LatLng(48.33964,-4.53722),
                new LatLng(48.33972,-4.53694),
                new LatLng(48.33976,-4.53672),
                new LatLng(48.33976,-4.53653),
                new LatLng(48.33970,-4.53621),
                new LatLng(48.33970,-4.53612),
                new LatLng(48.34020,-4.53511),
                new LatLng(48.34044,-4.53460),
                new LatLng(48.34077,-4.53404),
                new LatLng(48.34105,-4.53386),
                new LatLng(48.34084,-4.53347),
                new LatLng(48.34126,-4.53311),
                new LatLng(48.34106,-4.53297),
                new LatLng(48.34134,-4.53296),
                new LatLng(48.34125,-4.53275),
                new LatLng(48.34150,-4.53273),
                new LatLng(48.34156,-4.53278),
                new LatLng(48.34170,-4.53309),
                new LatLng(48.34172,-4.53318),
                new LatLng(48.34174,-4.53332),
                new LatLng(48.34165,-4.53387),
                new LatLng(48.34156,-4.53469),
                new LatLng(48.34145,-4.53485),
                new LatLng(48.34144,-4.53522),
                new LatLng(48.34143,-4.53526),
                new LatLng(48.34144,-4.53534),
                new LatLng(48.34148,-4.53541),
                new LatLng(48.34148,-4.53559),
                new LatLng(48.34148,-4.53566),
                new LatLng(48.34145,-4.53574),
                new LatLng(48.34124,-4.53590),
                new LatLng(48.34124,-4.53597),
                new LatLng(48.34128,-4.53607),
                new LatLng(48.34128,-4.53623),
                new LatLng(48.34121,-4.53635),
                new LatLng(48.34116,-4.53651),
                new LatLng(48.34100,-4.53685),
                new LatLng(48.34087,-4.53701),
                new LatLng(48.34079,-4.53718),
                new LatLng(48.34061,-4.53799),
                new LatLng(48.34056,-4.53815),
                new LatLng(48.34038,-4.53865),
                new LatLng(48.34024,-4.53908),
                new LatLng(48.34022,-4.53939),
                new LatLng(48.33997,-4.53995),
                new LatLng(48.33992,-4.54012),
                new LatLng(48.33987,-4.54062),
                new LatLng(48.33997,-4.54107),
                new LatLng(48.34004,-4.54142),
                new LatLng(48.34004,-4.54158),
                new LatLng(48.33995,-4.54202),
                new LatLng(48.33987,-4.54222),
                new LatLng(48.33982,-4.54250),
                new LatLng(48.33972,-4.54276),
                new LatLng(48.33955,-4.54298),
                new LatLng(48.33946,-4.54301),
                new LatLng(48.33931,-4.54298),
                new LatLng(48.33929,-4.54313),
                new LatLng(48.33916,-4.54338),
                new LatLng(48.33895,-4.54359),
                new LatLng(48.33850,-4.54394),
                new LatLng(48.33842,-4.54409),
                new LatLng(48.33818,-4.54465),
                new LatLng(48.33816,-4.54478),
                new LatLng(48.33815,-4.54518),
                new LatLng(48.33822,-4.54522),
                new LatLng(48.33824,-4.54535),
                new LatLng(48.33822,-4.54542),
                new LatLng(48.33819,-4.54545),
                new LatLng(48.33822,-4.54566),
                new LatLng(48.33813,-4.54585),
                new LatLng(48.33801,-4.54593),
                new LatLng(48.33806,-4.54598),
                new LatLng(48.33806,-4.54606),
                new LatLng(48.33806,-4.54623),
                new LatLng(48.33798,-4.54631),
                new LatLng(48.33779,-4.54662),
                new LatLng(48.33780,-4.54672),
                new LatLng(48.33776,-4.54681),
                new LatLng(48.33774,-4.54703),
                new LatLng(48.33771,-4.54716),
                new LatLng(48.33767,-4.54728),
                new LatLng(48.33763,-4.54743),
                new LatLng(48.33756,-4.54824),
                new LatLng(48.33750,-4.54843),
                new LatLng(48.33746,-4.54891),
                new LatLng(48.33748,-4.54899),
                new LatLng(48.33737,-4.55018),
                new LatLng(48.33718,-4.55138),
                new LatLng(48.33716,-4.55156),
                new LatLng(48.33708,-4.55178),
                new LatLng(48.33720,-4.55188),
                new LatLng(48.33726,-4.55190),
                new LatLng(48.33746,-4.55242),
                new LatLng(48.33748,-4.55292),
                new LatLng(48.33752,-4.55307),
                new LatLng(48.33721,-4.55379),
                new LatLng(48.33670,-4.55398),
                new LatLng(48.33645,-4.55399),
                new LatLng(48.33635,-4.55431),
                new LatLng(48.33626,-4.55455),
                new LatLng(48.33643,-4.55476),
                new LatLng(48.33644,-4.55494),
                new LatLng(48.33609,-4.55527),
                new LatLng(48.33605,-4.55540),
                new LatLng(48.33576,-4.55551),
                new LatLng(48.33577,-4.55562),
                new LatLng(48.33563,-4.55584),
                new LatLng(48.33577,-4.55562),
                new LatLng(48.33563,-4.55584),
                new LatLng(48.33553,-4.55582),
                new LatLng(48.33545,-4.55586),
                new LatLng(48.33538,-4.55589),
                new LatLng(48.33531,-4.55598),
                new LatLng(48.33515,-4.55618),
                new LatLng(48.33513,-4.55626),
                new LatLng(48.33505,-4.55632),
                new LatLng(48.33485,-4.55655),
                new LatLng(48.33484,-4.55674),
                new LatLng(48.33489,-4.55709),
                new LatLng(48.33484,-4.55730),
                new LatLng(48.33474,-4.55745),
                new LatLng(48.33466,-4.55760),
                new LatLng(48.33465,-4.55778),
                new LatLng(48.33460,-4.55788),
                new LatLng(48.33425,-4.55830),
                new LatLng(48.33422,-4.55834),
                new LatLng(48.33422,-4.55841),
                new LatLng(48.33416,-4.55858),
                new LatLng(48.33403,-4.55902),
                new LatLng(48.33390,-4.55944),
                new LatLng(48.33378,-4.55961),
                new LatLng(48.33370,-4.55975),
                new LatLng(48.33324,-4.56025),
                new LatLng(48.33315,-4.56040),
                new LatLng(48.33307,-4.56050),
                new LatLng(48.33306,-4.56059),
                new LatLng(48.33301,-4.56075),
                new LatLng(48.33262,-4.56109),
                new LatLng(48.33250,-4.56111),
                new LatLng(48.33229,-4.56134),
                new LatLng(48.33223,-4.56144),
                new LatLng(48.33232,-4.56155),
                new LatLng(48.33224,-4.56176),
                new LatLng(48.33206,-4.56179),
                new LatLng(48.33188,-4.56193),
                new LatLng(48.33176,-4.56202),
                new LatLng(48.33157,-4.56230),
                new LatLng(48.33148,-4.56245),
                new LatLng(48.33139,-4.56259),
                new LatLng(48.33139,-4.56273),
                new LatLng(48.33133,-4.56276),
                new LatLng(48.33102,-4.56311),
                new LatLng(48.33084,-4.56369),
                new LatLng(48.33083,-4.56385),
                new LatLng(48.33058,-4.56460),
                new LatLng(48.33051,-4.56506),
                new LatLng(48.33051,-4.56532),
                new LatLng(48.33024,-4.56593),
                new LatLng(48.33026,-4.56616),
                new LatLng(48.33024,-4.56649),
                new LatLng(48.33022,-4.56666),
                new LatLng(48.33017,-4.56671),
                new LatLng(48.33006,-4.56681),
                new LatLng(48.33007,-4.56730),
                new LatLng(48.32999,-4.56765),
                new LatLng(48.32995,-4.56777),
                new LatLng(48.32989,-4.56953),
                new LatLng(48.32991,-4.56968),
                new LatLng(48.32974,-4.56971),
                new LatLng(48.32965,-4.56970),
                new LatLng(48.32954,-4.56976),
                new LatLng(48.32916,-4.56952),
                new LatLng(48.32892,-4.56962),
                new LatLng(48.32889,-4.56967),
                new LatLng(48.32862,-4.56995),
                new LatLng(48.32857,-4.57016),
                new LatLng(48.32845,-4.57030),
                new LatLng(48.32826,-4.57007),
                new LatLng(48.32822,-4.57007),
                new LatLng(48.32774,-4.56938),
                new LatLng(48.32771,-4.56926),
                new LatLng(48.32751,-4.56941),
                new LatLng(48.32743,-4.56950),
                new LatLng(48.32729,-4.56955),
                new LatLng(48.32680,-4.56994),
                new LatLng(48.32673,-4.57036),
                new LatLng(48.32660,-4.57049),
                new LatLng(48.32649,-4.57068),
                new LatLng(48.32642,-4.57088),
                new LatLng(48.32626,-4.57115),
                new LatLng(48.32616,-4.57125),
                new LatLng(48.32589,-4.57139),
                new LatLng(48.32575,-4.57143),
                new LatLng(48.32558,-4.57170),
                new LatLng(48.32561,-4.57188),
                new LatLng(48.32561,-4.57202),
                new LatLng(48.32555,-4.57216),
                new LatLng(48.32547,-4.57179),
                new LatLng(48.32522,-4.57141),
                new LatLng(48.32481,-4.57101),
                new LatLng(48.32460,-4.57136),
                new LatLng(48.32434,-4.57148),
                new LatLng(48.32414,-4.57153),
                new LatLng(48.32386,-4.57148),
                new LatLng(48.32361,-4.57132),
                new LatLng(48.32334,-4.57098),
                new LatLng(48.32320,-4.57075),
                new LatLng(48.32362,-4.57075),
                new LatLng(48.32369,-4.57067),
                new LatLng(48.32365,-4.57037),
                new LatLng(48.32367,-4.56842),
                new LatLng(48.32362,-4.56816),
                new LatLng(48.32381,-4.56816),
                new LatLng(48.32411,-4.56805),
                new LatLng(48.32438,-4.56789),
                new LatLng(48.32481,-4.56748),
                new LatLng(48.32506,-4.56698),
                new LatLng(48.32524,-4.56667),
                new LatLng(48.32597,-4.56596),
                new LatLng(48.32555,-4.56521),
                new LatLng(48.32555,-4.56496),
                new LatLng(48.32695,-4.56268),
                new LatLng(48.32792,-4.56135),
                new LatLng(48.32856,-4.56082),
                new LatLng(48.33119,-4.55807),
                new LatLng(48.33172,-4.55716),
                new LatLng(48.33298,-4.55473),
                new LatLng(48.33332,-4.55386),
                new LatLng(48.33341,-4.55349),
                new LatLng(48.33352,-4.55273),
                new LatLng(48.33354,-4.55184),
                new LatLng(48.33349,-4.55130),
                new LatLng(48.33230,-4.54532),
                new LatLng(48.33275,-4.54488),
                new LatLng(48.33628,-4.54284),
                new LatLng(48.33700,-4.54262),
                new LatLng(48.33725,-4.54243),
                new LatLng(48.33739,-4.54233),
                new LatLng(48.33768,-4.54244),
                new LatLng(48.33846,-4.54133),
                new LatLng(48.33873,-4.54078),
                new LatLng(48.33936,-4.53873),routeEnd)
                .width(15).color(Color.YELLOW));

        // Zoom 10 shows a wide area around the start point, far more than the roughly 3 km trail.
        // This view lasts only until the first location fix, when onLocationChanged animates to a
        // close, tilted view.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(metairie, 10));


    }

    @Override
    public void onConnected( @Nullable Bundle bundle) {

        // Both intervals are 1000 ms, so updates are asked for about once a second and never
        // faster. Balanced power accuracy trades precision for battery compared with high
        // accuracy.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Permission is checked again because requestLocationUpdates throws a SecurityException
        // without it, and the grant can be revoked between building the client and this connection
        // callback.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The activity itself is the listener, so fixes arrive in onLocationChanged; the same
            // listener reference is what removeLocationUpdates unregisters later.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    /**
     * Left empty: a suspended connection is not handled here, and no new update request is made
     * from this method.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * A fix is handled in this order: add the parking marker if this is the first fix, replace the
     * position marker, animate the camera, then unregister updates. Every path that builds the
     * client sets mMap first, so mMap is not null here.
     */
    @Override
    public void onLocationChanged( Location location) {

        // This is the same coordinate as metairie in onMapReady, the route start. The green
        // parking marker never depends on the reported location. Only the first fix adds it, while
        // no current-location marker exists yet.
        LatLng stationnement = new LatLng(48.339440, -4.537781);
        if (mCurrLocationMarker == null) {
            mMap.addMarker(new MarkerOptions()
                    .position(stationnement)
                    .title("Ici votre stationnement")
                    .snippet("cliquez en bas pour l'itinéraire")
                    .flat(true)
                    .rotation(245)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        }

        // Removing the old marker before adding the new one keeps at most one Current Position
        // marker on the map.
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }

        //Place current location marker
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        // The icon comes from the drawable resource pinrect70 rather than a default hued pin,
        // which sets it apart from the route markers.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinrect70));
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        // The camera targets the fixed parking point, not the reported position, so every fix
        // moves the view to the same place, whatever the user's location. Tilt 60 and bearing 90
        // give a perspective view looking east over the start of the trail.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(stationnement)                   // Sets the center of the map to the parking spot
                .zoom(18)                                          // Sets the zoom
                .tilt(60)                                           // Sets the tilt of the camera to 60 degrees
                .bearing(90)                                        // Sets the orientation of the camera to east
                .build();                                           // Creates a CameraPosition from the builder
        // The animation lasts 2000 ms. The null callback means nothing is told when it finishes or
        // is cut short by a user gesture.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),
                2000, null);

        //stop location updates
        if (mGoogleApiClient != null) {
            // Unregisters the listener that onConnected registered. The null check matters only in
            // principle, since fixes arrive through the client.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    /**
     * Left empty: a failed connection is not reported, so no updates arrive, and neither the
     * position marker nor the parking marker is ever added.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Does nothing when permission is already held. Otherwise both branches make the same request
     * with MY_PERMISSIONS_REQUEST_LOCATION, so no rationale is ever shown first. The answer comes
     * back asynchronously in onRequestPermissionsResult, usually after onMapReady has already run.
     */
    private void checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The request shows the system dialog and does not block; onCreate goes straight
                // on to request the map.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            } else
                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }

    /**
     * The activity is passed as both the connection listener and the failure listener. Each call
     * makes a new client and replaces the field, so callers guard against building twice where
     * that matters.
     */
    private synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        // connect is asynchronous: success later calls onConnected and failure calls
        // onConnectionFailed.
        mGoogleApiClient.connect();
    }




    /**
     * Only the location request code is handled; any other code falls through the switch
     * unchanged. Cancelling the dialog yields an empty grantResults array, which the length test
     * below sends to the denial toast, the same as an explicit refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted: start location tracking on the map
                    // Before the map is ready nothing is done here: onMapReady then finds the
                    // grant, builds the client and shows the layer.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED && mMap != null) {
                        // onMapReady may already have built the client if permission was held
                        // then, and building again would replace a client that is connecting or
                        // connected. This test keeps a single client.
                        if (mGoogleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        // Turns on the map's own my-location layer, separate from the marker that
                        // onLocationChanged draws.
                        mMap.setMyLocationEnabled(true);
                    }

                } else {

                    // Permission denied, Disable the functionality that depends on this permission.
                    Toast.makeText(this, "vous avez refusé votre position sur la carte",Toast.LENGTH_LONG).show();
                }
                // Returning here ends the handler, so nothing runs after the switch for this
                // request code.
                return;
            }

            // other 'case' lines to check for other
            // permissions this app might request.
        }
    }

    @Override
    protected void onDestroy() {
        // Disconnecting also ends the location updates that were requested through the client.
        if (mGoogleApiClient != null) {
            // Stays null when permission was never granted, hence the check; disconnecting first
            // means no location callback reaches the activity after it is destroyed.
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }
}
