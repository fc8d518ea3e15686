/*
 * Handles the withdrawal screen. It shows an optional scrolling notice and validates the entered
 * points against saved minimum and maximum limits. It also requires a payout method whose details
 * are saved, and checks the current time against a saved withdrawal window before posting the
 * request. Separately, onCreate fetches earlier withdrawal records into a RecyclerView. The token,
 * username, limits, window times and payout details are all read from ShareprefManager. One
 * progress overlay is shared by the submit flow and the history fetch, and the rejecting checks
 * and both sets of network callbacks hide it when they finish.
 */
package com.zenvetec.galaxymatka;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.galaxymatka.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.galaxymatka.api.RetrofitClient;
import com.zenvetec.galaxymatka.api.api;
import com.zenvetec.galaxymatka.model.MembershipSendData;
import com.zenvetec.galaxymatka.model.PaymentResponse;
import com.zenvetec.galaxymatka.model.PaymentSendData;
import com.zenvetec.galaxymatka.model.RegistrationResponse;
import com.zenvetec.galaxymatka.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECWithdrawPoint extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_point);
        final Button submit = findViewById(R.id.submit);
        final RelativeLayout progress=findViewById(R.id.progress);
        // Read once in onCreate and captured by the click handler, so a token or username saved
        // later is not seen until the screen is created again.
        final String token=ShareprefManager.getExamData("TOKEN",this);
        final String username=ShareprefManager.getExamData("USERNAME",this);
        //Notification
        if(!TextUtils.isEmpty(ShareprefManager.getExamData("notification2",this)))
        {
            TextView mtext=findViewById(R.id.mtext);
            mtext.setVisibility(View.VISIBLE);
            mtext.setText(Html.fromHtml(""+ShareprefManager.getExamData("notification2",this)));
            mtext.setSelected(true);
        }
//        Fill Points
        final EditText name = findViewById(R.id.name);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The overlay is shown before any check. Each rejecting branch below hides it
                // again before showing its toast or returning.
                progress.setVisibility(View.VISIBLE);
                if (name.getText().toString().isEmpty())
                {
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Fill Points", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                }
                else {
                    // MW and MAW must hold integer strings, and the entered points are parsed the
                    // same way; Integer.parseInt throws NumberFormatException on anything else.
                    // Both limits are inclusive. For example, with MW 500 and MAW 10000, the
                    // values 500 and 10000 pass, while 499 and 10001 are rejected.
                    Integer minWithdraw=Integer.parseInt(ShareprefManager.getExamData("MW",ZENVETECWithdrawPoint.this));
                    Integer maxWithdraw=Integer.parseInt(ShareprefManager.getExamData("MAW",ZENVETECWithdrawPoint.this));
                    if(Integer.parseInt(name.getText().toString())<minWithdraw)
                    {
                        Toast.makeText(ZENVETECWithdrawPoint.this,"Minimum Point Withdraw is "+minWithdraw+" Rs", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                    }
                    else if(Integer.parseInt(name.getText().toString())>maxWithdraw)
                    {
                        Toast.makeText(ZENVETECWithdrawPoint.this,"Maximum Point Withdraw is "+maxWithdraw+" Rs", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                    }
                    else {
                        RadioButton rb1 = findViewById(R.id.pay1);
                        RadioButton rb2 = findViewById(R.id.pay2);
                        RadioButton rb3 = findViewById(R.id.pay3);
                        RadioButton rb4 = findViewById(R.id.pay4);
                        // At least one of the four buttons must be checked. Each checked button
                        // then sets mode and requires its own saved detail.
                        if (rb1.isChecked() == false && rb2.isChecked() == false && rb3.isChecked() == false && rb4.isChecked() == false) {
                            progress.setVisibility(View.GONE);
                            Toast.makeText(ZENVETECWithdrawPoint.this, "Select Method", Toast.LENGTH_SHORT).show();
                        } else {
                            String mode = "";
                            if (rb1.isChecked()) {
                                Log.d("aaaaaaaaaaaaaa", "111111111111111111");
                                Log.d("aaaaaaaaaaaaaa", "" + ShareprefManager.getExamData("GPAY", ZENVETECWithdrawPoint.this));
                                mode = "Google Pay";
                                // Returning from onClick abandons the whole submit attempt, so no
                                // request is built when the chosen method's number is missing.
                                if (TextUtils.isEmpty(ShareprefManager.getExamData("GPAY", ZENVETECWithdrawPoint.this))) {
                                    Toast.makeText(ZENVETECWithdrawPoint.this, "Google Pay Number Not Saved", Toast.LENGTH_SHORT).show();
                                    progress.setVisibility(View.GONE);
                                    return;
                                }
                            }
                            if (rb2.isChecked()) {
                                Log.d("aaaaaaaaaaaaaa", "222222222222");
                                Log.d("aaaaaaaaaaaaaa", "" + ShareprefManager.getExamData("PHONEPE", ZENVETECWithdrawPoint.this));
                                mode = "PhonePe";
                                if (TextUtils.isEmpty(ShareprefManager.getExamData("PHONEPE", ZENVETECWithdrawPoint.this))) {
                                    Toast.makeText(ZENVETECWithdrawPoint.this, "Phone Pe Number Not Saved", Toast.LENGTH_SHORT).show();
                                    progress.setVisibility(View.GONE);
                                    return;
                                }
                            }
                            if (rb3.isChecked()) {
                                Log.d("aaaaaaaaaaaaaa", "333333333333333333333");
                                Log.d("aaaaaaaaaaaaaa", "" + ShareprefManager.getExamData("PAYTM", ZENVETECWithdrawPoint.this));
                                mode = "Paytm";
                                if (TextUtils.isEmpty(ShareprefManager.getExamData("PAYTM", ZENVETECWithdrawPoint.this))) {
                                    Toast.makeText(ZENVETECWithdrawPoint.this, "Paytm Number Not Saved", Toast.LENGTH_SHORT).show();
                                    progress.setVisibility(View.GONE);
                                    return;
                                }
                            }
                            if (rb4.isChecked()) {
                                Log.d("aaaaaaaaaaaaaa", "4444444444444444");
                                mode = "Bank Account";
                                // For the bank method, only the presence of BANKNAME is checked
                                // before the request is allowed.
                                if (TextUtils.isEmpty(ShareprefManager.getExamData("BANKNAME", ZENVETECWithdrawPoint.this))) {
                                    Toast.makeText(ZENVETECWithdrawPoint.this, "Bank Details Not Saved", Toast.LENGTH_SHORT).show();
                                    progress.setVisibility(View.GONE);
                                    return;
                                }
                            }
                            String wopen=ShareprefManager.getExamData("WOPEN",ZENVETECWithdrawPoint.this);
                            String wclose=ShareprefManager.getExamData("WCLOSE",ZENVETECWithdrawPoint.this);
                            // Both window bounds and the current time are parsed with "HH:mm",
                            // which puts them all on the same epoch date. As a result, only the
                            // hour and minute take part in the comparison.
                            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                            try {
                                Date date1 = format.parse(wopen);
                                Date date2 = format.parse(wclose);
                                Calendar c = Calendar.getInstance();
                                String hours = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
                                String minute = String.valueOf(c.get(Calendar.MINUTE));
                                // The current time is rebuilt without zero padding, so 9:05
                                // becomes "9:5". SimpleDateFormat ignores the pattern's letter
                                // count when parsing, so this still reads as 09:05.
                                Date date3 = format.parse(hours + ":" + minute);
                                // Both bounds are exclusive. With WOPEN 10:00 and WCLOSE 18:00,
                                // the times 10:00 and 18:00 themselves are rejected and 10:01
                                // passes. The open time must be earlier than the close time on the
                                // same day, because a window such as 22:00 to 02:00 matches no
                                // time.
                                if (date3.after(date1) && date3.before(date2)) {
                                    final api api1 = RetrofitClient.getRetrofit().create(api.class);
                                    // The arguments are sent in this order: token, username, the
                                    // entered points, the chosen mode, an empty string, the
                                    // subdomain and "withdraw".
                                    Call<RegistrationResponse> call = api1.SubscribeMembership(new MembershipSendData(token, username, name.getText().toString(), mode, "", getString(R.string.subdomain),"withdraw"));
                                    call.enqueue(new Callback<RegistrationResponse>() {
                                        @Override
                                        public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                                            if (response.body() != null && response.body().isStatus()) {
                                                Toast.makeText(ZENVETECWithdrawPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                                // On success the activity restarts itself from its
                                                // own intent. Without SINGLE_TOP, CLEAR_TOP finishes
                                                // this instance and creates a new one, which rereads
                                                // the notice and fetches the history again.
                                                Intent intent = new Intent(ZENVETECWithdrawPoint.this.getIntent());
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            } else {
                                                // When the body is null, the HTTP status message
                                                // from Retrofit's Response is shown instead of a
                                                // server message.
                                                Toast.makeText(ZENVETECWithdrawPoint.this, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                                            }
                                            progress.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                                            progress.setVisibility(View.GONE);
                                            // Retrofit calls onFailure for transport errors and
                                            // for responses it cannot convert, and all of these
                                            // are reported as "No Internet !".
                                            Toast.makeText(ZENVETECWithdrawPoint.this, "No Internet !", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                else
                                {
                                    progress.setVisibility(View.GONE);
                                    Toast.makeText(ZENVETECWithdrawPoint.this,"Withdraw Will be possible from "+wopen+" to this "+wclose+" time",Toast.LENGTH_SHORT).show();
                                }
                            }
                            catch (ParseException e) {
                                // Reached when WOPEN, WCLOSE or the rebuilt current time cannot be
                                // parsed as HH:mm. The overlay is hidden, but the user gets no
                                // message.
                                progress.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
//      Payment Details
        final api apis = RetrofitClient.getRetrofit().create(api.class);
        // The history fetch starts as soon as onCreate runs, independently of the submit button,
        // and it shares the same progress overlay.
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Only the token, username, subdomain and the "withdraw" marker are filled in; the other
        // fields are sent as empty strings.
        Call<PaymentResponse> call = apis.PAYMENT_RESPONSE_CALL(new PaymentSendData(token, username,"", "", "", getString(R.string.subdomain),"","withdraw"));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // A null body or a false status leaves the RecyclerView without an adapter, so the
                // history stays empty.
                if (response.body() != null && response.body().isStatus()) {
                    WithdrawAdapter adapter = new WithdrawAdapter(ZENVETECWithdrawPoint.this.getBaseContext(),response.body().getData());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progress.setVisibility(View.GONE);
                }
                else
                {
                    progress.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
            // On a transport failure only the overlay is hidden, and no message is shown.
            progress.setVisibility(View.GONE);

            }
        });
    }
}
