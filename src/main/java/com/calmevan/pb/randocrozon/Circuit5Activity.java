/*
 * Shows the screen for circuit 5, with image buttons leading to Circuit5aActivity and
 * MapsActivity5. Each handler launches its target and then fades the pressed button, which stays
 * faded for the rest of this activity's life.
 */
package com.calmevan.pb.randocrozon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class Circuit5Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must run before the lookups of imageButton20 and imageButton21, which need to exist
        // in activity_circuit5.
        setContentView(R.layout.activity_circuit5);

        //Starting activity Circuit 5a (reading the resumer of this circuit)
        final ImageButton myButton20 = findViewById(R.id.imageButton20);
        myButton20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The target activity has to be declared in the manifest, or startActivity throws.
                Intent myIntent = new Intent(Circuit5Activity.this, Circuit5aActivity.class);
                Circuit5Activity.this.startActivity(myIntent);
                // 20 on the 0 to 255 alpha scale leaves the background nearly see-through.
                myButton20.getBackground().setAlpha(20); //transparency

            }
        });

        //Launching the activity with the map of the circuit 5
        final ImageButton myButton21 = findViewById(R.id.imageButton21);
        myButton21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent myIntent = new Intent(Circuit5Activity.this, MapsActivity5.class);
                Circuit5Activity.this.startActivity(myIntent);
                myButton21.getBackground().setAlpha(20); //transparency
            }
        });
    }
    @Override
    public void onClick(View view) {

    }

}
