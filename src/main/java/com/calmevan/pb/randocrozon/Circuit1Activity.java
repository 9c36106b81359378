/*
 * Shows the screen for circuit 1, where one image button opens Circuit1aActivity and the other
 * opens MapsActivity1. Each click also dims the pressed button's background, and nothing in this
 * class restores it.
 */
package com.calmevan.pb.randocrozon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class Circuit1Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, and it must hold
        // imageButton8 and imageButton9, or setting their listeners fails on a null view.
        setContentView(R.layout.activity_circuit1);

        //Launching activity Circuit 1a (reading the file)
        final ImageButton myButton8 = findViewById(R.id.imageButton8);
        myButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Alpha runs from 0 to 255, so 20 leaves the background nearly transparent as a
                // mark that the button was used.
                myButton8.getBackground().setAlpha(20);
                Intent myIntent = new Intent(Circuit1Activity.this, Circuit1aActivity.class);
                Circuit1Activity.this.startActivity(myIntent);

            }
        });

        //Launching activity with the map of the circuit
        final ImageButton myButton9 = findViewById(R.id.imageButton9);
        myButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               Intent myIntent = new Intent(Circuit1Activity.this, MapsActivity1.class);
               Circuit1Activity.this.startActivity(myIntent);
                myButton9.getBackground().setAlpha(20);
           }
        });
    }


    @Override
    public void onClick(View v) {

    }

}
