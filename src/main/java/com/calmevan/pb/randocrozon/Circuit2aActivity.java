package com.calmevan.pb.randocrozon;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * Text screen for circuit 2. It plays the circuit recording and links back to the circuit map.
 */
public class Circuit2aActivity extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnPreparedListener  {

    private MediaPlayer mediaPlayer;
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circuit2a);

        // Radio buttons extend Button, so a Button is enough for setting click listeners.
        Button b = findViewById(R.id.radioButton1);
        Button b2 = findViewById(R.id.radioButton2);

        //returning to activity with the maps of the circuit 2
        final ImageButton myButton14 = findViewById(R.id.imageButton14);
        myButton14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(Circuit2aActivity.this, MapsActivity2.class);
                Circuit2aActivity.this.startActivity(myIntent);
                // Alpha 20 of 255 leaves about 8% opacity.
                myButton14.getBackground().setAlpha(20); //transparency

            }
        });

        //starting or stopping sound reading the script of the circuit 2
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Frees any earlier player first, so a second tap restarts the track instead of
                // playing two at once.
                stopPlaying();
               // create returns a player that is already prepared, so start can follow directly.
               mp = MediaPlayer.create(Circuit2aActivity.this, R.raw.morgatmixage);
               mp.start();
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopPlaying();
                mp = MediaPlayer.create(Circuit2aActivity.this, R.raw.morgatmixage);
                // pause is only allowed once a player has started, and this one has not.
                mp.stop();
            }

        });
    }

    private void stopPlaying() {
        if (mp != null) {
            // Stop ends playback before release frees the player. Nulling the field makes later
            // calls no-ops.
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

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        mediaPlayer.stop();
    }
}
