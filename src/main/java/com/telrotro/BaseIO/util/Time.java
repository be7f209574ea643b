package com.telrotro.BaseIO.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.command.ICommandSender;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * The class used for parsing and formatting times.
 */
public class Time {

    /**
     * Converts the given date into a readable format, using the {@code dateformat} translation key.
     * Formatting is done using the {@link SimpleDateFormat}.
     * @param sender The sender who will have his language used
     * @param date the date in milliseconds, as returned by {@link System#currentTimeMillis()}.
     * @return the formatted time
     */
    @NotNull
    public static String formatDate(ICommandSender sender, long date){
        // The translated pattern is handed to SimpleDateFormat as is, and an invalid pattern
        // throws IllegalArgumentException. The JVM default time zone applies.
        return new SimpleDateFormat(MessageUtils.getTranslation(sender, "dateformat")).format(date);
    }

    /**
     * Formats a timespan to text.
     * Format is obtained through the {@code timespanformat} translation, formatted years-days-hours-minutes-seconds.
     * @param sender the command sender whos language to use
     * @param timeDiff the timespan in milliseconds
     * @return the formatted timespan.
     */
    @Contract(pure = true)
    public static String formatTimeSpan(ICommandSender sender, long timeDiff){
        // Example: 90061000 ms gives 90061 s, then 1 s, 1 min, 1 h, 1 day and 0 years, each unit
        // followed by its translated word and a trailing space. Zero units are skipped, so less
        // than one second yields "". format[n] is read only for non-zero units.
        timeDiff /= 1000;
        int seconds = (int)timeDiff % 60;
        timeDiff /= 60;
        int minutes = (int)timeDiff % 60;
        timeDiff /= 60;
        int hours = (int)timeDiff % 24;
        timeDiff /= 24;
        int days = (int)(timeDiff % 365.25);
        timeDiff /= 365.25;
        int years = (int)timeDiff;

        String[] format = MessageUtils.getTranslation(sender, "timespanformat")
                .replace(" ", "")
                .split(",");

        return (years == 0 ? "" : years + " " + format[0] + ' ') +
                (days == 0 ? "" : days + " " + format[1] + ' ') +
                (hours == 0 ? "" : hours + " " + format[2] + ' ') +
                (minutes == 0 ? "" : minutes + " " + format[3] + ' ') +
                (seconds == 0 ? "" : seconds + " " + format[4] + ' ');
    }

    /**
     * Reads a timespan string into a date, counted in milliseconds from the epoch.
     * The format is &lt;number&gt;&lt;identifier&gt;, eg 15h means 15 hours; w means weeks, d means days,
     * h means hours, m means minutes and s means seconds.<br>
     * Only the first value of each unit is used.
     *
     * @param span the timespan to format using the format specified above
     * @return the date it would be
     */
    public static Date readTimeSpan(String span){
        String timePeriod = span.toLowerCase();
        // The units add up. "1h30m" gives 3,600,000 + 1,800,000 = 5,400,000 ms, returned as that
        // many milliseconds after the epoch.
        return new Date(getWithLookbehind(timePeriod, "s") * 1000L +
                getWithLookbehind(timePeriod, "m") * 60L * 1000 +
                getWithLookbehind(timePeriod, "h") * 60L * 60 * 1000 +
                getWithLookbehind(timePeriod, "d") * 24L * 60 * 60 * 1000 +
                getWithLookbehind(timePeriod, "w") * 7L * 24 * 60 * 60 * 1000
        );
    }

    private static int getWithLookbehind(String s, String intro){
        // Finds the first run of digits directly followed by intro. A number too large for int
        // throws NumberFormatException.
        Matcher m  = Pattern.compile("\\d+(?=" + intro + ")").matcher(s);
        if(m.find()){
            return Integer.parseInt(m.group(0));
        }
        return 0;
    }

    /**
     * Gets the minecraft time of dimension 0 as a calendar,
     * one tick counting as 3.6 seconds so a minecraft day lasts a calendar day.
     * @return the calender it is
     */
    public static Calendar getMinecraftTime(){
        Calendar result = Calendar.getInstance();
        // One tick is 3600 ms, so a 24000-tick day becomes 86,400,000 ms, one calendar day. The
        // constant is subtracted after scaling.
        result.setTimeInMillis(FMLCommonHandler
                .instance()
                .getMinecraftServerInstance()
                .func_71218_a(0)
                .func_82737_E() *3600 - 62167374000000L);
        // weeks start on monday
        result.setFirstDayOfWeek(Calendar.MONDAY);
        return result;
    }
}
