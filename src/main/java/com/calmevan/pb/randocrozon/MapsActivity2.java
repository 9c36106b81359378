/*
 * Shows a map with a fixed walking route, its marked stops and the user's current position. Once
 * the map is ready it sets satellite view, adds the stop markers and the yellow route line, and,
 * if fine location is granted, builds a location client and turns on the my-location layer. When
 * the client connects it asks for location updates. The first fix adds a parking marker and a
 * position marker, tilts the camera over the route's start and then stops the updates. The
 * permission prompt runs in onCreate and can be answered before or after the map is ready, so both
 * onMapReady and onRequestPermissionsResult can start location, each guarded against the other.
 */
package com.calmevan.pb.randocrozon;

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

public class MapsActivity2 extends FragmentActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Null until onMapReady runs; the map type handlers and the permission result check it before
     * use, while onLocationChanged relies on updates only starting after the map exists.
     */
    private GoogleMap mMap;
    /**
     * Stays null until fine location is granted and buildGoogleApiClient runs, so every use
     * outside the build path checks it for null first.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Null before the first fix; onLocationChanged tests it both to add the parking marker once
     * and to remove the previous position marker.
     */
    private Marker mCurrLocationMarker;
    /**
     * Pairs the request made in checkLocationPermission with the result delivered to
     * onRequestPermissionsResult, whose switch only acts on this code.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps2);
        // Keeps the display awake for as long as this activity's window is shown, so the screen
        // does not dim while following the route.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runtime permission prompts exist only from API 23; on older systems the permission is
        // granted at install time and no prompt is needed.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){
            checkLocationPermission();
        }
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady, so no map call can be made here and mMap is
        // still null when onCreate returns.
        mapFragment.getMapAsync(this);
    }
    /**
     * The map type handlers do nothing until onMapReady has set mMap.
     */
    public void onNormalMap (View view){
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }
    public void onSatelliteMap (View view){
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }
    public void onTerrainMap (View view){
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
    }

    public void onHybridMap (View view){
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
    }


    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first because the map type handlers and onRequestPermissionsResult only act once
        // this field is non-null.
        mMap = googleMap;
        // Satellite is the starting view; the four map type handlers can switch it afterwards.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        // On API 23 and above location is started only when the permission is already granted; if
        // the prompt is still open, onRequestPermissionsResult starts it later because mMap is now
        // set.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true);
            }
        }
        else{
            // Below API 23 the permission comes with installation, so the client is built and the
            // layer enabled without a check.
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);

        }
        // Nommage et positionnement des marqueurs

        LatLng pointeDesGrottes = new LatLng(48.23528, -4.48499);

        // Yellow marks the first point, orange marks the stops along the way and red marks the
        // starting point; the red marker shares its coordinate with the route's first vertex.
        mMap.addMarker(new MarkerOptions().position(pointeDesGrottes).title("Pointe des Grottes")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));

        LatLng grotteSainteMarie = new LatLng(48.22028, -4.49420);
        mMap.addMarker(new MarkerOptions().position(grotteSainteMarie).title("Grotte Sainte Marie")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng grotteDesNormands = new LatLng(48.21980, -4.49444);
        mMap.addMarker(new MarkerOptions().position(grotteDesNormands).title("Grotte des Normands")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng cheminéesDuDiable = new LatLng(48.21903, -4.49658);
        mMap.addMarker(new MarkerOptions().position(cheminéesDuDiable)
                .title("Les cheminées du Diable")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng pointeMorgat = new LatLng(48.22128, -4.49542);
        mMap.addMarker(new MarkerOptions().position(pointeMorgat).title("Pointe Morgat")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng calvaire = new LatLng(48.21853, -4.49890);
        mMap.addMarker(new MarkerOptions().position(calvaire).title("Calvaire")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng menezKador = new LatLng(48.21591, -4.50472);
        mMap.addMarker(new MarkerOptions().position(menezKador).title("Ménez Kador")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng sevellecCoz = new LatLng(48.20710, -4.51439);
        mMap.addMarker(new MarkerOptions().position(sevellecCoz).title("Sevellec Coz")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // The snippet is shown as a second line under the title in the marker's info window;
        // markers without one show only the title.
        LatLng laGrandeRoche = new LatLng(48.20981, -4.51179);
        mMap.addMarker(new MarkerOptions().position(laGrandeRoche)
                .title("La grande roche").snippet("ar Garrec Vraz")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng tyArChure = new LatLng(48.21328, -4.51352);
        mMap.addMarker(new MarkerOptions().position(tyArChure)
                .title("Ty ar C'huré").snippet("Menhir")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng versMenhirs = new LatLng(48.21020, -4.51672);
        mMap.addMarker(new MarkerOptions().position(versMenhirs).title("Vers Menhirs")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng metairie = new LatLng(48.223230, -4.49744);
        mMap.addMarker(new MarkerOptions().position(metairie).title("Morgat")
                .snippet("Bonne rando...")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

        // Used only as the last vertex of the route line below.
        LatLng endPoint = new LatLng(48.22294, -4.49896);

        // Vertices are joined in the order listed, so reordering or dropping a point changes the
        // drawn path; the line is 15 pixels wide and yellow, and metairie is followed by an
        // identical literal, which gives a first segment of zero length.
        mMap.addPolyline(new PolylineOptions().add(
                metairie,
                new LatLng(48.223230, -4.49744),
                new LatLng(48.223490, -4.49863),
                new LatLng(48.223590, -4.49957),
                new LatLng(48.223560, -4.49997),
                new LatLng(48.223480, -4.50001),
                new LatLng(48.223450, -4.49996),
                new LatLng(48.223430, -4.49989),
                new LatLng(48.223300, -4.49951),
                new LatLng(48.223010, -4.49906),
                new LatLng(48.222950, -4.49898),
                new LatLng(48.222910, -4.49891),
                new LatLng(48.222820, -4.49851),
                new LatLng(48.222770, -4.49795),
                new LatLng(48.222690, -4.49762),
                new LatLng(48.222610, -4.49741),
                new LatLng(48.222500, -4.49719),
                new LatLng(48.222350, -4.49698),
                new LatLng(48.222090, -4.49672),
                new LatLng(48.221960, -4.49668),
                new LatLng(48.221840, -4.49658),
                new LatLng(48.221700, -4.49622),
                new LatLng(48.221610, -4.49564),
                new LatLng(48.221500, -4.49525),
                new LatLng(48.221450, -4.49515),
                new LatLng(48.221170, -4.49496),
                new LatLng(48.221110, -4.49494),
                new LatLng(48.221040, -4.49486),
                new LatLng(48.220830, -4.49487),
                new LatLng(48.220820, -4.49475),
                new LatLng(48.220650, -4.49469),
                new LatLng(48.220540, -4.49468),
                new LatLng(48.220410, -4.49479),
                new LatLng(48.220390, -4.49491),
                new LatLng(48.220150, -4.49504),
                new LatLng(48.219980, -4.49510),
                new LatLng(48.219830, -4.49533),
                new LatLng(48.219620, -4.49551),
                new LatLng(48.219550, -4.49568),
                new LatLng(48.219640, -4.49567),
                new LatLng(48.219800, -4.49602),
                new LatLng(48.219910, -4.49655),
                new LatLng(48.219910, -4.49660),
                new LatLng(48.219830, -4.49681),
                new LatLng(48.219730, -4.49701),
                new LatLng(48.219390, -4.49806),
                new LatLng(48.218900, -4.49900),
                new LatLng(48.218200, -4.49876),
                new LatLng(48.217990, -4.49798),
                new LatLng(48.217920, -4.49803),
                new LatLng(48.217910, -4.49809),
                new LatLng(48.217920, -4.49814),
                new LatLng(48.217930, -4.49826),
                new LatLng(48.217920, -4.49828),
                new LatLng(48.217820, -4.49824),
                new LatLng(48.217700, -4.49819),
                new LatLng(48.217660, -4.49808),
                new LatLng(48.217610, -4.49801),
                new LatLng(48.217450, -4.49810),
                new LatLng(48.217400, -4.49811),
                new LatLng(48.217330, -4.49819),
                new LatLng(48.217230, -4.49822),
                new LatLng(48.217090, -4.49846),
                new LatLng(48.216870, -4.49945),
                new LatLng(48.216770, -4.49980),
                new LatLng(48.216770, -4.49987),
                new LatLng(48.216630, -4.50064),
                new LatLng(48.216710, -4.50072),
                new LatLng(48.216730, -4.50083),
                new LatLng(48.216720, -4.50105),
                new LatLng(48.216800, -4.50124),
                new LatLng(48.216800, -4.50130),
                new LatLng(48.216760, -4.50155),
                new LatLng(48.216770, -4.50163),
                new LatLng(48.216810, -4.50166),
                new LatLng(48.216830, -4.50171),
                new LatLng(48.216830, -4.50191),
                new LatLng(48.216850, -4.50204),
                new LatLng(48.216850, -4.50214),
                new LatLng(48.216880, -4.50226),
                new LatLng(48.216900, -4.50261),
                new LatLng(48.216700, -4.50325),
                new LatLng(48.216650, -4.50328),
                new LatLng(48.216600, -4.50336),
                new LatLng(48.216500, -4.50367),
                new LatLng(48.216450, -4.50373),
                new LatLng(48.216380, -4.50371),
                new LatLng(48.216160, -4.50347),
                new LatLng(48.216080, -4.50345),
                new LatLng(48.216000, -4.50348),
                new LatLng(48.215930, -4.50354),
                new LatLng(48.215890, -4.50363),
                new LatLng(48.215840, -4.50367),
                new LatLng(48.215800, -4.50366),
                new LatLng(48.215770, -4.50364),
                new LatLng(48.215710, -4.50378),
                new LatLng(48.215730, -4.50389),
                new LatLng(48.215710, -4.50397),
                new LatLng(48.215540, -4.50428),
                new LatLng(48.215510, -4.50441),
                new LatLng(48.215420, -4.50458),
                new LatLng(48.215400, -4.50466),
                new LatLng(48.215310, -4.50476),
                new LatLng(48.215250, -4.50482),
                new LatLng(48.215220, -4.50492),
                new LatLng(48.215190, -4.50507),
                new LatLng(48.215150, -4.50518),
                new LatLng(48.215140, -4.50535),
                new LatLng(48.215140, -4.50538),
                new LatLng(48.215210, -4.50540),
                new LatLng(48.215190, -4.50547),
                new LatLng(48.215170, -4.50551),
                new LatLng(48.215170, -4.50558),
                new LatLng(48.215180, -4.50561),
                new LatLng(48.215250, -4.50561),
                new LatLng(48.215270, -4.50574),
                new LatLng(48.215270, -4.50579),
                new LatLng(48.215240, -4.50581),
                new LatLng(48.215130, -4.50587),
                new LatLng(48.215130, -4.50592),
                new LatLng(48.215210, -4.50606),
                new LatLng(48.215180, -4.50610),
                new LatLng(48.215130, -4.50614),
                new LatLng(48.215090, -4.50629),
                new LatLng(48.215110, -4.50633),
                new LatLng(48.215180, -4.50638),
                new LatLng(48.215220, -4.50646),
                new LatLng(48.215220, -4.50678),
                new LatLng(48.215210, -4.50686),
                new LatLng(48.215150, -4.50690),
                new LatLng(48.215080, -4.50690),
                new LatLng(48.214850, -4.50711),
                new LatLng(48.214730, -4.50731),
                new LatLng(48.214700, -4.50746),
                new LatLng(48.214630, -4.50756),
                new LatLng(48.214460, -4.50783),
                new LatLng(48.214380, -4.50790),
                new LatLng(48.214360, -4.50804),
                new LatLng(48.214320, -4.50811),
                new LatLng(48.214220, -4.50817),
                new LatLng(48.214080, -4.50819),
                new LatLng(48.213960, -4.50841),
                new LatLng(48.213810, -4.50853),
                new LatLng(48.213780, -4.50860),
                new LatLng(48.213780, -4.50868),
                new LatLng(48.213700, -4.50893),
                new LatLng(48.213660, -4.50914),
                new LatLng(48.213600, -4.50932),
                new LatLng(48.213440, -4.50943),
                new LatLng(48.213360, -4.50955),
                new LatLng(48.213340, -4.50966),
                new LatLng(48.213230, -4.50983),
                new LatLng(48.213160, -4.51005),
                new LatLng(48.212820, -4.51047),
                new LatLng(48.212670, -4.51071),
                new LatLng(48.212440, -4.51091),
                new LatLng(48.211940, -4.51143),
                new LatLng(48.211690, -4.51156),
                new LatLng(48.211610, -4.51166),
                new LatLng(48.211540, -4.51172),
                new LatLng(48.211270, -4.51186),
                new LatLng(48.210630, -4.51226),
                new LatLng(48.210450, -4.51235),
                new LatLng(48.209880, -4.51241),
                new LatLng(48.209640, -4.51250),
                new LatLng(48.209360, -4.51255),
                new LatLng(48.209250, -4.51260),
                new LatLng(48.209140, -4.51272),
                new LatLng(48.209080, -4.51287),
                new LatLng(48.208910, -4.51314),
                new LatLng(48.208760, -4.51332),
                new LatLng(48.208680, -4.51352),
                new LatLng(48.208490, -4.51371),
                new LatLng(48.208300, -4.51402),
                new LatLng(48.208250, -4.51415),
                new LatLng(48.208260, -4.51421),
                new LatLng(48.208410, -4.51455),
                new LatLng(48.208480, -4.51480),
                new LatLng(48.208700, -4.51510),
                new LatLng(48.208870, -4.51518),
                new LatLng(48.208920, -4.51526),
                new LatLng(48.209380, -4.51567),
                new LatLng(48.209820, -4.51629),
                new LatLng(48.210030, -4.51673),
                new LatLng(48.210100, -4.51685),
                new LatLng(48.210380, -4.51649),
                new LatLng(48.211020, -4.51591),
                new LatLng(48.212160, -4.51480),
                new LatLng(48.212660, -4.51425),
                new LatLng(48.212990, -4.51376),
                new LatLng(48.212970, -4.51370),
                new LatLng(48.213100, -4.51356),
                new LatLng(48.213310, -4.51325),
                new LatLng(48.213440, -4.51315),
                new LatLng(48.213710, -4.51301),
                new LatLng(48.214190, -4.51264),
                new LatLng(48.214550, -4.51245),
                new LatLng(48.215080, -4.51205),
                new LatLng(48.215710, -4.51160),
                new LatLng(48.215770, -4.51178),
                new LatLng(48.216080, -4.51215),
                new LatLng(48.216180, -4.51230),
                new LatLng(48.216230, -4.51206),
                new LatLng(48.216290, -4.51195),
                new LatLng(48.216320, -4.51174),
                new LatLng(48.217310, -4.50905),
                new LatLng(48.217680, -4.50790),
                new LatLng(48.218610, -4.50540),
                new LatLng(48.219200, -4.50606),
                new LatLng(48.220380, -4.50742),
                new LatLng(48.221990, -4.50234),
                new LatLng(48.222040, -4.50227),
                new LatLng(48.222780, -4.50276),
                new LatLng(48.222990, -4.50272),
                new LatLng(48.223290, -4.50261),
                new LatLng(48.223260, -4.50246),
                new LatLng(48.223220, -4.50118),
                new LatLng(48.223130, -4.50019),
                new LatLng(48.223140, -4.49985),
                new LatLng(48.223110, -4.49965),
                new LatLng(48.223030, -4.49933),
                new LatLng(48.222970, -4.49918),
                new LatLng(48.222940, -4.49896),
                endPoint
        ).width(15).color(Color.YELLOW));
        // Starts at zoom 10 centred on the start point; the first location fix later replaces this
        // view with a closer animated one.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(metairie,10));


    }
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Runs after connect() in buildGoogleApiClient succeeds; asks for a fix every 1000 ms at
        // balanced power accuracy, though onLocationChanged cancels the updates after the first
        // one.
        LocationRequest mLocationRequest= new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // The permission is checked again because requesting updates without fine location throws
        // a SecurityException; if it is missing, no updates are requested and no markers are
        // added.
        if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            // This activity is the listener, so each fix is delivered to onLocationChanged.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,mLocationRequest,this);
        }
    }

    /**
     * Left empty, so a suspended connection is not handled here and no further updates are
     * requested.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // This marker is added on the first fix only, while no position marker exists, and is
        // never kept or removed.
        LatLng metairie = new LatLng(48.223230, -4.49744);
        if (mCurrLocationMarker == null) {
            mMap.addMarker(new MarkerOptions().position(metairie).title("Ici votre stationnement")
                    .snippet("cliquez en bas pour l'itinéraire")
                    .flat(true).rotation(245).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        }


        // On the first fix there is nothing to remove; any later call replaces the old position
        // marker so at most one is shown.
        if(mCurrLocationMarker!=null){
            mCurrLocationMarker.remove();
        }
        // The fix is used only for the position marker; the camera below targets the fixed start
        // point instead.
        LatLng latLng= new LatLng(location.getLatitude(),location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        // Uses an app drawable rather than a default hue, which sets it apart from the route
        // markers.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinrect70));
        mCurrLocationMarker=mMap.addMarker(markerOptions);
        // Zoom 18 at 60 degrees of tilt with bearing 90 gives a close, angled view facing east
        // over the start point.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(metairie)// remplacer metairie par latLng si on veut repartir de la position actuelle
                .zoom(18)
                .tilt(60)
                .bearing(90)
                .build();
        // Animates over 2000 ms; the null callback means nothing is told when the animation ends
        // or is cancelled.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),2000,null);

        // Stopping updates after the first fix makes this handler one-shot; the client stays
        // connected until onDestroy.
        if(mGoogleApiClient!=null){
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient,this);
        }


    }

    /**
     * Left empty, so a failed connection shows nothing and leaves location off, with only the
     * static route on the map.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Called only on API 23 and above; does nothing if fine location is already granted, and
     * otherwise the user's answer arrives in onRequestPermissionsResult.
     */
    private void checkLocationPermission(){
        if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                !=PackageManager.PERMISSION_GRANTED){
            // The rationale check does not change the outcome: both branches make the same request
            // with the same code.
            if(ActivityCompat.shouldShowRequestPermissionRationale(this,android.Manifest.permission.ACCESS_FINE_LOCATION)){
                ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},MY_PERMISSIONS_REQUEST_LOCATION);

            }
            else{
                ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }
    /**
     * Registers this activity for connection callbacks and failures before connecting; connect()
     * returns at once and the outcome arrives through onConnected or onConnectionFailed.
     */
    private synchronized void buildGoogleApiClient(){
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the location request code is handled; results for any other code are ignored.
        switch (requestCode){
            case MY_PERMISSIONS_REQUEST_LOCATION:{
                // An empty result array, as delivered when the prompt is interrupted, is treated
                // like a denial and shows the toast.
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    // Before the map is ready nothing is done here: onMapReady then finds the
                    // grant, builds the client and shows the layer.
                    if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED && mMap != null){
                        // Prevents a second client when onMapReady has already built one for the
                        // same grant.
                        if(mGoogleApiClient==null){
                            buildGoogleApiClient();
                        }
                        // Turns on the map's own location layer, separate from the markers that
                        // onLocationChanged draws.
                        mMap.setMyLocationEnabled(true);
                    }
                } else{
                    // A long toast tells the user that location on the map was refused; the route
                    // and markers still show, without a position.
                    Toast.makeText(this,"vous avez refusé votre position sur la carte",Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The client is null whenever fine location was never granted, since it is built only after a
     * grant.
     */
    @Override
    protected void onDestroy() {
        // Disconnecting also ends the location updates that were requested through the client.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }
}
