/*
 * Shows the screen for circuit 3 and links it to Circuit3aActivity and MapsActivity3 through two
 * image buttons. Each handler launches its screen and then dims the button that was pressed, so
 * the dimmed button shows which link was already followed.
 */
package com.calmevan.pb.randocrozon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class Circuit3Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both button ids used below must exist in this layout, and it has to be set before they
        // are looked up.
        setContentView(R.layout.activity_circuit3);

        //Starting activity Circuit 3a (reading the resumer of this circuit)
        final ImageButton myButton14 = findViewById(R.id.imageButton14);
        myButton14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // startActivity returns at once and the new screen appears after this handler
                // ends, so the next line still runs.
                Intent myIntent = new Intent(Circuit3Activity.this, Circuit3aActivity.class);
                Circuit3Activity.this.startActivity(myIntent);
                // Alpha 20 on the 0 to 255 scale makes the background almost transparent.
                myButton14.getBackground().setAlpha(20); //transparency

            }
        });

        //Launching the activity with the map of the circuit 3
        final ImageButton myButton15 = findViewById(R.id.imageButton15);
        myButton15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent myIntent = new Intent(Circuit3Activity.this, MapsActivity3.class);
                Circuit3Activity.this.startActivity(myIntent);
                myButton15.getBackground().setAlpha(20); //transparency
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

}
