package com.alnerio.utils;

/**
 * IMEI is set in NotificationService.onCreate and stays null until then.
 */
public class CalculatUtils {
    /** The device id, sent to the shop's server as the token. */
    public static String IMEI;
}
