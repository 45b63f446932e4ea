/*
 * Opens the goods detail screen, first storing the goods id as a footprint and then passing the
 * whole bean to the activity as an extra.
 */
package com.renralio.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.renralio.shoppingguide.cache.store.FootprintStore;
import com.renralio.shoppingguide.model.IntentGoodsDetailBean;
import com.renralio.shoppingguide.page.goods.GoodsDetailActivity;

public class GoodsDetailLauncher {

    /**
     * Records the goods in the footprint, then opens its detail page.
     */
    public static void launch(Activity activity, IntentGoodsDetailBean bean) {
        // Runs before startActivity, so the footprint is written first.
        FootprintStore.record(bean.getId());
        activity.startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra(GoodsDetailActivity.EXTRA_GOODS, bean));
    }
}
