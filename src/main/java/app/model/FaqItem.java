/*
 * Holds one FAQ entry; question and genre are fixed at construction, and expanded is the only
 * field that changes, through setExpanded.
 */
package app.model;

/**
 * A FAQ row: its question, the text shown when expanded, and whether it is expanded.
 */
public class FaqItem {
    private final String question;
    private final String genre;
    /**
     * Starts as the constructor gives it; FeedbackActivity passes false, so every row starts
     * collapsed.
     */
    private boolean expanded;

    public FaqItem(String question, String genre, boolean expanded) {
        this.question = question;
        this.genre = genre;
        this.expanded = expanded;
    }

    public String getQuestion() {
        return question;
    }

    public String getGenre() {
        return genre;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
