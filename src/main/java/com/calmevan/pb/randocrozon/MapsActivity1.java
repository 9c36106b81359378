/*
 * Draws a closed walking loop on a Google map as a yellow polyline, with seven orange
 * point-of-interest markers and a red start marker. It then uses a location fix to mark the user's
 * position, add a green parking marker and fly the camera to the start. onCreate asks for fine
 * location on API 23 and up before requesting the map. onMapReady draws everything and, when the
 * permission is held, builds and connects the location client; onConnected then requests updates,
 * and the first onLocationChanged places markers and cancels them. A later grant goes through
 * onRequestPermissionsResult instead.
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
 * The activity is its own map-ready callback, client connection callbacks and fused location
 * listener, so each asynchronous result arrives on one of its own methods. These methods
 * coordinate through the three instance fields rather than through parameters.
 */
public class MapsActivity1 extends FragmentActivity implements OnMapReadyCallback,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,LocationListener
{

    /**
     * Set only in onMapReady. The map type handlers and onRequestPermissionsResult leave the map
     * alone while it is null, and onLocationChanged only runs through a client that is built once
     * the map is ready.
     */
    private GoogleMap mMap;
    /**
     * Null until buildGoogleApiClient runs, which happens only while the fine location permission
     * is held, from onMapReady or onRequestPermissionsResult. onRequestPermissionsResult reads
     * null as "no client yet", so a grant after onMapReady has already built one does not build a
     * second. onLocationChanged and onDestroy test for null before using it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * The user's position marker from the latest fix. It is null until the first fix is handled
     * and is never set back to null, so onLocationChanged also uses its nullness as a first-fix
     * flag.
     */
    private Marker mCurrLocationMarker;

    // Permissions pour localisation utilisateur
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * The permission request goes out before getMapAsync, so the user's answer can come before or
     * after onMapReady. Both orders end with the client built, because onMapReady and
     * onRequestPermissionsResult each test the grant and mMap before acting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set first: findFragmentById below looks up R.id.map in it, and
        // without it the lookup returns null and getMapAsync throws a NullPointerException.
        setContentView(R.layout.activity_maps1);
        // Empêcher la mise en veille automatique de l'écran du smartphone
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// Android MarshMallow = 23
            // Below API 23 permissions are granted at install time, so no runtime request is made
            // here and onMapReady treats the permission as held.
            checkLocationPermission();
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Registers this activity as the callback. onMapReady runs later on the main thread once
        // the map is usable, so nothing in onCreate may touch mMap.
        mapFragment.getMapAsync(this);
    }

    /**
     * These take a View so they can serve as click handlers. Each only switches the map type, and
     * does nothing before mMap is set.
     */
    public void onNormalMap(View view){
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }
    public void onSatelliteMap(View view){
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }
    public void onTerrainMap(View view){
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
    }
    public void onHybridMap(View view){
        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {

        // Storing the map first lets the map type handlers and onRequestPermissionsResult act on
        // it from now on.
        mMap = googleMap;
        // Satellite is the starting type; the four map type handlers can switch it afterwards.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        // setMyLocationEnabled and the location client need the runtime grant on API 23 and up,
        // and setMyLocationEnabled throws a SecurityException without it. If the grant is missing
        // here, neither is set up, and only a later grant handled in onRequestPermissionsResult
        // sets them up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
            {
                // The client is built before the location layer is switched on. Its connection
                // finishes later in onConnected, so the order of these two calls does not affect
                // when the first fix arrives.
                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true); // <- Icone bleu de localisation utilisateur
            }

        }else
            {
                // Below API 23 the permission comes with installation, so both steps run without a
                // check.
                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true);  // <- Icone bleu de localisation utilisateur
            }

            // Point de départ rando
          LatLng latLngEntree = new LatLng(48.204040, -4.527730);// Coordonnnées départ rando cap chevre

            // Marqueurs info plages
        LatLng menhir = new LatLng(48.19929,-4.54419);
        // The first of seven orange markers for points along the route; the markers differ only in
        // position, title and snippet. Two share the title Menhir at different coordinates. The
        // returned Marker objects are not kept, so nothing in this class can later move or remove
        // them individually.
        mMap.addMarker(new MarkerOptions().position(menhir).title("Menhir")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng palue = new LatLng(48.20047,-4.55299);
        mMap.addMarker(new MarkerOptions().position(palue).title("Plage de la Palue")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng kerroux = new LatLng(48.18558,-4.55273);
        mMap.addMarker(new MarkerOptions().position(kerroux).title("Pointe de Kerroux")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng menhir2 = new LatLng(48.17072,-4.55587);
        mMap.addMarker(new MarkerOptions().position(menhir2).title("Menhir")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng charivari = new LatLng(48.16856,-4.55183);
        mMap.addMarker(new MarkerOptions().position(charivari).title("Grotte de Charivari")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng dolmen = new LatLng(48.18749,-4.52842);
        // The snippet shows as a second line in the info window when the marker is tapped; only
        // this marker and the red start marker set one.
        mMap.addMarker(new MarkerOptions().position(dolmen).title("Pointe du Dolmen")
                .snippet("Curiosité en bas Grotte")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng ileVierge = new LatLng(48.20137,-4.51263);
        mMap.addMarker(new MarkerOptions().position(ileVierge).title("L'ile Vierge")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        LatLng metairie = new LatLng(48.20404,-4.52773);
        // Red sets the start apart from the orange points. Its position (48.20404, -4.52773)
        // equals latLngEntree, the point where the polyline begins and ends and where
        // onLocationChanged later adds the green parking marker, so up to three items overlap
        // there.
        mMap.addMarker(new MarkerOptions().position(metairie).title("Le Cap de la chèvre")
                .snippet("Bonne rando...")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

         // DESSIN DU PARCOURS DE RANDO
        final PolylineOptions mpo = new PolylineOptions()
            .add(new LatLng(48.204040,-4.52773))
            .add(new LatLng(48.20404,-4.52773))
            .add(new LatLng(48.204040,-4.527690))
            .add(new LatLng(48.203900,-4.527560))
            .add(new LatLng(48.203860,-4.52749))
            .add(new LatLng(48.203880,-4.52725))
            .add(new LatLng(48.203800,-4.527240))
            .add(new LatLng(48.203760,-4.527210))
            .add(new LatLng(48.203740,-4.527150))
            .add(new LatLng(48.203540,-4.524350))
            .add(new LatLng(48.203360,-4.522660))
            .add(new LatLng(48.203160,-4.520290))
            .add(new LatLng(48.203130,-4.51984))
            .add(new LatLng(48.203070,-4.519520))
            .add(new LatLng(48.203160,-4.519460))
            .add(new LatLng(48.202970,-4.519260))
            .add(new LatLng(48.202880,-4.519130))
            .add(new LatLng(48.202850,-4.518980))
            .add(new LatLng(48.202850,-4.518880))
            .add(new LatLng(48.202900,-4.518590))
            .add(new LatLng(48.202910,-4.518360))
            .add(new LatLng(48.202880,-4.516850))
            .add(new LatLng(48.202860,-4.516750))
            .add(new LatLng(48.202820,-4.516680))
            .add(new LatLng(48.202720,-4.516600))
            .add(new LatLng(48.202650,-4.516610))
            .add(new LatLng(48.202580,-4.516560))
            .add(new LatLng(48.202550,-4.516500))
            .add(new LatLng(48.202520,-4.516300))
            .add(new LatLng(48.202480,-4.516300))
            .add(new LatLng(48.202430,-4.516260))
            .add(new LatLng(48.202390,-4.516180))
            .add(new LatLng(48.202360,-4.516120))
            .add(new LatLng(48.202320,-4.515980))
            .add(new LatLng(48.202200,-4.515790))
            .add(new LatLng(48.202140,-4.515710))
            .add(new LatLng(48.202110,-4.515630))
            .add(new LatLng(48.202040,-4.515550))
            .add(new LatLng(48.201960,-4.515280))
            .add(new LatLng(48.201950,-4.515090))
            .add(new LatLng(48.202000,-4.515070))
            .add(new LatLng(48.201960,-4.514940))
            .add(new LatLng(48.201910,-4.514730))
            .add(new LatLng(48.201890,-4.514710))
            .add(new LatLng(48.201710,-4.514550))
            .add(new LatLng(48.201550,-4.514310))
            .add(new LatLng(48.201520,-4.514260))
            .add(new LatLng(48.201500,-4.514300))
            .add(new LatLng(48.201480,-4.514400))
            .add(new LatLng(48.201500,-4.514420))
            .add(new LatLng(48.201500,-4.514450))
            .add(new LatLng(48.201500,-4.514530))
            .add(new LatLng(48.201480,-4.514590))
            .add(new LatLng(48.201430,-4.514800))
            .add(new LatLng(48.201440,-4.514920))
            .add(new LatLng(48.201400,-4.515050))
            .add(new LatLng(48.201330,-4.515160))
            .add(new LatLng(48.201390,-4.515230))
            .add(new LatLng(48.201370,-4.515340))
            .add(new LatLng(48.201380,-4.515470))
            .add(new LatLng(48.201430,-4.515520))
            .add(new LatLng(48.201440,-4.515570))
            .add(new LatLng(48.201440,-4.515600))
            .add(new LatLng(48.201370,-4.515730))
            .add(new LatLng(48.201240,-4.515910))
            .add(new LatLng(48.201180,-4.516030))
            .add(new LatLng(48.201080,-4.516590))
            .add(new LatLng(48.201040,-4.516740))
            .add(new LatLng(48.200630,-4.517170))
            .add(new LatLng(48.200470,-4.517290))
            .add(new LatLng(48.200400,-4.517330))
            .add(new LatLng(48.200340,-4.517330))
            .add(new LatLng(48.200280,-4.517310))
            .add(new LatLng(48.200230,-4.517260))
            .add(new LatLng(48.200170,-4.517280))
            .add(new LatLng(48.200110,-4.517240))
            .add(new LatLng(48.199980,-4.517360))
            .add(new LatLng(48.199780,-4.517610))
            .add(new LatLng(48.199770,-4.517790))
            .add(new LatLng(48.199800,-4.517900))
            .add(new LatLng(48.199800,-4.517970))
            .add(new LatLng(48.199740,-4.518420))
            .add(new LatLng(48.199580,-4.519180))
            .add(new LatLng(48.199380,-4.519750))
            .add(new LatLng(48.199320,-4.519820))
            .add(new LatLng(48.199140,-4.519950))
            .add(new LatLng(48.198880,-4.520110))
            .add(new LatLng(48.198820,-4.520150))
            .add(new LatLng(48.198670,-4.520100))
            .add(new LatLng(48.198430,-4.520220))
            .add(new LatLng(48.198140,-4.520300))
            .add(new LatLng(48.197950,-4.520500))
            .add(new LatLng(48.197890,-4.520570))
            .add(new LatLng(48.197740,-4.520640))
            .add(new LatLng(48.197650,-4.520630))
            .add(new LatLng(48.197520,-4.520590))
            .add(new LatLng(48.197390,-4.520490))
            .add(new LatLng(48.197310,-4.520380))
            .add(new LatLng(48.197240,-4.520360))
            .add(new LatLng(48.197120,-4.520680))
            .add(new LatLng(48.197060,-4.520910))
            .add(new LatLng(48.196950,-4.521090))
            .add(new LatLng(48.196780,-4.521330))
            .add(new LatLng(48.196610,-4.521720))
            .add(new LatLng(48.196480,-4.521900))
            .add(new LatLng(48.196360,-4.522220))
            .add(new LatLng(48.196310,-4.522300))
            .add(new LatLng(48.196220,-4.522380))
            .add(new LatLng(48.196150,-4.522460))
            .add(new LatLng(48.196060,-4.52270))
            .add(new LatLng(48.195950,-4.522940))
            .add(new LatLng(48.195790,-4.523130))
            .add(new LatLng(48.195600,-4.523470))
            .add(new LatLng(48.195520,-4.523480))
            .add(new LatLng(48.195060,-4.523610))
            .add(new LatLng(48.194940,-4.523650))
            .add(new LatLng(48.194440,-4.523690))
            .add(new LatLng(48.194090,-4.523630))
            .add(new LatLng(48.194070,-4.523650))
            .add(new LatLng(48.194060,-4.523690))
            .add(new LatLng(48.193200,-4.523630))
            .add(new LatLng(48.193120,-4.523530))
            .add(new LatLng(48.192890,-4.523300))
            .add(new LatLng(48.192740,-4.523190))
            .add(new LatLng(48.192600,-4.523230))
            .add(new LatLng(48.192460,-4.523370))
            .add(new LatLng(48.192360,-4.523520))
            .add(new LatLng(48.192040,-4.523870))
            .add(new LatLng(48.191900,-4.523970))
            .add(new LatLng(48.191870,-4.524070))
            .add(new LatLng(48.191810,-4.524110))
            .add(new LatLng(48.191670,-4.524180))
            .add(new LatLng(48.191300,-4.524300))
            .add(new LatLng(48.190990,-4.524400))
            .add(new LatLng(48.190810,-4.524450))
            .add(new LatLng(48.190710,-4.524450))
            .add(new LatLng(48.190670,-4.524380))
            .add(new LatLng(48.190610,-4.524390))
            .add(new LatLng(48.190580,-4.524420))
            .add(new LatLng(48.190420,-4.524660))
            .add(new LatLng(48.190230,-4.525080))
            .add(new LatLng(48.190200,-4.525100))
            .add(new LatLng(48.190190,-4.525200))
            .add(new LatLng(48.190150,-4.525280))
            .add(new LatLng(48.190120,-4.525450))
            .add(new LatLng(48.190050,-4.525590))
            .add(new LatLng(48.18999,-4.52579))
            .add(new LatLng(48.18985,-4.52619))
            .add(new LatLng(48.1898,-4.5263))
            .add(new LatLng(48.18968,-4.52643))
            .add(new LatLng(48.18961,-4.52648))
            .add(new LatLng(48.18952,-4.5265))
            .add(new LatLng(48.18949,-4.52655))
            .add(new LatLng(48.18937,-4.52668))
            .add(new LatLng(48.18929,-4.52673))
            .add(new LatLng(48.18926,-4.52677))
            .add(new LatLng(48.18921,-4.52679))
            .add(new LatLng(48.18888,-4.52683))
            .add(new LatLng(48.18866,-4.52684))
            .add(new LatLng(48.18856,-4.52677))
            .add(new LatLng(48.18845,-4.52676))
            .add(new LatLng(48.18838,-4.52673))
            .add(new LatLng(48.18825,-4.52681))
            .add(new LatLng(48.18816,-4.52684))
            .add(new LatLng(48.18806,-4.52691))
            .add(new LatLng(48.18804,-4.52697))
            .add(new LatLng(48.18799,-4.52702))
            .add(new LatLng(48.18793,-4.52712))
            .add(new LatLng(48.18793,-4.52721))
            .add(new LatLng(48.18775,-4.52736))
            .add(new LatLng(48.18772,-4.5274))
            .add(new LatLng(48.18761,-4.52749))
            .add(new LatLng(48.18757,-4.52758))
            .add(new LatLng(48.18748,-4.52767))
            .add(new LatLng(48.18747,-4.52772))
            .add(new LatLng(48.1874,-4.52781))
            .add(new LatLng(48.18735,-4.52801))
            .add(new LatLng(48.18727,-4.52819))
            .add(new LatLng(48.1872,-4.52828))
            .add(new LatLng(48.18714,-4.52842))
            .add(new LatLng(48.18706,-4.52852))
            .add(new LatLng(48.18704,-4.52859))
            .add(new LatLng(48.18701,-4.52883))
            .add(new LatLng(48.18689,-4.52896))
            .add(new LatLng(48.1868,-4.52909))
            .add(new LatLng(48.18677,-4.52938))
            .add(new LatLng(48.18676,-4.52973))
            .add(new LatLng(48.18679,-4.52978))
            .add(new LatLng(48.18679,-4.52985))
            .add(new LatLng(48.18636,-4.53057))
            .add(new LatLng(48.18633,-4.53065))
            .add(new LatLng(48.18625,-4.53064))
            .add(new LatLng(48.18618,-4.53071))
            .add(new LatLng(48.18607,-4.53112))
            .add(new LatLng(48.18597,-4.53134))
            .add(new LatLng(48.1854,-4.53227))
            .add(new LatLng(48.18512,-4.53265))
            .add(new LatLng(48.18494,-4.53295))
            .add(new LatLng(48.18488,-4.53302))
            .add(new LatLng(48.18482,-4.53311))
            .add(new LatLng(48.18466,-4.53345))
            .add(new LatLng(48.18451,-4.53378))
            .add(new LatLng(48.18449,-4.53392))
            .add(new LatLng(48.18448,-4.53403))
            .add(new LatLng(48.18444,-4.53416))
            .add(new LatLng(48.18432,-4.53447))
            .add(new LatLng(48.18421,-4.53463))
            .add(new LatLng(48.18406,-4.53494))
            .add(new LatLng(48.18391,-4.53519))
            .add(new LatLng(48.18384,-4.53527))
            .add(new LatLng(48.18377,-4.53533))
            .add(new LatLng(48.18368,-4.53547))
            .add(new LatLng(48.18371,-4.53569))
            .add(new LatLng(48.18371,-4.536))
            .add(new LatLng(48.18373,-4.53613))
            .add(new LatLng(48.18376,-4.53623))
            .add(new LatLng(48.18382,-4.53635))
            .add(new LatLng(48.18389,-4.53644))
            .add(new LatLng(48.184,-4.5366))
            .add(new LatLng(48.18402,-4.53665))
            .add(new LatLng(48.184,-4.5367))
            .add(new LatLng(48.184,-4.53684))
            .add(new LatLng(48.18405,-4.53694))
            .add(new LatLng(48.18404,-4.53702))
            .add(new LatLng(48.18402,-4.53708))
            .add(new LatLng(48.18392,-4.53717))
            .add(new LatLng(48.18384,-4.53719))
            .add(new LatLng(48.1837,-4.53728))
            .add(new LatLng(48.18358,-4.53746))
            .add(new LatLng(48.1835,-4.53743))
            .add(new LatLng(48.18346,-4.53744))
            .add(new LatLng(48.18336,-4.53753))
            .add(new LatLng(48.18322,-4.53785))
            .add(new LatLng(48.18316,-4.53794))
            .add(new LatLng(48.18304,-4.53804))
            .add(new LatLng(48.18296,-4.53818))
            .add(new LatLng(48.18285,-4.53823))
            .add(new LatLng(48.1827,-4.53821))
            .add(new LatLng(48.18257,-4.53814))
            .add(new LatLng(48.18243,-4.53815))
            .add(new LatLng(48.18221,-4.53825))
            .add(new LatLng(48.18183,-4.53827))
            .add(new LatLng(48.18175,-4.53838))
            .add(new LatLng(48.18174,-4.5385))
            .add(new LatLng(48.18175,-4.53866))
            .add(new LatLng(48.1818,-4.53885))
            .add(new LatLng(48.18183,-4.53887))
            .add(new LatLng(48.18183,-4.53891))
            .add(new LatLng(48.18181,-4.53898))
            .add(new LatLng(48.18178,-4.53902))
            .add(new LatLng(48.18176,-4.5391))
            .add(new LatLng(48.18171,-4.53927))
            .add(new LatLng(48.18156,-4.53946))
            .add(new LatLng(48.18153,-4.53966))
            .add(new LatLng(48.1815,-4.53973))
            .add(new LatLng(48.18145,-4.53978))
            .add(new LatLng(48.18142,-4.53991))
            .add(new LatLng(48.18139,-4.54017))
            .add(new LatLng(48.18138,-4.54042))
            .add(new LatLng(48.18132,-4.54063))
            .add(new LatLng(48.18115,-4.54097))
            .add(new LatLng(48.18094,-4.54118))
            .add(new LatLng(48.18082,-4.54126))
            .add(new LatLng(48.18072,-4.54134))
            .add(new LatLng(48.18058,-4.54135))
            .add(new LatLng(48.18048,-4.5413))
            .add(new LatLng(48.18037,-4.54131))
            .add(new LatLng(48.18008,-4.54143))
            .add(new LatLng(48.17995,-4.54138))
            .add(new LatLng(48.17983,-4.54143))
            .add(new LatLng(48.17966,-4.54138))
            .add(new LatLng(48.17954,-4.54141))
            .add(new LatLng(48.17933,-4.54141))
            .add(new LatLng(48.17926,-4.54139))
            .add(new LatLng(48.17914,-4.54133))
            .add(new LatLng(48.17908,-4.54132))
            .add(new LatLng(48.17887,-4.54136))
            .add(new LatLng(48.17875,-4.54136))
            .add(new LatLng(48.17869,-4.5414))
            .add(new LatLng(48.17866,-4.54149))
            .add(new LatLng(48.17862,-4.54149))
            .add(new LatLng(48.17856,-4.5415))
            .add(new LatLng(48.17853,-4.54151))
            .add(new LatLng(48.17846,-4.54142))
            .add(new LatLng(48.17839,-4.54141))
            .add(new LatLng(48.17838,-4.54126))
            .add(new LatLng(48.17835,-4.54116))
            .add(new LatLng(48.1783,-4.54108))
            .add(new LatLng(48.17824,-4.54103))
            .add(new LatLng(48.17805,-4.54091))
            .add(new LatLng(48.17794,-4.54082))
            .add(new LatLng(48.17784,-4.54068))
            .add(new LatLng(48.1778,-4.5406))
            .add(new LatLng(48.17771,-4.54055))
            .add(new LatLng(48.17766,-4.54037))
            .add(new LatLng(48.17761,-4.5403))
            .add(new LatLng(48.17751,-4.54022))
            .add(new LatLng(48.17741,-4.54017))
            .add(new LatLng(48.17734,-4.54012))
            .add(new LatLng(48.17732,-4.54008))
            .add(new LatLng(48.17723,-4.54002))
            .add(new LatLng(48.17702,-4.53993))
            .add(new LatLng(48.1769,-4.53989))
            .add(new LatLng(48.17688,-4.53985))
            .add(new LatLng(48.17681,-4.53979))
            .add(new LatLng(48.17672,-4.53975))
            .add(new LatLng(48.17666,-4.53989))
            .add(new LatLng(48.17662,-4.54004))
            .add(new LatLng(48.17661,-4.5402))
            .add(new LatLng(48.17641,-4.54066))
            .add(new LatLng(48.17615,-4.54092))
            .add(new LatLng(48.17611,-4.54103))
            .add(new LatLng(48.17602,-4.5411))
            .add(new LatLng(48.1757,-4.54149))
            .add(new LatLng(48.17561,-4.54155))
            .add(new LatLng(48.17559,-4.54158))
            .add(new LatLng(48.17506,-4.54189))
            .add(new LatLng(48.17496,-4.54209))
            .add(new LatLng(48.17484,-4.54218))
            .add(new LatLng(48.1748,-4.54232))
            .add(new LatLng(48.17479,-4.54256))
            .add(new LatLng(48.17472,-4.54268))
            .add(new LatLng(48.1746,-4.54272))
            .add(new LatLng(48.174,-4.54278))
            .add(new LatLng(48.17366,-4.54287))
            .add(new LatLng(48.17336,-4.54302))
            .add(new LatLng(48.17316,-4.54316))
            .add(new LatLng(48.17294,-4.54319))
            .add(new LatLng(48.17264,-4.54307))
            .add(new LatLng(48.17266,-4.54291))
            .add(new LatLng(48.17271,-4.5428))
            .add(new LatLng(48.1727,-4.54274))
            .add(new LatLng(48.17261,-4.54263))
            .add(new LatLng(48.17259,-4.54252))
            .add(new LatLng(48.17255,-4.54248))
            .add(new LatLng(48.17257,-4.54241))
            .add(new LatLng(48.17255,-4.5423))
            .add(new LatLng(48.1725,-4.54219))
            .add(new LatLng(48.17245,-4.54203))
            .add(new LatLng(48.17246,-4.54195))
            .add(new LatLng(48.17243,-4.54188))
            .add(new LatLng(48.17246,-4.54163))
            .add(new LatLng(48.17245,-4.54154))
            .add(new LatLng(48.17234,-4.54144))
            .add(new LatLng(48.17207,-4.54114))
            .add(new LatLng(48.17191,-4.54082))
            .add(new LatLng(48.1718,-4.5407))
            .add(new LatLng(48.17171,-4.54075))
            .add(new LatLng(48.17158,-4.54074))
            .add(new LatLng(48.17145,-4.54058))
            .add(new LatLng(48.17121,-4.54054))
            .add(new LatLng(48.17113,-4.54045))
            .add(new LatLng(48.17093,-4.54043))
            .add(new LatLng(48.17071,-4.5406))
            .add(new LatLng(48.17056,-4.54087))
            .add(new LatLng(48.17057,-4.54097))
            .add(new LatLng(48.17046,-4.54137))
            .add(new LatLng(48.1704,-4.54218))
            .add(new LatLng(48.17038,-4.54229))
            .add(new LatLng(48.17016,-4.5426))
            .add(new LatLng(48.16975,-4.54305))
            .add(new LatLng(48.16956,-4.54317))
            .add(new LatLng(48.16948,-4.54328))
            .add(new LatLng(48.16945,-4.5435))
            .add(new LatLng(48.16942,-4.54355))
            .add(new LatLng(48.16936,-4.54361))
            .add(new LatLng(48.16933,-4.54374))
            .add(new LatLng(48.16929,-4.54383))
            .add(new LatLng(48.16926,-4.54404))
            .add(new LatLng(48.16936,-4.54472))
            .add(new LatLng(48.16957,-4.54528))
            .add(new LatLng(48.16966,-4.54543))
            .add(new LatLng(48.16969,-4.54553))
            .add(new LatLng(48.16972,-4.54565))
            .add(new LatLng(48.16974,-4.54598))
            .add(new LatLng(48.16965,-4.5461))
            .add(new LatLng(48.16965,-4.54617))
            .add(new LatLng(48.16959,-4.54632))
            .add(new LatLng(48.16949,-4.54697))
            .add(new LatLng(48.16946,-4.54753))
            .add(new LatLng(48.16938,-4.54783))
            .add(new LatLng(48.16936,-4.54807))
            .add(new LatLng(48.16927,-4.5485))
            .add(new LatLng(48.16917,-4.54891))
            .add(new LatLng(48.16915,-4.54935))
            .add(new LatLng(48.16918,-4.54944))
            .add(new LatLng(48.16919,-4.54984))
            .add(new LatLng(48.16918,-4.55007))
            .add(new LatLng(48.16907,-4.55047))
            .add(new LatLng(48.16896,-4.55118))
            .add(new LatLng(48.16894,-4.55218))
            .add(new LatLng(48.16887,-4.55267))
            .add(new LatLng(48.16886,-4.55281))
            .add(new LatLng(48.16893,-4.55344))
            .add(new LatLng(48.16904,-4.55374))
            .add(new LatLng(48.16911,-4.55379))
            .add(new LatLng(48.16943,-4.55371))
            .add(new LatLng(48.1695,-4.55365))
            .add(new LatLng(48.16965,-4.5536))
            .add(new LatLng(48.16975,-4.55369))
            .add(new LatLng(48.16975,-4.55397))
            .add(new LatLng(48.17038,-4.55541))
            .add(new LatLng(48.17038,-4.55568))
            .add(new LatLng(48.17056,-4.55601))
            .add(new LatLng(48.17162,-4.55645))
            .add(new LatLng(48.17194,-4.55647))
            .add(new LatLng(48.1726,-4.55644))
            .add(new LatLng(48.17274,-4.55641))
            .add(new LatLng(48.17299,-4.55623))
            .add(new LatLng(48.17301,-4.5562))
            .add(new LatLng(48.17303,-4.55607))
            .add(new LatLng(48.17305,-4.55598))
            .add(new LatLng(48.17367,-4.55572))
            .add(new LatLng(48.17379,-4.55564))
            .add(new LatLng(48.17422,-4.55576))
            .add(new LatLng(48.17447,-4.55582))
            .add(new LatLng(48.17457,-4.55588))
            .add(new LatLng(48.17472,-4.55593))
            .add(new LatLng(48.17492,-4.55606))
            .add(new LatLng(48.17511,-4.55626))
            .add(new LatLng(48.17523,-4.55631))
            .add(new LatLng(48.17541,-4.55647))
            .add(new LatLng(48.17546,-4.55659))
            .add(new LatLng(48.17556,-4.55667))
            .add(new LatLng(48.17568,-4.55687))
            .add(new LatLng(48.17571,-4.55701))
            .add(new LatLng(48.17573,-4.55717))
            .add(new LatLng(48.17577,-4.55726))
            .add(new LatLng(48.17587,-4.55763))
            .add(new LatLng(48.17602,-4.55783))
            .add(new LatLng(48.17616,-4.55789))
            .add(new LatLng(48.17621,-4.55786))
            .add(new LatLng(48.17629,-4.55748))
            .add(new LatLng(48.17632,-4.5574))
            .add(new LatLng(48.17655,-4.55714))
            .add(new LatLng(48.17656,-4.55704))
            .add(new LatLng(48.17665,-4.55696))
            .add(new LatLng(48.17676,-4.55676))
            .add(new LatLng(48.17684,-4.55668))
            .add(new LatLng(48.17689,-4.55656))
            .add(new LatLng(48.17717,-4.55591))
            .add(new LatLng(48.17723,-4.55579))
            .add(new LatLng(48.17743,-4.55513))
            .add(new LatLng(48.1775,-4.55496))
            .add(new LatLng(48.17749,-4.55482))
            .add(new LatLng(48.17742,-4.55454))
            .add(new LatLng(48.17742,-4.55436))
            .add(new LatLng(48.17749,-4.55415))
            .add(new LatLng(48.17758,-4.55403))
            .add(new LatLng(48.17771,-4.55395))
            .add(new LatLng(48.17805,-4.55335))
            .add(new LatLng(48.1783,-4.55282))
            .add(new LatLng(48.17839,-4.55278))
            .add(new LatLng(48.17849,-4.55256))
            .add(new LatLng(48.17852,-4.55239))
            .add(new LatLng(48.17871,-4.55204))
            .add(new LatLng(48.17879,-4.55196))
            .add(new LatLng(48.17889,-4.5518))
            .add(new LatLng(48.17906,-4.55173))
            .add(new LatLng(48.17953,-4.55161))
            .add(new LatLng(48.17982,-4.5514))
            .add(new LatLng(48.18,-4.55117))
            .add(new LatLng(48.18011,-4.55114))
            .add(new LatLng(48.18026,-4.55115))
            .add(new LatLng(48.18029,-4.55113))
            .add(new LatLng(48.18032,-4.55098))
            .add(new LatLng(48.18032,-4.55082))
            .add(new LatLng(48.18035,-4.55068))
            .add(new LatLng(48.18039,-4.55058))
            .add(new LatLng(48.18052,-4.55046))
            .add(new LatLng(48.18059,-4.55027))
            .add(new LatLng(48.18068,-4.55017))
            .add(new LatLng(48.18088,-4.54955))
            .add(new LatLng(48.18101,-4.54933))
            .add(new LatLng(48.18104,-4.5492))
            .add(new LatLng(48.18123,-4.54885))
            .add(new LatLng(48.18126,-4.54865))
            .add(new LatLng(48.18131,-4.54857))
            .add(new LatLng(48.18143,-4.54857))
            .add(new LatLng(48.18144,-4.54861))
            .add(new LatLng(48.18172,-4.54847))
            .add(new LatLng(48.18179,-4.54824))
            .add(new LatLng(48.18197,-4.54789))
            .add(new LatLng(48.1821,-4.54776))
            .add(new LatLng(48.18213,-4.54765))
            .add(new LatLng(48.1822,-4.54757))
            .add(new LatLng(48.18222,-4.54771))
            .add(new LatLng(48.18228,-4.54784))
            .add(new LatLng(48.18233,-4.54804))
            .add(new LatLng(48.18289,-4.54883))
            .add(new LatLng(48.183050,-4.549300))
            .add(new LatLng(48.183250,-4.549700))
            .add(new LatLng(48.183360,-4.549970))
            .add(new LatLng(48.183610,-4.550670))
            .add(new LatLng(48.183760,-4.550920))
            .add(new LatLng(48.183900,-4.551060))
            .add(new LatLng(48.183980,-4.551160))
            .add(new LatLng(48.184160,-4.551190))
            .add(new LatLng(48.184280,-4.551330))
            .add(new LatLng(48.184400,-4.551400))
            .add(new LatLng(48.184610,-4.551490))
            .add(new LatLng(48.18490,-4.551650))
            .add(new LatLng(48.185390,-4.552130))
            .add(new LatLng(48.185600,-4.551740))
            .add(new LatLng(48.185590,-4.551560))
            .add(new LatLng(48.185560,-4.551490))
            .add(new LatLng(48.185560,-4.551380))
            .add(new LatLng(48.185610,-4.551320))
            .add(new LatLng(48.18584,-4.550720))
            .add(new LatLng(48.186020,-4.550410))
            .add(new LatLng(48.186080,-4.550370))
            .add(new LatLng(48.186540,-4.550040))
            .add(new LatLng(48.187070,-4.549430))
            .add(new LatLng(48.187350,-4.549390))
            .add(new LatLng(48.187660,-4.549510))
            .add(new LatLng(48.187900,-4.549390))
            .add(new LatLng(48.187950,-4.549320))
            .add(new LatLng(48.188030,-4.549410))
            .add(new LatLng(48.188060,-4.549420))
            .add(new LatLng(48.188270,-4.549360))
            .add(new LatLng(48.188300,-4.549350))
            .add(new LatLng(48.188440,-4.549080))
            .add(new LatLng(48.188480,-4.549060))
            .add(new LatLng(48.188650,-4.548700))
            .add(new LatLng(48.188770,-4.548670))
            .add(new LatLng(48.188890,-4.548730))
            .add(new LatLng(48.188950,-4.548930))
            .add(new LatLng(48.189200,-4.549340))
            .add(new LatLng(48.189530,-4.550050))
            .add(new LatLng(48.189600,-4.550270))
            .add(new LatLng(48.18970,-4.550520))
            .add(new LatLng(48.18983,-4.551010))
            .add(new LatLng(48.18985,-4.551200))
            .add(new LatLng(48.18993,-4.551590))
            .add(new LatLng(48.18995,-4.551920))
            .add(new LatLng(48.190,-4.552010))
            .add(new LatLng(48.190110,-4.552110))
            .add(new LatLng(48.190260,-4.552160))
            .add(new LatLng(48.190490,-4.552120))
            .add(new LatLng(48.190790,-4.551930))
            .add(new LatLng(48.190850,-4.551850))
            .add(new LatLng(48.190950,-4.551590))
            .add(new LatLng(48.191050,-4.551140))
            .add(new LatLng(48.191080,-4.550850))
            .add(new LatLng(48.191140,-4.55070))
            .add(new LatLng(48.191270,-4.550410))
            .add(new LatLng(48.191680,-4.550140))
            .add(new LatLng(48.192110,-4.549740))
            .add(new LatLng(48.192200,-4.549540))
            .add(new LatLng(48.192260,-4.548680))
            .add(new LatLng(48.192340,-4.548560))
            .add(new LatLng(48.192400,-4.548540))
            .add(new LatLng(48.193130,-4.548840))
            .add(new LatLng(48.193260,-4.548850))
            .add(new LatLng(48.193660,-4.548680))
            .add(new LatLng(48.193800,-4.548580))
            .add(new LatLng(48.193840,-4.548610))
            .add(new LatLng(48.193840,-4.548850))
            .add(new LatLng(48.193890,-4.548940))
            .add(new LatLng(48.194200,-4.549080))
            .add(new LatLng(48.194370,-4.549030))
            .add(new LatLng(48.194620,-4.549190))
            .add(new LatLng(48.194820,-4.549260))
            .add(new LatLng(48.194880,-4.549280))
            .add(new LatLng(48.195240,-4.549260))
            .add(new LatLng(48.195310,-4.549220))
            .add(new LatLng(48.195440,-4.549240))
            .add(new LatLng(48.195570,-4.549340))
            .add(new LatLng(48.195740,-4.549390))
            .add(new LatLng(48.196020,-4.549410))
            .add(new LatLng(48.196260,-4.549460))
            .add(new LatLng(48.196370,-4.549350))
            .add(new LatLng(48.196420,-4.549290))
            .add(new LatLng(48.196470,-4.549250))
            .add(new LatLng(48.196630,-4.549150))
            .add(new LatLng(48.196750,-4.548860))
            .add(new LatLng(48.196760,-4.548770))
            .add(new LatLng(48.196810,-4.54870))
            .add(new LatLng(48.196830,-4.548630))
            .add(new LatLng(48.196930,-4.548440))
            .add(new LatLng(48.19710,-4.548060))
            .add(new LatLng(48.197230,-4.547730))
            .add(new LatLng(48.197300,-4.547610))
            .add(new LatLng(48.197620,-4.546960))
            .add(new LatLng(48.197790,-4.546620))
            .add(new LatLng(48.197990,-4.546080))
            .add(new LatLng(48.198020,-4.546010))
            .add(new LatLng(48.198060,-4.54584))
            .add(new LatLng(48.198110,-4.545720))
            .add(new LatLng(48.198170,-4.545480))
            .add(new LatLng(48.198250,-4.545380))
            .add(new LatLng(48.198320,-4.545360))
            .add(new LatLng(48.19838,-4.545270))
            .add(new LatLng(48.198520,-4.544910))
            .add(new LatLng(48.198610,-4.544760))
            .add(new LatLng(48.198650,-4.544640))
            .add(new LatLng(48.198690,-4.544470))
            .add(new LatLng(48.198790,-4.543840))
            .add(new LatLng(48.198930,-4.543440))
            .add(new LatLng(48.198970,-4.543170))
            .add(new LatLng(48.199340,-4.542510))
            .add(new LatLng(48.199380,-4.542400))
            .add(new LatLng(48.199370,-4.542400))
            .add(new LatLng(48.199340,-4.542300))
            .add(new LatLng(48.199340,-4.542050))
            .add(new LatLng(48.199450,-4.541770))
            .add(new LatLng(48.199540,-4.541630))
            .add(new LatLng(48.199800,-4.541150))
            .add(new LatLng(48.199810,-4.541090))
            .add(new LatLng(48.199780,-4.54017))
            .add(new LatLng(48.199800,-4.539760))
            .add(new LatLng(48.199870,-4.538970))
            .add(new LatLng(48.199860,-4.538420))
            .add(new LatLng(48.199750,-4.53770))
            .add(new LatLng(48.199760,-4.537910))
            .add(new LatLng(48.199900,-4.537070))
            .add(new LatLng(48.200070,-4.536420))
            .add(new LatLng(48.200100,-4.536040))
            .add(new LatLng(48.200420,-4.534830))
            .add(new LatLng(48.200770,-4.534090))
            .add(new LatLng(48.200930,-4.533680))
            .add(new LatLng(48.201010,-4.533540))
            .add(new LatLng(48.201200,-4.533320))
            .add(new LatLng(48.201790,-4.532290))
            .add(new LatLng(48.202430,-4.531020))
            .add(new LatLng(48.202580,-4.530630))
            .add(new LatLng(48.202700,-4.530520))
            .add(new LatLng(48.203040,-4.529900))
            .add(new LatLng(48.203280,-4.529380))
            .add(new LatLng(48.203570,-4.528980))
            .add(new LatLng(48.203850,-4.528490))
            .add(new LatLng(48.203950,-4.528390))
            .add(new LatLng(48.204290,-4.527910))
            .add(new LatLng(48.204040,-4.527730))
            .add(latLngEntree);
            // The points above run in walking order from latLngEntree around the loop and back.
            // The first two points are equal, the last explicit point equals latLngEntree, and
            // latLngEntree is then added once more, so those segments have zero length and the
            // line closes on the start. Width 15 is in screen pixels.
            mpo.width(15);
            mpo.color(Color.YELLOW);
            // Drawn after the markers, so the polyline is added to the map last; the options are
            // fully set by the lines above before this call.
            mMap.addPolyline(mpo);
            // moveCamera jumps without animation. Zoom 10 gives a wide view centred on the start,
            // and the first location fix later animates from here to zoom 18 on the same point.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngEntree,10.0f));


    }

    /**
     * Runs once the connect() started in buildGoogleApiClient succeeds. It can run again after a
     * reconnection, and each run issues a fresh request for updates.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle)
    {
        LocationRequest mLocationRequest = new LocationRequest();
        // Both intervals are 1000 ms, asking for about one fix per second. In practice only one
        // fix is handled per request, because onLocationChanged cancels the updates after its
        // first call.
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        // This high-accuracy priority is replaced by the balanced priority set just below, and the
        // request is sent with the balanced value.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                                                                                                    // PRIORITE ENTRE PRECISION DE LOCALISATION ET CONSOMMATION DE BATTERIE
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // The grant is tested again here because requestLocationUpdates throws a SecurityException
        // without it. If the test fails, no updates are requested and onLocationChanged never
        // runs.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Passing this activity as the LocationListener routes each fix to onLocationChanged.
            // The same client and listener pair is later used to cancel the updates.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

   /**
    * The green parking marker is added on the first fix only, while no position marker exists, so
    * a fix after a reconnection stacks no second one. The marker is not kept in a field.
    */
   @Override
    public void onLocationChanged(Location location)
    {
        // The start coordinate from onMapReady is declared again because that one is a local
        // variable there. It serves both as the parking marker's position and as the camera target
        // below.
        LatLng latLngEntree = new LatLng(48.204040, -4.527730);// Coordonnnées départ rando cap chevre
        // flat(true) makes the marker lie on the map surface and turn and tilt with it. The
        // rotation of 245 is in degrees clockwise. The options are built on every fix but used
        // only on the first.
        MarkerOptions parkingMarkerOptions = new MarkerOptions().position(latLngEntree).title("Ici votre stationnement")
                .snippet("cliquez en bas pour l'itinéraire").flat(true)
                .rotation(245)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        // This test must run before mCurrLocationMarker is assigned further down. After that
        // assignment the field stays non-null for every later fix, so the green marker is added
        // once per activity instance.
        if (mCurrLocationMarker == null) {
            mMap.addMarker(parkingMarkerOptions);
        }

        if (mCurrLocationMarker != null)
        {
            // Removes the previous fix's marker so that only one position marker is on the map at
            // a time. On the first fix the field is still null and this step is skipped.
            mCurrLocationMarker.remove();
        }

        //Place current location marker
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Position actuelle");
        // The icon is a drawable resource bundled with the app and replaces the default pin. Its
        // default anchor is the bottom centre of the image.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinrect70));
        // Keeping the returned Marker is what lets the next fix remove it, and its non-null value
        // also stops the parking marker from being added again.
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        // The camera target is the route start, not the location just received. Zoom 18 is a close
        // street-level view, tilt 60 tips the view in degrees from straight down, and bearing 90
        // points the top of the screen east.
        CameraPosition cameraPosition = CameraPosition.builder().target(latLngEntree).zoom(18).tilt(60).bearing(90).build();

        // Animates over 2000 ms with no completion callback. After onMapReady's zoom-10 view, the
        // first fix makes the camera fly in, turn and tilt towards the start.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);

        // Cancelling the updates right after the first fix makes the position marker a one-time
        // snapshot. Only a new onConnected run requests updates again.
        if (mGoogleApiClient != null)
        {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    /**
     * A failed connection is not acted on, so onConnected never runs and neither the position
     * marker nor the parking marker appears.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Runs only on API 23 and up, and does nothing when the permission is already held. Both
     * branches send the same request with code 99, so the rationale flag does not change what
     * happens. The answer arrives asynchronously in onRequestPermissionsResult.
     */
    private void checkLocationPermission()
    {
        // Nothing is requested while the grant is held, so a restart with the permission already
        // granted goes straight to getMapAsync, and onMapReady then builds the client.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
        {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION))
            {

                //Afficher au user pourquoi l'application a besoin de permision.. puis réclamer le perimssion
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);

            } else
                {
                // Lorsque la permiss on à jamais été demandé demandez l'auth
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * Binds a client to this activity for the Location Services API, with this activity handling
     * connection callbacks and failures. connect() returns at once, and the result comes back
     * later through onConnected or onConnectionFailed. The method is synchronized on the activity
     * instance.
     */
    private synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // Connecting is what eventually triggers onConnected. Without this call no location
        // request is ever made and no marker from onLocationChanged appears.
        mGoogleApiClient.connect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults)
    {
        // Only request code 99, the one sent by checkLocationPermission, is handled; any other
        // code falls through the switch and does nothing.
        switch (requestCode)
        {
            // A dismissed dialog yields an empty grantResults array, which fails the length test
            // and shows the refusal toast, the same as an explicit denial. Only the first entry is
            // read because the request asks for one permission.
            case MY_PERMISSIONS_REQUEST_LOCATION:
            {
                // Si la réquie est annuler le résultat tableau des autorisations est vide.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                    // (permision autorisée)
                    // Before the map is ready nothing is done here: onMapReady then finds the
                    // grant, builds the client and shows the layer.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && mMap != null)
                    {
                        // onMapReady may already have built a client if it saw the grant first.
                        // This null test stops a second client from replacing the field.
                        if (mGoogleApiClient == null)
                        {
                            buildGoogleApiClient();
                        }
                        // Runs only once mMap is set and the grant is confirmed, so the
                        // SecurityException that setMyLocationEnabled raises without permission
                        // cannot occur here.
                        mMap.setMyLocationEnabled(true); // <- Icone bleu de localisation utilisateur
                    }

                } else
                    {
                    // Permission denied
                    Toast.makeText(this, "Permission refusée", Toast.LENGTH_LONG).show();
                }
                // The return ends the method after code 99 is handled, so no other case could run
                // after it.
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disconnecting also ends the location updates that were requested through the client.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        // The client is disconnected before the framework's own teardown runs, while this activity
        // is still fully usable as its listener.
        super.onDestroy();
    }
}
