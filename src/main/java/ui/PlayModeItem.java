package ui;

/**
 * One row of the alarm play-mode list: the shown title and description, and the play-mode value
 * reported when the row is chosen.
 */
public final class PlayModeItem {
    private final String title;
    private final String subtitle;
    private final String value;

    public PlayModeItem(String title, String subtitle, String value) {
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getValue() {
        return this.value;
    }
}
