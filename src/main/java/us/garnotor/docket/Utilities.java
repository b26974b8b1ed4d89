/*
 * Static helpers shared by the activities: they turn string lists, dates, times, money,
 * percentages and participant names into display text, decide whether the screen counts as a
 * tablet, and build styled text from HTML. The formatters return an empty string on null input
 * instead of throwing, except that one money overload returns a value the caller chooses, so their
 * results can go straight into views. Date, time and money output uses fixed US patterns and the
 * US locale, whatever the device locale is.
 */
package us.garnotor.docket;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import us.garnotor.docket.model.Participant.ParticipantName;

public class Utilities {
    /**
     * Puts a newline after each item, including the last, so ["a","b"] gives "a\nb\n". Both null
     * and empty input give "".
     */
    public static String stringFromArrayList(ArrayList<String> array)
    {
        String value = "";
        if (array == null)
        {
            return value;
        }

        for(int i=0; i < array.size(); i++)
        {
            value = value + array.get(i) + "\n";
        }
        return value;
    }

    /**
     * Puts " - " between items with no trailing separator, so ["a","b","c"] gives "a - b - c".
     * Each pass compares the index with the last index, so only the items before the last one get
     * the separator.
     */
    public static String stringFromArrayList_CSV(ArrayList<String> array)
    {
        String value = "";
        if (array == null)
        {
            return value;
        }

        for(int i=0; i < array.size(); i++)
        {
            if (i == array.size() - 1)
            {
                value = value + array.get(i);
            }
            else
            {
                value = value + array.get(i) + " - ";
            }
        }
        return value;
    }

    /**
     * Parses a "yyyy-MM-dd'T'HH:mm:ss" timestamp and reformats it through the Date overload as
     * month/day/year. Null or whitespace-only input returns "" without parsing.
     */
    @Deprecated
    public static String dateString(String stringDate) {
        String s = "";

        if (stringDate == null || (stringDate != null && stringDate.trim().equals("")))
        {
            return s;
        }

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        try {
            // Parsing the String
            Date date = format.parse(stringDate);
            s = dateString(date);
        }
        catch (ParseException e) {
        }
        // If parsing threw, s still holds the empty string set above, so unparseable input gives
        // "".
        return s;
    }

    public static String dateString(Date date) {
        String s = "";

        if (date == null)
        {
            return s;
        }

        // Zero-padded two-digit month and day with a four-digit year, for example 03/05 followed
        // by the year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        s = sdf.format(date);
        return s;
    }

    public static String timeString(Date date) {
        String s = "";

        if (date == null)
        {
            return s;
        }

        // Uses a 12-hour clock with no leading zero on the hour and an AM/PM marker, so 14:05
        // becomes "2:05 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
        s = sdf.format(date);
        return s;
    }

    /**
     * Always formats with the US currency instance, so 1234.5 becomes "$1,234.50".
     */
    public static String moneyString(double moneyValue)
    {
        return NumberFormat.getCurrencyInstance(Locale.US).format(moneyValue);
    }

    /**
     * Boxed overload: null becomes "" through the two-argument form.
     */
    public static String moneyString(Double moneyValue)
    {
        return moneyString(moneyValue, "");
    }

    /**
     * Lets the caller choose the text for null, such as "N/A". Values that are not null format the
     * same way as in the primitive overload.
     */
    public static String moneyString(Double moneyValue, String nullValue)
    {
        if (moneyValue != null)
        {
            return NumberFormat.getCurrencyInstance(Locale.US).format(moneyValue);
        }
        else
        {
            return nullValue;
        }
    }

    public static String percentString(Double percent)
    {
        // Appends a percent sign to Double's default string form, so 12.5 gives "12.5%" and 12.0
        // gives "12.0%". Null gives "".
        return percent != null ? percent + "%" : "";
    }

    /**
     * Joins title, first, middle and last name with single spaces and skips null parts, so a name
     * with only first and last gives "First Last". Each part except lastName is followed by a
     * space, so a null lastName leaves a trailing space.
     */
    public static String nameString(ParticipantName participantName)
    {
        if (participantName == null) return "";

        StringBuilder buffer = new StringBuilder();

        if (participantName.title != null) buffer.append(participantName.title).append(" ");
        if (participantName.firstName != null) buffer.append(participantName.firstName).append(" ");
        if (participantName.middleName != null) buffer.append(participantName.middleName).append(" ");
        if (participantName.lastName != null) buffer.append(participantName.lastName);

        return buffer.toString();
    }

    public static boolean IsTablet(Context context) {
        // Large and xlarge screens both pass. On these screens the context is cast to
        // AppCompatActivity below, so callers must pass one.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        // Small and normal layouts return false without reading the display metrics. Large layouts
        // pass only at the listed densities or at xhigh and above, so low density gives false.
        if (xlarge)
        {
            DisplayMetrics metrics = new DisplayMetrics();
            ((AppCompatActivity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
                    || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || metrics.densityDpi == DisplayMetrics.DENSITY_TV
                    || metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH);
        }
        return false;
    }

    /**
     * On API 24 (N) and later it calls the overload that takes flags, with legacy mode. Older
     * devices get the single-argument overload.
     */
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            result = Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }
}
