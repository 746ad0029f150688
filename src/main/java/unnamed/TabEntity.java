package unnamed;

/**
 * One tab of a com.zdm.tablayout.TabLayout bar: its title and the icons shown while it is not
 * selected and while it is.
 */
public class TabEntity {
    private final String title;
    private final int icon;
    private final int selectedIcon;

    public TabEntity(String title, int icon, int selectedIcon) {
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }
}
