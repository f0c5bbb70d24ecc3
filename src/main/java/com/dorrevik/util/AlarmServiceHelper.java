/*
 * Schedules a service to be started repeatedly through AlarmManager, and cancels that schedule.
 * Both methods build the same PendingIntent from the service class, the action and request code 0,
 * so a cancel finds the alarm that was set.
 */
package com.dorrevik.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 定时功能的封装<br/>
 * 定时指怎样定时启动某个服务，及怎样取消定时功能的辅助类
 */
public final class AlarmServiceHelper {

    /**
     * 开始启动服务，每隔一定时间重复执行<br />
     * <p/>
     *
     * @param interval 间隔时间 单位 秒
     * @param c        要启动哪个服务
     * @param action   启动该服务的什么功能
     */
    public static void startRepeatingService(Context context, int interval, Class<?> c, String action) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent i = new Intent(context, c);
        // The action is part of Intent matching, so each action on one service class gets its own
        // alarm.
        i.setAction(action);

        // The first trigger is now, so the service starts at once. An interval of 60 becomes 60000
        // ms, and the long multiply avoids int overflow.
        PendingIntent pi = PendingIntent
                .getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // 每隔多少毫秒启动一次
        am.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(), interval * 1000L, pi);
    }

    /**
     * 取消对某个服务的定时启动
     *
     * @param c       要取消哪个服务
     * @param action  要取消该服务的哪个功能
     */
    public static void cancelService(Context context, Class<?> c, String action) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent i = new Intent(context, c);
        i.setAction(action);

        // The class, action and request code must equal those passed to startRepeatingService, or
        // no alarm matches.
        PendingIntent pi = PendingIntent
                .getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        am.cancel(pi);
    }
}
