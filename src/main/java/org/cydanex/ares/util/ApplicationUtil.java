/*
 * Static helpers for an interval scale driven by a seek bar, for date4j formatting and arithmetic,
 * and for Android service and network checks. getInterval maps a bar position to minutes, a
 * display value and a unit label, and getProgress maps minutes back to a position.
 */
package org.cydanex.ares.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import hirondelle.date4j.DateTime;

import java.util.Locale;

import org.cydanex.ares.domain.Interval;

public class ApplicationUtil {

	/**
	 * Snaps any minute count onto the scale, and integer division rounds down: 100 minutes gives
	 * progress 12, which is a one-hour interval.
	 */
	public static Interval getIntervalFromMinutes(int minutes){
		return getInterval(getProgress(minutes));
	}
	
	public static String formatDateTime(DateTime time) {
		return time.format("YYYY-MM-DD hh:mm:ss a", Locale.US);
	}
	
	public static boolean isMyServiceRunning(Class<?> serviceClass, Context mContext) {
	    ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
	    // Integer.MAX_VALUE asks for the whole list of running services, and services are matched
	    // on their fully qualified class name.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
	public static boolean isOnline(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    // null when there is no active network
	    return (networkInfo != null && networkInfo.isConnectedOrConnecting());
	}
	
	public static DateTime plusMinutes(DateTime time, int minutes){
		return time.plus(0, 0, 0, 0, minutes, 0, 0, null);
	}	
	
	public static  Interval getInterval(int progress) {
		int min = progress * 5;
		int value = 1;
		String nickname = "Mins";
		// Bar steps are 5 minutes apart. Progress 11 gives 55 Mins; progress 12 to 16 give 1 to 21
		// Hrs, e.g. 13 gives 65, which is 6 Hrs or 360 minutes; progress 17 and up give days, e.g.
		// 17 gives 85, which is 3 Ds or 4320 minutes.
		if (min < 60) {
			value = min;
			nickname = "Mins";
		} else if (min > 59 && min < 83) {
			value = min - 59;
			nickname = "Hrs";
			min = value * 60;
		} else {
			value = min - 82;
			nickname = "Ds";
			min = value * 24 * 60;
		}
		
		return new Interval(min,nickname,value);
	}
	
	public static int getProgress(int min){
		int progress = 1;
		// Reverses getInterval by shifting hours by 59 and days by 82 before dividing by 5, so 360
		// minutes gives 13 and 4320 gives 17.
		if(min < 60) {
			progress = (min/5);
		} else {
			if( min > 59 && min <  1440){
				progress  = ( (min/60) + 59) / 5;
			}else{
				progress  = ( ( (min/60) / 24)  + 82) / 5;
			}
		}
		
		return progress;
	} 
	
	
}
