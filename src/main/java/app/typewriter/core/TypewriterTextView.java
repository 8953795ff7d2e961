/*
 * Base text view that a typewriter widget extends, adding a completion callback setter and a
 * progress setter.
 */
package app.typewriter.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class TypewriterTextView extends TextView {

  public TypewriterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TypewriterTextView(Context context, AttributeSet attrs) {
    // Delegates with defStyleAttr 0, so no default style attribute applies.
    this(context, attrs, 0);
  }

  public abstract void setAnimationListener(TextAnimationCallback func);
  public abstract void setProgress(float progress);
}
