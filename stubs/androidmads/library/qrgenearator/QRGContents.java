/*
 * Stand-in for QRGenerator's QRGContents (androidmads QRGenerator, served by no registry here):
 * the kinds of content that QRGEncoder encodes.
 */
package androidmads.library.qrgenearator;

public class QRGContents {

    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }
}
