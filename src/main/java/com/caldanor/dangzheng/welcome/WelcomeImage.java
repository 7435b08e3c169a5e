/*
 * Holds one welcome image's sort value, kept as attribute text, and its image URL.
 */
package com.caldanor.dangzheng.welcome;

public class WelcomeImage {

    private String sort;
    private String url;

    public WelcomeImage(String sort, String url) {
        this.sort = sort;
        this.url = url;
    }

    public String getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }
}
