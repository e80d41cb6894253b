package com.pritabex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	/**
	 * 14 digits from year to second, so values compare numerically in time order and fit in a
	 * long.
	 */
	public static final String DATE_FORMAT_NOW = "yyyyMMddHHmmss";

	public static String now() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());
	}

	/**
	 * Date converters
	 */
	public static String getLongDate(Date date){
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(date);
	}
	
	/**
	 * 
	 * @param date -- date to be converted
	 * @param format -- format in which the date is specified
	 * @return the date in long format with (yyyyMMddHHmmss), or 0 when it is not set in that format
	 */
	public static String getLongDate(String date,String format){
	    // SimpleDateFormat is lenient by default, so "13-01-2010" rolls into the next year instead
	    // of failing.
	    SimpleDateFormat sdf1 = new SimpleDateFormat(format);
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		Date parseDate;
		try {
			parseDate = sdf1.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			// "0" means not set; SearchIndex then leaves that end of the range open.
			return "0";
		}
		return sdf.format(parseDate);
	}

	public static void main(String[] arg) {
		System.out.println("Now : " + now());
	}

}
