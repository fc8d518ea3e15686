/*
 * Home screen: it loads the dashboard, keeps its settings and support questions for other screens,
 * and lists the markets. Its buttons open the starline, withdraw, support, history and add-points
 * screens. The dashboard request is sent once per creation, and its callback runs on the main
 * thread. The callback copies every key in SETTINGS into ShareprefManager, saves the questions as
 * a string set, and installs the Referal adapter with "0". The loading overlay is hidden after any
 * response or failure.
 */
package com.zenvetec.galaxymatka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.galaxymatka.ZENVETECAdapter.Referal;
import com.zenvetec.galaxymatka.api.RetrofitClient;
import com.zenvetec.galaxymatka.api.api;
import com.zenvetec.galaxymatka.model.Basic_SendData;
import com.zenvetec.galaxymatka.model.DashboardResponse;
import com.zenvetec.galaxymatka.storage.ShareprefManager;

import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECMain_Screen extends AppCompatActivity {

    // the settings that the other screens read through ShareprefManager
    static final String[] SETTINGS = {"star1", "star11", "star2", "star22", "star3", "star33", "star4", "star44",
            "MW", "MAW", "WOPEN", "WCLOSE", "notification2", "GPAY", "PHONEPE", "PAYTM", "BANKNAME",
            "extra1", "extra2", "extra3", "payupi", "case1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        final EditText amount = findViewById(R.id.amount);
        findViewById(R.id.starline).setOnClickListener(v -> startActivity(new Intent(this, ZENVETECStarline.class)));
        findViewById(R.id.withdraw).setOnClickListener(v -> startActivity(new Intent(this, ZENVETECWithdrawPoint.class)));
        findViewById(R.id.support).setOnClickListener(v -> startActivity(new Intent(this, ZENVETECSupport.class)));
        findViewById(R.id.wallet).setOnClickListener(v -> history("Wallet History", "wallet"));
        findViewById(R.id.notification).setOnClickListener(v -> history("Notification", "notification"));
        // Both pay buttons pass the amount text exactly as typed, with pay option "1" or "2". For
        // example, typing 250 and pressing pay2 sends amount "250" and payOption "2".
        findViewById(R.id.pay1).setOnClickListener(v -> addPoints(amount.getText().toString(), "1"));
        findViewById(R.id.pay2).setOnClickListener(v -> addPoints(amount.getText().toString(), "2"));
//        Matka List
        final api apis = RetrofitClient.getRetrofit().create(api.class);
        final String token = ShareprefManager.getExamData("TOKEN", this);
        final String username = ShareprefManager.getExamData("USERNAME", this);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final RelativeLayout progressBar = findViewById(R.id.progress);
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain), "ZENVETECMain_Screen"));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                if (response.body() != null && response.body().isStatus()) {
                    // Keys are read from the settings map one at a time, so a setting the server
                    // sends that is not named in SETTINGS is never stored.
                    for (String key : SETTINGS) {
                        ShareprefManager.setExamData(key, response.body().getSettings().get(key), ZENVETECMain_Screen.this);
                    }
                    // The questions go to the "ZENVETECLogin" preferences directly, not through
                    // ShareprefManager. As a set they lose their order and any duplicates, and
                    // each successful load replaces the previous set.
                    getSharedPreferences("ZENVETECLogin", MODE_PRIVATE).edit()
                            .putStringSet("questions", new HashSet<>(response.body().getQuestions())).apply();
                    // "0" marks the main markets: the game stage opened from these rows receives
                    // para "0", while the starline screen's markets pass "1".
                    Referal adapter = new Referal(ZENVETECMain_Screen.this.getBaseContext(), response.body().getGame(), "0");
                    recyclerView.setAdapter(adapter);
                    // Declares that adapter changes never resize the RecyclerView itself, so it
                    // can skip a full relayout when items change.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the history screen with type as its title and types selecting the list. From this
     * screen "para" is always "0".
     */
    private void history(String type, String types) {
        Intent intent = new Intent(this, ZENVETECHistory.class);
        intent.putExtra("type", type);
        intent.putExtra("types", types);
        intent.putExtra("para", "0");
        startActivity(intent);
    }

    /**
     * Opens the add-points screen. Nothing on this path checks the amount, so an empty or
     * non-numeric text is passed on as it is.
     */
    private void addPoints(String amount, String payOption) {
        Intent intent = new Intent(this, PointView.class);
        intent.putExtra("amount", amount);
        intent.putExtra("payOption", payOption);
        startActivity(intent);
    }
}
