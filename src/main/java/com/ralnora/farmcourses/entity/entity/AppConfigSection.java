/*
 * Describes one entry with a name, an int icon, a url and a login flag. The two-argument
 * constructor fills only icon and name and leaves url null.
 */
package com.ralnora.farmcourses.entity.entity;

public class AppConfigSection {
    private String name;
    private int icon;
    private String url;
    /**
     * Public and read directly, with no accessor; it defaults to false.
     */
    public boolean shouldLogin;

    public AppConfigSection() {
    }

    public AppConfigSection(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
