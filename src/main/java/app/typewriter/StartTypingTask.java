/*
 * Starts a typing animation for new text once the view has a layout. It swaps the texts,
 * remeasures widths, pairs characters shared by old and new text, sizes the duration by length and
 * restarts the animator from 0 to 1.
 */
package app.typewriter;

import android.graphics.Rect;

import app.typewriter.core.CharIndexPair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StartTypingTask implements Runnable {

    public final AnimatedTypewriterView textView;
    public final CharSequence text;

    public StartTypingTask(AnimatedTypewriterView textView, CharSequence text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void run() {
        if (textView.textView != null && textView.textView.getLayout() != null) {
            textView.offset = textView.textView.getLayout().getLineLeft(0);
            textView.textView.setText(text);
            // The current text becomes previousText before text is replaced, because
            // measureCharWidths and the pairing below need both.
            textView.previousText = textView.text;
            textView.text = text;
            textView.measureCharWidths();
            textView.charMatches.clear();
            List<CharIndexPair> pairs = new ArrayList<>();
            Set<Integer> indexes = new HashSet<>();

            // pair each character of the previous text with the first unused equal character of the new text
            for (int i = 0; i < textView.previousText.length(); i++) {
                // Example: previous "abc" against new "cab" gives pairs 0→1, 1→2, 2→0; previous
                // "aa" against new "a" pairs only the first 'a'.
                char character = textView.previousText.charAt(i);
                for (int j = 0; j < textView.text.length(); j++) {
                    if (indexes.contains(j)) continue;
                    if (character == textView.text.charAt(j)) {
                        indexes.add(j);
                        CharIndexPair matchInfo = new CharIndexPair();
                        matchInfo.sourceIndex = i;
                        matchInfo.targetIndex = j;
                        pairs.add(matchInfo);
                        break;
                    }
                }
            }


            textView.charMatches.addAll(pairs);
            Rect bounds = new Rect();
            textView.paint.getTextBounds(textView.text.toString(), 0, textView.text.length(), bounds);
            textView.textHeight = bounds.height();
            int textLength = textView.text.length();
            if (textLength <= 0) textLength = 1;
            // Example: baseDuration 300, charsPerStep 20 and 11 characters give 300 / 20 * 10 +
            // 300 = 450 ms; one or zero characters give 300 ms.
            textView.duration = (long) (textView.baseDuration / textView.charsPerStep * (textLength - 1) + textView.baseDuration);

            // Cancel first so a running animation stops before the new values and duration apply.
            textView.animator.cancel();
            textView.animator.setFloatValues(0f, 1f);
            textView.animator.setDuration(textView.duration);
            textView.animator.start();
        }

    }
}
