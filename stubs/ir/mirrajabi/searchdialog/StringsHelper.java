// Stand-in for ir.mirrajabi:searchdialog (not served): highlights the query inside a title.
package ir.mirrajabi.searchdialog;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class StringsHelper {
    public static SpannableStringBuilder highlightLCS(String text, String query, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || query == null || query.isEmpty()) {
            return builder;
        }
        int start = text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
