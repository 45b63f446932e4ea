/*
 * Holds a category tree response: a status and a list of top categories. Each top category has an
 * id, name, banner and sub-classes, and each node carries a jump_type and jump_value for where a
 * tap leads. The classes have getters only, so nothing shown here fills them.
 */
package com.renralio.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * The category tree: top categories, each with a banner and its sub-classes, and where a tap on
 * one leads (jump_type, jump_value).
 */
public class ResponseCategoryPro {

    private int status;
    /**
     * Null until filled. getData returns this list itself.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cid;
        private String name;
        private int jump_type;
        private String jump_value;
        private String banner;
        /**
         * Each sub-class carries its own name, icon and jump pair, separate from its parent's.
         */
        private List<SubClassBean> sub_class;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public String getBanner() {
            return banner;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        public static class SubClassBean {
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
