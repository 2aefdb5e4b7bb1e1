/*
 * Turns epoch-millisecond values and date or time strings into display text, and into counts of
 * hours, days or years. Wherever a date is involved it uses the device clock and default time
 * zone. Several methods share one SimpleDateFormat and apply their own pattern just before
 * formatting; the rest build a local formatter. The string converters print a parse failure and
 * return the input unchanged. Malformed input to getTime or to the year-difference methods throws
 * instead.
 */
package in.renvorix.patient_portal.android.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalculateDate {
    /**
     * Its pattern is whatever the most recent caller applied, so any new use must call
     * applyPattern before format.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat();

    public static String getDayOfMonth(long date) {
        Date d = new Date(date);
        simpleDateFormat.applyPattern("dd");
        String dayOfMonth = simpleDateFormat.format(d);
        return dayOfMonth;
    }

    public static String getDayOfWeek(long date) {
        final Date d = new Date(date);
        // EEE gives the abbreviated day name in the default locale, such as Mon.
        simpleDateFormat.applyPattern("EEE");
        String day = simpleDateFormat.format(d);
        return day;
    }

    public static String getMonth(long date) {
        Date d = new Date(date);

        System.out.println("==================DATE===========================================================");
        System.out.println("Date:" + d);
        System.out.println("=============================================================================");
        // MMMM gives the full month name, which is then upper-cased, so a March timestamp yields
        // MARCH.
        simpleDateFormat.applyPattern("MMMM");
        String value = simpleDateFormat.format(d).toUpperCase();
        return value;
    }

    public static String getDateOnly(long date) {
        Date d = new Date(date);
        simpleDateFormat.applyPattern("dd-MM-yyyy");
        String value = simpleDateFormat.format(d).toUpperCase();
        return value;
    }

    public static String getDateOnlyIN_YY_MM_DD(long date) {
        Date d = new Date(date);
        // Despite the method name, this output puts 24-hour time after the date, ending in
        // something like 14:07:09.
        simpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
        String value = simpleDateFormat.format(d).toUpperCase();
        return value;
    }

    public static String getDateOnlyIN_DD_MMMM(long date) {
        Date d = new Date(date);
        // The month is its three-letter name, upper-cased, so the fifth of March becomes 05-MAR.
        simpleDateFormat.applyPattern("dd-MMM");
        String value = simpleDateFormat.format(d).toUpperCase();
        return value;
    }


    public static String getTimeFromMilisecond(long timeInMilisecond) {
        Date d = new Date(timeInMilisecond);
        // Uses a 12-hour clock with an upper-cased marker, so 14:07 becomes 02:07 PM.
        simpleDateFormat.applyPattern("hh:mm a");
        String time = simpleDateFormat.format(d).toUpperCase();
        return time;
    }

    /**
     * Expects two-digit hours at positions 0-1 and minutes at 3-4. A shorter string throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException. No space is
     * placed before AM or PM.
     */
    public static String getTime(String strTime) {
        String hourString = strTime.substring(0, 2);
        String minutesString = strTime.substring(3, 5);
        int hour = Integer.parseInt(hourString);
        int minutes = Integer.parseInt(minutesString);
        String time = "";

        // Hours 13 to 23 are reduced mod 12 and zero-padded, so 14:30 becomes 02:30PM and 23:05
        // becomes 11:05PM.
        if (hour > 12) {
            hour = hour % 12;
            hourString = String.valueOf(hour);
            if (hourString.length() < 2) {
                time = "0" + hourString + ":" + minutesString + "PM";
                return time;
            } else {
                time = hourString + ":" + minutesString + "PM";
            }
        } else {
            // Hours 0 to 12 keep their original text. Hour 12 is marked PM and every other hour
            // AM, so 09:15 gives 09:15AM and 00:40 gives 00:40AM.
            time = hourString + ":" + minutesString + (hour == 12 ? "PM" : "AM");
        }

        return time;
    }

    /**
     * Takes the year from the text before the first hyphen and subtracts it from the current year,
     * ignoring month and day. A value starting 2010- therefore gives the current year minus 2010,
     * a difference of calendar years rather than full years elapsed.
     */
    public static int calculateYearDifference(String prevYear) {
        int currentYear = 0;
        String year = prevYear.split("-")[0];
        int previousYear = Integer.parseInt(year);

        System.out.println("PrevYear : " + prevYear);

        Date dt = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        currentYear = c.get(Calendar.YEAR);
        System.out.println("CurrentYear : " + currentYear);

        int diff = currentYear - previousYear;

        return diff;

    }


    /**
     * Builds a fresh formatter instead of using the shared one, so its pattern is unaffected by
     * other calls; the two methods after it do the same.
     */
    public static String convertMilisecondToDate(long date) {
        Date d = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String dateString = sdf.format(d);
        System.out.println(dateString);
        return dateString;
    }

    public static String convertMilisecondToDateInYY_MM_DD(long date) {
        Date d = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(d);
        System.out.println(dateString);
        return dateString;

    }

    public static String convertMilisecondToDateInDD_MMM_YYY(long date) {
        Date d = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String dateString = sdf.format(d);
        System.out.println(dateString);
        return dateString;

    }

    /**
     * Converts a 24-hour hour to 12-hour display: 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23
     * drop by 12. Minutes are not zero-padded, so hour 14 and minute 5 give 2 : 5 PM.
     */
    public static String showTime(int hour, int min) {
        String format = "";
        if (hour == 0) {
            hour += 12;
            format = "AM";
        } else if (hour == 12) {
            format = "PM";
        } else if (hour > 12) {
            hour -= 12;
            format = "PM";
        } else {
            format = "AM";
        }

        String time = new StringBuilder().append(hour).append(" : ").append(min).append(" ").append(format).toString();
        return time;
    }

    public static long getCurrentDateTimeInMilisecond() {
        Date d = new Date();
        long mil = d.getTime();
        return mil;
    }

    public static String getCurrentDateTimeInString() {
        Date d = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        String dateInString = sdf.format(d.getTime());
        return dateInString;
    }

    /**
     * Measures time elapsed since the given instant, as now minus milisecond truncated to whole
     * minutes, then split into hours and minutes. An instant 125 minutes ago gives 2 hrs 5 mins
     * ago; a future instant yields negative numbers.
     */
    public static String getRemainingTimeFromNow(long milisecond) {
        String value = "";
        Date d = new Date();

        long difference = d.getTime() - milisecond;
        long diffSeconds = difference / 1000;

        int totalMinutes = (int) (diffSeconds / 60);
        int min = totalMinutes % 60;
        int hours = totalMinutes / 60;

        value += hours + " hrs " + min + " mins ago";


        return value;
    }


    //CALCULATE DIFFERENCE BETWEEN TWO DATES
    public static int calculateDateDifferenceInDays(String nextDate) {

        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date is formatted and then parsed back, which drops its time of day to midnight,
        // so both operands are day-aligned before subtracting.
        String inputString2 = myFormat.format(new Date());
        int noOfDays = 0;
        try {
            Date date1 = myFormat.parse(inputString2);
            Date date2 = myFormat.parse(nextDate);
            long difference = date2.getTime() - date1.getTime();
            // Integer division already yields whole days. A date three days ahead gives 3, and a
            // past date gives a negative count.
            noOfDays = Math.round(difference / (1000L * 60 * 60 * 24));

            System.out.println("\n=======================Calculate Remaining Date=====================================\n");

            System.out.println("DAY1: " + date1);
            System.out.println("\nDAY2: " + date2);
            System.out.println("\nCOUNT: " + noOfDays);

            System.out.println("\n====================================================================================\n");

        } catch (Exception e) {
            // On a parse failure the count stays 0, the same result as when nextDate is today.
            e.printStackTrace();
        }

        return noOfDays;
    }

    /**
     * Turns yyyy-MM-dd text into dd-MMM-yyyy, so month 07 becomes Jul in the default locale. If
     * parsing fails, the original string is returned.
     */
    public static String convertDateToDD_MM_YY_FormatFromYY_MM_DD_Format(String date){
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = date;
        try {
            Date date2 = originalFormat.parse(date);
            formattedDate = targetFormat.format(date2);
        }catch (ParseException e){
            e.printStackTrace();
        }

        return formattedDate;

    }

    public static String convertDateTo_yyyy_MM_dd_FormatFrom_dd_MM_yyyy_Format(String date){
        // The source pattern expects a month name, not a number. Input like 05-March-yyyy parses,
        // while 05-03-yyyy fails and is returned as given.
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MMMM-yyyy");
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = date;
        try {
            Date date2 = originalFormat.parse(date);
            formattedDate = targetFormat.format(date2);
        }catch (ParseException e){
            e.printStackTrace();
        }

        return formattedDate;

    }

    public static String convertDateToDD_MM_YY_FormatFromLONGFormat(long date){
        String dateValue;
        Date d = new Date(date);
        // Uses the shared formatter with the same pattern as convertMilisecondToDateInDD_MMM_YYY,
        // so both give the same text for the same instant.
        simpleDateFormat.applyPattern("dd-MMM-yyyy");
        dateValue = simpleDateFormat.format(d);
        return dateValue;
    }



    public static int calculateYearDifferenceFromDD_MM_YY_Format(String prevYear) {
        int currentYear = 0;
        // Reads the third hyphen-separated part as the year. The input needs at least two hyphens,
        // or an ArrayIndexOutOfBoundsException is thrown.
        String year = prevYear.split("-")[2];
        int previousYear = Integer.parseInt(year);

        System.out.println("PrevYear : " + prevYear);

        Date dt = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        currentYear = c.get(Calendar.YEAR);
        System.out.println("CurrentYear : " + currentYear);

        int diff = currentYear - previousYear;

        return diff;

    }

    public static String convertDateTo_DD_MM_YYYY_FormatFrom_dd_MMMM_yyyy_Format(String date){
        // Locale.ENGLISH is fixed here so English month names parse whatever the device language;
        // the other converters use the default locale.
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String formattedDate = date;
        try {
            Date date2 = originalFormat.parse(date);
            formattedDate = targetFormat.format(date2);
        }catch (ParseException e){
            e.printStackTrace();
        }

        return formattedDate;

    }




}
