/*
 * Resolves the app's launch intent the way a launcher would and checks that it opens MainActivity.
 * It then clicks all seven buttons in order, checking each label and the circuit screen that the
 * click starts.
 */
package com.calmevan.pb.randocrozon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Starts the app as a phone's launcher does; the README names this test as the way to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensAndEachButtonOpensItsCircuit() {
        Context context = RuntimeEnvironment.getApplication();
        // Comes from the manifest's launcher entry, so the next assertion fails if that entry
        // points elsewhere.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        int[] buttons = {R.id.circuit1, R.id.circuit2, R.id.circuit3, R.id.circuit4, R.id.circuit5,
                R.id.circuit6, R.id.circuit7};
        List<Class<? extends Activity>> circuits = Arrays.asList(Circuit1Activity.class, Circuit2Activity.class, Circuit3Activity.class,
                Circuit4Activity.class, Circuit5Activity.class, Circuit6Activity.class, Circuit7Activity.class);
        for (int i = 0; i < buttons.length; i++) {
            Button button = activity.findViewById(buttons[i]);
            // Labels run Circuit 1 to Circuit 7, so i = 0 expects "Circuit 1".
            assertEquals("Circuit " + (i + 1), button.getText().toString());
            button.performClick();
            // Pops one intent off the started queue, so each pass reads only its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(circuits.get(i).getName(), started.getComponent().getClassName());
            // Creating each circuit screen from the very intent started makes a crash in its setup
            // fail this test.
            Robolectric.buildActivity(circuits.get(i), started).setup();
        }
    }
}
