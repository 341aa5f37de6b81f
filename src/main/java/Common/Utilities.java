package Common;

import Validation.TextInput;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mirivik.examtips.AppConfig.api_config;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers: network check, number/text conversions, exam arithmetic, and the member's
 * paid status and image.
 */
public class Utilities {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whole part of a number given as text ("12" and "12.0" give 12); 0 for empty or bad input.
     */
    public static int IntString(String value) {
        return (int) DoubleString(value);
    }

    public static String StringInt(int value) {
        return String.valueOf(value);
    }

    /**
     * At least two digits: 7 gives "07".
     */
    public static String formatNumber(long value) {
        return String.format(Locale.US, "%02d", value);
    }

    public static int IntLong(long value) {
        return (int) value;
    }

    public static int IntDouble(double value) {
        return (int) value;
    }

    /**
     * 0 for empty or bad input.
     */
    public static double DoubleString(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Plain Java form: 12 gives "12.0", 12.5 gives "12.5".
     */
    public static String StringDouble(double value) {
        return String.valueOf(value);
    }

    /**
     * Rounds half up to the given decimal places: (2.345, 2) gives 2.35.
     */
    public static double DoublePointUP(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean IsNegativeString(String value) {
        return DoubleString(value) < 0;
    }

    public static double SecondsToMinute(int seconds) {
        return seconds / 60.0;
    }

    /**
     * Seconds spent per question; 0 when there are no questions.
     */
    public static double SpeedQuestion(double minutes, int questions) {
        return questions > 0 ? minutes * 60 / questions : 0;
    }

    /**
     * percent % of amount: (10, 500) gives 50.
     */
    public static double Percentage(double percent, double amount) {
        return amount * percent / 100;
    }

    /**
     * Paid member: the session's status is "A".
     */
    public static boolean IamPaid(Context context) {
        return SessionManager.getInstance(context).getUserDetails().getStatus().trim().equals("A");
    }

    public static String NowDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * Text after the last dot of the file name, "" when there is none.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The member's image as a full URL: a site-relative path gets SITE_URL in front, no image
     * gives the default user image.
     */
    public static String getUserImage(Context context) {
        String image = SessionManager.getInstance(context).getUserImage().trim();
        if (image.length() == 0) {
            return api_config.IMAGE_USER_DEFAULT;
        }
        return new TextInput().IsUrl(image) ? image : api_config.SITE_URL + image;
    }
}
