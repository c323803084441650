/*
 * Static helpers shared across the app: phone parsing and checks through libphonenumber, date and
 * time formatting and parsing with SimpleDateFormat, text helpers, scoring arithmetic, the app's
 * folder tree under internal storage, a profile completeness check, file copying and share
 * intents. Many of the parsing helpers catch their exceptions and return a fallback value (an
 * empty string, 0, null or false), so callers must treat that value as failure.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import com.caltazo.ssp.application.PlaydiatorApplication;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import e.storage.files.DirectoryCreator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * These fragments are appended to the files directory by createAppDirectories. Each prefixes a
     * separator to a string that already starts with one, so modulesPath is //SportsArena/Modules
     * and usersPath is ///SportsArena/Modules/users.
     */
    public static final String appFolderName = File.separator + "SportsArena";
    public static final String modulesPath = File.separator + appFolderName + File.separator + "Modules";
    public static final String databasesPath = File.separator + appFolderName + File.separator + "Databases";
    public static final String backupsPath = File.separator + appFolderName + File.separator + "Backups";
    public static final String othersPath = File.separator + appFolderName + File.separator + "others";
    public static final String usersPath = File.separator + modulesPath + File.separator + "users";
    public static final String challengesPath = File.separator + modulesPath + File.separator + "challenges";
    public static final String postsPath = File.separator + modulesPath + File.separator + "posts";
    public static final String suggestedPostsPath = File.separator + modulesPath + File.separator + "suggestedPost";
    public static final String chatsPath = File.separator + modulesPath + File.separator + "chats";
    public static final String broadcastsPath = File.separator + modulesPath + File.separator + "broadcasts";
    public static final String[] teamOwnerOptions = {"Change the owner/keep me as member",
                                                     "Change the owner/remove me from team", "Deactivate the team"};
    public static final String[] teamDeactivateOptions = {"Deactivate the team"};

    /**
     * Returns "+" followed by the parsed country code, or an empty string when parsing fails.
     */
    public static String toInternationalPhone(String phone) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String phoneNumberWithCode = "";
        try {
            // With an empty default region, libphonenumber accepts only numbers written with a
            // leading plus and country code: +44 followed by a national number yields +44, and a
            // number without a plus lands in the catch, giving an empty string.
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phone, "");
            phoneNumberWithCode = "+" + phoneNumber.getCountryCode();
        } catch (NumberParseException e) {
            System.err.println(UiHelper.newBuilderWithString("NumberParseException was thrown: ").append(e.toString()).toString());
        }
        return phoneNumberWithCode;
    }

    public static boolean isValidPhone(String country, String number) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phone;
        try {
            // country is a numeric calling code such as 91, turned into a region code before
            // parsing; a non-numeric country throws NumberFormatException, which is not caught
            // here.
            phone = phoneUtil.parse(number,
                                 phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(country)));
        } catch (NumberParseException e) {
            System.err.println(e);
            return false;
        }
        // True only when the parsed number is valid for its region; a parse failure also returns
        // false.
        if (phoneUtil.isValidNumber(phone)) {
            phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            return true;
        }
        return false;
    }

    /**
     * Day-month-year with dashes; any exception, such as a null date, gives an empty string.
     */
    public static String formatDate(Date date) {
        String result = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            result = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return result;
    }

    public static String formatTime(Date date) {
        String result = "";
        try {
            // Twelve-hour clock with an AM/PM marker, so 14:05 becomes 02:05 PM in an English
            // locale; empty string on any exception.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
            result = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return result;
    }

    public static long parseTimeToMillis(String timeValue) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // Prefixing the epoch date and parsing in UTC turns a time of day into milliseconds since
        // midnight: 01:02:03.004 gives 3723004. Input must match HH:mm:ss.SSS, otherwise 0 is
        // returned.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return simpleDateFormat.parse("1970-01-01 " + timeValue).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static String formatDuration(long millis) {
        // Each unit subtracts the larger units already counted, so 3723004 gives 01:02:03.004;
        // hours are not capped at 24.
        return String.format("%02d:%02d:%02d.%03d",
            TimeUnit.MILLISECONDS.toHours(millis),
            TimeUnit.MILLISECONDS.toMinutes(millis) -
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
            TimeUnit.MILLISECONDS.toSeconds(millis) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)),
            TimeUnit.MILLISECONDS.toMillis(millis) -
            TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(millis))
        );
    }

    public static long parseDateToMillis(String date) {
        // Parses dd-MM-yyyy in the device time zone to epoch milliseconds; 0 means parsing failed.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        long timeInMilliseconds = 0;
        try {
            Date mDate = sdf.parse(date);
            timeInMilliseconds = mDate != null ? mDate.getTime() : 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }

    public static Date parseDate(String date) {
        // Same format as parseDateToMillis, but a parse failure returns null.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date mDate = null;
        try {
            mDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }

    public static String capitalizeWords(String text) {
        String capitalizeWord = "";
        if (text != null && !text.isEmpty()) {
            // Splits on single whitespace characters, so runs of spaces yield empty tokens kept as
            // extra spaces: "hello  world" becomes "Hello  World". Null or empty input gives an
            // empty string.
            String words[] = text.trim().split("\\s");
            for (String w : words) {
                if (w.length() == 0) {
                    capitalizeWord = UiHelper.concatTwoStrings(capitalizeWord, " ");
                    continue;
                }
                // Both branches upper-case the first character and add a trailing space, which the
                // final trim removes after the last word.
                if (w.length() == 1) {
                    String first = w.substring(0, 1);
                    String after = w.substring(1);
                    capitalizeWord = UiHelper.newBuilderWithString(capitalizeWord).append(first.toUpperCase()).append(after).append(" ").toString();
                } else {
                    String first = w.substring(0, 1);
                    String after = w.substring(1);
                    capitalizeWord = UiHelper.newBuilderWithString(capitalizeWord).append(first.toUpperCase()).append(after).toString();
                    capitalizeWord = UiHelper.newBuilderWithString(capitalizeWord).append(" ").toString();
                }
            }
        }
        return capitalizeWord.trim();
    }

    public static int dpToPx(int dp) {
        Resources resources = PlaydiatorApplication.getInstance().getBaseContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by the horizontal physical dpi over the 160 dpi baseline, so 10 dp on a 320 xdpi
        // screen gives 20 px; needs the application instance to exist.
        return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static double computeRate(int runs, int wides, int noBalls) {
        double value = 0;
        try {
            // Divides runs by noBalls × 0.17 plus wides in floating point: runs 10, wides 2,
            // noBalls 0 give 5.0. A zero denominator yields Infinity or NaN, not an exception, so
            // the catch does not see it.
            value = runs / Double.valueOf(noBalls * 0.17 + wides * 1);
        } catch (Exception e) {
            value = 0;
        }
        return value;
    }

    public static String firstWord(String text) {
        if (text == null) {
            return text;
        }
        // Splits at the first space only; null is returned as is and text without spaces comes
        // back whole.
        String[] split = text.split(" ", 2);
        return split[0];
    }

    /**
     * Sorts the first n elements of arr ascending in place, changing the caller's array, then
     * returns the last as the maximum; n must be between 1 and arr.length.
     */
    public static double sortAndGetMax(double[] arr, int n) {
        int i, j;
        for (i = 0; i < n; i++)
            for (j = i + 1; j < n; j++)
                if (arr[i] > arr[j]) {
                    double temp = arr[i];
                    arr[i] = arr[j];
                    arr[j] = temp;
                }
        return arr[n - 1];
    }

    public static long minutesUntil(String eventTime) {
        long mills = 0;
        try {
            // Returns milliseconds, not minutes, from now until a time in dd-M-yyyy HH:mm;
            // negative once that time has passed and 0 on a parse failure.
            Date eventDate = new SimpleDateFormat("dd-M-yyyy HH:mm").parse(eventTime);
            Date currentDate = new Date();
            mills = eventDate.getTime() - currentDate.getTime();
        } catch (Exception e) {
        }
        return mills;
    }

    public static String getPathFromUri(Uri uri, Context context) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Reads the media DATA column from the first row for the uri; null when the resolver
        // returns no cursor.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String filePath = cursor.getString(column_index);
        cursor.close();
        return filePath;
    }

    public static int randomInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        // Both bounds are inclusive: min 1 and max 6 give nextInt(6) + 1, a value from 1 to 6.
        return r.nextInt((max - min) + 1) + min;
    }

    public static double calculateOverRate(int target, int score, int totalOvers, int ballsRemaining) {
        int ballsBowled = totalOvers - ballsRemaining;
        // Runs needed per over: target 150, score 120, totalOvers 120, ballsRemaining 60 give 30 /
        // 60 × 6 = 3.0; multiplying by 1.0 first keeps the division from truncating.
        return 1.0 * (target - score) / ballsBowled * 6;
    }

    public static long currentTimeMillis() {
        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = new Date();
        cal.setTime(currentLocalTime);
        return cal.getTimeInMillis();
    }

    public static String extractYoutubeId(String url) {
        // Captures the 11-character id of word characters and hyphens after youtu.be/ or a
        // youtube.com path, ignoring case, and rejects a match followed by a quote leading to a
        // closing > or by </a>, as inside anchor markup; null when nothing matches.
        String pattern = "https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*";
        Pattern compiledPattern = Pattern.compile(pattern,
                                                  Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    public static void createAppDirectories(Context context) {
        DirectoryCreator dir = new DirectoryCreator(
                context);

        // Create the root app directory.
        String filePath = context.getFilesDir().getPath();
        // The root is files/SportsArena built from the plain folder name, and its result is only
        // logged.
        boolean created = dir.createDirectory(UiHelper.newBuilderWithString(filePath).append(File.separator).append("SportsArena").toString());
        Log.i("filePath", "" + created);

        // Create other app directories.
        dir.createDirectory(filePath + AppUtils.modulesPath);
        dir.createDirectory(filePath + AppUtils.backupsPath);
        dir.createDirectory(filePath + AppUtils.databasesPath);
        dir.createDirectory(filePath + AppUtils.othersPath);
        // The folders inside Modules are requested after Modules itself; none of these results are
        // checked.
        dir.createDirectory(filePath + AppUtils.challengesPath);
        dir.createDirectory(filePath + AppUtils.chatsPath);
        dir.createDirectory(filePath + AppUtils.usersPath);
        dir.createDirectory(filePath + AppUtils.postsPath);
        dir.createDirectory(filePath + AppUtils.suggestedPostsPath);
        dir.createDirectory(filePath + AppUtils.broadcastsPath);

    }

    public static boolean isProfileComplete(User user) {
        boolean isProfileComplete = false;
        // Any exception, including a null user, makes the method return false.
        try {
            if (!user.isMobileVerified()) {
                return false;
            }
            if (user.getContactNo() == null) {
                return false;
            }
            // Name must be non-empty; email, gender, password and address must also be non-empty
            // and not NA, case ignored; the contact number is checked only for null.
            if ((user.getName() == null || user.getName().isEmpty()) || (user.getEmail() == null || user.getEmail().equalsIgnoreCase("NA") || user.getEmail().isEmpty()) ||
                (user.getName() == null || user.getName().isEmpty()) || (user.getGender() == null || user.getGender().isEmpty() || user.getGender().equalsIgnoreCase("NA")) ||
                (user.getPassword() == null || user.getPassword().isEmpty() || user.getPassword().equalsIgnoreCase("NA")) ||
                (user.getAddress() == null || user.getAddress().isEmpty() || user.getAddress().equalsIgnoreCase("NA"))) {
                return false;
            } else {
                isProfileComplete = true;
            }
        } catch (Exception e) {

        }
        return isProfileComplete;
    }

    public static double roundDouble(double val, int places) {
        // Rounds half up at the given decimal places, so 1.25 with places 1 gives 1.3; the
        // BigDecimal holds the exact binary value of val, and rounding follows that value.
        BigDecimal bigDecimal = new BigDecimal(val);
        bigDecimal = bigDecimal.setScale(places, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static void copyFile(Uri file, String destinationPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            // The uri's path is opened as a plain file on the file system and copied in 1 KB
            // chunks; the destination is overwritten, not appended, and I/O errors are printed,
            // not thrown.
            String filePath = file.getPath();
            in = new BufferedInputStream(new FileInputStream(filePath));
            out = new BufferedOutputStream(new FileOutputStream(destinationPath, false));
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    public static void setAsteriskText(TextView field, String string) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String star = "*";
        builder.append(star);
        int start = builder.length();
        builder.append(string);
        builder.length();
        // Only the leading asterisk, span 0 to 1, is red; the given text keeps the view's colour.
        builder.setSpan(new ForegroundColorSpan(
                                Color.RED), 0, start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        field.setText(builder);
    }

    public static String getOrganizationLabel(String organizationType) {
        String orgLabel = "";
        // Matching ignores case; an unknown type gives an empty string and a null type throws.
        if (organizationType.equalsIgnoreCase("Individual")) {
            orgLabel = "Player";
        } else if (organizationType.equalsIgnoreCase("Corporate")) {
            orgLabel = "Corporate Organization";
        } else if (organizationType.equalsIgnoreCase("Educational")) {
            orgLabel = "Educational Institutes";
        } else if (organizationType.equalsIgnoreCase("Club")) {
            orgLabel = "Sports Club";
        }
        return orgLabel;
    }

    public static void shareText(Context context, String message) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        // No new-task flag is added here, unlike inviteViaShare, so the context should be an
        // activity.
        context.startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    public static void inviteViaShare(Context context, String message) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        Intent chooser = Intent.createChooser(sendIntent, "Invite");
        // The new-task flag lets this chooser start from a non-activity context such as the
        // application.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
