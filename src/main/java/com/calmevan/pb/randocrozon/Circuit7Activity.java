/*
 * Shows the screen for circuit 7 and sends the user to Circuit7aActivity or MapsActivity7 by two
 * image buttons. Every click starts the chosen screen and then fades the pressed button, which
 * nothing in this class brightens again.
 */
package com.calmevan.pb.randocrozon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class Circuit7Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The lookups of imageButton26 and imageButton27 depend on this layout being set first and
        // holding both ids.
        setContentView(R.layout.activity_circuit7);

        //Starting activity Circuit 7a (reading the resumer of this file)
        final ImageButton myButton26 = findViewById(R.id.imageButton26);
        myButton26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An explicit intent starts exactly this class, which needs a manifest entry.
                Intent myIntent = new Intent(Circuit7Activity.this, Circuit7aActivity.class);
                Circuit7Activity.this.startActivity(myIntent);
                // Alpha 20 of 255 makes the background nearly transparent.
                myButton26.getBackground().setAlpha(20); //transparency

            }
        });

        //Launching the activity with the map of the circuit 7
        final ImageButton myButton27 = findViewById(R.id.imageButton27);
        myButton27.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent myIntent = new Intent(Circuit7Activity.this, MapsActivity7.class);
                Circuit7Activity.this.startActivity(myIntent);
                myButton27.getBackground().setAlpha(20); //transparency

            }

        });

    }
    @Override
    public void onClick(View view) {

    }

}
