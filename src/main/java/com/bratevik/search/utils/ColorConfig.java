package com.bratevik.search.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevik.search.R;

/**
 <b>ColorConfig</b> is a view that displays a text and a button. The button
 will be the color that corresponds with the text. Clicking on the view
 performs a click on the button.

 */
public class ColorConfig extends RelativeLayout {

    /**
     * The on click event is handled here.
     */
    private final View.OnClickListener clickListener;

    /**
     * The button showing the current color of this color configuration.
     */
    Button colorButton;

    /**
     * The default color of this color configuration.
     */
    private int defaultColor;

    /**
     * The {@link SharedPreferences.Editor} to edit the preference value.
     */
    private SharedPreferences.Editor prefEditor;

    /**
     * The key for this color configuration, which will be used to read the
     * preference.
     */
    private String prefKey;

    /**
     * The label shown beside the color button.
     */
    private TextView label;

    /**
     * Constructor for the <b>ColorConfig</b> class. It creates the click
     * listener and initializes the view.
     *
     * @param context The {@link Context} this view will be run on.
     */
    public ColorConfig(Context context) {

        super(context);
        // The listener must exist before initView, which installs it as this view's click
        // listener.
        clickListener = new ColorConfigClickListener(this);
        initView(context, null);
    }

    /**
     * Constructor for the <b>ColorConfig</b> class. It creates the click
     * listener and initializes the view.
     *
     * @param context The {@link Context} this view will be run on.
     * @param attrs   Additional attributes as set by attributes.
     */
    public ColorConfig(Context context, AttributeSet attrs) {

        super(context, attrs);
        clickListener = new ColorConfigClickListener(this);
        initView(context, attrs);
    }

    /**
     * Constructor for the <b>ColorConfig</b> class. It creates the click
     * listener and initializes the view.
     *
     * @param context  The {@link Context} this view will be run on.
     * @param attrs    Additional attributes as set by attributes.
     * @param defStyle Additional style as set by attributes.
     */
    public ColorConfig(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        clickListener = new ColorConfigClickListener(this);
        initView(context, attrs);
    }

    /**
     * Constructor for the <b>ColorConfig</b> class. It creates the click
     * listener and initializes the view.
     *
     * @param context      The {@link Context} this view will be run on.
     * @param attrs        Additional attributes as set by attributes.
     * @param defStyleAttr Additional style attribute.
     * @param defStyleRes  Additional style resource.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorConfig(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        clickListener = new ColorConfigClickListener(this);
        initView(context, attrs);
    }

    /**
     * Called from the constructors of this view. It will initialize this view
     * with a selectable background, a label and a button displaying the
     * current color. A line separator will be used to separate this view
     * from other views.
     *
     * @param context The {@link Context} this view will be run on.
     * @param attrs   Additional attributes as set by attributes.
     */
    private void initView(Context context, AttributeSet attrs) {

        final int sep = 3;
        final int pad = 7;
        final int sepColor = 0xFFa0a0a0;
        RelativeLayout.LayoutParams lineParams, btnParams, lblParams;
        Resources res;
        TypedArray ta;
        String labelText;
        TypedValue typedValue;
        View divider;

        setClickable(true);
        typedValue = new TypedValue();
        // With resolveRefs true, the theme's selectable background comes back as a resource ID,
        // which gives the row pressed-state feedback.
        getContext().getTheme().resolveAttribute(android.R.attr
                .selectableItemBackground, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
        setOnClickListener(clickListener);
        // The padding values are raw pixels, not dp.
        setPadding(sep, sep, sep, sep);
        ta = context.obtainStyledAttributes(attrs, R.styleable.ColorConfig, 0, 0);
        try {
            labelText = ta.getString(R.styleable.ColorConfig_configLabel);
            defaultColor = ta.getColor(R.styleable.ColorConfig_configDefaultColor, 0);
            prefKey = ta.getString(R.styleable.ColorConfig_configPrefKey);
        }
        finally { ta.recycle(); }
        colorButton = new Button(context);
        colorButton.setText("Select Color");
        colorButton.setPadding(pad, pad, pad, pad);
        label = new TextView(context);
        // If the label attribute is absent, labelText is null and the label reads "null:".
        label.setText(labelText + ":");
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen
                .label_text_size));
        divider = new View(context);
        divider.setBackgroundColor(sepColor);
        // Children are added before their layout params are read. addView is what gives them
        // RelativeLayout.LayoutParams, so the casts below depend on this order.
        addView(label, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        addView(colorButton, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The divider is one pixel high, spans the full width, and is pinned to the bottom below.
        addView(divider, LayoutParams.MATCH_PARENT, 1);
        res = getResources();
        btnParams = (RelativeLayout.LayoutParams) colorButton.getLayoutParams();
        btnParams.addRule(ALIGN_PARENT_RIGHT);
        btnParams.addRule(CENTER_VERTICAL);
        btnParams.rightMargin = res.getDimensionPixelSize(R.dimen.right_margin);
        lineParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        lblParams = (RelativeLayout.LayoutParams) label.getLayoutParams();
        lblParams.addRule(CENTER_VERTICAL);
        lblParams.leftMargin = res.getDimensionPixelSize(R.dimen.left_margin);
    }

    /**
     * Reads the current preference value and sets it as the button color.
     * Then also initializes the <b>SharedPreferences.Editor</b> and sets the
     * click listener of the color button.
     *
     * @param prefs The SharedPreferences of the program for the setting.
     * @param bl    The on click listener for the color button.
     */
    public void bind(SharedPreferences prefs, View.OnClickListener bl) {

        // With null prefs the button keeps its default look and prefEditor stays null.
        if (prefs != null) {
            prefEditor = prefs.edit();
            setColor(prefs.getInt(prefKey, defaultColor));
        }
        if (bl != null) {
            colorButton.setOnClickListener(bl);
        }
    }

    /**
     * Sets the button's background to the given color and its text to the
     * opaque inverse of that color.
     *
     * @param color The color value as an integer.
     */
    public void setColor(int color) {

        colorButton.setBackgroundColor(color);
        // The RGB bits are inverted and alpha is forced opaque. For example, 0xFF2196F3 gives
        // 0x00DE690C, which becomes 0xFFDE690C.
        colorButton.setTextColor((~color) | 0xFF000000);
    }
}
