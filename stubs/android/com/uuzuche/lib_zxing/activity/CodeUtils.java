// Stand-in for the ZXing QR scanner library (com.uuzuche.lib_zxing), which no registry serves.
package com.uuzuche.lib_zxing.activity;

/** Keys and values of the extras Bundle CaptureActivity returns. */
public class CodeUtils {
    /**
     * lib_zxing's CodeUtils also has helpers that create and decode QR images, such as createImage
     * and analyzeBitmap; this stub keeps only the result keys and values.
     */
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private CodeUtils() {
    }
}
