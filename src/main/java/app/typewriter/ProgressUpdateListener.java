/*
 * Copies each animator frame's value into the view's progress field and invalidates the text view
 * so it redraws at that progress.
 */
package app.typewriter;

import android.animation.ValueAnimator;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimatedTypewriterView textView;

    public ProgressUpdateListener(AnimatedTypewriterView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast works only for float-valued animators, such as one set up with setFloatValues.
        textView.progress = (float) animation.getAnimatedValue();
        textView.textView.invalidate();
    }

}
