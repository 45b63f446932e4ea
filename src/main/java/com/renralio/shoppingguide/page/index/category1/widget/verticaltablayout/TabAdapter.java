/*
 * Supplies a vertical tab strip with its tab count and, for each position, tab info, badge, height
 * and badge count.
 */
package com.renralio.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabAdapter {
    int getCount();

    VerticalTabModel.TabInfo getTab(int position);

    VerticalTabModel.TabBadge getBadge(int position);

    int getTabHeight(int position);

    int getBadgeCount(int position);
}
