/*
 * Describes one home-page module: its title and subtitle with their colors, the count-down flag
 * and the goods it lists. Every value has only a getter, so the object is filled from outside and
 * read as it is.
 */
package com.renralio.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * One item of a home-page module: a styled title and subtitle, whether a count down replaces the
 * subtitle (show_count_down 1), and the module's goods.
 */
public class HomePageModulesDataBean {

    private TitleBean title;
    private SubtitleBean subtitle;
    private int show_count_down;
    private List<NormGoodsBean> goods_list;

    public TitleBean getTitle() {
        return title;
    }

    public SubtitleBean getSubtitle() {
        return subtitle;
    }

    public int getShow_count_down() {
        return show_count_down;
    }

    public List<NormGoodsBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Text with its text colors (a gradient when both are set) and background colors.
     */
    public static class TitleBean {
        private String text;
        private String color_start;
        private String color_end;
        private String bg_start;
        private String bg_end;

        public String getText() {
            return text;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }

        public String getBg_start() {
            return bg_start;
        }

        public String getBg_end() {
            return bg_end;
        }
    }

    /**
     * Has the same fields as the title and is kept as its own type for the subtitle.
     */
    public static class SubtitleBean extends TitleBean {
    }

    /**
     * Adds nothing to the shared goods bean; it names the goods type inside a module, which
     * RecHomePickSuperBrandGoodsAdapter lists.
     */
    public static class NormGoodsBean extends com.renralio.shoppingguide.model.NormGoodsBean {
    }
}
