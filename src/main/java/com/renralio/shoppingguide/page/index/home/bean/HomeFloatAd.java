/*
 * Holds the float ad's image address, the only value read from it.
 */
package com.renralio.shoppingguide.page.index.home.bean;

/**
 * The home page's float ad: its image.
 */
public class HomeFloatAd {
    private String pic;

    public String getPic() {
        return pic;
    }
}
