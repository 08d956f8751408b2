/*
 * Holds app-wide helpers for several jobs. They convert "HH:mm" times between the device's offset
 * and UTC, turn a SongStyle's checkbox array into category names and then localized labels, and
 * map alarm duration and play-mode ids to strings. They also format counts, convert dp to pixels,
 * render drawables to bitmaps, hide the soft keyboard, log media playback states and build direct
 * Drive download links. Five SimpleDateFormat instances are created once at class load and shared;
 * three of them take a fixed offset read from getGmtTimeZone at that moment. styleSummary chains
 * selectedStyleNames and styleNameToStringRes, while the two time converters depend on both
 * date-time formats sharing one pattern.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.muro2.User;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongStyle;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;

public final class MusicUtils {
    /**
     * Formats elapsed milliseconds as minutes and seconds in GMT, so a Date built from a duration
     * is not shifted by the device offset: 125000 ms gives "2:05". The minute field is
     * minute-of-hour, so 3725000 ms also gives "2:05".
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat durationFormat = createDurationFormat();

    /**
     * Short weekday name in the fixed offset from getGmtTimeZone; its zone is set in the static
     * block below.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");

    /**
     * Hour and minute in the same fixed offset, also configured in the static block.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    // Category names of the selected styles; indexes missing from the category list are skipped
    public static final ArrayList<String> selectedStyleNames(SongStyle songStyle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(songStyle, "songStyle");
        // Box i pairs with category i by position: boxes [true, false, true] with categories
        // ["pop", "baby"] yield ["pop"], because index 2 has no category.
        boolean[] boxes = songStyle.getSelectedStyle();
        List<String> categories = songStyle.getSupportCategoryList();
        ArrayList<String> out = new ArrayList<>();
        int i = 0;
        for (boolean selected : boxes) {
            int index = i + 1;
            if (selected) {
                Object value;
                try {
                    kotlin.Result.Companion companion = kotlin.Result.Companion;
                    // An out-of-range get throws here; the throwable is wrapped as a Result
                    // failure instead of escaping the loop.
                    value = categories.get(i);
                } catch (Throwable throwable) {
                    kotlin.Result.Companion companion2 = kotlin.Result.Companion;
                    value = kotlin.ResultKt.createFailure(throwable);
                }
                // A failure, or a null entry in the category list, leaves category null, and that
                // box adds nothing.
                String category = value instanceof kotlin.Result.Failure ? null : (String) value;
                if (category != null) {
                    out.add(category);
                }
            }
            i = index;
        }
        return out;
    }

    /**
     * Date plus minutes in the device's raw offset; it shares its pattern with utcDateTimeFormat,
     * so text formatted by one parses with the other.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateTimeFormat;
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat utcDateTimeFormat;

    static {
        // The offset is read once, at class load, so a later change of the device zone does not
        // reach these formats; set2DigitYearStart only affects parsing of two-digit years.
        dayFormat.setTimeZone(getGmtTimeZone());
        dayFormat.set2DigitYearStart(new Date());
        hourMinuteFormat.setTimeZone(getGmtTimeZone());
        hourMinuteFormat.set2DigitYearStart(new Date());
        dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        dateTimeFormat.setTimeZone(getGmtTimeZone());
        dateTimeFormat.set2DigitYearStart(new Date());
        utcDateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        utcDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcDateTimeFormat.set2DigitYearStart(new Date());
    }

    /**
     * Converts an "HH:mm" time in the device's raw offset to UTC. It attaches today's local date,
     * parses, reformats in UTC and keeps the part after the space. At GMT+09:00, "08:30" becomes
     * "23:30", and the change of day is dropped. Unparseable text surfaces as the ParseException,
     * rethrown unchecked.
     */
    public static final String localToUtc(String time) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(time, "timeStr");
            // A full date is needed so the parse lands on a real day; the first space-separated
            // token of "yyyy.MM.dd HH:mm" is that date.
            String dateStr = dateTimeFormat.format(new Date());
            kotlin.jvm.internal.Intrinsics.checkNotNull(dateStr);
            String pattern = (String) kotlin.collections.CollectionsKt.first(StringsKt.split(dateStr, new String[]{" "}, false, 0))
                    + " " + time;
            Date date = dateTimeFormat.parse(pattern);
            String out = utcDateTimeFormat.format(date);
            kotlin.jvm.internal.Intrinsics.checkNotNull(out);
            // Only the time token is returned, so callers never see which day the converted time
            // fell on.
            return (String) kotlin.collections.CollectionsKt.last(StringsKt.split(out, new String[]{" "}, false, 0));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Inverse of localToUtc: "23:30" in UTC becomes "08:30" at GMT+09:00. A null time returns
     * "00:00" without any conversion.
     */
    public static final String utcToLocal(String time) {
        try {
            if (time == null) {
                return "00:00";
            }
            String dateStr = utcDateTimeFormat.format(new Date());
            kotlin.jvm.internal.Intrinsics.checkNotNull(dateStr);
            String pattern = (String) kotlin.collections.CollectionsKt.first(StringsKt.split(dateStr, new String[]{" "}, false, 0))
                    + " " + time;
            Date date = utcDateTimeFormat.parse(pattern);
            String out = dateTimeFormat.format(date);
            kotlin.jvm.internal.Intrinsics.checkNotNull(out);
            return (String) kotlin.collections.CollectionsKt.last(StringsKt.split(out, new String[]{" "}, false, 0));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times the display density,
     * truncated by the int cast: 10.3 dp at density 2.0 gives 20.6, returned as 20.
     */
    public static final int dpToPx(Resources res, float dp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res, "<this>");
        return (int) TypedValue.applyDimension(1, dp, res.getDisplayMetrics());
    }

    /**
     * Reads the fragment's resources, so the fragment must be attached when this is called.
     */
    public static final int fragmentDpToPx(Fragment fragment, float dp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "<this>");
        Resources res = fragment.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(res, "getResources(...)");
        return dpToPx(res, dp);
    }

    /**
     * Maps a style key, as styleSummary passes it from the category list, to its label resource;
     * null or any unlisted key returns null rather than a default.
     */
    public static final Integer styleNameToStringRes(String styleName) {
        if (styleName != null) {
            switch (styleName) {
                case "video_game":
                    return R.string.music_style_video_game;
                case "other_style":
                    return R.string.music_style_other_style;
                case "relaxation":
                    return R.string.music_style_relaxation;
                case "pop":
                    return R.string.music_style_pop;
                case "baby":
                    return R.string.music_style_baby;
                case "movie":
                    return R.string.music_style_movie;
                case "classic":
                    return R.string.music_style_classic;
                case "nostalgic":
                    return R.string.music_style_nostalgic;
                case "original":
                    return R.string.music_style_original;
                case "bed_time":
                    return R.string.music_style_bed_time;
                case "children":
                    return R.string.music_style_children;
                default:
                    break;
            }
        }
        return null;
    }

    public static final int resolveColor(Context context, int colorRes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap; a resource that yields
     * no drawable returns null.
     */
    public static final Bitmap drawableToBitmap(Context context, int drawableRes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        Bitmap bitmap = null;
        Drawable drawable = context.getDrawable(drawableRes);
        if (drawable != null) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before drawing, because a drawable's default bounds are empty and
            // the bitmap would stay blank.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Builds a fixed-offset zone from the default zone's raw offset, which leaves out daylight
     * saving. A raw offset of 19800000 ms gives hours 5 and minutes 30, and so the id "GMT+05:30".
     */
    public static final TimeZone getGmtTimeZone() {
        int rawOffset = TimeZone.getDefault().getRawOffset();
        int hours = rawOffset / 3600000;
        int minutes = (rawOffset % 3600000) / 60000;
        String sign = hours >= 0 ? "+" : "-";
        kotlin.jvm.internal.StringCompanionObject companion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
        // Locale.US keeps the digits ASCII, so TimeZone.getTimeZone can read the id.
        String formatted = String.format(Locale.US, "GMT%s%02d:%02d", Arrays.copyOf(new Object[]{sign, Integer.valueOf(Math.abs(hours)), Integer.valueOf(Math.abs(minutes))}, 3));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        TimeZone timeZone = TimeZone.getTimeZone(formatted);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(...)");
        return timeZone;
    }

    /**
     * Returns the localized names of the selected styles, each followed by a space so the text
     * ends with one, or the hint string when no box is set. If boxes are set but none of their
     * indexes has a category, the result is an empty string.
     */
    public static final String styleSummary(Context context, SongStyle songStyle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(songStyle, "songStyle");
        String summary = null;
        boolean[] styles = songStyle.getSelectedStyle();
        int length = styles.length;
        boolean anySelected = false;
        // Stops at the first set box, since only whether any selection exists matters here.
        for (int i = 0; i < length; i++) {
            if (styles[i]) {
                anySelected = true;
                break;
            }
        }
        if (anySelected) {
            StringBuilder style = new StringBuilder();
            Iterator<String> it = selectedStyleNames(songStyle).iterator();
            while (it.hasNext()) {
                Number valueOf = styleNameToStringRes(it.next());
                style.append((valueOf != null ? context.getString(valueOf.intValue()) : null) + " ");
            }
            summary = style.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNull(summary);
        } else {
            summary = context.getString(R.string.compose_setting_hint_style);
            kotlin.jvm.internal.Intrinsics.checkNotNull(summary);
        }
        return summary;
    }

    /**
     * Maps an alarm duration id to its label; any id outside the five handled here returns an
     * empty string, not null.
     */
    public static final String alarmDurationLabel(Context context, String id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "selectedDuration");
        String string;
        switch (id) {
            case "once":
                string = context.getString(R.string.alarm_setting_duration_once);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            case "10min":
                string = context.getString(R.string.alarm_setting_duration_10min);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            case "20min":
                string = context.getString(R.string.alarm_setting_duration_20min);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            case "30min":
                string = context.getString(R.string.alarm_setting_duration_30min);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            case "1hour":
                string = context.getString(R.string.alarm_setting_duration_1hour);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            default:
                return "";
        }
    }

    /**
     * Same scheme for the three play-mode ids; an unknown id returns an empty string.
     */
    public static final String playModeLabel(Context context, String id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "selectedDuration");
        String string;
        switch (id) {
            case "shuffle":
                string = context.getString(R.string.alarm_setting_play_mode_shuffle);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            case "sequence":
                string = context.getString(R.string.alarm_setting_play_mode_sequence);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            case "random_one":
                string = context.getString(R.string.alarm_setting_play_mode_random_one);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            default:
                return "";
        }
    }

    /**
     * Counts below 1000 print as they are. Larger ones show thousands with one truncated decimal:
     * 12345 gives 12 and (123 % 10) = 3, so "12.3k", and 1999 gives "1.9k", not rounded up.
     */
    public static final String formatCount(int count) {
        String text;
        if (count < 1000) {
            text = String.valueOf(count);
        } else {
            int frac = (count / 100) % 10;
            text = (count / 1000) + "." + frac + "k";
        }
        return text;
    }

    /**
     * Does nothing when the input method service is absent or is not an InputMethodManager.
     */
    public static final void hideKeyboard(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
        Object systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (imm != null) {
            View currentFocus = activity.getCurrentFocus();
            // With no focused view, a new View built on the activity supplies the window token
            // instead, so the hide request is still made.
            if (currentFocus == null) {
                currentFocus = new View(activity);
            }
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Translates PlaybackStateCompat state codes 0 to 11 into their constant names and logs them
     * at warning level. A null state or any other code logs "not define this state" with the raw
     * value, e.g. "[null]".
     */
    public static final void logPlaybackState(String tag, PlaybackStateCompat state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "logTag");
        Integer st = state != null ? Integer.valueOf(state.getState()) : null;
        String stateName;
        if (st != null && st.intValue() == 0) {
            stateName = "STATE_NONE";
        } else if (st != null && st.intValue() == 1) {
            stateName = "STATE_STOPPED";
        } else if (st != null && st.intValue() == 2) {
            stateName = "STATE_PAUSED";
        } else if (st != null && st.intValue() == 3) {
            stateName = "STATE_PLAYING";
        } else if (st != null && st.intValue() == 4) {
            stateName = "STATE_FAST_FORWARDING";
        } else if (st != null && st.intValue() == 5) {
            stateName = "STATE_REWINDING";
        } else if (st != null && st.intValue() == 6) {
            stateName = "STATE_BUFFERING";
        } else if (st != null && st.intValue() == 7) {
            stateName = "STATE_ERROR";
        } else if (st != null && st.intValue() == 8) {
            stateName = "STATE_CONNECTING";
        } else if (st != null && st.intValue() == 9) {
            stateName = "STATE_SKIPPING_TO_PREVIOUS";
        } else if (st != null && st.intValue() == 10) {
            stateName = "STATE_SKIPPING_TO_NEXT";
        } else if (st != null && st.intValue() == 11) {
            stateName = "STATE_SKIPPING_TO_QUEUE_ITEM";
        } else {
            stateName = "not define this state";
        }
        // A playing state is logged only when state.getPosition() returns 0; other playing updates are
        // skipped.
        if (st != null && st.intValue() == 3 && state.getPosition() == 0L) {
            Log.w(tag, "Current playback state = " + stateName + "[" + st + "]");
        } else if (st != null && st.intValue() == 3) {
            return; // no log
        } else {
            Log.w(tag, "Current playback state = " + stateName + "[" + st + "]");
        }
    }

    public static final SimpleDateFormat getDurationFormat() {
        return durationFormat;
    }

    /**
     * Builds a direct download link for Drive URLs; any URL not starting with the Drive host
     * returns null. ".../open?id=XYZ" takes the text after the last "=" in the query,
     * ".../file/d/ABC/view?usp=sharing" takes "ABC", and any other shape takes the last path
     * segment.
     */
    public static final String toDriveDownloadUrl(String driveViewUrl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driveViewUrl, "url");
        String result = null;
        boolean driveLink = StringsKt.startsWith(driveViewUrl, "https://drive.google.com", false);
        if (!driveLink) {
            // Nulling the input sends non-Drive links past the conversion, so result stays null.
            driveViewUrl = null;
        }
        if (driveViewUrl != null) {
            try {
                List<String> parts = StringsKt.split(driveViewUrl, new String[]{"/"}, false, 0);
                String fileId = null;
                if (StringsKt.startsWith((String) kotlin.collections.CollectionsKt.last(parts), "open", false)) {
                    String query = new URI(driveViewUrl).getQuery();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "getQuery(...)");
                    fileId = (String) kotlin.collections.CollectionsKt.last(StringsKt.split(query, new String[]{"="}, false, 0));
                } else if (StringsKt.startsWith((String) kotlin.collections.CollectionsKt.last(parts), "view", false)) {
                    // The segment before a trailing "view..." is the file id, e.g. "ABC" in
                    // ".../d/ABC/view".
                    fileId = parts.get(kotlin.collections.CollectionsKt.getLastIndex(parts) - 1);
                } else {
                    fileId = (String) kotlin.collections.CollectionsKt.last(parts);
                }
                result = "https://drive.google.com/uc?export=download&id=" + fileId;
            } catch (Exception ignore) {
                result = null;
            }
        }
        return result;
    }

    public static final void checkUser(User user) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
    }

    public static final SimpleDateFormat getDateTimeFormat() {
        return dateTimeFormat;
    }

    public static final SimpleDateFormat getHourMinuteFormat() {
        return hourMinuteFormat;
    }

    public static final SimpleDateFormat getDayFormat() {
        return dayFormat;
    }

    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat createDurationFormat() {
        SimpleDateFormat format = new SimpleDateFormat("m:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
