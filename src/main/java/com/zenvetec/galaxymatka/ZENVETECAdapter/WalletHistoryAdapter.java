/*
 * Shows a list of PaymentResponseData entries in a RecyclerView, one wallet_data row per entry.
 * The list comes from the constructor or set_list. onCreateViewHolder inflates a row and caches
 * its three TextViews in UserViewHolder, and onBindViewHolder fills in the remark, the date and
 * time, and a signed amount. Entries whose type is "received" get a plus sign and a fixed text
 * color, and any other non-empty type gets a minus sign.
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

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder> {
    private api api;

    private Context mCtx;
    private List<PaymentResponseData> userList;

    private WalletHistoryAdapter.OnItemClickListener mListener;

    /**
     * The list reference is kept as given, not copied, and must not be null, because getItemCount
     * calls size on it during the first layout pass.
     */
    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Replaces the list and redraws every row, since without notifyDataSetChanged the RecyclerView
     * keeps showing rows bound from the old list.
     */
    public void set_list(List<PaymentResponseData> userList) {
        this.userList = userList;
        notifyDataSetChanged();

    }

    /**
     * Holders receive the listener when they are created, so it has to be set before rows are
     * inflated.
     */
    public void setOnItemClickListener(WalletHistoryAdapter.OnItemClickListener listener){

        mListener=listener;

    }


    @Override
    public WalletHistoryAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.wallet_data, parent, false);
        return new WalletHistoryAdapter.UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(WalletHistoryAdapter.UserViewHolder holder, final int position) {
        //getting the user of the specified position
        PaymentResponseData modelpayment = userList.get(position);

        holder.TextRemark.setText(modelpayment.getRemark());

        holder.TextDate.setText(modelpayment.getDate()+" , "+modelpayment.getTime());

        // When the type is null or empty, the amount view is not set here and keeps its layout
        // default.
        if(!TextUtils.isEmpty(modelpayment.getType())){

            // The match is exact and case-sensitive, so a type such as "Received" falls to the
            // minus branch.
            if(modelpayment.getType().equals("received")){

                holder.TextAmount.setText("+ "+modelpayment.getAmount());
                holder.TextAmount.setTextColor(Color.parseColor("#349738"));

            }else{
                holder.TextAmount.setText("- "+modelpayment.getAmount());

            }

        }

    }


    @Override
    public long getItemId(int position) {
        // The position is used as the item id, and it only matters when stable ids are enabled on
        // the adapter.
        return  position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextRemark,TextDate,TextAmount;




        public UserViewHolder(View itemView,final WalletHistoryAdapter.OnItemClickListener listner) {
            super(itemView);

            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);

        }
    }


    public interface OnItemClickListener{
        void onViewClick(int position, String view, int pos_of_adapter_position);
    }


}
