/*
 * Shows a chat thread in which each MessageModel is drawn with one of two layouts, chosen by its
 * sender string. getItemViewType maps the sender to a type number, and onCreateViewHolder inflates
 * the matching layout and holder. onBindViewHolder then casts the holder back using the same
 * sender test, so all three switches must stay in step.
 */
package com.zenvetec.galaxymatka.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.galaxymatka.R;
import com.zenvetec.galaxymatka.model.MessageModel;

import java.util.ArrayList;

public class MessageRVAdapter extends RecyclerView.Adapter {
    private ArrayList<MessageModel> messageModalArrayList;
    private Context context;

    public MessageRVAdapter(ArrayList<MessageModel> messageModalArrayList, Context context) {
        this.messageModalArrayList = messageModalArrayList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the "user" sender and 1 the bot sender; any other sender gets -1.
        switch (messageModalArrayList.get(position).getSender()) {
            case "user":
                return 0;
            case "Tellpals Bot":
                return 1;
            default:
                return -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType is the number returned by getItemViewType, so these cases must match the
        // numbers used there.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_msg, parent, false);
                return new UserViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bot_msg, parent, false);
                return new BotViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageModel modal = messageModalArrayList.get(position);
        // Switching on the sender again keeps each cast in line with the holder that
        // getItemViewType chose from the same sender.
        switch (modal.getSender()) {
            // User text goes through Html.fromHtml, so markup in it is rendered, while bot text in
            // the next case is set as plain text.
            case "user":
                ((UserViewHolder) holder).userTV.setText(Html.fromHtml(modal.getMessage()));
                break;
            case "Tellpals Bot":
                ((BotViewHolder) holder).botTV.setText(modal.getMessage());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return messageModalArrayList.size();
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView userTV;

        public UserViewHolder(View itemView) {
            super(itemView);
            userTV = itemView.findViewById(R.id.idTVUser);
        }
    }

    public static class BotViewHolder extends RecyclerView.ViewHolder {
        TextView botTV;

        public BotViewHolder(View itemView) {
            super(itemView);
            botTV = itemView.findViewById(R.id.idTVBot);
        }
    }
}
