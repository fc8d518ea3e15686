/*
 * Shows the starline screen: four text slots filled from saved preference pairs, links to the
 * winning and bid history screens, and a list of games fetched from the dashboard endpoint.
 * onCreate wires up the views and calls loadMarkets once. A pull-to-refresh gesture calls
 * loadMarkets again. Both network callbacks hide the progress overlay and stop the refresh spinner
 * on every path, so neither indicator is left running after a reply or a failure. The session
 * token and username come from ShareprefManager and are sent with each request.
 */
package com.zenvetec.galaxymatka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.galaxymatka.ZENVETECAdapter.GReferal;
import com.zenvetec.galaxymatka.api.RetrofitClient;
import com.zenvetec.galaxymatka.api.api;
import com.zenvetec.galaxymatka.model.Basic_SendData;
import com.zenvetec.galaxymatka.model.DashboardResponse;
import com.zenvetec.galaxymatka.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECStarline extends AppCompatActivity{

    /**
     * Kept as a field so the Retrofit callbacks inside loadMarkets can stop the spinner after a
     * refresh.
     */
    SwipeRefreshLayout pullToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on here and turned off only by the loadMarkets callbacks,
                // once the request finishes.
                pullToRefresh.setRefreshing(true);
                loadMarkets();
            }
        });
        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECMain_Screen.class);
                // With CLEAR_TOP, if a main-screen instance is already in the task, the activities
                // above it are finished, including this one, instead of a second copy being
                // stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView put9=findViewById(R.id.put9);
        TextView put10=findViewById(R.id.put10);
        TextView put11=findViewById(R.id.put11);
        TextView put12=findViewById(R.id.put12);
        // Each slot joins two stored values with a hyphen, key "starN" first and then "starNN".
        // For example, if star1 holds A and star11 holds B, put9 shows "A-B".
        String m1=ShareprefManager.getExamData("star1",ZENVETECStarline.this);
        String mm1=ShareprefManager.getExamData("star11",ZENVETECStarline.this);
        put9.setText(m1+"-"+mm1);
        String m2=ShareprefManager.getExamData("star2",ZENVETECStarline.this);
        String mm2=ShareprefManager.getExamData("star22",ZENVETECStarline.this);
        put10.setText(m2+"-"+mm2);
        String m3=ShareprefManager.getExamData("star3",ZENVETECStarline.this);
        String mm3=ShareprefManager.getExamData("star33",ZENVETECStarline.this);
        put11.setText(m3+"-"+mm3);
        String m4=ShareprefManager.getExamData("star4",ZENVETECStarline.this);
        String mm4=ShareprefManager.getExamData("star44",ZENVETECStarline.this);
        put12.setText(m4+"-"+mm4);
        //Winning And Bid History
        TextView winText = findViewById(R.id.win);
        TextView bidText = findViewById(R.id.bid);
        winText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECStarline.this,ZENVETECHistory.class);
                // Both history links open the same activity. They differ only in the "type" label
                // and the "types" value, and both pass "para" as "1".
                intent.putExtra("type","Winning History");
                intent.putExtra("types","winning");
                intent.putExtra("para","1");
                startActivity(intent);
            }
        });
        bidText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECStarline.this,ZENVETECHistory.class);
                intent.putExtra("type","Bid History");
                intent.putExtra("types","bid");
                intent.putExtra("para","1");
                startActivity(intent);
            }
        });
//        Matka List
        loadMarkets();
    }
    /**
     * Builds a new API client, layout manager and request on every call. On success a refresh
     * installs a brand-new adapter rather than updating the old one. The request carries the
     * username, the token, the subdomain string resource and the literal "ZENVETECStarline".
     */
    private void loadMarkets() {
        final api apis= RetrofitClient.getRetrofit().create(api.class);
        final String token= ShareprefManager.getExamData("TOKEN",this);
        final String username=ShareprefManager.getExamData("USERNAME",this);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        final RelativeLayout progressBar = findViewById(R.id.progress);
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username,token,getString(R.string.subdomain),"ZENVETECStarline"));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // A null body, as with an HTTP error status, or a false status leaves the
                // previously shown adapter in place and only hides the overlay.
                if(response.body() != null && response.body().isStatus())
                {
                    // The game list from the response is handed straight to a new GReferal
                    // adapter, which replaces whatever the RecyclerView showed before.
                    GReferal adapter = new GReferal(ZENVETECStarline.this.getBaseContext(),response.body().getGame(),"1");
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    progressBar.setVisibility(View.GONE);
                }
                // Placed after both branches so a pull-to-refresh stops spinning whenever the
                // server answers, whether or not the data was usable.
                pullToRefresh.setRefreshing(false);
            }
            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // On a transport failure the list keeps whatever it last showed, and only the two
                // indicators are reset.
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }
        });
    }
}
