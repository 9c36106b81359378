package com.calmevan.pb.randocrozon;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * Text screen for circuit 1. It plays the circuit recording and links back to the circuit map.
 */
public class Circuit1aActivity extends AppCompatActivity implements View.OnClickListener {

    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circuit1a);

        // Radio buttons extend Button, so a Button is enough for setting click listeners.
        Button b = findViewById(R.id.radioButton1);
        Button b2 = findViewById(R.id.radioButton2);

        final ImageButton myButton14 = findViewById(R.id.imageButton14);
        myButton14.setOnClickListener(new View.OnClickListener() {
            //Launching the activity with the map of the circuit 1
            public void onClick(View v) {
                Intent myIntent = new Intent(Circuit1aActivity.this, MapsActivity1.class);
                Circuit1aActivity.this.startActivity(myIntent);
                // Alpha 20 of 255 leaves about 8% opacity.
                myButton14.getBackground().setAlpha(20); //transparency

            }
        });

        //starting or stopping sound reading the script of the circuit 1
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Drops any earlier player first, so a second tap restarts the track instead of
                // layering two.
                stopPlaying();
                // create returns a player that is already prepared, so start can follow without a
                // prepare call.
                mp = MediaPlayer.create(Circuit1aActivity.this, R.raw.crozonmixage);
                mp.start();
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopPlaying();
                 mp = MediaPlayer.create(Circuit1aActivity.this, R.raw.crozonmixage);
                // pause is only allowed once a player has started, and this one has not.
                mp.stop();
            }

        });
    }
    private void stopPlaying() {
        // mp is null before the first tap and after a previous call, so repeat calls do nothing.
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the screen ends the recording and frees its player.
        stopPlaying();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

}
