package app.resources;

/**
 * One sport offered in the sport picker of the page-creation screen: its id and display name.
 */
public class SportItem {
    public String sportId;
    public String name;

    /**
     * Returns name, so list adapters that call toString show the sport's name.
     */
    @Override
    public String toString() {
        return name;
    }
}
