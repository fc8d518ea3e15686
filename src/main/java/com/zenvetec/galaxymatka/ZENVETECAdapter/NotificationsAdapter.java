/*
 * Lists notices from PaymentResponseData items, one R.layout.notification_data row each, showing
 * the remark as HTML and the date as plain text. set_list swaps the backing list and rebinds all
 * rows.
 */
package com.zenvetec.galaxymatka.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.galaxymatka.R;
import com.zenvetec.galaxymatka.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {

    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;

    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Keeps the caller's list object, so later changes to it show only after another notify call.
     */
    public void set_list(List<PaymentResponseData> userList){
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
     * Looks up the remark and date views once per holder.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView  TextRemark,TextDate;
        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);


            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);

        }

    }

    @Override
    public NotificationsAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mCtx).inflate(R.layout.notification_data,parent,false);

        return new NotificationsAdapter.UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(NotificationsAdapter.UserViewHolder holder, int position) {

        final PaymentResponseData data = userList.get(position);
        // The remark is parsed as HTML, so tags in it show as formatting rather than as text.
        holder.TextRemark.setText(Html.fromHtml(data.getRemark()));
        holder.TextDate.setText(data.getDate());


    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
}
