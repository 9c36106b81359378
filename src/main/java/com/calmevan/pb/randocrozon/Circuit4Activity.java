/*
 * Shows the screen for circuit 4, whose two image buttons open Circuit4aActivity and
 * MapsActivity4. Each click starts the chosen screen and lowers the pressed button's background
 * alpha, and no code here sets it back.
 */
package com.calmevan.pb.randocrozon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class Circuit4Activity extends AppCompatActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The content view must be in place before imageButton17 and imageButton18 are looked up;
        // a missing id gives a null view and a crash on setOnClickListener.
        setContentView(R.layout.activity_circuit4);


        //Starting activity Circuit 4a (reading the resumer of this file)
        final ImageButton myButton17 = findViewById(R.id.imageButton17);
        myButton17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The explicit class target means the launched activity needs a manifest entry.
                Intent myIntent = new Intent(Circuit4Activity.this, Circuit4aActivity.class);
                Circuit4Activity.this.startActivity(myIntent);
                // Alpha 20 of 255 leaves about a twelfth of the opacity.
                myButton17.getBackground().setAlpha(20); //transparency

            }
        });

        //Launching the activity with the map of the circuit 4
        final ImageButton myButton18 = findViewById(R.id.imageButton18);
        myButton18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent myIntent = new Intent(Circuit4Activity.this, MapsActivity4.class);
                Circuit4Activity.this.startActivity(myIntent);
                myButton18.getBackground().setAlpha(20); //transparency

            }

        });

    }
    @Override
    public void onClick(View view) {

    }

}
