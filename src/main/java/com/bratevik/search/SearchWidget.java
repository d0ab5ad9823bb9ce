/*
 * Paints every placed copy of the home-screen search widget from the default shared preferences.
 * onUpdate and other callers all go through update. update builds one RemoteViews, reads the bar
 * and text colours through storedColor and adds a tap that opens MainActivity. It then pushes that
 * one set of views to every widget id of this provider.
 */
package com.bratevik.search;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

/**
 * The home-screen widget: a search bar in the colours set in CustomizeWidget, opening the main
 * screen.
 */
public class SearchWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        update(context);
    }

    /**
     * Repaints every placed widget in the stored colours.
     */
    static void update(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_search);
        views.setInt(R.id.widgetBar, "setBackgroundColor",
                storedColor(context, R.string.pref_background, R.color.widget_background));
        views.setTextColor(R.id.widgetText,
                storedColor(context, R.string.pref_foreground, R.color.widget_foreground));
        Intent main = new Intent(context, MainActivity.class);
        // The request code is always 0 and the intent is always the same, so repeated updates
        // match one PendingIntent and do not create new ones.
        views.setOnClickPendingIntent(R.id.widgetBar,
                PendingIntent.getActivity(context, 0, main, PendingIntent.FLAG_IMMUTABLE));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The ids are looked up on every call, so widgets placed since the last update get painted
        // as well; with no widget placed, the array is empty.
        manager.updateAppWidget(
                manager.getAppWidgetIds(new ComponentName(context, SearchWidget.class)), views);
    }

    /**
     * The colour stored under the key, or the default colour resource.
     */
    static int storedColor(Context context, int key, int defaultColor) {
        // key is a string resource id and is turned into its text first; until a colour has been
        // saved, the colour of the defaultColor resource is returned.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(
                context.getString(key), context.getResources().getColor(defaultColor));
    }
}
