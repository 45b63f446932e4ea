/*
 * Exercises the pick list on IndexActivity's home page and two of its module view holders under
 * Robolectric. Expected texts are not hard-coded: the tests call the same ApiService routes
 * through fetch and request, then wait until those values appear in the RecyclerView whose adapter
 * is a RecHomePickAdapter. openPick finds that list by a depth-first view search and waits until
 * it has more than one child. Further tests cover pull-to-refresh, tearing the page down while a
 * reload is pending, and view-holder binding from hand-built or Gson-parsed beans.
 */
package com.renralio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.network.ApiService;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.page.index.home.adapter.RecHomePickAdapter;
import com.renralio.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.renralio.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.renralio.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.renralio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.renralio.shoppingguide.util.format.MoneyFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.ServerSocket;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class PickTest {

    /**
     * Recreated in every setUp after the server starts, so each test uses a client built for the
     * current server.
     */
    private static ApiService api;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        api = ApiServiceFactory.create(ApiServiceFactory.HOST);
    }

    private static RecyclerView openPick(Activity activity) throws Exception {
        // A one-slot array lets the lambda hand the found list to the return below.
        RecyclerView[] list = new RecyclerView[1];
        // Searches the whole decor view again on every poll, so a list created later is still
        // found; more than one attached child means rows beyond the first are laid out.
        TestSupport.waitFor(() -> (list[0] = (RecyclerView) find(activity.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof RecHomePickAdapter)) != null
                && list[0].getChildCount() > 1);
        return list[0];
    }

    private static View find(View view, Predicate<View> match) {
        // Depth-first pre-order: the view is tested before its children, and the first match in
        // child order wins; returns null when nothing in the subtree matches.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T fetch(Observable<T> call) {
        Object[] answer = new Object[1];
        // Keeps the last value emitted during subscribe, so a result comes back only when the
        // Observable emits synchronously; an error callback throws AssertionError.
        call.subscribe(value -> answer[0] = value, error -> {
            throw new AssertionError(error);
        });
        return (T) answer[0];
    }

    private static Map<String, String> request(String route) {
        // Every parameter is passed through RequestSigner.encode before the map is signed with the
        // application context; page 1 and size 10 are the same for every route.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode(route));
        map.put("page", RequestSigner.encode("1"));
        map.put("size", RequestSigner.encode("10"));
        return RequestSigner.sign(map, RuntimeEnvironment.getApplication());
    }

    private static long totalSaving() {
        // Reads coupon_num from the first total_saving entry of the home/total-saving answer.
        return fetch(api.fetchCouponTimes(request("home/total-saving"))).getData().getTotal_saving().get(0).getCoupon_num();
    }

    private static boolean shows(View view, String text) {
        // Matches a TextView whose whole text equals the given string exactly, anywhere in the
        // subtree.
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null;
    }

    @Test
    public void pickPageShowsModulesTotalAndGoods() throws Exception {
        RecyclerView list = openPick(Robolectric.buildActivity(IndexActivity.class).setup().get());
        List<HomePageModulesListBean> modules = fetch(api.fetchHomeModules(request("home/modules"))).getData();
        // Expected on screen: the first module's first data title, its first goods title, the
        // second module's title and the formatted total saving.
        String[] texts = {modules.get(0).getModule_data().get(0).getTitle().getText(),
                modules.get(0).getModule_data().get(0).getGoods_list().get(0).getTitle(),
                modules.get(1).getModule_info().getTitle(), MoneyFormatter.format(totalSaving())};
        TestSupport.waitFor(() -> Arrays.stream(texts).allMatch(text -> shows(list, text)));
        String goods = fetch(api.fetchPickGoods(request("home/pick-goods"))).getData().getList().get(0).getTitle();
        // Scrolls to position modules.size(), just past one row per module, then waits for the
        // first pick-goods title to show.
        list.scrollToPosition(modules.size());
        TestSupport.waitFor(() -> shows(list, goods));
    }

    @Test
    public void moneyFormatterOnStandInValues() {
        long total = totalSaving();
        // A long formats the same as Long.toString, and the float 10.9f prints as 10.9.
        assertEquals(Long.toString(total), MoneyFormatter.format(total));
        assertEquals("10.9", MoneyFormatter.format(10.9f));
    }

    @Test
    public void recommendTitleHiddenUnlessTitleVisibleIsOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_home_modules_recommend_title, null);
        HomePageModulesListBean bean = new HomePageModulesListBean();
        bean.setModule_info(new HomePageModulesInfoBean());
        // Any title_visible other than 1, here 2, hides the title base layout.
        bean.getModule_info().setTitle_visible(2);
        new HomeModuleRecommendTitleNewVH(view, activity).bind(bean, "100");
        assertEquals(View.GONE, view.findViewById(R.id.linear_home_modules_recommend_title_base).getVisibility());
    }

    @Test
    public void superBrandSubtitleShowsAgainOnARecycledHolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_home_modules_super_brand, null);
        HomeModuleSuperBrandVH holder = new HomeModuleSuperBrandVH(view, activity);
        Gson gson = new Gson();
        // Gson accepts the unquoted names and single quotes because fromJson reads leniently. The
        // same holder is bound first to data with show_count_down and then to data with a
        // subtitle. The second bind must leave the subtitle visible with its text, whatever the
        // first bind set.
        holder.bind(gson.fromJson("{module_info: {}, module_data: [{show_count_down: 1}]}", HomePageModulesListBean.class));
        holder.bind(gson.fromJson("{module_info: {}, module_data: [{subtitle: {text: 'Coupons'}}]}", HomePageModulesListBean.class));
        TextView subtitle = view.findViewById(R.id.tv_super_brand_subtitle);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("Coupons", subtitle.getText().toString());
    }

    @Test
    public void closingTheStartPageWhileThePickListReloadsDropsTheAnswers() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        RecyclerView list = openPick(controller.get());
        // Requests to this socket stay unanswered until it closes, after the page is gone.
        try (ServerSocket held = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            // Points later requests at the held socket; it accepts connections into its backlog of
            // 50 but never reads them.
            System.setProperty("api.base", "http://127.0.0.1:" + held.getLocalPort() + "/");
            // A pull on the list's parent container starts a reload aimed at the held socket, and
            // the activity is destroyed while that request waits.
            TestSupport.pull((View) list.getParent(), 10, 400);
            controller.pause().stop().destroy();
        }
        // The socket closed when the try block ended, so the failed answers arrive after the page
        // is gone. The sleep and an always-true waitFor give those callbacks time to run, and the
        // test passes if none of them throws.
        Thread.sleep(1000);
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void pullDownReloadsThePickList() throws Exception {
        RecyclerView list = openPick(Robolectric.buildActivity(IndexActivity.class).setup().get());
        // Counts onChanged calls; one notifyDataSetChanged from the reload is enough to pass.
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Pulls the list's parent container with the arguments 10 and 400.
        TestSupport.pull((View) list.getParent(), 10, 400);
        TestSupport.waitFor(() -> changes[0] > 0);
    }
}
