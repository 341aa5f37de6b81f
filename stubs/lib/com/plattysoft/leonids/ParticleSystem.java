// Stand-in for the Leonids library: a few copies of the drawable fly out from a view and fade, no particle engine.
package com.plattysoft.leonids;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private static final int MOST_SHOWN = 12;
    private final Random random = new Random();
    private final Activity activity;
    private final int maxParticles, drawableRes;
    private final long timeToLive;
    private float minScale = 1, maxScale = 1, minSpeed, maxSpeed, minRotation, maxRotation;
    private long fadeOutMillis;
    private Interpolator fadeInterpolator;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float min, float max) { minScale = min; maxScale = max; return this; }

    /** Speeds in dp per millisecond. */
    public ParticleSystem setSpeedRange(float min, float max) { minSpeed = min; maxSpeed = max; return this; }

    /** Rotation speeds in degrees per second. */
    public ParticleSystem setRotationSpeedRange(float min, float max) { minRotation = min; maxRotation = max; return this; }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) { fadeOutMillis = millis; fadeInterpolator = interpolator; return this; }

    /** Sends the particles out from the emitter's centre over the content frame; each is removed after the time to live. */
    public void oneShot(View emitter, int numParticles) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        int[] at = new int[2], origin = new int[2];
        emitter.getLocationInWindow(at);
        content.getLocationInWindow(origin);
        float density = activity.getResources().getDisplayMetrics().density;
        // Each particle is a 24 dp square before scaling, whatever the drawable's own size, where
        // Leonids draws the drawable at its intrinsic size.
        int size = (int) (24 * density);
        float cx = at[0] - origin[0] + emitter.getWidth() / 2f - size / 2f;
        float cy = at[1] - origin[1] + emitter.getHeight() / 2f - size / 2f;
        // At most twelve particles are drawn, however many are asked for, where Leonids emits the
        // full count up to the pool size given to the constructor.
        int n = Math.min(Math.min(numParticles, maxParticles), MOST_SHOWN);
        for (int i = 0; i < n; i++) {
            ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableRes);
            content.addView(particle, new FrameLayout.LayoutParams(size, size));
            particle.setX(cx);
            particle.setY(cy);
            float scale = between(minScale, maxScale);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            double angle = random.nextDouble() * 2 * Math.PI;
            float distance = between(minSpeed, maxSpeed) * density * timeToLive;
            particle.animate().translationXBy((float) Math.cos(angle) * distance)
                    .translationYBy((float) Math.sin(angle) * distance)
                    .rotationBy(between(minRotation, maxRotation) * timeToLive / 1000f)
                    .setDuration(timeToLive)
                    .withEndAction(() -> content.removeView(particle));
            if (fadeOutMillis > 0) {
                ObjectAnimator fade = ObjectAnimator.ofFloat(particle, View.ALPHA, 1f, 0f);
                fade.setDuration(Math.min(fadeOutMillis, timeToLive));
                fade.setStartDelay(Math.max(0, timeToLive - fadeOutMillis));
                fade.setInterpolator(fadeInterpolator);
                fade.start();
            }
        }
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
