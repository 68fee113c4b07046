/*
 * Orders programme entries by their begin time, parsing each time string as a date and comparing
 * the resulting instants.
 */
package com.talletia.iptvclient.android.common.function.service;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

class PrevueTimeComparator implements Comparator {

    final TvReminderManager manager;

    PrevueTimeComparator(TvReminderManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareBeginTime((Prevue) obj, (Prevue) obj2);
    }

    public int compareBeginTime(Prevue prevue, Prevue prevue2) {
        String begintime = prevue.getBegintime();
        String begintime2 = prevue2.getBegintime();
        // Dots are turned into dashes first so a time written with dots still matches the
        // dash-separated pattern below.
        String replace = begintime.replace(".", "-");
        String replace2 = begintime2.replace(".", "-");
        // A new formatter is made on every call, so no parsing state is shared between
        // comparisons.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int i = 0;
        try {
            return simpleDateFormat.parse(replace).compareTo(simpleDateFormat.parse(replace2));
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.error("TvReminderManager", "TimeFormate Exception");
            // If either time fails to parse, the pair compares as equal (0), so a sort continues
            // with that pair left in place rather than failing.
            return i;
        }
    }
}
