/*
 * Small helpers shared across screens: the stored token, trimming number text, loading an image
 * with rounded corners, checking a phone number and copying to the clipboard.
 */
package com.example.millennium_student.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;

public class AppUtil {
    public static String getToken(Context context) {
        // Empty text when no token is stored.
        return (String) SPUtils.get(context, "userToken", "");
    }

    /**
     * A number's text without trailing zeros: "4.0" gives "4", "3.50" gives "3.5".
     */
    public static String replace(String number) {
        try {
            // Examples: "3.50" gives "3.5" and "0.00" gives "0". toPlainString keeps "100" as
            // "100" instead of the exponent form that stripTrailingZeros produces for it.
            String plain = new BigDecimal(number).stripTrailingZeros().toPlainString();
            return "-0".equals(plain) ? "0" : plain;
        } catch (NumberFormatException | NullPointerException e) {
            // Null or non-numeric input comes back unchanged, so null stays null.
            return number;
        }
    }

    /**
     * Loads url into view with its corners rounded by radius pixels.
     */
    public static void loadImageCircle(Context context, ImageView view, String url, int radius) {
        // CenterCrop runs first and the corners are rounded on the cropped bitmap, so the rounding
        // sits on the image's final edges.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(view);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3 to 9.
     */
    public static boolean validatePhone(String phone) {
        // matches requires the whole string to fit: "13" followed by nine digits passes, while a
        // leading "+86", spaces or a twelfth digit fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static void copy(String text, Context context) {
        // Replaces whatever was on the clipboard; the clip's label is "text".
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
