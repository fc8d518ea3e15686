/*
 * Runs a canned-question chat screen. The user picks a question from a spinner, the question is
 * added to the chat as a user message, and a GET request to an external chat API returns a reply
 * that is added as a bot message. The questions come from the "ZENVETECLogin" preferences. One
 * message list is shared by the RecyclerView adapter and the Volley callbacks, so every change is
 * followed by notifyDataSetChanged. The request queue is created in onCreate and stopped in
 * onDestroy.
 */
package com.zenvetec.galaxymatka;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenvetec.galaxymatka.ZENVETECAdapter.MessageRVAdapter;
import com.zenvetec.galaxymatka.model.MessageModel;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ZENVETECSupport extends AppCompatActivity {
    private RecyclerView chatsRV;
    private Spinner querySpinner;
    private RequestQueue mRequestQueue;
    private ArrayList<MessageModel> messageModalArrayList;
    private MessageRVAdapter messageRVAdapter;
    private ImageButton sendMsgIB;
    /**
     * Sender tags stored in each MessageModel. The user's own question gets USER_KEY, while API
     * replies and both error notices get BOT_KEY.
     */
    private final String USER_KEY = "user";
    private final String BOT_KEY = "Tellpals Bot";
    private boolean isDataload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        chatsRV = findViewById(R.id.idRVChats);
      
        querySpinner = findViewById(R.id.idEdtMessage);
        // getStringSet returns null when no set was saved, and questions.size() would then throw.
        // The "questions" set must therefore be stored before this screen opens.
        Set<String> questions = getSharedPreferences("ZENVETECLogin", MODE_PRIVATE).getStringSet("questions", null);
        // The capacity is the question count plus one for the "Select Query" placeholder kept at
        // index 0. For example, 5 saved questions give 6 spinner entries.
        ArrayList<String> questionList = new ArrayList<>(questions.size() + 1);
        questionList.add("Select Query");
        questionList.addAll(questions);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, questionList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_deisgn);
        querySpinner.setAdapter(spinnerArrayAdapter);
        mRequestQueue = Volley.newRequestQueue(this);
        mRequestQueue.getCache().clear();
        messageModalArrayList = new ArrayList<>();
      
        Log.d("list is",questionList.toString());
        querySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Picking the placeholder does nothing; a real question is sent and the spinner is
                // reset to index 0. That reset fires onItemSelected again with the placeholder, so
                // it stops here. It also lets the user pick the same question again right away.
                if (!parent.getSelectedItem().toString().equals("Select Query")) {
                    sendMessage(parent.getSelectedItem().toString());
                    querySpinner.setSelection(0);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        messageRVAdapter = new MessageRVAdapter(messageModalArrayList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // stackFromEnd anchors the list to the bottom, so the newest messages stay in view as in a
        // chat.
        linearLayoutManager.setStackFromEnd(true);
        chatsRV.setLayoutManager(linearLayoutManager);
        chatsRV.setAdapter(messageRVAdapter);
    }
    private void sendMessage(String userMsg) {
        // The prompt text is hidden when the first question is sent and is never shown again.
        TextView query = findViewById(R.id.query);
        query.setVisibility(View.GONE);
        messageModalArrayList.add(new MessageModel(userMsg, USER_KEY));
        messageRVAdapter.notifyDataSetChanged();
        // A fresh bottom-anchored layout manager is attached for each sent question and each
        // successful reply, which lays the list out again from its end.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);
        chatsRV.setLayoutManager(linearLayoutManager);
        // Uri.encode escapes spaces and symbols in the question so it survives as the msg query
        // parameter.
        String url = "http://api.brainshop.ai/get?bid=YOUR_BOT_ID&key=YOUR_API_KEY&uid=[uid]&msg=" + Uri.encode(userMsg);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The reply text is read from the "cnt" field. If the field is missing,
                    // getString throws JSONException and the catch below adds "No response"
                    // instead.
                    String botResponse = response.getString("cnt");
                    messageModalArrayList.add(new MessageModel(botResponse, BOT_KEY));
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);
                    linearLayoutManager.setStackFromEnd(true);
                    chatsRV.setLayoutManager(linearLayoutManager);
                    messageRVAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    messageModalArrayList.add(new MessageModel("No response", BOT_KEY));
                    messageRVAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports every failure here, including non-2xx HTTP statuses, and all of
                // them are shown as "No Internet Connection".
                messageModalArrayList.add(new MessageModel("No Internet Connection", BOT_KEY));
                messageRVAdapter.notifyDataSetChanged();
                Log.d("abc",String.valueOf(error.getMessage()));

            }
        });
        mRequestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still pending are not processed
        // after the screen is destroyed.
        mRequestQueue.stop();
    }
}
