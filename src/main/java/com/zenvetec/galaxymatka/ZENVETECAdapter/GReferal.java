/*
 * Fills one row per DashboardGame with the game name, result and open and close times, plus a
 * status label worked out from the market status and the current hour and minute. onBindViewHolder
 * computes that state once per bind, shows it in the label and hands it to the play button's click
 * handler. That handler either warns with a toast and a vibration or starts ZENVETECGameStage. The
 * chart button starts ZENVETECChart with the row's chart data, and set_list swaps the whole list
 * and redraws every row.
 */
package com.zenvetec.galaxymatka.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.galaxymatka.ZENVETECChart;
import com.zenvetec.galaxymatka.ZENVETECGameStage;
import com.zenvetec.galaxymatka.R;
import com.zenvetec.galaxymatka.api.api;
import com.zenvetec.galaxymatka.model.DashboardGame;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GReferal  extends RecyclerView.Adapter<GReferal.UserViewHolder> {

    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    private api api;
    /**
     * Read only by the play handler: when it is "1" it is forwarded to ZENVETECGameStage as the
     * "para" extra, and any other value starts the same screen without that extra.
     */
    String para=null;

    public GReferal(Context mCtx, List<DashboardGame> userList, String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para = para;
    }


    /**
     * Keeps the caller's list object itself, so later changes to that list show only after another
     * notify call; notifyDataSetChanged here rebinds every visible row.
     */
    public  void  set_list(List<DashboardGame> userList){
        this.userList = userList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onViewClick(int item, String data,int sponsers);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Looks up the row's views from R.layout.greferal once per holder so that each bind only sets
     * values on them.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView  TextName,TextStatus,TextResult,Texttime1,Texttime2;
        ImageView ImagePlay,ImageChart;
        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);


            TextName = itemView.findViewById(R.id.gamename1);
            Texttime1 = itemView.findViewById(R.id.time1);
            Texttime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            ImagePlay = itemView.findViewById(R.id.play);
            ImageChart = itemView.findViewById(R.id.chart);


        }

    }

    @Override
    public GReferal.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mCtx).inflate(R.layout.greferal,parent,false);

        return new GReferal.UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(GReferal.UserViewHolder holder, int position) {

        final DashboardGame data = userList.get(position);

        holder.TextName.setText(data.getGame_name());
        holder.TextResult.setText(data.getResult());
        holder.Texttime1.setText("Open : "+data.getTime1());
        holder.Texttime2.setText("Close : "+data.getTime2());

        // "1" means open now and "2" closed now. The play handler blocks only on "2" (or on market
        // status "0"), so a parse failure that leaves this empty lets the tap through to the game
        // screen.
        String marketState="";
        // The pattern has no date fields, so every time parsed with it lands on the same base day
        // and the comparisons below depend only on hour and minute.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        if (!data.getMarket_status().equals("0")) {
            try {
                Date openTime = parser.parse(data.getOpen_time());
                Date closeTime = parser.parse(data.getClose_time());
                Calendar rightNow = Calendar.getInstance();
                String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
                // The current hour and minute are turned back into text and parsed with the same
                // parser so they land on that same base day as the open and close times.
                Date userDate = parser.parse(Hr +":"+Mm);
                // Both checks are strict: with open 10:00 and close 14:00, 10:00 and 14:00 count
                // as closed while 10:01 to 13:59 count as open.
                if (userDate.after(openTime) && userDate.before(closeTime)){
                    marketState ="1";
                    // When open, the label shows the market status text itself rather than a fixed
                    // word.
                    holder.TextStatus.setText(data.getMarket_status());
                    holder.TextStatus.setTextColor(Color.parseColor("#4CAF50"));
                }else
                {
                    marketState ="2";
                    holder.TextStatus.setText("Market Close");
                    holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
                }
            } catch (ParseException e) {
                // On a parse failure this bind sets no status text and marketState stays empty.
                e.printStackTrace();
            }
        }else
        {
            holder.TextStatus.setText("Market Off");
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
        }


        holder.ImageChart.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(mCtx, ZENVETECChart.class);
                // "ins" is "0" from this list and "1" from Referal's chart button.
                intent.putExtra("ins","0");
                // The chart value is cast to Serializable to fit the extra, so whatever getChart
                // returns must be Serializable or the cast throws.
                intent.putExtra("list", (Serializable) data.getChart());
                intent.putExtra("gamename",data.getGame_name());
                // The adapter may hold a non-Activity context, and starting an activity from one
                // needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);
            }
        });



        // Copied into an effectively final local because the anonymous listener can only capture
        // such variables; it holds the state as of this bind, not as of the tap.
        String finalMarketState = marketState;
        holder.ImagePlay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                // Market status "0" is checked again at tap time and takes precedence over the
                // computed state.
                if (!data.getMarket_status().equals("0")) {
                    if (finalMarketState.equals("2")) {
                        Toast.makeText(mCtx,"Market Close",Toast.LENGTH_SHORT).show();
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(100);
                    }else
                    {

                        // Both branches open the same screen with the same extras; only this one
                        // adds "para".
                        if(para.equals("1")) {
                            Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                            intent.putExtra("gamename", data.getGame_name());
                            intent.putExtra("opentime", data.getOpen_time());
                            intent.putExtra("closetime", data.getClose_time());
                            intent.putExtra("para", para);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(intent);
                        }else
                        {
                            Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                            intent.putExtra("gamename", data.getGame_name());
                            intent.putExtra("opentime", data.getOpen_time());
                            intent.putExtra("closetime", data.getClose_time());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(intent);
                        }
                    }
                }else
                {
                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(100);
                    Toast.makeText(mCtx,"Market Off",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
}
