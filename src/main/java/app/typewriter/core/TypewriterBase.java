/*
 * Shared state for a typewriter effect: the target view, current and previous text, their
 * per-character widths, the paints and the animation progress.
 */
package app.typewriter.core;

import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

public abstract class TypewriterBase {
  public TypewriterTextView textView;
  public TextAnimationCallback listener;
  public float textSize;
  public float offset = 0;

  public CharSequence text;
  public CharSequence previousText;
  public TextPaint paint;
  public TextPaint measurePaint;
  /**
   * Each list holds one width per character of text and previousText, in index order.
   */
  public List<Float> charWidths = new ArrayList<>(), previousCharWidths = new ArrayList<>();


  public float progress;

  /**
   * Copies size, colour and typeface from the view into both paints, then measures each character
   * on its own. Needs textView, both paints, text and previousText non-null.
   */
  public final void measureCharWidths() {
    textSize = textView.getTextSize();
    paint.setTextSize(textSize);
    paint.setColor(textView.getCurrentTextColor());
    paint.setTypeface(textView.getTypeface());
    charWidths.clear();
    for (int i = 0; i < text.length(); i++) {
      charWidths.add(paint.measureText(String.valueOf(text.charAt(i))));
    }

    measurePaint.setTextSize(textSize);
    measurePaint.setColor(textView.getCurrentTextColor());
    measurePaint.setTypeface(textView.getTypeface());
    previousCharWidths.clear();
    for (int i = 0; i < previousText.length(); i++) {
      previousCharWidths.add(measurePaint.measureText(String.valueOf(previousText.charAt(i))));
    }
  }
}
