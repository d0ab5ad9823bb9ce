/*
 * Drives CustomizeWidget, its ColorPicker and SearchWidget under Robolectric. Tests open a picker
 * from a colour row, touch its square and hue bar, and move the alpha bar before handing the
 * result back. They then check the colour in the default shared preferences, in the row's swatch
 * and in a widget created through ShadowAppWidgetManager. Expected colours are built with
 * Color.HSVToColor from the same touches.
 */
package com.bratevik.search;

import static com.bratevik.search.Screens.returnResult;
import static com.bratevik.search.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratevik.search.utils.ColorConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class CustomizeWidgetTest {
    /**
     * Sends only a down event, so every colour read here comes from the touch going down.
     */
    private static void touch(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static int background(View view) {
        // Throws ClassCastException if the background is anything other than a plain
        // ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static SharedPreferences prefs() {
        // These are the same default preferences that SearchWidget.storedColor reads.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens the picker from the row, as a tap on it does, and returns the picker.
     */
    private static ColorPicker openPicker(CustomizeWidget screen, int row, int requestCode) {
        screen.findViewById(row).performClick();
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The background row uses request code 0 and the foreground row uses 1, which tells the
        // screen which colour came back.
        assertEquals(requestCode, pick.requestCode);
        return start(ColorPicker.class, pick.intent);
    }

    @Test
    public void backgroundPickedIsStoredShownAndPaintsTheWidget() {
        ShadowAppWidgetManager widgets = shadowOf(
                AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The widget is placed before picking, so the picked colour must reach a widget that
        // already exists, not only the preferences.
        int widget = widgets.createWidget(SearchWidget.class, R.layout.widget_search);
        CustomizeWidget screen = start(CustomizeWidget.class, null);
        ViewGroup row = screen.findViewById(R.id.backgroundConfig);
        assertEquals("Background:", ((TextView) row.getChildAt(0)).getText().toString());

        ColorPicker picker = openPicker(screen, R.id.backgroundConfig, 0);
        touch(picker.mainView, picker.mainView.getWidth() / 2f, picker.mainView.getHeight() / 4f);
        // A quarter of the hue bar's height reads as hue 90, which is a quarter of 360.
        touch(picker.hueView, 0, picker.hueView.getHeight() / 4f);
        ((SeekBar) picker.findViewById(R.id.alphaBar)).setProgress(128);
        picker.findViewById(R.id.ok).performClick();
        returnResult(picker, screen, picker.getIntent());

        int picked = Color.HSVToColor(128, new float[] {90, 0.25f, 0.5f});
        // The colour is stored under widgetBackground, shown as the swatch in the row's second
        // child, and painted on the widget's root view.
        assertEquals(picked, prefs().getInt("widgetBackground", 0));
        assertEquals(picked, background(row.getChildAt(1)));
        assertEquals(picked, background(widgets.getViewFor(widget)));
    }

    @Test
    public void foregroundIsStoredAndACancelKeepsIt() {
        ShadowAppWidgetManager widgets = shadowOf(
                AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int widget = widgets.createWidget(SearchWidget.class, R.layout.widget_search);
        CustomizeWidget screen = start(CustomizeWidget.class, null);

        ColorPicker picker = openPicker(screen, R.id.foregroundConfig, 1);
        // The top of the hue bar is hue 0, which is red.
        touch(picker.hueView, 0, 0);
        // The far corner of the square with hue 0 must give opaque Color.RED, as the assertion
        // checks.
        touch(picker.mainView, picker.mainView.getWidth(), picker.mainView.getHeight());
        picker.findViewById(R.id.ok).performClick();
        returnResult(picker, screen, picker.getIntent());
        assertEquals(Color.RED, prefs().getInt("widgetForeground", 0));

        picker = openPicker(screen, R.id.foregroundConfig, 1);
        // The row passes the stored colour in as preColor, so the picker starts from it.
        assertEquals(Color.RED, picker.getIntent().getIntExtra("preColor", 0));
        // A change made before cancel must be thrown away.
        touch(picker.hueView, 0, picker.hueView.getHeight() / 2f);
        picker.findViewById(R.id.cancel).performClick();
        returnResult(picker, screen, picker.getIntent());
        assertEquals(Color.RED, prefs().getInt("widgetForeground", 0));
        // The background was never picked, so its key must not exist and the widget falls back to
        // its resource colour.
        assertFalse(prefs().contains("widgetBackground"));
        TextView text = widgets.getViewFor(widget).findViewById(R.id.widgetText);
        assertEquals(Color.RED, text.getCurrentTextColor());
    }

    @Test
    public void pickerStartsFromPreColorAndDrawsWhatItsTouchesRead() {
        // 0x80FF0000 is red with alpha 0x80.
        Intent intent = new Intent().putExtra("preColor", 0x80FF0000);
        ColorPicker picker = start(ColorPicker.class, intent);
        // A touch at the square's top-right corner must make the preview show the square's own
        // pixel there.
        touch(picker.mainView, picker.mainView.getWidth(), 0);
        Bitmap square = ((BitmapDrawable) picker.mainView.getDrawable()).getBitmap();
        // The last pixel column of row 0 is the point that the touch at x = width reads.
        assertEquals(background(picker.previewView), square.getPixel(square.getWidth() - 1, 0));

        touch(picker.hueView, 0, picker.hueView.getHeight() / 4f);
        Bitmap bar = ((BitmapDrawable) picker.hueView.getDrawable()).getBitmap();
        // Bar row 90 holds hue 90 at full saturation and value, drawn with preColor's alpha 0x80.
        assertEquals(Color.HSVToColor(0x80, new float[] {90, 1, 1}), bar.getPixel(0, 90));
        assertEquals(90f, picker.hue, 0f);

        // A fresh picker with no touches returns preColor unchanged on OK, alpha included.
        picker = start(ColorPicker.class, intent);
        picker.findViewById(R.id.ok).performClick();
        assertEquals(0x80FF0000, shadowOf(picker).getResultIntent().getIntExtra("color", 0));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void rowLabelsTakeTheirSizeOnceOnADenseScreen() {
        // On xhdpi, getDimension already doubles dp, so a size of 16dp gives 32 px; the label must
        // show that once, not 64.
        CustomizeWidget screen = start(CustomizeWidget.class, null);
        TextView label = (TextView) ((ColorConfig) screen.findViewById(R.id.backgroundConfig)).getChildAt(0);
        assertEquals(screen.getResources().getDimension(R.dimen.label_text_size), label.getTextSize(), 0.5f);
    }

    @Test
    public void widgetShowsTheStoredColoursAndOpensTheMainScreen() {
        // commit writes the values synchronously before the widget is created and reads them.
        prefs().edit().putInt("widgetBackground", Color.BLACK)
                .putInt("widgetForeground", Color.YELLOW).commit();
        ShadowAppWidgetManager widgets = shadowOf(
                AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Creating the widget runs onUpdate, which paints from the stored colours.
        View widget = widgets.getViewFor(
                widgets.createWidget(SearchWidget.class, R.layout.widget_search));
        assertEquals(Color.BLACK, background(widget));
        assertEquals(Color.YELLOW,
                ((TextView) widget.findViewById(R.id.widgetText)).getCurrentTextColor());

        // The click fires the PendingIntent set in SearchWidget.update, and the activity it starts
        // is recorded on the application.
        widget.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }
}
