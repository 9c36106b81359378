/*
 * Runs the same five checks on all seven circuits. Each row names the entry screen, its text and
 * map button ids, the text screen, the map screen and the raw recording. Button checks click a
 * view, then read the next started intent and the button's faded background. Recording checks tap
 * the text screen's radio buttons and inspect the activity's MediaPlayer through Robolectric's
 * shadow states. Each of these needs the recording's media info registered first, which the
 * @Before method does.
 */
package com.calmevan.pb.randocrozon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * The entry screen and the text screen of each circuit, as the launcher's buttons reach them.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CircuitScreensTest {

    /**
     * {0} is the circuit number, so a failing run names its circuit.
     */
    @Parameters(name = "circuit {0}")
    public static List<Object[]> circuits() {
        // Column order must match the constructor's parameters; the two button ids are given per
        // row because they differ between entry screens.
        return Arrays.asList(new Object[][]{
                {1, Circuit1Activity.class, R.id.imageButton8, R.id.imageButton9, Circuit1aActivity.class, MapsActivity1.class, R.raw.crozonmixage},
                {2, Circuit2Activity.class, R.id.imageButton15, R.id.imageButton16, Circuit2aActivity.class, MapsActivity2.class, R.raw.morgatmixage},
                {3, Circuit3Activity.class, R.id.imageButton14, R.id.imageButton15, Circuit3aActivity.class, MapsActivity3.class, R.raw.dinanmixage},
                {4, Circuit4Activity.class, R.id.imageButton17, R.id.imageButton18, Circuit4aActivity.class, MapsActivity4.class, R.raw.camaretmixage_1},
                {5, Circuit5Activity.class, R.id.imageButton20, R.id.imageButton21, Circuit5aActivity.class, MapsActivity5.class, R.raw.camaretmix_2},
                {6, Circuit6Activity.class, R.id.imageButton23, R.id.imageButton24, Circuit6aActivity.class, MapsActivity6.class, R.raw.roscanvelmix1},
                {7, Circuit7Activity.class, R.id.imageButton26, R.id.imageButton27, Circuit7aActivity.class, MapsActivity7.class, R.raw.roscanvelmix2},
        });
    }

    private final Class<? extends Activity> entry;
    private final int textButton;
    private final int mapButton;
    private final Class<? extends Activity> text;
    private final Class<? extends Activity> map;
    private final DataSource recording;

    public CircuitScreensTest(int number, Class<? extends Activity> entry, int textButton, int mapButton,
                              Class<? extends Activity> text, Class<? extends Activity> map, int recording) {
        this.entry = entry;
        this.textButton = textButton;
        this.mapButton = mapButton;
        this.text = text;
        this.map = map;
        this.recording = DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + recording);
    }

    @Before
    public void phoneDecodesTheRecording() {
        // Robolectric's ShadowMediaPlayer rejects a data source it has no media info for, so every
        // test registers the recording before any screen is built.
        ShadowMediaPlayer.addMediaInfo(recording, new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void entryButtonsOpenTextAndMapAndFade() {
        Activity activity = Robolectric.buildActivity(entry).setup().get();
        // getNextStartedActivity takes intents off a queue, so this second check sees only the map
        // button's intent.
        assertOpensAndFades(activity, textButton, text);
        assertOpensAndFades(activity, mapButton, map);
    }

    @Test
    public void textScreenMapButtonOpensThisCircuitsMap() {
        // The text screen's map button has the same id in all seven circuits.
        assertOpensAndFades(Robolectric.buildActivity(text).setup().get(), R.id.imageButton14, map);
    }

    @Test
    public void playStartsTheRecordingAndASecondTapRestartsIt() {
        Activity activity = Robolectric.buildActivity(text).setup().get();
        activity.findViewById(R.id.radioButton1).performClick();
        MediaPlayer first = player(activity);
        assertEquals(recording, shadowOf(first).getDataSource());
        assertEquals(State.STARTED, shadowOf(first).getState());

        activity.findViewById(R.id.radioButton1).performClick();
        MediaPlayer second = player(activity);
        // A second tap makes a new player instead of restarting the first, and the first must have
        // been released (END).
        assertNotSame(first, second);
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(State.STARTED, shadowOf(second).getState());
    }

    @Test
    public void stopDropsThePlayingRecording() {
        Activity activity = Robolectric.buildActivity(text).setup().get();
        activity.findViewById(R.id.radioButton1).performClick();
        MediaPlayer playing = player(activity);

        activity.findViewById(R.id.radioButton2).performClick();
        assertEquals(State.END, shadowOf(playing).getState());
        // Stop also replaces the player, so the field now holds a different object.
        assertNotSame(playing, player(activity));
        // A phone's player takes no pause before it has started: the new one is stopped instead.
        assertEquals(State.STOPPED, shadowOf(player(activity)).getState());
    }

    @Test
    public void closingTheScreenReleasesThePlayer() {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(text).setup();
        controller.get().findViewById(R.id.radioButton1).performClick();
        MediaPlayer playing = player(controller.get());

        // Lifecycle order matters here: pause and stop come before destroy, after which the tapped
        // player must be released.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(playing).getState());
    }

    private static MediaPlayer player(Activity activity) {
        // Reads the private field named mp by reflection, so renaming it in the text screens
        // breaks these tests with a missing-field error.
        return ReflectionHelpers.getField(activity, "mp");
    }

    private static void assertOpensAndFades(Activity activity, int button, Class<? extends Activity> opened) {
        View view = activity.findViewById(button);
        view.performClick();
        assertEquals(opened.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 20 of 255 is the faded background a tapped button must be left with.
        assertEquals(20, view.getBackground().getAlpha());
    }
}
