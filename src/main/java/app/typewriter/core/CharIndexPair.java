/*
 * Links a character index in the previous text to its matching index in the new text.
 */
package app.typewriter.core;

public class CharIndexPair {
    public int sourceIndex;
    public int targetIndex;
}
