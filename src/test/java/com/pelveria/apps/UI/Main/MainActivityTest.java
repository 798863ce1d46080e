/*
 * Robolectric tests of the home screen started by MainActivity. A local activity server starts
 * once with two activities, and each test builds a fresh MainActivity. Tests drive the UI with
 * clicks and with the main looper's clock. They check opened screens through the shadow's queue of
 * started Intents, along with Glide view tags, WebView urls, dialogs and toasts. Fetched data
 * arrives from another thread, so tests that need it poll with await.
 */
package com.pelveria.apps.UI.Main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelveria.apps.R;
import com.pelveria.apps.UI.Main.Home.DetailsActivity;
import com.pelveria.apps.UI.Main.Home.HuoDongInfoActivity;
import com.pelveria.apps.UI.Main.Home.ItemActivity;
import com.pelveria.apps.UI.Main.Publication.IntroduceActivity;
import com.pelveria.apps.UI.Splash.HtmlWebActivity;
import com.pelveria.apps.server.HuoDongServer;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Glide stores its request under this view tag when it loads into a view, so a non-null tag
     * shows that a load was started there.
     */
    private static final int GLIDE_TAG = com.bumptech.glide.R.id.glide_custom_view_target_tag;
    private ActivityController<MainActivity> controller;

    /**
     * Runs once for the class. The server stays up, and start sets the JVM-wide HTTP proxy
     * properties that route the app's requests to it.
     */
    @BeforeClass
    public static void serve() throws Exception {
        HuoDongServer.start(Arrays.asList(activity("植树节"), activity("环保周")));
    }

    private static Map<String, String> activity(String subject) {
        Map<String, String> activity = new HashMap<>();
        // For subject X, each of these keys maps to "X key". For example, location of 环保周 becomes
        // "环保周 location", which the detail test checks.
        for (String key : new String[]{"posterUrl", "location", "signupEndTime", "description"}) {
            activity.put(key, subject + " " + key);
        }
        activity.put("subject", subject);
        return activity;
    }

    @Before
    public void setUp() {
        // setup runs create, start, resume and visible, so the home views exist when each test
        // begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private <T extends View> T find(int id) {
        return (T) controller.get().findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task due within that time, such as
        // the 3000 ms banner and notice posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Waits for OkHttp's worker thread, running what it posts to the main thread.
    private static void await(Callable<Boolean> done) throws Exception {
        // Checks at most 200 times, 25 ms apart, for about 5 seconds in all. A timeout does not
        // fail here; the caller's assertions catch it.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            idle(0);
        }
        // Runs 100 ms more of main-looper work so that posts made after the condition turned true
        // also run.
        idle(100);
    }

    // Opens the next started screen, which must be of this type.
    private <T extends Activity> T open(Class<T> type) {
        // Each call removes the Intent from the queue, so it checks the next screen started after
        // the previous check.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same Intent, so the screen reads the extras the click put in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void start() {
        // One banner page per model given to setData.
        assertEquals(3, this.<XBanner>find(R.id.banner).getChildCount());
        assertEquals("保护环境，从小事做起", text(find(R.id.tv_marquee)));
        for (int icon : new int[]{R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4,
                R.id.iv_pic_5, R.id.iv_pic_6, R.id.iv_pic_7, R.id.iv_pic_8}) {
            assertNotNull(find(icon).getTag(GLIDE_TAG));
        }
    }

    @Test
    public void noticeLineCycles() {
        // The notice changes every 3000 ms, and the second check shows it returns to the first
        // text after two steps.
        idle(3000);
        assertEquals("新能源发电就选择示例公司", text(find(R.id.tv_marquee)));
        idle(3000);
        assertEquals("保护环境，从小事做起", text(find(R.id.tv_marquee)));
    }

    @Test
    public void bannerLoadsAndTurnsUntilStopped() {
        XBanner banner = find(R.id.banner);
        assertNotNull(banner.getChildAt(2).getTag(GLIDE_TAG));
        // One autoplay step shows page 1 and hides the others.
        idle(3000);
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        // Pausing and stopping must halt autoplay, so page 1 is still shown 6000 ms later.
        controller.pause().stop();
        idle(6000);
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
    }

    @Test
    public void bannerClicksOpenTheirScreens() {
        XBanner banner = find(R.id.banner);
        // Pages 0, 1 and 2 open IntroduceActivity, ItemActivity and HtmlWebActivity in that order.
        banner.getChildAt(0).performClick();
        IntroduceActivity introduce = open(IntroduceActivity.class);
        assertTrue(introduce.getIntent().getStringExtra("url").startsWith("https://cdn.example/detail_"));
        assertTrue(text(introduce.findViewById(R.id.tv_name)).startsWith("156"));
        banner.getChildAt(1).performClick();
        open(ItemActivity.class);
        banner.getChildAt(2).performClick();
        assertEquals("https://www.company.example/upload/banner.jpg", loaded(open(HtmlWebActivity.class)));
    }

    private RecyclerView list() throws Exception {
        final RecyclerView list = find(R.id.rv_huodong);
        // Waits until the fetched reply reaches the adapter with both served activities.
        await(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void activityListIsFetchedAndShown() throws Exception {
        // Position 1 is the second activity served, 环保周.
        View second = list().findViewHolderForAdapterPosition(1).itemView;
        assertEquals("环保周", text(second.findViewById(R.id.tv_name)));
    }

    @Test
    public void activityClickOpensItsDetails() throws Exception {
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        HuoDongInfoActivity info = open(HuoDongInfoActivity.class);
        assertEquals("环保周 posterUrl", info.getIntent().getStringExtra("pic"));
        assertEquals("环保周", text(info.findViewById(R.id.tv_name)));
        assertEquals("环保周 location", text(info.findViewById(R.id.tv_address)));
        assertEquals("环保周 signupEndTime", text(info.findViewById(R.id.tv_date)));
        assertEquals("环保周 description", text(info.findViewById(R.id.tv_context)));
    }

    @Test
    public void failedFetchToastsTheError() throws Exception {
        // Saves the current proxy port and restores it in finally, because the property is
        // JVM-wide and later tests need the server.
        String port = System.getProperty("http.proxyPort");
        // Binding to port 0 and then closing yields a port with nothing listening, so the request
        // fails to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.net.ConnectException"));
            // Starts a second server with no activities and points the proxy at it. The app must
            // then toast an IOException even though the status is 200.
            HuoDongServer.start(null);
            // Clears the earlier toast so the wait below sees only the new one.
            ShadowToast.reset();
            Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("java.io.IOException: Unexpected response 200", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /**
     * Compares a tab label's text color and its underline's ColorDrawable color with color
     * resources.
     */
    private void assertTab(int text, int line, int textColor, int lineColor) {
        assertEquals(controller.get().getColor(textColor), this.<TextView>find(text).getCurrentTextColor());
        assertEquals(controller.get().getColor(lineColor), ((ColorDrawable) find(line).getBackground()).getColor());
    }

    @Test
    public void recordTabsLoadThenSayThereAreNoRecords() {
        // The second record tab must show the loading dialog and recolor both tabs at once. After
        // 1500 ms the dialog must be gone and a no-records toast shown.
        find(R.id.ll_2_home).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTab(R.id.tv_shenqi2, R.id.v_shenqi2, R.color.blue, R.color.blue);
        assertTab(R.id.tv_shenqi1, R.id.v_shenqi1, R.color.gray, R.color.transparent);
        idle(1500);
        assertFalse(loading.isShowing());
        assertEquals("暂无申请记录", ShadowToast.getTextOfLatestToast());
        find(R.id.ll_1_home).performClick();
        assertTab(R.id.tv_shenqi1, R.id.v_shenqi1, R.color.blue, R.color.blue);
        assertTab(R.id.tv_shenqi2, R.id.v_shenqi2, R.color.gray, R.color.transparent);
    }

    @Test
    public void certifiedUsersDialogCancelsOrOpensVerification() {
        // The negative button must only close the dialog, with no screen started. The positive
        // button opens the verification page in DetailsActivity.
        find(R.id.iv_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("此功能仅限园区内认证用户使用", text(dialog.findViewById(R.id.tv_msg)));
        dialog.findViewById(R.id.btn_neg).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        find(R.id.iv_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        DetailsActivity details = open(DetailsActivity.class);
        assertEquals("认证信息", text(details.findViewById(R.id.tv_title)));
        assertTrue(loaded(details).startsWith("https://core.zuolin.com/user-identification/"));
    }

    @Test
    public void itemEntryOpensItems() {
        find(R.id.ll_item).performClick();
        open(ItemActivity.class);
    }

    @Test
    public void serviceEntriesOpenTheirPages() {
        Set<String> pages = new HashSet<>();
        // Each of the eight entries must open a DetailsActivity titled from its extra, and the
        // eight loaded urls must all differ.
        for (int entry : new int[]{R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.ll_7, R.id.ll_8}) {
            find(entry).performClick();
            DetailsActivity details = open(DetailsActivity.class);
            assertEquals(details.getIntent().getStringExtra("title"), text(details.findViewById(R.id.tv_title)));
            pages.add(loaded(details));
        }
        assertEquals(8, pages.size());
    }
}
