/*
 * Shows one market's result chart. Both the market name and the rows come from the intent that
 * opened this screen, so no request is made here, and the GameResult adapter draws the rows one by
 * one.
 */
package com.zenvetec.galaxymatka;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.galaxymatka.ZENVETECAdapter.GameResult;
import com.zenvetec.galaxymatka.model.DashboardGameResult;

import java.util.List;

public class ZENVETECChart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        ((TextView) findViewById(R.id.gamename)).setText(getIntent().getStringExtra("gamename"));
        List<DashboardGameResult> list = (List<DashboardGameResult>) getIntent().getSerializableExtra("list");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The "ins" extra goes to the adapter unchanged; this screen never reads it itself.
        recyclerView.setAdapter(new GameResult(this, list, getIntent().getStringExtra("ins")));
    }
}
