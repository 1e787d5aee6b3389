package com.quadeza.playa.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    static SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    static SimpleDateFormat outFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
    static Date date;

    /**
     * Turns a timestamp in yyyy-MM-dd'T'HH:mm:ss form into yyyy/MM/dd, dropping the time of day.
     * Both formats use the default locale. Text in any other form is returned unchanged.
     */
    public static String formatDate(String dateText) {
        try {
            date = inFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateText;
        }
        return outFormat.format(date);
    }
}
