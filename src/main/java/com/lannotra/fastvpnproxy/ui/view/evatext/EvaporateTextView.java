package com.lannotra.fastvpnproxy.ui.view.evatext;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.typewriter.AnimatedTypewriterView;
import app.typewriter.EndAnimationListener;
import app.typewriter.ProgressUpdateListener;
import app.typewriter.StartTypingTask;
import app.typewriter.core.CharIndexPair;
import app.typewriter.core.LayoutReadyListener;
import app.typewriter.core.TextAnimationCallback;
import app.typewriter.core.TypewriterBase;
import app.typewriter.core.TypewriterTextView;

import java.util.Iterator;
import java.util.List;

/**
 * Single-line text view that animates text changes: old characters fade out upwards,
 * new ones fade in, and characters kept in both texts slide to their new place.
 */
public class EvaporateTextView extends TypewriterTextView {
    /**
     * Holds the animation state; onDraw, setProgress and setAnimationListener all read or write
     * this object's fields.
     */
    public AnimatedTypewriterView evaporator;

    public EvaporateTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        AnimatedTypewriterView typewriter = new AnimatedTypewriterView();
        evaporator = typewriter;
        typewriter.textView = this;
        typewriter.previousText = "";
        typewriter.text = getText();
        // Progress 1 means the initial text is drawn as fully settled, with no animation.
        typewriter.progress = 1.0F;
        typewriter.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // A separate copy of paint, so alpha and size set for outgoing characters do not change
        // incoming ones.
        typewriter.measurePaint = new TextPaint(typewriter.paint);
        typewriter.textView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(typewriter));
        typewriter.measureCharWidths();
        (typewriter.animator = new ValueAnimator()).setInterpolator(new AccelerateDecelerateInterpolator());
        typewriter.animator.addListener(new EndAnimationListener(typewriter));
        typewriter.animator.addUpdateListener(new ProgressUpdateListener(typewriter));
        int length = typewriter.text.length();
        // Empty text counts as one character, so the duration never drops below baseDuration. For
        // example, with 5 characters, baseDuration 400 and charsPerStep 20, the duration is 400 / 20 * 4
        // + 400 = 480.
        int charCount = length <= 0 ? 1 : length;
        float charTime = typewriter.baseDuration;
        // each character starts baseDuration / charsPerStep after the previous one and runs for baseDuration
        typewriter.duration = (long) (charTime / typewriter.charsPerStep * (charCount - 1) + charTime);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Start animating a text change
     *
     * @param text Text to animate in
     */
    public void animateText(CharSequence text) {
        AnimatedTypewriterView typewriter = evaporator;
        // Posted to the view's queue, so the change starts on the UI thread.
        typewriter.textView.post(new StartTypingTask(typewriter, text));
    }

    @Override
    public void onDraw(Canvas canvas) {
        AnimatedTypewriterView typewriter = evaporator;
        float startX = typewriter.textView.getLayout().getLineLeft(0);
        float baseline = typewriter.textView.getBaseline();
        // Runs along the old text's layout, starting from offset, and is advanced by each old
        // character's width.
        float oldOffset = typewriter.offset;
        int maxLength = Math.max(typewriter.text.length(), typewriter.previousText.length());
        float offset = startX;
        for (int i = 0; i < maxLength; i++) {
            if (i < typewriter.previousText.length()) {
                float pastTime = typewriter.progress * typewriter.duration;
                float charTime = typewriter.baseDuration;
                // Time passed as a fraction of the full staggered run for the current text length.
                float percent = pastTime / (charTime / typewriter.charsPerStep * (typewriter.text.length() - 1) + charTime);
                typewriter.measurePaint.setTextSize(typewriter.textSize);
                // index of this old character in the new text, or -1 if it disappears
                Iterator<CharIndexPair> iterator = typewriter.charMatches.iterator();
                int newIndex;
                while (true) {
                    if (!iterator.hasNext()) {
                        newIndex = -1;
                        break;
                    }
                    CharIndexPair pair = iterator.next();
                    if (pair.sourceIndex == i) {
                        newIndex = pair.targetIndex;
                        break;
                    }
                }
                // Kept characters finish moving halfway through: moveProgress = min(2 * percent,
                // 1), so 0.3 gives 0.6 and 0.5 or more gives 1.
                float moveProgress = 1.0F;
                if (newIndex != -1) {
                    typewriter.measurePaint.setAlpha(255);
                    float doubledPercent = percent * 2.0F;
                    if (!(doubledPercent > 1.0F)) {
                        moveProgress = doubledPercent;
                    }
                    float fromX = typewriter.offset;
                    List<Float> widths = typewriter.charWidths;
                    List<Float> oldWidths = typewriter.previousCharWidths;
                    float toX = startX;
                    // Target x is startX plus the widths of new characters before newIndex; start
                    // x is offset plus the widths of old characters before i.
                    for (int index = 0; index < newIndex; index++) {
                        toX = widths.get(index).floatValue() + toX;
                    }
                    for (int index = 0; index < i; index++) {
                        fromX += oldWidths.get(index).floatValue();
                    }
                    float x = (toX - fromX) * moveProgress + fromX;
                    canvas.drawText("" + typewriter.previousText.charAt(i), 0, 1, x, baseline, typewriter.measurePaint);
                } else {
                    // Vanishing characters fade from 255 to 0 and rise by textHeight as percent
                    // goes from 0 to 1.
                    typewriter.measurePaint.setAlpha((int) ((1.0F - percent) * 255.0F));
                    float y = baseline - percent * typewriter.textHeight;
                    // Centres the glyph in its recorded old cell: (cellWidth - glyphWidth) / 2 +
                    // oldOffset.
                    float charWidth = typewriter.measurePaint.measureText("" + typewriter.previousText.charAt(i));
                    canvas.drawText("" + typewriter.previousText.charAt(i), 0, 1,
                            (typewriter.previousCharWidths.get(i).floatValue() - charWidth) / 2.0F + oldOffset, y,
                            typewriter.measurePaint);
                }
                // Advanced for every old character, kept or not, so the remaining ones keep their
                // old positions.
                oldOffset = typewriter.previousCharWidths.get(i).floatValue() + oldOffset;
            }
            if (i < typewriter.text.length()) {
                // characters moved over from the old text are drawn in the loop above
                Iterator<CharIndexPair> iterator = typewriter.charMatches.iterator();
                boolean moved;
                while (true) {
                    if (!iterator.hasNext()) {
                        moved = false;
                        break;
                    }
                    if (iterator.next().targetIndex == i) {
                        moved = true;
                        break;
                    }
                }
                if (!moved) {
                    float charTime = typewriter.baseDuration;
                    // Staggered fade-in, clamped to 0..255. Character i starts at baseDuration * i /
                    // charsPerStep and is opaque baseDuration later; with baseDuration 400 and charsPerStep 20,
                    // character 3 runs from 60 to 460.
                    int alpha = (int) ((typewriter.progress * typewriter.duration - charTime * i / typewriter.charsPerStep)
                            * (255.0F / charTime));
                    if (alpha > 255) {
                        alpha = 255;
                    }
                    if (alpha < 0) {
                        alpha = 0;
                    }
                    typewriter.paint.setAlpha(alpha);
                    typewriter.paint.setTextSize(typewriter.textSize);
                    float pastTime = typewriter.progress * typewriter.duration;
                    float totalCharTime = typewriter.baseDuration;
                    float percent = pastTime
                            / (totalCharTime / typewriter.charsPerStep * (typewriter.text.length() - 1) + totalCharTime);
                    float charHeight = typewriter.textHeight;
                    float charWidth = typewriter.paint.measureText("" + typewriter.text.charAt(i));
                    // Enters from charHeight below the baseline and reaches the baseline as
                    // percent reaches 1.
                    canvas.drawText("" + typewriter.text.charAt(i), 0, 1,
                            (typewriter.charWidths.get(i).floatValue() - charWidth) / 2.0F + offset,
                            charHeight + baseline - percent * charHeight, typewriter.paint);
                }
                // Advanced for moved characters too, so new characters land on their final layout
                // slots.
                offset += typewriter.charWidths.get(i).floatValue();
            }
        }
    }

    @Override
    public void setAnimationListener(TextAnimationCallback listener) {
        evaporator.listener = listener;
    }

    @Override
    public void setProgress(float progress) {
        TypewriterBase base = evaporator;
        base.progress = progress;
        // Redraws at the given fraction; onDraw derives everything from progress.
        base.textView.invalidate();
    }
}
