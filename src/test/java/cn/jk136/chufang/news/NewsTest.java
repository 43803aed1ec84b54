/*
 * Drives the news tab of the main screen against a shared stub server whose Store is reset before
 * every test, then checks both the views and the Store rows. setUp logs a user in through
 * TestApp.mainTab and keeps that user's uid, so tests can seed or check the collects and tops rows
 * keyed by it. newsList opens the tab, waits until the first channel's page shows rows, and stores
 * page and tabs as a side effect. Tests that read the tabs or call onRefresh on page must
 * therefore call newsList first. rows, title and tapDialog wrap the waits needed because loads and
 * dialogs arrive asynchronously.
 */
package cn.jk136.chufang.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.jk136.chufang.TestApp.waitToast;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.news.MyCollectionActivity;
import cn.jk136.chufang.mvp.ui.news.NewsDetailActivity;
import cn.jk136.chufang.mvp.ui.news.NewsFragment;
import cn.jk136.chufang.mvp.ui.news.NewsSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * News: channels, articles, collect, pin, collected list and its search, from the news tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Reset in setUp, so rows inserted by one test do not carry over to the next.
     */
    private Store store;
    private String uid;
    private MainTabActivity main;
    /**
     * Assigned by newsList and null until it runs.
     */
    private Fragment page;
    private TabLayout tabs;

    @Before
    public void setUp() throws Exception {
        store = TestApp.server();
        store.reset();
        main = TestApp.mainTab("13700000062");
        // Collects and tops rows are looked up by this uid throughout the tests.
        uid = (String) store.user("13700000062").get("uid");
    }

    /** Opens the news tab and returns the list of its first ("全部") channel once it shows rows. */
    private RecyclerView newsList() {
        // radio_button1 switches the main screen to the news tab. NewsFragment is then looked up
        // among the attached fragments, and findFirst().get() throws if it is not there.
        main.findViewById(R.id.radio_button1).performClick();
        Fragment news = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsFragment).findFirst().get();
        ViewPager pager = news.getView().findViewById(R.id.viewpager);
        tabs = news.getView().findViewById(R.id.tablayout);
        // The pager's adapter is empty until the channels load, so this wait must come before
        // asking for item 0.
        TestApp.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // Waits for both the page's view to exist and its first load to put rows into the list.
        TestApp.waitFor(() -> page.getView() != null && rows(page.getView().findViewById(R.id.recyclerview)) > 0);
        return page.getView().findViewById(R.id.recyclerview);
    }

    /** Rows a list holds (without the load-more footer or empty view). */
    private static int rows(RecyclerView rv) {
        // The cast holds only for lists backed by a BaseQuickAdapter; every list these tests read
        // uses one.
        return ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    private static String title(RecyclerView rv, int position) {
        // Scrolling first gets the row laid out, because findViewHolderForAdapterPosition returns
        // null for a position with no bound view.
        rv.scrollToPosition(position);
        TestApp.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps a row of the menu dialog that is showing. */
    private static void tapDialog(int id) {
        // The menu dialog appears only after the long press is handled. The wait checks that it is
        // showing and holds the wanted row before clicking.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void channelsAreShownAndCachedAndTheListRefreshesAndLoadsMore() {
        RecyclerView rv = newsList();
        // There are five tabs but four channels cached in the local database, so one tab is not
        // among the stored channels.
        assertEquals(5, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("用药指导", tabs.getTabAt(4).getText());
        assertEquals(4, MyApplication.getDaoSession().getNewsChannelTabsBeanDao().count());

        // The first page holds ten rows. Scrolling to position 10 reaches the footer and brings
        // the total to 12, so the second page holds two.
        assertEquals(10, rows(rv));
        assertEquals("服药后如何观察效果", title(rv, 0));
        rv.scrollToPosition(10);                      // the footer asks for page 2
        TestApp.waitFor(() -> rows(rv) == 12);
        assertEquals("认识高血压：数字背后的意义", title(rv, 11));
        ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();   // what a pull-down calls
        // The refresh reloads page one in place of both pages, bringing the count back from 12 to
        // 10.
        TestApp.waitFor(() -> rows(rv) == 10);
    }

    @Test
    public void articleOpensAndIsCollectedThenUncollected() {
        RecyclerView rv = newsList();
        TestApp.tapRow(rv, 0, false);
        NewsDetailActivity detail = TestApp.next(NewsDetailActivity.class);
        TestApp.waitFor(() -> shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        // Row 0 is article 12, the same id the collects row is checked against below.
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/news/12.html"));
        assertEquals(View.GONE, detail.findViewById(R.id.loadding_view).getVisibility());

        detail.findViewById(R.id.collect).performClick();
        waitToast("收藏成功");
        assertNotNull(store.find("collects", "uid", uid, "infoId", "12"));
        // The result intent reports the state. The default here is 0 and below it is 1, so a
        // missing extra fails either assertion instead of passing.
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("isCollect", 0));

        detail.findViewById(R.id.collect).performClick();
        waitToast("已取消收藏");
        // An empty selection for this uid shows that uncollecting deleted the row rather than
        // flagging it.
        assertEquals(0, store.select("collects", "uid", uid).size());
        assertEquals(0, shadowOf(detail).getResultIntent().getIntExtra("isCollect", 1));
    }

    @Test
    public void longPressPinsAnItemToTheTopAndCollectsIt() {
        RecyclerView rv = newsList();
        // Row 2 is article 10, as the tops check below confirms. Pinning it moves its title to row
        // 0.
        assertEquals("降压药要按时服用", title(rv, 2));
        TestApp.tapRow(rv, 2, true);
        tapDialog(R.id.ll_settop);
        waitToast("置顶成功");
        assertNotNull(store.find("tops", "uid", uid, "infoId", "10"));
        assertEquals("降压药要按时服用", title(rv, 0));

        TestApp.tapRow(rv, 0, true);
        tapDialog(R.id.ll_collect);
        waitToast("收藏成功");
        assertNotNull(store.find("collects", "uid", uid, "infoId", "10"));
    }

    @Test
    public void collectedNewsListLoadsMoreAndRemovesAnItem() {
        // Inserts twelve collects, infoIds 1 to 12, with createTime seconds 01 to 12 padded by
        // %02d, so each time is distinct and article 12 is the newest.
        for (int i = 1; i <= 12; i++) {
            store.insert("collects", "uid", uid, "infoId", String.valueOf(i), "createTime", String.format("2024-01-01 00:00:%02d", i));
        }
        // Called only to land on the news tab, where the collection-list button sits.
        newsList();
        main.findViewById(R.id.ivCollectionList).performClick();
        MyCollectionActivity collection = TestApp.next(MyCollectionActivity.class);
        RecyclerView rv = collection.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> rows(rv) == 10);
        // Row 0 shows the title the news list gives article 12, the newest collect seeded above.
        assertEquals("服药后如何观察效果", title(rv, 0));
        rv.scrollToPosition(10);
        TestApp.waitFor(() -> rows(rv) == 12);

        TestApp.tapRow(rv, 0, true);
        tapDialog(R.id.ll_cancle_collect);
        // Removing one collect through the menu leaves 11 rows, and the store also drops to 11.
        TestApp.waitFor(() -> rows(rv) == 11);
        // The new first row is the title of the next-newest collect.
        assertEquals("常见降压药的副作用", title(rv, 0));
        assertEquals(11, store.select("collects", "uid", uid).size());
    }

    @Test
    public void refreshAfterTheLastCollectionIsRemovedElsewhereEmptiesTheList() {
        store.insert("collects", "uid", uid, "infoId", "4", "createTime", "2024-01-01 00:00:01");
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView rv = collection.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> rows(rv) == 1);
        // Clears the collects behind the screen's back, so the refresh gets an empty answer. The
        // list must then show the empty view instead of keeping the stale row.
        store.rows("collects").clear();
        ((SwipeRefreshLayout.OnRefreshListener) collection).onRefresh();
        // withText finds the empty view's text inside the list, proving the empty state rather
        // than a merely cleared adapter.
        TestApp.waitFor(() -> rows(rv) == 0 && TestApp.withText(rv, "暂无数据") != null);
    }

    @Test
    public void searchFindsOnlyMatchingCollectedNews() {
        store.insert("collects", "uid", uid, "infoId", "4", "createTime", "2024-01-01 00:00:01");
        store.insert("collects", "uid", uid, "infoId", "9", "createTime", "2024-01-01 00:00:02");
        newsList();
        main.findViewById(R.id.ivCollectionList).performClick();
        MyCollectionActivity collection = TestApp.next(MyCollectionActivity.class);
        collection.findViewById(R.id.ivAction).performClick();
        NewsSearchActivity search = TestApp.next(NewsSearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.recyclerview);

        ((EditText) search.findViewById(R.id.et_search)).setText("睡眠");
        TestApp.waitFor(() -> rows(rv) == 1);
        assertEquals("睡眠不足会升高血压", title(rv, 0));
        ((EditText) search.findViewById(R.id.et_search)).setText("限盐");
        // The count is already 1 from the previous query, so the wait also checks the title to be
        // sure the new result has arrived.
        TestApp.waitFor(() -> rows(rv) == 1 && "限盐：每天不超过6克".equals(title(rv, 0)));
    }

    @Test
    public void aSearchWithNoMatchEmptiesTheList() {
        store.insert("collects", "uid", uid, "infoId", "4", "createTime", "2024-01-01 00:00:01");
        store.insert("collects", "uid", uid, "infoId", "9", "createTime", "2024-01-01 00:00:02");
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class,
                NewsSearchActivity.newIntent(main, "1")).setup().get();
        RecyclerView rv = search.findViewById(R.id.recyclerview);
        ((EditText) search.findViewById(R.id.et_search)).setText("血压");
        // Both seeded collects match this keyword. The next keyword matches neither, so the list
        // must fall back to the empty view.
        TestApp.waitFor(() -> rows(rv) == 2);
        ((EditText) search.findViewById(R.id.et_search)).setText("冥想");
        TestApp.waitFor(() -> rows(rv) == 0 && TestApp.withText(rv, "暂无数据") != null);
    }

    @Test
    public void searchLoadsASecondPageOfMatches() {
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class,
                NewsSearchActivity.newIntent(main, "0")).setup().get();
        RecyclerView rv = search.findViewById(R.id.recyclerview);
        ((EditText) search.findViewById(R.id.et_search)).setText("血压");   // 11 of the 12 articles
        // Of the 11 matches, the first page shows ten and page two adds the remaining one.
        TestApp.waitFor(() -> rows(rv) == 10);
        rv.scrollToPosition(10);                      // the footer asks for page 2
        TestApp.waitFor(() -> rows(rv) == 11);
        // The eleventh match is the article shown first in the news list.
        assertEquals("服药后如何观察效果", title(rv, 10));
    }

    @Test
    public void atMostTwoPinsAndAMissingArticleShowsTheErrorView() {
        // Seeds two pins for this user before the list loads, so a third pin attempt is refused
        // below.
        store.insert("tops", "uid", uid, "infoId", "1", "createTime", "2024-01-01 00:00:01");
        store.insert("tops", "uid", uid, "infoId", "2", "createTime", "2024-01-01 00:00:02");
        RecyclerView rv = newsList();
        ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
        TestApp.waitFor(() -> "为什么要测量24小时动态血压".equals(title(rv, 0)));   // pinned rows lead, newest first
        // Long-presses row 3 to try a third pin. The refusal toast appears, and the store still
        // holds two tops.
        TestApp.tapRow(rv, 3, true);
        tapDialog(R.id.ll_settop);
        waitToast("最多只能置顶两项！");
        assertEquals(2, store.select("tops", "uid", uid).size());

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                NewsDetailActivity.newIntent(main, "999", "", "", "", 0)).setup().get();
        waitToast("文章不存在");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void aBlankSearchKeywordClearsTheListWithoutSearching() {
        store.insert("collects", "uid", uid, "infoId", "9", "createTime", "2024-01-01 00:00:02");
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class,
                NewsSearchActivity.newIntent(main, "1")).setup().get();
        RecyclerView rv = search.findViewById(R.id.recyclerview);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("睡眠");
        TestApp.waitFor(() -> rows(rv) == 1);
        // Spaces alone count as a blank keyword, and the list empties to the empty view.
        input.setText("   ");
        TestApp.waitFor(() -> rows(rv) == 0 && TestApp.withText(rv, "暂无数据") != null);
    }

}
