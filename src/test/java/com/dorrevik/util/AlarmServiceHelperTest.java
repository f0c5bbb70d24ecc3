/*
 * Robolectric tests checking that rescheduling a repeating service under the same action replaces
 * its alarm, and that cancelling one action leaves others scheduled. Assertions read the shadow
 * AlarmManager's alarm list and the action of each saved PendingIntent.
 */
package com.dorrevik.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

    /**
     * Asserts exactly one alarm remains before reading its action, so a duplicate left behind
     * fails here.
     */
    private String onlyAction() {
        assertEquals(1, alarms.getScheduledAlarms().size());
        return shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getAction();
    }

    @Test
    public void startingAgainReplacesTheSchedule() {
        AlarmServiceHelper.startRepeatingService(context, 60, Service.class, "sync");
        AlarmServiceHelper.startRepeatingService(context, 30 * 24 * 3600, Service.class, "sync");
        assertEquals("sync", onlyAction());
        // 30 days is 2,592,000 seconds, so 2,592,000,000 ms, which is beyond int range; the
        // milliseconds must arrive without overflow.
        assertEquals(2592000000L, alarms.peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void cancelRemovesOnlyThatAction() {
        AlarmServiceHelper.startRepeatingService(context, 60, Service.class, "sync");
        AlarmServiceHelper.startRepeatingService(context, 60, Service.class, "upload");
        AlarmServiceHelper.cancelService(context, Service.class, "sync");
        assertEquals("upload", onlyAction());
    }
}
