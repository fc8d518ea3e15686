/*
 * Shows one game's name and its open and close times, read from the string extras gamename,
 * opentime and closetime of the Intent that started this screen.
 */
package com.zenvetec.galaxymatka;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ZENVETECGameStage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_stage);
        ((TextView) findViewById(R.id.gamename)).setText(getIntent().getStringExtra("gamename"));
        ((TextView) findViewById(R.id.opentime)).setText("Open : " + getIntent().getStringExtra("opentime"));
        ((TextView) findViewById(R.id.closetime)).setText("Close : " + getIntent().getStringExtra("closetime"));
    }
}
