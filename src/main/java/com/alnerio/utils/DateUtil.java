/*
 * Formats the current moment as yyyy-MM-dd HH:mm:ss in the default time zone.
 */
package com.alnerio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
