package app.launcher;

// An app entry: display name, url and drawable key
public class AppItem {
    public String name;
    public String url;
    public String resourceKey;

    /**
     * logo is ignored. The drawable key is "app_" plus the name, e.g. "app_Browser".
     */
    public AppItem(String name, int logo, String url) {
        this.name = name;
        this.url = url;
        this.resourceKey = "app_"+name;
    }
}
