/*
 * Runs a deposit screen. It shows a UPI QR code and a copyable payee for the chosen method, lets
 * the user pick a payment screenshot, reads a transaction reference (UTR) from it by on-device
 * OCR, and submits the reference, amount and image to the server. onCreate wires every button. The
 * picker callback stores the image in imageFile and passes a decoded Bitmap to recognizeText,
 * which feeds extractUTR to fill the utr field. Submitting needs both utr text and imageFile. A
 * pending reply starts a one-minute CountDownTimer that polls a status check every fifth tick
 * until a verdict arrives, then returns to the main screen.
 */
package com.zenvetec.galaxymatka;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.zxing.WriterException;
import com.zenvetec.galaxymatka.api.RetrofitClient;
import com.zenvetec.galaxymatka.api.api;
import com.zenvetec.galaxymatka.model.CheckSendData;
import com.zenvetec.galaxymatka.model.LoginResponse;
import com.zenvetec.galaxymatka.model.RegistrationResponse;
import com.zenvetec.galaxymatka.storage.ShareprefManager;
import com.shreyaspatil.easyupipayment.EasyUpiPayment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State lives in fields because the anonymous listeners and the picker callback, all created in
 * onCreate, read and write it later.
 */
public class PointView extends AppCompatActivity {

    EditText amount;
    EditText utr;
    /**
     * Null until a screenshot is picked, and submitt refuses to send while it is null. For content
     * URIs it points at a temporary copy in the external cache; otherwise it points at the picked
     * path itself.
     */
    File imageFile = null;
    String status;
    String token;
    String mobile;
    LinearLayout videos;
     String adminupi="9000000002@paytm";
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2000;
    /**
     * Counts timer ticks between status polls; it is reset to 0 each time it reaches 5.
     */
    int ticks =0;
    String ORDERID;
    String output = "NULL";
    String transactionId;
    String tid1 = "";
    String txnref = "";


    Uri selectedImageUri;
    String photoOptionPath="";
    TextToSpeech textToSpeech;
    /**
     * Kept as a field so onDestroy can cancel it; it is assigned only when a submission comes back
     * pending.
     */
    CountDownTimer timer;
    EasyUpiPayment easyUpiPayment = null;
     private static final String UPI = "9000000001@ybl";

    /**
     * Registered at the end of onCreate and launched by the submit view to choose any image MIME
     * type.
     */
    private ActivityResultLauncher<String> pickMedia;
    String TAG = "SAMPLE_TAG";

    @SuppressLint({"MissingInflatedId", "ObsoleteSdkInt"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pointview);

        // Both values are read from stored preferences and sent with the add-fund request and with
        // every status poll.
        token= ShareprefManager.getExamData("TOKEN",PointView.this);
        mobile= ShareprefManager.getExamData("USERNAME",PointView.this);




       LinearLayout layout1=findViewById(R.id.layout1);
        LinearLayout layout2=findViewById(R.id.layout2);










        // The launching intent must supply this extra, because calling equals on a missing value
        // throws. A value of 1 selects layout1 and the extra1 payee; any other value selects
        // layout2 and extra2.
        String payOption= getIntent().getStringExtra("payOption");


        TextView text4=findViewById(R.id.text4);
        String paymethod;

        if (payOption.equals("1")) {
            paymethod=ShareprefManager.getExamData("extra1",PointView.this);
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
        } else {
            paymethod=ShareprefManager.getExamData("extra2",PointView.this);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
        }
        // paymethod is the payee shown here, copied by id4 and encoded into the QR code further
        // down.
        text4.setText(""+paymethod);



        RelativeLayout id1=findViewById(R.id.id1);
        RelativeLayout id2=findViewById(R.id.id2);
        RelativeLayout id3=findViewById(R.id.id3);
        RelativeLayout id4=findViewById(R.id.id4);
        videos=findViewById(R.id.videos);


// Each of the first three tiles opens a payment app by its package name through openApp.
id1.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        openApp("com.google.android.apps.nbu.paisa.user");

    }
});

        id2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp("net.one97.paytm");

            }
        });
        id3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp("com.phonepe.app");
            }
        });
        id4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the current payee as plain text labelled Code, so it can be pasted into
                // any payment app.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Code", paymethod);
                clipboard.setPrimaryClip (clip);
            }
        });
        // The engine initialises asynchronously, and the UK locale is set only once onInit reports
        // a status other than ERROR. It later speaks the verdict of the status poll.
        textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status!=TextToSpeech.ERROR){
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });



        utr=findViewById(R.id.utr);

        TextView paymenttext=findViewById(R.id.paymenttext);
        // The amount extra is shown with a rupee sign and is sent unchanged in both the request
        // and the QR payload.
        paymenttext.setText(getIntent().getStringExtra("amount")+" ₹");

        ImageView payment=findViewById(R.id.payment);
           // This view starts the screenshot pick; submitt below sends the request.
           TextView submit=findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                 // Permission requests are asynchronous, so the picker at the end of this handler
                 // opens straight away without waiting for the user's answer.
                 if (ContextCompat.checkSelfPermission(PointView.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                        // Give permission to read external storage
                        ActivityCompat.requestPermissions(PointView.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                1);
                }
                if (ContextCompat.checkSelfPermission(PointView.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                        // Give permission to write external storage
                        ActivityCompat.requestPermissions(PointView.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                2);
                }
                pickMedia.launch("image/*");



            }


        });


        WebView webView = findViewById(R.id.webView);
        // JavaScript is enabled for the embedded player page. A plain WebViewClient keeps any
        // navigation inside this WebView instead of handing it to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());


        // extra3 holds the video id appended to the embed address, and the iframe fills the
        // WebView at 100% width and height.
        String videoId = ShareprefManager.getExamData("extra3",PointView.this);
        String html = "<iframe width='100%' height='100%' src='https://www.youtube.com/embed/" + videoId + "'></iframe>";
        Log.d("aaaaaaaaaa",""+html);
        webView.loadData(html, "text/html", "utf-8");


       RelativeLayout progress=findViewById(R.id.progress);
       Button submitt=findViewById(R.id.submitt);


       submitt.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The spinner goes up first and comes down on every exit: on a validation failure,
               // in onFailure, and at the end of onResponse.
               progress.setVisibility(View.VISIBLE);
               // Both a UTR and a picked image are required; the UTR may come from OCR or be typed
               // by the user.
               if (utr.getText().toString().isEmpty() || imageFile == null){
                   Toast.makeText(PointView.this,"Upload Screenshot Properly",Toast.LENGTH_SHORT).show();
                   progress.setVisibility(View.GONE);
               }else {

                   // The image is sent as the multipart part named file, using the file's own
                   // name.
                   RequestBody imagePart = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                   MultipartBody.Part imageDataPart = MultipartBody.Part.createFormData("file", imageFile.getName(), imagePart);


                   api apiService = RetrofitClient.getRetrofit().create(api.class);
                   // Text parts go through requestBody, so a null or empty value becomes a null
                   // part. The typed UTR fills both the third and the fifth text parts.
                   Call<LoginResponse> call = apiService.ADDFUND(requestBody(token),requestBody(mobile),
                           requestBody(utr.getText().toString()),requestBody(""+getIntent().getStringExtra("amount")),
                           requestBody(utr.getText().toString()),requestBody(transactionId),imageDataPart);

                   call.enqueue(new Callback<LoginResponse>() {
                       @Override
                       public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                           if (response.isSuccessful()){
                               if (response.body()!=null){
                                   if (response.body().isStatus()){

                                       // An empty account value shows the server message and
                                       // leaves, just as a non-pending value does.
                                       if (!TextUtils.isEmpty(response.body().getAccount())){

                                           // A pending account value means the server still has to
                                           // confirm the payment. A waiting overlay with a
                                           // countdown replaces the form instead of leaving the
                                           // screen.
                                           if (response.body().getAccount().equals("pending")){
                                               RelativeLayout screens=findViewById(R.id.screens);
                                               TextView counterTextView=findViewById(R.id.timer);
                                               ImageView gif=findViewById(R.id.gif);
                                               // The waiting animation is later swapped for a
                                               // success or decline animation in the same ImageView
                                               // once a verdict arrives.
                                               Glide.with(PointView.this).load(R.drawable.waitinggif).into(gif);

                                               screens.setVisibility(View.VISIBLE);
                                               // 60000 ms at 1000 ms intervals gives about sixty
                                               // ticks. With a poll on every fifth tick, the server
                                               // is asked roughly twelve times, about every five
                                               // seconds.
                                               timer = new CountDownTimer(60000, 1000) { // 1 minute timer

                                                   public void onTick(long millisUntilFinished) {
                                                        // Shows the remaining whole seconds without
                                                        // zero-padding, so 59999 ms shows 00:59 and 4000 ms
                                                        // shows 00:4.
                                                        counterTextView.setText("00:"+millisUntilFinished/1000);
                                                       ticks=ticks+1;

                                                       // poll the payment status every 5 ticks
                                                       if (ticks==5) {
                                                           ticks=0;
                                                           api apiService = RetrofitClient.getRetrofit().create(api.class);
                                                           // At this point response is still the add-fund
                                                           // reply, so the token it returned identifies which
                                                           // deposit to check, alongside the user's mobile and
                                                           // session token.
                                                           Call<RegistrationResponse> call = apiService.CHECK(new CheckSendData(mobile, token,response.body().getToken()));
                                                           call.enqueue(new Callback<RegistrationResponse>() {
                                                               @Override
                                                               public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {



                                                                   // Only a non-null body with status true counts as a
                                                                   // final verdict. Anything else is logged, and the
                                                                   // next fifth tick polls again.
                                                                   if (response.body() != null && response.body().isStatus()){

                                                                       // A message of exactly success counts as accepted;
                                                                       // any other message with status true counts as
                                                                       // declined.
                                                                       if (response.body().getMessage().equals("success")){
                                                                           textToSpeech.speak("Payment Accepted !", TextToSpeech.QUEUE_FLUSH, null);
                                                                           Glide.with(PointView.this).load(R.drawable.successgif).into(gif);
                                                                         Toast.makeText(PointView.this,"Payment Accepted !",Toast.LENGTH_SHORT).show();

                                                                       }else {


                                                                           textToSpeech.speak("Payment Declined  !", TextToSpeech.QUEUE_FLUSH, null);

                                                                           Glide.with(PointView.this).load(R.drawable.declinegif).into(gif);
                                                                           Toast.makeText(PointView.this,"Payment Declined !",Toast.LENGTH_SHORT).show();

                                                                       }


                                                                       // Navigation waits 3000 ms so the spoken verdict and
                                                                       // the animation can be seen before leaving.
                                                                       Handler handler = new Handler(Looper.getMainLooper());
                                                                       handler.postDelayed(new Runnable() {
                                                                           public void run() {
                                                                               Intent intent=new Intent(PointView.this, ZENVETECMain_Screen.class);
                                                                               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                               startActivity(intent);

                                                                           }
                                                                       }, 3000);
                                                                       // This cancel() resolves to the enclosing
                                                                       // CountDownTimer. It stops further ticks, so
                                                                       // onFinish never adds its Not Verified message after
                                                                       // a verdict.
                                                                       cancel();
                                                                   }else {
                                                                       Log.d("waiting","--"+(response.body() != null ? response.body().getMessage() : response.message()));
                                                                   }

                                                               }

                                                               @Override
                                                               public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                                                                   Log.d("cccccccccccccccc","--"+t.getMessage());
                                                               }
                                                           });
                                                       }
                                                   }

                                                   // Reached only if no final verdict arrived within
                                                   // the minute; it returns to the main screen without
                                                   // a decision.
                                                   public void onFinish() {

                                                       Toast.makeText(PointView.this,"Payment Not Verified !",Toast.LENGTH_SHORT).show();
                                                       Intent intent=new Intent(PointView.this, ZENVETECMain_Screen.class);
                                                       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                       startActivity(intent);

                                                   }
                                               }.start();



                                           }else {
                                               // Any non-empty account value other than pending
                                               // shows the server message and leaves straight away.
                                               Toast.makeText(PointView.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();

                                               Intent intent=new Intent(PointView.this, ZENVETECMain_Screen.class);
                                               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                               startActivity(intent);
                                               progress.setVisibility(View.GONE);

                                           }
                                       }

                                       else {

                                           Toast.makeText(PointView.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();

                                           Intent intent=new Intent(PointView.this, ZENVETECMain_Screen.class);
                                           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                           startActivity(intent);
                                           progress.setVisibility(View.GONE);

                                       }
                                   }else {

                                       // A status of false keeps the user on the form. The preview
                                       // is hidden and the server message is shown, so another
                                       // screenshot can be tried.
                                       ImageView showimage=findViewById(R.id.showimage);
                                       showimage.setVisibility(View.GONE);
                                       Toast.makeText(PointView.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();

                                   }

                               }


                           }
                           // Runs for every response, including non-2xx replies that show nothing
                           // else; in the pending case the waiting overlay stays up.
                           progress.setVisibility(View.GONE);
                       }

                       @Override
                       public void onFailure(Call<LoginResponse> call, Throwable t) {

                           progress.setVisibility(View.GONE);
                           Toast.makeText(PointView.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                       }
                   });
               }
           }
       });


       // Replaces the payee text set earlier with the stored payupi value, while the QR code below
       // still encodes paymethod.
       text4.setText(""+ShareprefManager.getExamData("payupi",PointView.this));

            Log.d("aaaaaaaaa",""+paymethod);
            WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);

            Display display = manager.getDefaultDisplay();

            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            // The QR side is three quarters of the shorter screen edge, with integer division
            // truncating. On a 1080 by 2340 display, 1080 * 3 / 4 = 810 pixels.
            int smallerDimension = width < height ? width : height;
            smallerDimension = smallerDimension * 3 / 4;


           // Builds a UPI pay URI carrying the payee address, the app name as payee name and the
           // amount, so scanning it prefills a payment.
           QRGEncoder qrgEncoder = new QRGEncoder("upi://pay?pa=" + paymethod + "&pn=" + getString(R.string.app_name)
                    + "&am=" + getIntent().getStringExtra("amount"), null, QRGContents.Type.TEXT, smallerDimension);
            try {
                // Getting QR-Code as Bitmap
                Bitmap bitmap = qrgEncoder.encodeAsBitmap();
                // Setting Bitmap to ImageView
                payment.setImageBitmap(bitmap);
            } catch (WriterException e) {
                // If encoding fails, the payment ImageView is left without a QR code and only a
                // log entry is written.
                Log.e("Tag", e.toString());
            }


        // registerForActivityResult has to run while the activity is being created, which is why
        // it sits in onCreate. A null uri means the user backed out, and nothing changes.
        pickMedia = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {

                selectedImageUri = uri;

                // Check if the URI is in content format
                if (uri.getScheme().equals("content")) {
                    // A content URI has no usable file path, so its bytes are copied 1024 at a
                    // time into a new temporary .jpg in the external cache, which then becomes the
                    // upload file.
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(selectedImageUri);
                        File outputDir = getExternalCacheDir();
                        File tempFile = File.createTempFile("image", ".jpg", outputDir);
                        FileOutputStream outputStream = new FileOutputStream(tempFile);

                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }

                        outputStream.close();
                        inputStream.close();
                        imageFile = tempFile;

                        // The DATA column lookup stores a file path in photoOptionPath when the
                        // provider has one; a missing column gives index -1 and is skipped.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                photoOptionPath = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        }


                        // A second stream is opened because the first one was read to its end
                        // during the copy.
                        InputStream bitmapStream = getContentResolver().openInputStream(selectedImageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream);
                        bitmapStream.close();

                        recognizeText(bitmap);

                    } catch (IOException e) {
                        // If the copy itself fails, imageFile keeps its earlier value; if a later
                        // step fails, the new copy is already assigned.
                        e.printStackTrace();
                        Toast.makeText(this, "Error accessing image", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The URI is already in file path format, so just use it directly
                    imageFile = new File(selectedImageUri.getPath());
                    // The bitmap is still read through the content resolver, which also accepts
                    // file URIs. Any IOException here is rethrown unchecked.
                    InputStream inputStream = null;
                    try {
                        inputStream = getContentResolver().openInputStream(selectedImageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();

                        recognizeText(bitmap);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }


                    // This only warns; imageFile stays assigned either way.
                    if (!imageFile.exists()) {
                        Toast.makeText(this, "Invalid image file path", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may never have been created, hence the null check. Cancelling it stops polls
        // and navigation from firing after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Releases the speech engine created in onCreate.
        textToSpeech.shutdown();
    }

    /**
     * Launches an installed app by package name, or otherwise opens its store listing.
     */
    private void openApp(String packageName) {
        PackageManager pm = getPackageManager();

        // Check if the app is installed
        Intent intent = pm.getLaunchIntentForPackage(packageName);

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        if (intent != null) {
            // If the app is installed, open it
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // If the app is not installed, redirect to the Play Store
            Toast.makeText(this, "App not installed. Redirecting to Play Store.", Toast.LENGTH_SHORT).show();
            try {
                // The market scheme needs a store app. When none handles it,
                // ActivityNotFoundException falls back to the store's web page in a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a result for request code 1001 only. It reads the path and runs OCR on the
        // image, but leaves imageFile unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                try {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            photoOptionPath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    InputStream inputStream;
                    inputStream = getContentResolver().openInputStream(imageUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();

                    recognizeText(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure the UTR field is cleared, so no value from an earlier image stays
                    // behind.
                    utr.setText("");
                    Toast.makeText(this, "Error loading image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Runs the Vision TextRecognizer synchronously on the calling thread over the whole bitmap,
     * then hands the combined text to extractUTR. When the recognizer is not operational, the user
     * is asked to type the UTR and extractUTR is skipped.
     */
    private void recognizeText(Bitmap bitmap) {
        TextRecognizer textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        if (!textRecognizer.isOperational()) {
            Toast.makeText(this, "Please Enter UTR NO Manually", Toast.LENGTH_SHORT).show();
            utr.setText("");
        } else {

            Frame frame = new Frame.Builder().setBitmap(bitmap).build();
            SparseArray<TextBlock> textBlocks = textRecognizer.detect(frame);

            StringBuilder stringBuilder = new StringBuilder();
            // Blocks are appended with no separator, so the end of one block runs straight into
            // the start of the next, which affects the word-boundary patterns in extractUTR.
            for (int i = 0; i < textBlocks.size(); i++) {
                TextBlock textBlock = textBlocks.valueAt(i);
                stringBuilder.append(textBlock.getValue());
            }
            String extractedText = stringBuilder.toString();

            extractUTR(extractedText,bitmap);
        }
        // The recognizer is released on both paths, since a new one is built on each call.
        textRecognizer.release();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 is the read-storage request and 2 is the write-storage request from the
        // submit handler; a denial shows nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(PointView.this, "Permission Done", Toast.LENGTH_SHORT).show();

            }
        }
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(PointView.this, "Permission Done", Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Wraps a text value as a multipart body. Null or empty input returns null instead of a part.
     */
    private RequestBody requestBody(String value) {
        RequestBody body = null;

        if (!TextUtils.isEmpty(value)) {
            body = RequestBody.create(MediaType.parse("multipart/form-data"), value);
        }
        return body;
    }

    /**
     * Tries four patterns in order and keeps the first match found anywhere in the text. First, T
     * plus 12 digits, a space and 10 digits, with the space removed (T123456789012 3456789012
     * becomes T1234567890123456789012). Then T plus 22 contiguous digits, then a standalone
     * 12-digit number. Last, 7 digits, optional whitespace and 5 digits, so 1234567 89012 gives
     * 123456789012.
     */
    private void extractUTR(String text,Bitmap bitmap) {

        Log.d("textis", "" + text);
        ImageView showimage = findViewById(R.id.showimage);
        String foundUtr = null;
          Pattern pattern;
          Matcher matcher;
         String patternString = "T\\d{12} \\d{10}";

        pattern = Pattern.compile(patternString);
        matcher = pattern.matcher(text);
        if (matcher.find()) {
            foundUtr = matcher.group().replace(" ", "");
            Log.d("TransactionID", "Transaction ID: " + foundUtr);
        } else {
            String idPatternString = "T\\d{22}";

            Pattern idPattern = Pattern.compile(idPatternString);
            Matcher idMatcher = idPattern.matcher(text);
            if (idMatcher.find()) {
                foundUtr = idMatcher.group();
                Log.d("TransactionID", "Transaction ID: " + foundUtr);
            } else {
                Pattern utrPattern = Pattern.compile("\\b\\d{12}\\b");
                Matcher utrMatcher = utrPattern.matcher(text);
                if (utrMatcher.find()) {
                    foundUtr = utrMatcher.group();
                } else {
                    Pattern splitUtrPattern = Pattern.compile("\\b\\d{7}\\s?\\d{5}\\b");
                    Matcher splitUtrMatcher = splitUtrPattern.matcher(text);
                    if (splitUtrMatcher.find()) {
                        foundUtr = splitUtrMatcher.group().replace(" ", "");
                    }


                }

            }
        }



        // When the stored case1 flag is 1, any text containing failed in any letter case rejects
        // the screenshot even if a UTR was found. The preview is hidden, the UTR is cleared and
        // the method returns early.
        String case1=ShareprefManager.getExamData("case1",PointView.this);

        if (!TextUtils.isEmpty(case1)){
            if (case1.equals("1")){
                 if (text.toLowerCase().contains("failed")){
                     showimage.setVisibility(View.GONE);
                     Toast.makeText(PointView.this, "Failed Transaction Found !", Toast.LENGTH_SHORT).show();
                     utr.setText("");
                     return;

                }

            }

        }



        // A found UTR fills the field and shows the screenshot in place of the video section. No
        // match hides the preview, brings the videos back and clears the field, so submitt will
        // refuse to send.
        if (foundUtr != null) {
            utr.setText(foundUtr);
            showimage.setImageBitmap(bitmap);

            showimage.setVisibility(View.VISIBLE);
            videos.setVisibility(View.GONE);

        } else {

            showimage.setVisibility(View.GONE);
            videos.setVisibility(View.VISIBLE);
            Toast.makeText(PointView.this, "No Payment Found", Toast.LENGTH_SHORT).show();
            utr.setText("");
        }
    }

}
