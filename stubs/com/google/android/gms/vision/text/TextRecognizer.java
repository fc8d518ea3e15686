/*
 * Stand-in for Google Mobile Vision's TextRecognizer (play-services-vision, served by no registry
 * here). It is a device stand-in: it reads no pixels. The text that a phone's OCR model would read
 * from the next pictures is handed to it through setDeviceText; with none, the OCR model is
 * missing and the recognizer is not operational, as on a phone without it.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class TextRecognizer {

    private static String deviceText;

    public static void setDeviceText(String text) {
        deviceText = text;
    }

    public boolean isOperational() {
        return deviceText != null;
    }

    /**
     * Bitmap-less frames give nothing here; Mobile Vision reads buffer frames too.
     */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        if (deviceText != null && frame.getBitmap() != null) {
            blocks.put(0, new TextBlock(deviceText));
        }
        return blocks;
    }

    public void release() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
