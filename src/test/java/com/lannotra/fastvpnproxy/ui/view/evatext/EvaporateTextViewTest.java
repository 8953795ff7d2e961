/*
 * Checks the evaporating text view's animation state in Robolectric. Animating from one text to
 * another keeps the old text, pairs the letters common to both and takes a duration from the new
 * text's length. Progress then runs to 1 on the main looper, and the listener is told each time an
 * animation ends. That state lives in the view's evaporator and is read here through its fields.
 */
package com.lannotra.fastvpnproxy.ui.view.evatext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import app.typewriter.AnimatedTypewriterView;
import app.typewriter.core.CharIndexPair;
import app.typewriter.core.TypewriterTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvaporateTextViewTest {

    /**
     * Renders charMatches as source>target pairs, for example "1>1 2>0". trim drops the trailing
     * space, so no pairs gives an empty string.
     */
    private static String pairs(AnimatedTypewriterView typewriter) {
        StringBuilder out = new StringBuilder();
        for (CharIndexPair pair : typewriter.charMatches) {
            out.append(pair.sourceIndex).append('>').append(pair.targetIndex).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void animatesFromOneTextToAnotherAndDrawsToTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EvaporateTextView view = new EvaporateTextView(activity, null);
        activity.setContentView(view);
        List<TypewriterTextView> ended = new ArrayList<>();
        view.setAnimationListener(ended::add);
        view.animateText("hello");
        // Idling a full second lets the first animation end, so the second starts from a settled
        // "hello" and the listener has already been told once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.animateText("level");
        shadowOf(Looper.getMainLooper()).idle();

        AnimatedTypewriterView typewriter = view.evaporator;
        assertEquals("hello", typewriter.previousText.toString());
        assertEquals("level", view.getText().toString());
        // repeated letters pair in order (l>0, then l>4); h and o have no match and get no pair
        assertEquals("1>1 2>0 3>4", pairs(typewriter));
        // 300 / 20 * (5 - 1) + 300
        assertEquals(360, typewriter.duration);

        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888));
        // Draws at 0, 0.25, 0.5, 0.75 and 1 to walk every stage of the blend; quarters are exact
        // in float, so 1 is reached.
        for (float progress = 0f; progress <= 1f; progress += 0.25f) {
            view.setProgress(progress);
            view.draw(canvas);
        }
        // 400 ms covers the 360 ms duration, so the animation ends: progress stays at 1 and the
        // second end notice, for this view, arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, typewriter.progress, 0f);
        assertEquals(2, ended.size());
        assertSame(view, ended.get(1));
    }

    @Test
    public void emptyTextTakesTheBaseDurationAndUnmatchedTextHasNoPairs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EvaporateTextView view = new EvaporateTextView(activity, null);
        activity.setContentView(view);
        view.animateText("abc");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An empty target leaves nothing to pair, and its duration is the 300 base alone rather
        // than 300 / 20 * (0 - 1) + 300 = 285.
        view.animateText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", pairs(view.evaporator));
        assertEquals(300, view.evaporator.duration);
        // Drawing with empty text must not throw; nothing is asserted after it.
        view.draw(new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888)));
    }
}
