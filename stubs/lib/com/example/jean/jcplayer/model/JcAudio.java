// Stand-in for the JcPlayer library: one playlist entry (title, URL, position in ms).
package com.example.jean.jcplayer.model;

public class JcAudio {
    private final String title, path;
    private int position;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url);
    }

    public String getTitle() { return title; }

    public String getPath() { return path; }

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }
}
