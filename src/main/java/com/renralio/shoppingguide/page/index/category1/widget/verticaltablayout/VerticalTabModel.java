/*
 * Holds what a vertical tab shows: TabInfo carries a title, and TabBadge carries no data.
 */
package com.renralio.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * What a tab shows: its title, and the badge it may carry.
 */
public class VerticalTabModel {

    public static class TabInfo {
        private final String title;

        public TabInfo(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class TabBadge {
    }
}
