/*
 * Tests the add-points screen, from the main screen's pay button, through reading a UTR from a
 * picked payment screenshot with on-device text recognition, to the server's verdict. Each test
 * starts with 300 points typed and pay option 1. It also writes a real 40 by 40 PNG to a temp
 * file, so the picked Uri points at an image that can be decoded. The recognized text is set for
 * each pick, so one screenshot serves every case.
 */
package com.zenvetec.galaxymatka;

import static com.zenvetec.galaxymatka.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.vision.text.TextRecognizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/** Adding points, from the pay method's screen to the server's verdict. */
@RunWith(RobolectricTestRunner.class)
public class PointViewTest {

    private PointView points;
    private File screenshot;

    @Before
    public void open() throws Exception {
        points = addPoints(Screens.start());
        screenshot = File.createTempFile("screenshot", ".png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            // A blank image is enough, because the recognized text is set through
            // TextRecognizer.setDeviceText and not read from the pixels.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static PointView addPoints(ZENVETECMain_Screen main) throws Exception {
        ((TextView) main.findViewById(R.id.amount)).setText("300");
        main.findViewById(R.id.pay1).performClick();
        return Screens.open(Screens.next());
    }

    /** Picks the screenshot, on which the phone's OCR reads the given text; answers the UTR field. */
    private String pick(String ocrText) {
        return pick(ocrText, Uri.fromFile(screenshot));
    }

    private String pick(String ocrText, Uri picked) {
        // The text is set before the click, so it is in place whenever the screen runs
        // recognition.
        TextRecognizer.setDeviceText(ocrText);
        points.findViewById(R.id.submit).performClick();
        // The submit button starts a chooser for a result. The test answers it directly with
        // RESULT_OK and the given Uri, so no picker is shown.
        Intent chooser = shadowOf(points).getNextStartedActivityForResult().intent;
        shadowOf(points).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        return text(points, R.id.utr);
    }

    /** Submits the form, then waits on the waiting screen for the server's verdict and the way back. */
    private String submit() throws Exception {
        // The toast count is taken first, so the wait below ends only on a toast raised by this
        // submission and not an older one.
        int shown = ShadowToast.shownToastCount();
        points.findViewById(R.id.submitt).performClick();
        // The waiting overlay must show first. The two idleFor calls then advance the main
        // looper's clock by 5 and 3 seconds, so delayed steps run without real waiting.
        Screens.waitFor(() -> points.findViewById(R.id.screens).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Screens.waitFor(() -> ShadowToast.shownToastCount() > shown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void screenshotUtrIsUploadedAcceptedAndShownInTheWallet() throws Exception {
        assertEquals("300 ₹", text(points, R.id.paymenttext));
        assertEquals("galaxymatka@ybl", text(points, R.id.text4));
        assertEquals("412345678901", pick("Paid to Galaxy Matka\nUPI Ref No 412345678901\nCompleted"));
        assertEquals(View.VISIBLE, points.findViewById(R.id.showimage).getVisibility());
        assertEquals("Payment Accepted !", submit());
        // After acceptance the screen returns to the main screen. Its wallet history then lists
        // the deposit first, with the UTR in the remark and the amount signed.
        ZENVETECMain_Screen main = Screens.open(Screens.next());
        main.findViewById(R.id.wallet).performClick();
        View deposit = Screens.rows(Screens.open(Screens.next()), R.id.recycler_view, 2).getChildAt(0);
        assertEquals("Points Added (UTR 412345678901)", text(deposit, R.id.remark));
        assertEquals("+ 300", text(deposit, R.id.amount));
    }

    @Test
    public void utrIsReadByEachOfItsFourPatternsElseNoPaymentIsFound() {
        // Four patterns are accepted: a T-number split by a space, which is joined to 23
        // characters; a whole 23-character T-number; a 12-digit number; and a 12-digit number
        // split by a space, so "4123456 78901" gives "412345678901".
        assertEquals("T2401011234567890123456", pick("Transaction ID T240101123456 7890123456"));
        assertEquals("T1234567890123456789012", pick("Transaction ID T1234567890123456789012"));
        assertEquals("412345678901", pick("UTR 412345678901"));
        assertEquals("412345678901", pick("UTR 4123456 78901"));
        // Text with no match leaves the field empty, shows "No Payment Found" and hides the
        // preview. Null text instead asks for the UTR to be entered by hand.
        assertEquals("", pick("Paid 300"));
        assertEquals("No Payment Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, points.findViewById(R.id.showimage).getVisibility());
        assertEquals("", pick(null));
        assertEquals("Please Enter UTR NO Manually", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotFromADocumentProviderWithNoFilePathIsRead() throws Exception {
        // This content Uri has no file path. Its bytes are served through the shadow content
        // resolver, so the screen can only read the image as a stream.
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        byte[] image = Files.readAllBytes(screenshot.toPath());
        shadowOf(points.getContentResolver()).registerInputStreamSupplier(document, () -> new ByteArrayInputStream(image));
        assertEquals("412345678901", pick("UPI Ref No 412345678901", document));
        assertEquals(View.VISIBLE, points.findViewById(R.id.showimage).getVisibility());
    }

    @Test
    public void failedScreenshotIsRefusedAndNothingIsUploadedWithoutAUtr() {
        // Text containing "Payment failed" is refused even though it carries a valid UTR.
        // Submitting with an empty UTR then stops with a toast before any upload.
        assertEquals("", pick("Payment failed\nUPI Ref No 412345678901"));
        assertEquals("Failed Transaction Found !", ShadowToast.getTextOfLatestToast());
        points.findViewById(R.id.submitt).performClick();
        assertEquals("Upload Screenshot Properly", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUtrThatWasAlreadyAcceptedIsDeclined() throws Exception {
        pick("UPI Ref No 412345678901");
        assertEquals("Payment Accepted !", submit());
        // The second round starts from the main screen that the first round returned to. The same
        // UTR is then declined by the server.
        points = addPoints(Screens.open(Screens.next()));
        pick("UPI Ref No 412345678901");
        assertEquals("Payment Declined !", submit());
    }
}
