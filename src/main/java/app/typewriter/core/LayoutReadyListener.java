/*
 * Runs after a layout pass to record the owner's text size and the x position where the first line
 * starts.
 */
package app.typewriter.core;

import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final TypewriterBase owner;

  public LayoutReadyListener(TypewriterBase owner) {
    this.owner = owner;
  }

  @Override
  public void onGlobalLayout() {
    // Removing itself first makes it fire only once.
    owner.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    owner.textSize = owner.textView.getTextSize();
    owner.offset = 0;
    try {
      // Right-to-left layouts use the line's right edge; if reading the layout throws, offset
      // stays 0.
      owner.offset = owner.textView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ?
          owner.textView.getLayout().getLineLeft(0) : owner.textView.getLayout().getLineRight(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
