/*
 * Draws each home-screen widget from a JSON snapshot stored under the "widget" key of the
 * "CapacitorStorage" shared preferences, showing a streak line, a progress line and a 0–100
 * progress bar. The snapshot's date is compared with today's date to decide whether its counts
 * still apply. refresh redraws every placed widget on demand by calling onUpdate directly, outside
 * the system's update schedule.
 */
package com.zenvavo.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager mgr, int[] ids) {
        SharedPreferences prefs = context.getSharedPreferences("CapacitorStorage", Context.MODE_PRIVATE);
        String raw = prefs.getString("widget", null);

        int completed = 0;
        int total = 0;
        int streak = 0;
        String storedDate = "";

        if (raw != null) {
            try {
                // Malformed JSON is swallowed and leaves the defaults above in place, and absent
                // fields fall back to 0 or an empty string through the opt calls.
                JSONObject o = new JSONObject(raw);
                completed = o.optInt("completed", 0);
                total = o.optInt("total", 0);
                streak = o.optInt("streak", 0);
                storedDate = o.optString("date", "");
            } catch (Exception ignored) {}
        }

        // Data written on another day is treated as outdated
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // A missing or unparseable snapshot leaves storedDate empty, so it always counts as stale.
        boolean stale = !today.equals(storedDate);

        for (int id : ids) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_zenvavo);
            views.setTextViewText(R.id.widget_streak, "🔥 " + streak + " 天连胜");

            // The stale check comes first so that an earlier day's counts are never shown, and the
            // zero-total check comes before the division below.
            if (stale) {
                views.setTextViewText(R.id.widget_progress, "打开看看今天 ✨");
                views.setProgressBar(R.id.widget_bar, 100, 0, false);
            } else if (total == 0) {
                views.setTextViewText(R.id.widget_progress, "添加今天的小事 🌱");
                views.setProgressBar(R.id.widget_bar, 100, 0, false);
            } else {
                views.setTextViewText(R.id.widget_progress, "今日 " + completed + "/" + total);
                // Float division keeps the fraction before rounding: 2 of 3 gives 66.67, which
                // becomes 67.
                views.setProgressBar(R.id.widget_bar, 100, Math.round(completed * 100f / total), false);
            }

            Intent tap = new Intent(context, MainActivity.class);
            // Every widget uses request code 0 with the same intent, so they all share one
            // PendingIntent that opens MainActivity.
            PendingIntent pi = PendingIntent.getActivity(context, 0, tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.widget_root, pi);

            mgr.updateAppWidget(id, views);
        }
    }

    public static void refresh(Context context) {
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        int[] ids = mgr.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
        if (ids.length == 0) return;
        // A new instance is enough because onUpdate reads only its arguments and shared
        // preferences.
        new WidgetProvider().onUpdate(context, mgr, ids);
    }
}
