package com.alnerio.push.cwc;

/**
 * A helper class for creating a log tag name.
 * 
 */
public class LogUtil {

	/**
	 * E.g. LogUtil.class gives "Androidpn_LogUtil".
	 */
	public static String makeLogTag(Class cls) {
		return "Androidpn" + "_" + cls.getSimpleName();
	}

}
