/*
 * Shows one row per DashboardGameResult: the date, the first and third values stacked one
 * character per line, and the middle value, whose text colour changes for a fixed set of two-digit
 * values. set_list swaps the backing list and rebinds all rows.
 */
package com.zenvetec.galaxymatka.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.galaxymatka.R;
import com.zenvetec.galaxymatka.api.api;
import com.zenvetec.galaxymatka.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {

    private Context mCtx;
    private List<DashboardGameResult> userList;
    private OnItemClickListener mListener;
    private api api;
    String ins=null;

    public GameResult(Context mCtx, List<DashboardGameResult> userList, String ins) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.ins = ins;
    }


    /**
     * Keeps the caller's list object and rebinds every visible row through notifyDataSetChanged.
     */
    public  void  set_list(List<DashboardGameResult> userList){
        this.userList = userList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onViewClick(int item, String data,int sponsers);
    }

    public void setOnItemClickListener(GameResult.OnItemClickListener listener) {
        mListener = listener;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView Textone,TextDate,Texttwo,Textthree;
        ImageView ImageViews;
        public UserViewHolder(View itemView, final GameResult.OnItemClickListener listner) {
            super(itemView);


            TextDate = itemView.findViewById(R.id.date);
            Textone = itemView.findViewById(R.id.one);
            Texttwo = itemView.findViewById(R.id.two);
            Textthree = itemView.findViewById(R.id.three);




        }

    }

    @Override
    public GameResult.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mCtx).inflate(R.layout.chart_new,parent,false);

        return new GameResult.UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(GameResult.UserViewHolder holder, int position) {

        final DashboardGameResult data = userList.get(position);
        // Both values are split with an empty pattern into single-character pieces before the
        // emptiness checks below, so getOne and getThree must not return null here.
        String oneDigits[] = data.getOne().split("");
        String threeDigits[] = data.getThree().split("");
        holder.TextDate.setText(data.getDate());
        // Only the first three pieces are shown, each on its own line, so the value reads top to
        // bottom in a narrow cell.
        if (!TextUtils.isEmpty(data.getOne())){
            holder.Textone.setText(oneDigits[0]+"\n"+oneDigits[1]+"\n"+oneDigits[2]
            );
        }
        if (!TextUtils.isEmpty(data.getThree())){
            holder.Textthree.setText(threeDigits[0]+"\n"+threeDigits[1]+"\n"+threeDigits[2]
            );
        }
        // The branches below cover exactly 20 values: the ten whose two digits are equal (00 to
        // 99) and the ten whose digits differ by five (05, 16, 27, 38, 49, 50, 61, 72, 83, 94).
        // For example, "27" matches because 7 − 2 = 5, while "28" falls through every branch.
        if (!TextUtils.isEmpty(data.getTwo())){
            holder.Texttwo.setText(data.getTwo());
            String number = data.getTwo();
            // Matching is by exact string, so a value such as "5" without its leading zero does
            // not match "05".
            if (number.equals("05")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("16")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("27")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("38")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("49")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("50")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("61")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("72")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("83")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("94")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("00")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("11")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("22")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("33")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("44")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("55")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("66")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("77")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("88")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }else  if (number.equals("99")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
}
