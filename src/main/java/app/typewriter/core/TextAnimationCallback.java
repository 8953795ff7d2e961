/*
 * Callback told which text view finished its typing animation.
 */
package app.typewriter.core;

public interface TextAnimationCallback {
  void onTextAnimated(TypewriterTextView textView);
}
