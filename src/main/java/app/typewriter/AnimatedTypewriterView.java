/*
 * Holds the animator, timing settings, measured text height and character pairings that the typing
 * task and listeners read and write during an animation.
 */
package app.typewriter;

import android.animation.ValueAnimator;

import app.typewriter.core.CharIndexPair;
import app.typewriter.core.TypewriterBase;

import java.util.ArrayList;
import java.util.List;

public class AnimatedTypewriterView extends TypewriterBase {

  public ValueAnimator animator;
    public long duration;
  public int charsPerStep = 20;

  public float baseDuration = 300;

  public int textHeight;

  public List<CharIndexPair> charMatches = new ArrayList<>();

}
