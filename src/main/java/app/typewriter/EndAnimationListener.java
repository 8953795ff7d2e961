/*
 * Forwards the end of an animation to the owning view's completion callback, passing the wrapped
 * text view.
 */
package app.typewriter;

import android.animation.Animator;

import app.typewriter.core.SimpleAnimatorListener;

public class EndAnimationListener extends SimpleAnimatorListener {

    public final AnimatedTypewriterView textView;

    public EndAnimationListener(AnimatedTypewriterView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener field starts null, so the check keeps an animation end silent until a
        // callback is set.
        if (textView.listener != null)
            textView.listener.onTextAnimated(textView.textView);
    }

}
