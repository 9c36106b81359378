/*
 * Shows a hiking map with a satellite view, orange points of interest, a red start marker and a
 * yellow route polyline, and follows the device's location once permission is held. onCreate asks
 * for fine location on API 23 and up and requests the map asynchronously. onMapReady then draws
 * the fixed overlays and, if permission is already granted, builds and connects a GoogleApiClient.
 * On connection, location updates are requested every second. The first fix adds a green parking
 * marker and a device-position marker, animates the camera to a fixed point and stops the updates.
 * mMap and mGoogleApiClient are shared by these callbacks and stay null until their setup step has
 * run, which is why later callbacks test them before use.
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
 * The activity is its own map-ready callback, client connection callback, connection-failure
 * listener and location listener, so every asynchronous result from the map and the location
 * client comes back into this one class.
 */
public class MapsActivity3 extends FragmentActivity implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Marker at the device position from the latest handled fix; null until onLocationChanged
     * first runs, and that null also tells onLocationChanged that the parking marker has not been
     * added yet.
     */
    private Marker mCurrLocationMarker;
    /**
     * Location client; null until buildGoogleApiClient runs, which needs both the map to be ready
     * and the permission to be held, so each use checks for null first.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only acts when the
     * same code comes back, so the two must stay in step.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Map handed over in onMapReady; null before that, which is why the map-type handlers and the
     * permission result check it.
     */
    private GoogleMap mMap;

    /**
     * Starts the two independent asynchronous flows, the permission dialog and the map loading,
     * without waiting on either; whichever finishes second decides where the location client gets
     * built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findFragmentById below, since the map fragment is looked
        // up inside it.
        setContentView(R.layout.activity_maps3);
        // Keeps the display awake only while this activity's window is showing, so the map stays
        // visible during the walk.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /****************************       Pour obtenir NOTRE position si permissions      ****************************/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission prompts exist from API 23; below that the permission is granted
            // at install time and no prompt is needed.
            checkLocationPermission();
        }
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The layout must hold a SupportMapFragment with id map, otherwise the cast fails or
        // mapFragment is null and this call throws. The map arrives later through onMapReady on
        // the main thread.
        mapFragment.getMapAsync(this);
    }

    /**
     * Map type switch for a View click. It does nothing until onMapReady has run, since mMap is
     * null until then.
     */
    public void onNormalMap(View view) {
        // The public void method taking a View matches the signature Android requires for a method
        // named in a layout onClick attribute; each of these four handlers only swaps the tile
        // type and keeps markers and the route.
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    /**
     * Like onNormalMap, it does nothing until mMap is set.
     */
    public void onSatelliteMap(View view) {
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }

    /**
     * Like onNormalMap, it does nothing until mMap is set.
     */
    public void onTerrainMap(View view) {
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
    }

    /**
     * Like onNormalMap, it does nothing until mMap is set.
     */
    public void onHybridMap(View view) {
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
        // Order here matters: the map is stored first so the other callbacks can use it, then the
        // location layer is set up, then the markers and route are drawn, and finally the camera
        // is centred on the start point at zoom 10 for an overview.
        mMap = googleMap;
        // Satellite is the starting map type; the four map-type handlers can change it afterwards.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        /*****************************   Pour obtenir NOTRE position si permissions   ****************************/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // At this moment the permission dialog from onCreate may still be open, so this check
            // can fail. In that case onRequestPermissionsResult builds the client later, since
            // mMap is set by then.
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // The client is only built with the permission in hand, because onConnected
                // immediately requests location updates.
                buildGoogleApiClient();
                // Turning on the my-location layer needs the location permission, which is why it
                // sits inside the same check as the client.
                mMap.setMyLocationEnabled(true);
            }
        } else {
            // Below API 23 the manifest permission is already granted, so the client and the
            // location layer are set up without a check.
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }

    /****************************************************************************
     * Pour dessiner nos marqueurs de navigation
     * *****************************************************************************/
        LatLng menhir = new LatLng(48.233160, -4.566590);
        // Every point of interest gets an orange marker; only the start point below is red.
        mMap.addMarker(new MarkerOptions()
                .position(menhir)
                .title("Menhir")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // Each LatLng is latitude then longitude in degrees; the negative longitude means west of
        // Greenwich, e.g. 48.225370, -4.538800 lies about 48.2 degrees north and 4.5 degrees west.
        LatLng ancMine = new LatLng(48.225370, -4.538800);
        // The Marker returned by addMarker is not kept, so nothing in this class can later move,
        // hide or remove these points of interest; they stay for as long as the map does.
        mMap.addMarker(new MarkerOptions()
                .position(ancMine)
                .title("Anc. Mine")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng plageLostmarc = new LatLng(48.211230, -4.552700);
        // The title is what the info window shows when the marker is tapped; no snippet is set for
        // these points, unlike the start marker.
        mMap.addMarker(new MarkerOptions()
                .position(plageLostmarc)
                .title("Plage de Lostmarc'h")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng pointeLostmarc = new LatLng(48.212550, -4.557680);
        mMap.addMarker(new MarkerOptions()
                .position(pointeLostmarc)
                .title("Pointe de Lostmarc'h")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng siteArcheo1 = new LatLng(48.212920, -4.556840);
        mMap.addMarker(new MarkerOptions()
                .position(siteArcheo1)
                .title("Site Archéologique")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng siteArcheo2 = new LatLng(48.212920, -4.556840);
        mMap.addMarker(new MarkerOptions()
                .position(siteArcheo2)
                .title("Site Archéologique")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng alignement = new LatLng(48.216480, -4.554040);
        // The orange hue from defaultMarker only tints the standard pin; no custom image is loaded
        // for these markers.
        mMap.addMarker(new MarkerOptions()
                .position(alignement)
                .title("Alignement")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng chateauDinan = new LatLng(48.234700, -4.568730);
        mMap.addMarker(new MarkerOptions()
                .position(chateauDinan)
                .title("Le Château de Dinan")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng dinan = new LatLng(48.235930, -4.546340);
        mMap.addMarker(new MarkerOptions()
                .position(dinan)
                .title("Dinan")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        LatLng plageGoulien = new LatLng(48.242030, -4.545840);
        // All the points of interest are added before the route, so the yellow polyline is drawn
        // after them in the same callback.
        mMap.addMarker(new MarkerOptions()
                .position(plageGoulien)
                .title("Plage du Goulien")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // These coordinates are also reused verbatim as mapCenter in onLocationChanged, so the
        // start marker, the first route point, the opening camera target and the later camera
        // target are all the same spot.
        LatLng metairie = new LatLng(48.242110, -4.543610);
        // The red marker sets the start apart from the orange points of interest. Its
        // position is also the first point of the route below.
        mMap.addMarker(new MarkerOptions()
                .position(metairie)
                .title("La pointe de Dinan")
                .snippet("Bonne rando...")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

/****************************************************************************
 * Pour dessiner nos lignes polygonales .addPolyline()
 * *****************************************************************************/

        LatLng routeEnd = new LatLng(48.239780, -4.545210);
        // The route is one polyline whose points are joined in the order listed. It starts at
        // metairie and goes out and back along the first few points. It ends at routeEnd, whose
        // coordinates repeat the point just before it, so the last segment has zero length. Width
        // is in screen pixels.
        mMap.addPolyline(new PolylineOptions()
                .add(
                        metairie,
                        new LatLng(48.240400, -4.545290),
                        new LatLng(48.241280, -4.544190),
                        new LatLng(48.241580, -4.544040),
                        new LatLng(48.241850, -4.543540),
                        new LatLng(48.241580, -4.544040),
                        new LatLng(48.241280, -4.544190),
                        new LatLng(48.240400, -4.545290),
                        new LatLng(48.240290, -4.545720),
                        new LatLng(48.240200, -4.545670),
                        new LatLng(48.240190, -4.545720),
                        new LatLng(48.240110, -4.545890),
                        new LatLng(48.240170, -4.546020),
                        new LatLng(48.240200, -4.546090),
                        new LatLng(48.240050, -4.546430),
                        new LatLng(48.240000, -4.546530),
                        new LatLng(48.239990, -4.547030),
                        new LatLng(48.240010, -4.547200),
                        new LatLng(48.240130, -4.547540),
                        new LatLng(48.240210, -4.547860),
                        new LatLng(48.240230, -4.548020),
                        new LatLng(48.240170, -4.548220),
                        new LatLng(48.239940, -4.548710),
                        new LatLng(48.239860, -4.548900),
                        new LatLng(48.239750, -4.549030),
                        new LatLng(48.239710, -4.549050),
                        new LatLng(48.239530, -4.549260),
                        new LatLng(48.239470, -4.549320),
                        new LatLng(48.239450, -4.549430),
                        new LatLng(48.239490, -4.549770),
                        new LatLng(48.239550, -4.549890),
                        new LatLng(48.239570, -4.550150),
                        new LatLng(48.239500, -4.550320),
                        new LatLng(48.239420, -4.550400),
                        new LatLng(48.239390, -4.550470),
                        new LatLng(48.239460, -4.550530),
                        new LatLng(48.239480, -4.550590),
                        new LatLng(48.239510, -4.550800),
                        new LatLng(48.239520, -4.551040),
                        new LatLng(48.239550, -4.551110),
                        new LatLng(48.239570, -4.551600),
                        new LatLng(48.239560, -4.552080),
                        new LatLng(48.239440, -4.552580),
                        new LatLng(48.239230, -4.553070),
                        new LatLng(48.239090, -4.553840),
                        new LatLng(48.238000, -4.555970),
                        new LatLng(48.237950, -4.556000),
                        new LatLng(48.237600, -4.556320),
                        new LatLng(48.237130, -4.557190),
                        new LatLng(48.236900, -4.557460),
                        new LatLng(48.236650, -4.558490),
                        new LatLng(48.236480, -4.558930),
                        new LatLng(48.236350, -4.559130),
                        new LatLng(48.236240, -4.559250),
                        new LatLng(48.236220, -4.559310),
                        new LatLng(48.235950, -4.559640),
                        new LatLng(48.235810, -4.560150),
                        new LatLng(48.235670, -4.560530),
                        new LatLng(48.235660, -4.560610),
                        new LatLng(48.235670, -4.560880),
                        new LatLng(48.235620, -4.561000),
                        new LatLng(48.235530, -4.561170),
                        new LatLng(48.235550, -4.561640),
                        new LatLng(48.235600, -4.561820),
                        new LatLng(48.235680, -4.561910),
                        new LatLng(48.235720, -4.562400),
                        new LatLng(48.235660, -4.562750),
                        new LatLng(48.235580, -4.563040),
                        new LatLng(48.235600, -4.563390),
                        new LatLng(48.235750, -4.563640),
                        new LatLng(48.235790, -4.563780),
                        new LatLng(48.235760, -4.563980),
                        new LatLng(48.235690, -4.564330),
                        new LatLng(48.235730, -4.564490),
                        new LatLng(48.235810, -4.564560),
                        new LatLng(48.235830, -4.564560),
                        new LatLng(48.235890, -4.564640),
                        new LatLng(48.236160, -4.564770),
                        new LatLng(48.236360, -4.564920),
                        new LatLng(48.236400, -4.565030),
                        new LatLng(48.236490, -4.565180),
                        new LatLng(48.236680, -4.565430),
                        new LatLng(48.236770, -4.565540),
                        new LatLng(48.236760, -4.565790),
                        new LatLng(48.236600, -4.566350),
                        new LatLng(48.236300, -4.566270),
                        new LatLng(48.236000, -4.566080),
                        new LatLng(48.235900, -4.566130),
                        new LatLng(48.235830, -4.566170),
                        new LatLng(48.235150, -4.566430),
                        new LatLng(48.234920, -4.567020),
                        new LatLng(48.234800, -4.567330),
                        new LatLng(48.234770, -4.567680),
                        new LatLng(48.234660, -4.568200),
                        new LatLng(48.234620, -4.568720),
                        new LatLng(48.234790, -4.569470),
                        new LatLng(48.234810, -4.569730),
                        new LatLng(48.234750, -4.570100),
                        new LatLng(48.234440, -4.569960),
                        new LatLng(48.233810, -4.570120),
                        new LatLng(48.233430, -4.570250),
                        new LatLng(48.233110, -4.570150),
                        new LatLng(48.232800, -4.570200),
                        new LatLng(48.232600, -4.570290),
                        new LatLng(48.232400, -4.570310),
                        new LatLng(48.232080, -4.569820),
                        new LatLng(48.232050, -4.569360),
                        new LatLng(48.232510, -4.568830),
                        new LatLng(48.232790, -4.568380),
                        new LatLng(48.232880, -4.568110),
                        new LatLng(48.233210, -4.566150),
                        new LatLng(48.233530, -4.565100),
                        new LatLng(48.233580, -4.564060),
                        new LatLng(48.233260, -4.563420),
                        new LatLng(48.232920, -4.563240),
                        new LatLng(48.232440, -4.563120),
                        new LatLng(48.232270, -4.563010),
                        new LatLng(48.232070, -4.562750),
                        new LatLng(48.231930, -4.562760),
                        new LatLng(48.231750, -4.562780),
                        new LatLng(48.231570, -4.562740),
                        new LatLng(48.231420, -4.562510),
                        new LatLng(48.231260, -4.562440),
                        new LatLng(48.230780, -4.561870),
                        new LatLng(48.230680, -4.561490),
                        new LatLng(48.230720, -4.561120),
                        new LatLng(48.230760, -4.560780),
                        new LatLng(48.230370, -4.560560),
                        new LatLng(48.230050, -4.560470),
                        new LatLng(48.229870, -4.560510),
                        new LatLng(48.229800, -4.560470),
                        new LatLng(48.229600, -4.560140),
                        new LatLng(48.229320, -4.560200),
                        new LatLng(48.229080, -4.560460),
                        new LatLng(48.228940, -4.560960),
                        new LatLng(48.228900, -4.561030),
                        new LatLng(48.228600, -4.561540),
                        new LatLng(48.228440, -4.561500),
                        new LatLng(48.227840, -4.561070),
                        new LatLng(48.227130, -4.560750),
                        new LatLng(48.226770, -4.560320),
                        new LatLng(48.226740, -4.560110),
                        new LatLng(48.226680, -4.559850),
                        new LatLng(48.226450, -4.559550),
                        new LatLng(48.226370, -4.559500),
                        new LatLng(48.225870, -4.559140),
                        new LatLng(48.225370, -4.558590),
                        new LatLng(48.225300, -4.558410),
                        new LatLng(48.225200, -4.558420),
                        new LatLng(48.225050, -4.558590),
                        new LatLng(48.224970, -4.558620),
                        new LatLng(48.224920, -4.558520),
                        new LatLng(48.225060, -4.558030),
                        new LatLng(48.225080, -4.557930),
                        new LatLng(48.225020, -4.557900),
                        new LatLng(48.224580, -4.558300),
                        new LatLng(48.224520, -4.558270),
                        new LatLng(48.224200, -4.558090),
                        new LatLng(48.223880, -4.558190),
                        new LatLng(48.223230, -4.558770),
                        new LatLng(48.223040, -4.558850),
                        new LatLng(48.222900, -4.558520),
                        new LatLng(48.222730, -4.557940),
                        new LatLng(48.222370, -4.557260),
                        new LatLng(48.222150, -4.557030),
                        new LatLng(48.221980, -4.557000),
                        new LatLng(48.221620, -4.557200),
                        new LatLng(48.221340, -4.557550),
                        new LatLng(48.221180, -4.557630),
                        new LatLng(48.221120, -4.557720),
                        new LatLng(48.220930, -4.557920),
                        new LatLng(48.220870, -4.558090),
                        new LatLng(48.220850, -4.558230),
                        new LatLng(48.220870, -4.558420),
                        new LatLng(48.220870, -4.558640),
                        new LatLng(48.220830, -4.558650),
                        new LatLng(48.220680, -4.558650),
                        new LatLng(48.219910, -4.558700),
                        new LatLng(48.219200, -4.558430),
                        new LatLng(48.218830, -4.558430),
                        new LatLng(48.217530, -4.557770),
                        new LatLng(48.217490, -4.557700),
                        new LatLng(48.217260, -4.556570),
                        new LatLng(48.217050, -4.556000),
                        new LatLng(48.216690, -4.555610),
                        new LatLng(48.215950, -4.555730),
                        new LatLng(48.215370, -4.556420),
                        new LatLng(48.215050, -4.556360),
                        new LatLng(48.214890, -4.556480),
                        new LatLng(48.214490, -4.556180),
                        new LatLng(48.214060, -4.556050),
                        new LatLng(48.213560, -4.555880),
                        new LatLng(48.212980, -4.556490),
                        //Trompe d'oeil
                        new LatLng(48.213490, -4.555920),
                        new LatLng(48.213510, -4.555820),
                        new LatLng(48.213910, -4.555620),
                        new LatLng(48.214250, -4.555380),
                        new LatLng(48.214480, -4.555370),
                        new LatLng(48.214560, -4.555450),
                        new LatLng(48.214650, -4.555450),
                        new LatLng(48.214770, -4.555380),
                        new LatLng(48.214860, -4.555220),
                        new LatLng(48.215550, -4.554430),
                        new LatLng(48.215700, -4.554200),
                        new LatLng(48.216030, -4.553920),
                        new LatLng(48.216360, -4.553190),
                        new LatLng(48.216420, -4.552680),
                        new LatLng(48.216580, -4.552220),
                        new LatLng(48.216760, -4.551850),
                        new LatLng(48.216820, -4.551740),
                        new LatLng(48.216980, -4.551320),
                        new LatLng(48.217180, -4.550880),
                        new LatLng(48.217340, -4.550310),
                        new LatLng(48.217380, -4.549840),
                        new LatLng(48.217400, -4.549580),
                        new LatLng(48.217390, -4.549630),
                        new LatLng(48.217620, -4.549260),
                        new LatLng(48.218050, -4.548760),
                        new LatLng(48.218160, -4.548580),
                        new LatLng(48.218400, -4.548090),
                        new LatLng(48.218660, -4.547840),
                        new LatLng(48.218710, -4.547750),
                        new LatLng(48.219220, -4.546750),
                        new LatLng(48.219360, -4.546320),
                        new LatLng(48.219460, -4.546070),
                        new LatLng(48.220070, -4.544920),
                        new LatLng(48.220280, -4.544620),
                        new LatLng(48.220670, -4.544200),
                        new LatLng(48.221080, -4.543990),
                        new LatLng(48.221900, -4.543310),
                        new LatLng(48.222060, -4.543040),
                        new LatLng(48.222230, -4.542670),
                        new LatLng(48.222440, -4.542010),
                        new LatLng(48.222530, -4.541650),
                        new LatLng(48.224600, -4.542140),
                        new LatLng(48.225000, -4.541080),
                        new LatLng(48.225250, -4.540480),
                        new LatLng(48.225350, -4.540130),
                        new LatLng(48.225510, -4.539360),
                        new LatLng(48.225670, -4.537760),
                        new LatLng(48.225740, -4.537440),
                        new LatLng(48.225860, -4.537040),
                        new LatLng(48.226160, -4.535950),
                        new LatLng(48.226490, -4.536080),
                        new LatLng(48.230450, -4.538990),
                        new LatLng(48.230660, -4.539110),
                        new LatLng(48.232790, -4.539890),
                        new LatLng(48.234260, -4.544100),
                        new LatLng(48.236020, -4.543950),
                        new LatLng(48.237920, -4.544380),
                        new LatLng(48.239010, -4.544830),
                        new LatLng(48.239440, -4.545230),
                        new LatLng(48.239780, -4.545210),
                        routeEnd)
                .width(15)
                .color(Color.YELLOW));

        //Peut-être qu'on pourrait créer une couche en regard de la route qui s'affiche si route bloquée avec un message
        // et un certain zoom importe la zone?

        /** Centrer l'écran sur une position de notre carte spéciale par exemple metairie.
         * Le niveau 10.0f est une porté utile pour une vision d'ensemble !
         ***/
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(metairie, 10.0f));
    }

    /****************************       Pour obtenir NOTRE position si permission    ****************************/
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Built fresh on each connection; it is only used for the single requestLocationUpdates
        // call below.
        LocationRequest mLocationRequest = new LocationRequest();
        // Interval and fastest interval are both 1000 ms, so fixes are asked for about once a
        // second and never delivered faster than that.
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        // Balanced power accuracy trades some precision for battery use, which can give fixes
        // coarser than GPS alone.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // requestLocationUpdates needs the permission to be held, so it is checked again here
        // instead of relying on the check made before the client was built.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Fixes are delivered to onLocationChanged because this activity is passed as the
            // listener.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    /**
     * Required by GoogleApiClient.ConnectionCallbacks; the body is empty, so a suspension is not
     * handled in this class.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Handles one fix and then stops further updates, so in practice the markers and camera move
     * once per connection, not continuously.
     */
    @Override
    public void onLocationChanged(Location location) {

        // A fixed point, not the device position: the camera and the parking marker always use
        // these coordinates whatever the fix says.
        LatLng mapCenter = new LatLng(48.242110, -4.543610);
        // True only before any device-position marker exists, i.e. on the first handled fix, so
        // the green parking marker is added at most once per activity instance.
        if (mCurrLocationMarker == null) {
            // Flat with a rotation of 245 degrees, the marker lies on the map surface and turns
            // with it as the camera's bearing and tilt change.
            mMap.addMarker(new MarkerOptions()
                    .position(mapCenter)
                    .title("Ici votre stationnement")
                    .snippet("cliquez en bas pour l'itinéraire")
                    .flat(true)
                    .rotation(245)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        }

        //Remove previous current location marker
        if (mCurrLocationMarker != null) {
            // Only the device-position marker is tracked and replaced here; the parking marker
            // added above is never removed, and only the first fix adds it.
            mCurrLocationMarker.remove();
        }
        //Place current location marker
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Options are built step by step; the position comes from the fix, so unlike the parking
        // marker this one follows the device.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        // The icon is loaded from the app's drawable resources instead of a tinted default pin, so
        // this marker looks different from all the others.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinrect70));
        // Keeping the returned Marker is what lets the next call remove it before placing a new
        // one.
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        // Zoom 18 is a close street-level view, tilt 60 gives a perspective view and bearing 90
        // puts east at the top of the screen.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(mapCenter)
                .zoom(18)                   // Sets the zoom
                .tilt(60)               // Sets the tilt of the camera to 60 degrees
                .bearing(90)            // Sets the orientation of the camera to east => 90°
                .build();               // Creates a CameraPosition from the builder
        // The animation lasts 2000 ms; the null callback means nothing runs when it finishes or is
        // cancelled.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),
                2000, null);
        // Stopping updates right after the first handled fix means the 1000 ms request in
        // onConnected yields only this one update.
        if (mGoogleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    /**
     * Required by GoogleApiClient.OnConnectionFailedListener; the body is empty, so a failed
     * connection leaves the client unconnected and no updates are requested.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /*****************************    Pour obtenir NOTRE position si permission    *************************************/
    private void checkLocationPermission() {
        // When the permission is already granted nothing happens here; otherwise the system dialog
        // opens and the answer comes back asynchronously in onRequestPermissionsResult with the
        // same request code.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // No explanation is shown; the permission is requested again directly.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * Builds a client that reports to this activity and carries the LocationServices API, then
     * starts connecting. connect returns at once; the outcome arrives later in onConnected or
     * onConnectionFailed.
     */
    private synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // Without this call the client never connects, so onConnected, and with it the location
        // updates, would never run.
        mGoogleApiClient.connect();
    }

    /**
     * Receives the answer to the dialog opened by checkLocationPermission; it runs on the main
     * thread after the user responds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the request code sent by checkLocationPermission is handled; any other code falls
        // through the switch and is ignored.
        switch (requestCode) {
            // For example, if the user grants the permission after the map has loaded,
            // grantResults is {PERMISSION_GRANTED} and mMap is set, so the client is built here
            // and the location layer is switched on.
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission was granted.
                    // Before the map is ready nothing is done here: onMapReady then finds the
                    // grant, builds the client and shows the layer.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED && mMap != null) {

                        // Skips building when onMapReady already created a client, so a second
                        // client is not created and connected.
                        if (mGoogleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        // Turns on the location layer here for the case where the grant arrived
                        // after onMapReady had run without the permission.
                        mMap.setMyLocationEnabled(true);
                    }

                } else {

                    // Permission denied.
                    Toast.makeText(this, "vous avez refusé votre position sur la carte", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Releases the location client when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        // Disconnecting also ends the location updates that were requested through the client.
        if (mGoogleApiClient != null) {
            // Only a client that was actually built is disconnected; the null check covers
            // sessions where permission was never granted.
            mGoogleApiClient.disconnect();
        }
        // The superclass call comes after the disconnect, so the client is released while the
        // activity is still valid.
        super.onDestroy();
    }
}
