package com.tornerio.app.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// parse and format date
public class DateFormatter
{
	private static final String tag = TornerioLog.tagOf(DateFormatter.class);

	// format millis to a tornerio date string
    public static String formatDate(Long millis)
    {
    	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",Locale.US);
    	return millis==null?null:sdf.format(millis);
    }

	// parse a tornerio formatted date string
	public static Date parseDate(String dateStr) throws ParseException
	{
		return newDateFormat().parse(dateStr);
	}

	// formator with tornerio format "yyyy-MM-dd'T'HH:mm:ssZ"
	public static SimpleDateFormat newDateFormat()
	{
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
	} 
}
