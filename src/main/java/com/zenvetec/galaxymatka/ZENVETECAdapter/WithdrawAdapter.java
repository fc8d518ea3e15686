/*
 * Lists PaymentResponseData entries as withdraw_data rows, each showing the remark, the date and
 * time, a minus-prefixed amount, and the entry's mode in a badge. The list comes from the
 * constructor or set_list. onCreateViewHolder inflates a row and caches five views in
 * UserViewHolder, and onBindViewHolder styles the badge, the div view and the amount according to
 * the status string. The statuses "success" and "pending" each get their own drawable and color,
 * and any other non-empty status gets a third style.
 */
package com.zenvetec.galaxymatka.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.galaxymatka.R;
import com.zenvetec.galaxymatka.api.api;
import com.zenvetec.galaxymatka.model.PaymentResponseData;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.UserViewHolder> {
    private api api;

    private Context mCtx;
    private List<PaymentResponseData> userList;

    private WithdrawAdapter.OnItemClickListener mListener;

    /**
     * The list is stored by reference, and getItemCount reads its size directly, so it must not be
     * null.
     */
    public WithdrawAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, because the adapter cannot tell which
     * entries changed.
     */
    public void set_list(List<PaymentResponseData> userList) {
        this.userList = userList;
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(WithdrawAdapter.OnItemClickListener listener){

        mListener=listener;

    }


    @Override
    public WithdrawAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.withdraw_data, parent, false);
        return new WithdrawAdapter.UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(WithdrawAdapter.UserViewHolder holder, final int position) {
        //getting the user of the specified position
        PaymentResponseData modelpayment = userList.get(position);

        holder.TextRemark.setText(modelpayment.getRemark());

        holder.TextDate.setText(modelpayment.getDate()+" , "+modelpayment.getTime());

        // Every amount is shown with a minus sign whatever its status, unlike the wallet history
        // adapter, which picks the sign from the type.
        holder.TextAmount.setText("- "+modelpayment.getAmount());


        // When the status is null or empty, neither the mode text nor any of the colors is set,
        // because those are only written inside the status branches.
        if(!TextUtils.isEmpty(modelpayment.getStatus())){

            // Matching is exact and case-sensitive, so values such as "Success" or "failed" both
            // fall through to the last branch.
            if(modelpayment.getStatus().equals("success")){

                holder.Texttype.setBackgroundResource(R.drawable.button_design3);
                holder.Texttype.setText(modelpayment.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#4bab43"));

                holder.TextAmount.setTextColor(Color.parseColor("#4bab43"));
            }else if(modelpayment.getStatus().equals("pending")){

                holder.Texttype.setBackgroundResource(R.drawable.button_design6);
                holder.Texttype.setText(modelpayment.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#FFC107"));
                holder.TextAmount.setTextColor(Color.parseColor("#FFC107"));
            }else{

                // Any non-empty status other than the two exact strings above, including unknown
                // ones, gets this style.
                holder.Texttype.setBackgroundResource(R.drawable.button_design2);
                holder.Texttype.setText(modelpayment.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#ea3333"));
                holder.TextAmount.setTextColor(Color.parseColor("#ea3333"));

            }

        }

    }


    @Override
    public long getItemId(int position) {
        return  position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between different rows.
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        /**
         * div is looked up as a TextView, but binding only ever sets its background color.
         */
        TextView TextRemark,TextDate,Texttype,TextAmount,div;




        /**
         * Each view is looked up once here, so onBindViewHolder does not search the view tree for
         * every bind.
         */
        public UserViewHolder(View itemView,final WithdrawAdapter.OnItemClickListener listner) {
            super(itemView);

            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            Texttype = itemView.findViewById(R.id.type);
            TextAmount = itemView.findViewById(R.id.amount);
            div= itemView.findViewById(R.id.div);

        }
    }


    public interface OnItemClickListener{
        void onViewClick(int position, String view, int pos_of_adapter_position);
    }


}
