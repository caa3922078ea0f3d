// Stand-in for Umeng's shared web link (Umeng share is not served).
package com.umeng.socialize.media;

public class UMWeb {
    public final String url;
    public String title, description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String t) {
        title = t;
    }

    public void setThumb(UMImage image) {
    }

    public void setDescription(String d) {
        description = d;
    }
}
