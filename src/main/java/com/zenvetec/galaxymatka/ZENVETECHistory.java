/*
 * Lists the player's wallet history, winnings or notifications, fetched from the server each time
 * the screen is created. The intent's "type" becomes the title and "types" chooses the kind of
 * list. Both "types" and "para" go to the server, and the stored token and username identify the
 * player. The request runs asynchronously, and its callback chooses the adapter once the rows
 * arrive.
 */
package com.zenvetec.galaxymatka;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.galaxymatka.ZENVETECAdapter.NotificationsAdapter;
import com.zenvetec.galaxymatka.ZENVETECAdapter.WalletHistoryAdapter;
import com.zenvetec.galaxymatka.api.RetrofitClient;
import com.zenvetec.galaxymatka.api.api;
import com.zenvetec.galaxymatka.model.PaymentResponse;
import com.zenvetec.galaxymatka.model.PaymentSendData;
import com.zenvetec.galaxymatka.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECHistory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("type"));
        // Any value other than "notification" gets the wallet adapter. The main screen sends
        // "wallet" or "notification", and the starline screen sends "bid" for its bid history.
        final String types = getIntent().getStringExtra("types");
        final String token = ShareprefManager.getExamData("TOKEN", this);
        final String username = ShareprefManager.getExamData("USERNAME", this);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final RelativeLayout progress = findViewById(R.id.progress);
        final api apis = RetrofitClient.getRetrofit().create(api.class);
        Call<PaymentResponse> call = apis.PAYMENT_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "",
                getString(R.string.subdomain), getIntent().getStringExtra("para"), types));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // A null body, as after an HTTP error status, or a false status sets no adapter at
                // all, so the list stays empty rather than showing stale rows.
                if (response.body() != null && response.body().isStatus()) {
                    if (types.equals("notification")) {
                        recyclerView.setAdapter(new NotificationsAdapter(ZENVETECHistory.this, response.body().getData()));
                    } else {
                        recyclerView.setAdapter(new WalletHistoryAdapter(ZENVETECHistory.this, response.body().getData()));
                    }
                }
                // This runs for every response, good or bad, so the loading overlay never stays up
                // once the server has answered.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
            }
        });
    }
}
