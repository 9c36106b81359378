/*
 * Shows the screen for circuit 6, whose two image buttons open Circuit6aActivity and
 * MapsActivity6. Both handlers start their screen and then dim the pressed button, leaving it
 * dimmed while this activity stays alive.
 */
package com.calmevan.pb.randocrozon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class Circuit6Activity extends AppCompatActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // findViewById below searches this layout, so it must be set first and must contain
        // imageButton23 and imageButton24.
        setContentView(R.layout.activity_circuit6);

        //Starting activity Circuit 6a (reading the resumer of this circuit)
        final ImageButton myButton23 = findViewById(R.id.imageButton23);
        myButton23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The launch is queued and returns at once, so the dimming below still happens on
                // this screen.
                Intent myIntent = new Intent(Circuit6Activity.this, Circuit6aActivity.class);
                Circuit6Activity.this.startActivity(myIntent);
                // 20 of 255 alpha leaves a faint background.
                myButton23.getBackground().setAlpha(20); //transparency

            }
        });

        //Launching the activity with the map of the circuit 6
        final ImageButton myButton24 = findViewById(R.id.imageButton24);
        myButton24.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent myIntent = new Intent(Circuit6Activity.this, MapsActivity6.class);
                Circuit6Activity.this.startActivity(myIntent);
                myButton24.getBackground().setAlpha(20); //transparency
            }
        });
    }
    @Override
    public void onClick(View view) {

    }

}
