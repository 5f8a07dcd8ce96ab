/*
 * Holds one public integer score that callers read and set directly.
 */
package app.model;

/**
 * A value ranked by its score; a higher score sorts first.
 */
public class ScoredItem {
    public int score;
}
