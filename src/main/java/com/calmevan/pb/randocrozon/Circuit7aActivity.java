package com.calmevan.pb.randocrozon;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * Screen with a button that opens MapsActivity7 and two buttons that each swap the current player
 * for a new one built from the same raw sound.
 */
public class Circuit7aActivity extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnPreparedListener{
    private MediaPlayer mediaPlayer;
    private MediaPlayer mp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circuit7a);
        Button b = findViewById(R.id.radioButton1);
        Button b2 = findViewById(R.id.radioButton2);
        ImageButton myButton14= findViewById(R.id.imageButton14);
        myButton14.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent myIntent = new Intent(Circuit7aActivity.this,MapsActivity7.class);
                Circuit7aActivity.this.startActivity(myIntent);
                // Alpha runs 0 to 255, so 20 leaves the button background about 8% opaque once it
                // has been pressed.
                myButton14.getBackground().setAlpha(20);
            }
        });

        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Releasing the old player first keeps at most one player in mp. Overwriting mp
                // without this would leave the previous one playing and unreleased.
                stopPlaying();
                mp = MediaPlayer.create(Circuit7aActivity.this, R.raw.roscanvelmix2);
                mp.start();
            }
        });

        //Stop Button
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The previous player is released first, the same as for the other button.
                stopPlaying();
                mp= MediaPlayer.create(Circuit7aActivity.this, R.raw.roscanvelmix2);
                // pause is only allowed once a player has started, and this one has not.
                mp.stop();
            }
        });
    }
    /**
     * Does nothing when mp is null. Clearing the field after release stops a later call from
     * touching the released player.
     */
    private void stopPlaying(){
        if(mp!=null){
            mp.stop();
            mp.release();
            mp=null;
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
