/*
 * Wires the launcher layout's circuit buttons, index by index, to explicit intents that start the
 * matching circuit screen. Only onCreate runs; nothing is kept beyond the click listeners.
 */
package com.calmevan.pb.randocrozon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen: each of its seven buttons opens the entry screen of its circuit.
 */
public class MainActivity extends AppCompatActivity {

    private static final int[] BUTTONS = {R.id.circuit1, R.id.circuit2, R.id.circuit3,
            R.id.circuit4, R.id.circuit5, R.id.circuit6, R.id.circuit7};
    /**
     * Paired with BUTTONS by index, so both arrays must keep the same order; onCreate loops over
     * BUTTONS.length, so a shorter CIRCUITS throws there.
     */
    private static final Class<?>[] CIRCUITS = {Circuit1Activity.class, Circuit2Activity.class,
            Circuit3Activity.class, Circuit4Activity.class, Circuit5Activity.class,
            Circuit6Activity.class, Circuit7Activity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before findViewById, which would otherwise find no buttons.
        setContentView(R.layout.activity_main);

        for (int i = 0; i < BUTTONS.length; i++) {
            // Copied into a final local so each listener captures its own class, not the loop
            // counter.
            final Class<?> circuit = CIRCUITS[i];
            findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent myIntent = new Intent(MainActivity.this, circuit);
                    MainActivity.this.startActivity(myIntent);
                }
            });
        }
    }
}
