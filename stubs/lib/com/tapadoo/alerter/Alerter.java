// Stand-in for the Alerter library: a banner with title, text, colour and icon over the activity's content a while.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.TextViewCompat;

public class Alerter {
    private static final Object TAG = new Object();
    private final Activity activity;
    private CharSequence title, text;
    private int backgroundColorRes, textAppearance, iconRes, iconColorRes, enterAnim, exitAnim;
    private long duration = 3000;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) { this.title = title; return this; }

    public Alerter setText(CharSequence text) { this.text = text; return this; }

    public Alerter setBackgroundColorRes(int colorRes) { backgroundColorRes = colorRes; return this; }

    public Alerter setTextAppearance(int styleRes) { textAppearance = styleRes; return this; }

    public Alerter setDuration(long millis) { duration = millis; return this; }

    public Alerter setIcon(int drawableRes) { iconRes = drawableRes; return this; }

    public Alerter setIconColorFilter(int colorRes) { iconColorRes = colorRes; return this; }

    public Alerter setEnterAnimation(int animRes) { enterAnim = animRes; return this; }

    public Alerter setExitAnimation(int animRes) { exitAnim = animRes; return this; }

    /** Replaces a banner still shown; it goes away after the duration or on a tap. */
    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        View old = content.findViewWithTag(TAG);
        if (old != null) content.removeView(old);

        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout banner = new LinearLayout(activity);
        banner.setTag(TAG);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setPadding(pad, pad, pad, pad);
        int bg = backgroundColorRes != 0 ? ContextCompat.getColor(activity, backgroundColorRes) : 0xFF37474F;
        banner.setBackgroundColor(bg);
        int fg = ColorUtils.calculateLuminance(bg) > 0.5 ? 0xFF212121 : 0xFFFFFFFF;
        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            if (iconColorRes != 0) icon.setColorFilter(ContextCompat.getColor(activity, iconColorRes), PorterDuff.Mode.SRC_IN);
            icon.setPadding(0, 0, pad, 0);
            banner.addView(icon);
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        if (title != null) texts.addView(label(title, fg, true));
        if (text != null) texts.addView(label(text, fg, false));
        banner.addView(texts);

        Runnable remove = () -> {
            if (banner.getParent() == content) content.removeView(banner);
        };
        banner.setOnClickListener(v -> remove.run());
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // With no enter animation set, the banner just appears, unlike Alerter, which slides it in
        // from the top by default.
        if (enterAnim != 0) banner.startAnimation(AnimationUtils.loadAnimation(activity, enterAnim));
        banner.postDelayed(() -> {
            // With no exit animation set, the banner is removed at once, where Alerter slides it
            // out by default.
            if (exitAnim == 0) { remove.run(); return; }
            Animation out = AnimationUtils.loadAnimation(activity, exitAnim);
            banner.startAnimation(out);
            banner.postDelayed(remove, out.getDuration());
        }, duration);
    }

    private TextView label(CharSequence s, int color, boolean bold) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextColor(color);
        if (textAppearance != 0) TextViewCompat.setTextAppearance(tv, textAppearance);
        if (bold) tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        return tv;
    }
}
