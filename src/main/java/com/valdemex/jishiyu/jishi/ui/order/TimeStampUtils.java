/*
 * Measures how long ago a date-time string lies and renders that span in day, hour, minute and
 * second units. getTime parses the string via str2TimeStamp, getDuration subtracts the result from
 * the current clock, and formatDuring builds the text.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import java.sql.Timestamp;

public class TimeStampUtils {

    /**
     * 日期格式字符串转换为时间戳
     * str           字符串日期     如：yyyy-MM-dd HH:mm:ss
     * 解析失败时返回当前时间戳。
     */
    public static long str2TimeStamp(String str) {
        // Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f...] form, read in the
        // default time zone; anything else, including null, throws and is caught below. This time
        // is taken before parsing, so a failed parse still returns a value and getDuration then
        // comes out near zero.
        Timestamp currentTimestamp = new Timestamp(System.currentTimeMillis());
        try {
            Timestamp timestamp = Timestamp.valueOf(str);
            return timestamp.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentTimestamp.getTime();

    }

    /**
     * 计算时间差
     * beginTime      开始时间     如："2017-01-01 23:10:00"
     * 跟当前时间的毫秒级差值。System.currentTimeMillis() - str2TimeStamp(beginTime)
     */
    public static long getDuration(String beginTime) {
        long begin = str2TimeStamp(beginTime);
        return System.currentTimeMillis() - begin;
    }


    /**
     * 计算时间差
     * beginTime      开始时间     如："2017-01-01 23:10:00"
     * 跟当前时间的差值。
     */

    public static String getTime(String beginTime) {
        long duration = getDuration(beginTime);
        return formatDuring(duration);
    }


    /**
     * 格式化时间
     * 格式化时间戳。转换成字符串。
     */
    public static String formatDuring(long mss) {
        // Example: 90061000 ms gives days 1, hours 3661000/3600000 = 1, minutes 61000/60000 = 1
        // and seconds 1, so the text is 1天1小时1分钟1秒. A negative span from a future beginTime leaves
        // every larger unit zero or negative, so only the last branch runs; -90000 ms yields -30秒.
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        // Leading zero units are dropped, but once a larger unit is shown every smaller one is
        // shown too, even when zero: 3600000 ms gives 1小时0分钟0秒.
        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (minutes > 0) {
            return minutes + "分钟" + seconds + "秒";
        } else {
            return seconds + "秒";
        }
    }


}
