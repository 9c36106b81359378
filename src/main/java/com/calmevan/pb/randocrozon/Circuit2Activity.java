/*
 * Shows the screen for circuit 2 with two image buttons, one opening Circuit2aActivity and one
 * opening MapsActivity2. Both handlers start the target screen and then dim the pressed button,
 * which stays dimmed while this activity lives.
 */
package com.calmevan.pb.randocrozon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class Circuit2Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflating first is required, since findViewById only finds imageButton15 and
        // imageButton16 once this layout is the content view.
        setContentView(R.layout.activity_circuit2);

        //launching activity Circuit 2a / reading this file
        final ImageButton myButton15 = findViewById(R.id.imageButton15);
        myButton15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An explicit intent names the target class, which must be declared in the
                // manifest or startActivity throws.
                Intent myIntent = new Intent(Circuit2Activity.this, Circuit2aActivity.class);
                Circuit2Activity.this.startActivity(myIntent);
                // 20 of 255 alpha leaves the background faint.
                myButton15.getBackground().setAlpha(20); //transparency

            }
        });

        //Launching the activity with the map of the circuit 2
        final ImageButton myButton16 = findViewById(R.id.imageButton16);
        myButton16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent myIntent = new Intent(Circuit2Activity.this, MapsActivity2.class);
                Circuit2Activity.this.startActivity(myIntent);
                myButton16.getBackground().setAlpha(20); //transparency

            }

        });
    }

    @Override
    public void onClick(View view) {

    }

}
