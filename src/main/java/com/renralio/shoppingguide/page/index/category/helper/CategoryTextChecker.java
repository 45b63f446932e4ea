/*
 * Tells whether a text is null or holds only whitespace, which trim strips away.
 */
package com.renralio.shoppingguide.page.index.category.helper;

public class CategoryTextChecker {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
