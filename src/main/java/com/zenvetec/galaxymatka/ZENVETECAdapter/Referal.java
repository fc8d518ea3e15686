/*
 * Fills a game list much like GReferal, but with a close-only time check and a "Holiday" label for
 * market status "0". Its play button acts only when the adapter's para is "0". Each bind compares
 * the current hour and minute with the close time, shows the result in the status label and passes
 * it to the play handler. A blocked tap shakes the row's card, vibrates and shows a toast; an
 * allowed tap starts ZENVETECGameStage, and the chart button starts ZENVETECChart with ins "1".
 */
package com.zenvetec.galaxymatka.ZENVETECAdapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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

import androidx.cardview.widget.CardView;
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

public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder> {

    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    private api api;
    /**
     * Read only by the play handler: any value other than "0" makes play taps do nothing.
     */
    String para;

    public Referal(Context mCtx, List<DashboardGame> userList, String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para = para;
    }


    /**
     * Keeps the caller's list object and rebinds every visible row through notifyDataSetChanged.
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
     * Besides the text and image views, keeps the CardView that the play handler shakes.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView  TextName,TextStatus,TextTime1,TextTime2,TextResult;
        ImageView ImagePlay,ImageChart;
       CardView card;
        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);


            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            ImagePlay = itemView.findViewById(R.id.play);
            ImageChart = itemView.findViewById(R.id.chart);
            card =itemView.findViewById(R.id.card);


        }

    }

    @Override
    public Referal.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mCtx).inflate(R.layout.referal,parent,false);

        return new Referal.UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(Referal.UserViewHolder holder, int position) {

        final DashboardGame data = userList.get(position);

        holder.TextName.setText(data.getGame_name());
        // Shown at once and then replaced below by the status, "Market Close" or "Holiday"; only a
        // close-time parse failure leaves this text in place.
        holder.TextStatus.setText(data.getMarket_status());
        holder.TextResult.setText(data.getResult());
        holder.ImageChart.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(mCtx, ZENVETECChart.class);
                // "1" here, while GReferal's chart button sends "0".
                intent.putExtra("ins","1");
                intent.putExtra("list", (Serializable) data.getChart());
                intent.putExtra("gamename",data.getGame_name());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);
            }
        });
        holder.TextTime1.setText("Open : "+data.getTime1());
        holder.TextTime2.setText("Close : "+data.getTime2());
        // "1" means open and "2" closed; it stays empty when status is "0" or parsing fails. The
        // play handler blocks only on "2" or status "0", so an empty state lets the tap start the
        // game screen.
        String marketState="";
        if (!data.getMarket_status().equals("0")) {
            // Times parsed with this hour-and-minute pattern all fall on one base day, so the
            // comparison below depends only on hour and minute.
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
            try {
                Date closeTime = parser.parse(data.getClose_time());
                Calendar rightNow = Calendar.getInstance();
                String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
                Date userDate = parser.parse(Hr +":"+Mm);
                // Only the close time is checked, and strictly: with close 15:30, 15:29 counts as
                // open and 15:30 as closed, and any earlier time of day counts as open.
                if (userDate.before(closeTime)){
                    marketState ="1";
                    holder.TextStatus.setText(data.getMarket_status());
                    holder.TextStatus.setTextColor(Color.parseColor("#4CAF50"));
                }else
                {
                    marketState ="2";
                    holder.TextStatus.setText("Market Close");
                    holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else
        {
            holder.TextStatus.setText("Holiday");
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
        }


        // Copied into an effectively final local so the anonymous listener can capture it; it
        // holds the state from this bind, not from the tap.
        String finalMarketState = marketState;
        holder.ImagePlay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                // Any para other than "0" skips the whole body, so the button gives no feedback at
                // all.
                if(para.equals("0")) {
                    if (data.getMarket_status().equals("0")) {
                        // Shakes the card sideways between -20 and 20 pixels: one 100 ms run plus
                        // 5 reversed repeats makes six runs, about 600 ms in all.
                        ObjectAnimator ani = ObjectAnimator.ofFloat(holder.card, "translationX", -20, 20);
                        ani.setDuration(100);
                        ani.setRepeatCount(5);
                        ani.setRepeatMode(ObjectAnimator.REVERSE);
                        ani.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                holder.card.setTranslationX(3);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        ani.start();

                        // Vibrates for 100 ms alongside the shake and the toast.
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(100);
                        Toast.makeText(mCtx, "Market Off", Toast.LENGTH_SHORT).show();

                    } else {
                        // Status is non-zero on this path, so "2" means the current time is at or
                        // after the close; the same shake, vibration and toast are used, with
                        // "Market Close".
                        if (finalMarketState.equals("2")) {
                            ObjectAnimator ani = ObjectAnimator.ofFloat(holder.card, "translationX", -20, 20);
                            ani.setDuration(100);
                            ani.setRepeatCount(5);
                            ani.setRepeatMode(ObjectAnimator.REVERSE);
                            ani.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    holder.card.setTranslationX(3);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                            ani.start();
                            Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                            vibe.vibrate(100);
                            Toast.makeText(mCtx, "Market Close", Toast.LENGTH_SHORT).show();
                        } else {

                            // On this path para is known to be "0", so the extra below is sent as
                            // that literal.
                            Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                            intent.putExtra("gamename", data.getGame_name());
                            intent.putExtra("opentime", data.getOpen_time());
                            intent.putExtra("closetime", data.getClose_time());
                            intent.putExtra("para", "0");
                            // The adapter may hold a non-Activity context, and starting an
                            // activity from one needs FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(intent);
                        }

                    }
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
