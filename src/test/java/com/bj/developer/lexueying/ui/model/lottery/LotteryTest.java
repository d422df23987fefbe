/*
 * Exercises the group-lottery screens under Robolectric: the channel list, the detail page with
 * its rolling tips, the join and pay-way dialogs, the order detail, the winners list, the share
 * dialog and the comments list. Each test gives answer a JSON reply per request path and opens its
 * first screen through Navigator. It then replays every started Intent into the next Activity with
 * Robolectric.buildActivity, so the extras handed between screens are checked along with the
 * screens. AppApplication.pendingIds is a static list that two tests set before paying, and
 * resetPayWays clears it after each test.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Pins the screen to 411 by 891 dp, so checks on what is visible always run against one size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LotteryTest extends AppTestBase {
    /**
     * Detail reply for A1001, used by the joining test. Its phaseId P3 must reappear on the
     * rolltips request, and its showPrice "1" comes back as payPrice=100 on the payment request.
     */
    private static final String PRODUCT = "{\"code\":\"0\",\"data\":{\"actSn\":\"A1001\",\"phaseId\":\"P3\","
            + "\"actName\":\"亲子草莓采摘双人票\",\"showPrice\":\"1\",\"crossPrice\":\"128\",\"status\":1,"
            + "\"drawTime\":\"2030-06-01 20:00:00\",\"images\":[\"http://img.example/a1.jpg\"]}}";

    /**
     * pendingIds is static and outlives a test in the same process, so it goes back to null after
     * each one.
     */
    @After
    public void resetPayWays() {
        AppApplication.pendingIds = null;
    }

    /**
     * Follows a card from the channel list into its detail page, then through the contact dialog
     * and the pay-way dialog, up to the payment request and the order screen that request opens.
     */
    @Test
    public void cardOpensDetailAndJoiningPaysTheChosenWay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        // Two pay ways are offered, and picking 支付宝 must put payWay=2 on the payment request.
        AppApplication.pendingIds = Arrays.asList(1, 2);
        alipayInstalled();
        answer("v1/group-lottery/activities", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":1},"
                + "\"list\":[{\"actSn\":\"A1001\",\"actName\":\"亲子草莓采摘双人票\",\"showPrice\":\"1\","
                + "\"image\":\"http://img.example/a1.jpg\",\"saleNum\":\"36\",\"remainTimeStr\":\"2天\"}]}}");
        answer("v1/group-lottery/act/A1001", PRODUCT);
        answer("v1/group-lottery/rolltips", "{\"code\":\"0\",\"data\":[{\"nickname\":\"小鱼妈妈\",\"desc\":\"刚刚参与了拼团\"}]}");
        answer("v1/group-lottery/order/phone", "{\"code\":\"0\",\"data\":{\"customer\":\"王小明\",\"phone\":\"13800138000\"}}");
        answer("v1/group-lottery/payment", "{\"code\":\"0\",\"data\":{\"orderId\":\"LO2024060101\","
                + "\"payment\":\"app_id=2021&biz_content=lottery\",\"tradeType\":\"APP\"}}");

        Navigator.openLotteryChannelList(app);
        Activity channel = Robolectric.buildActivity(LotteryChanelListActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView list = channel.findViewById(R.id.rv_lottery_list);
        waitFor(() -> showsText(list, "亲子草莓采摘双人票"));
        clickText(list, "亲子草莓采摘双人票");
        Intent detailIntent = Shadows.shadowOf(channel).getNextStartedActivity();
        // The card hands its actSn to the detail page as the goods_id extra.
        assertEquals("A1001", detailIntent.getStringExtra("goods_id"));

        final LotteryDetailActivity detail = Robolectric.buildActivity(LotteryDetailActivity.class, detailIntent)
                .setup().get();
        waitFor(() -> showsText(detail, "亲子草莓采摘双人票"));
        // the marquee shows the first joined user 2 to 6 s after the list arrives
        waitFor(() -> showsText(detail, "小鱼妈妈 刚刚参与了拼团") || advance(1));
        // The rolltips request must name phaseId P3 from PRODUCT, not the activity's actSn.
        assertTrue(sent("v1/group-lottery/rolltips", "phaseId=P3"));

        // 参与拼团 opens the contact dialog as a fragment tagged lotteryInput, not a new activity, and
        // idle() lets that transaction commit before the lookup.
        clickText(detail.getWindow().getDecorView(), "参与拼团");
        idle();
        final LotteryInputActivity input = (LotteryInputActivity) detail.getFragmentManager()
                .findFragmentByTag("lotteryInput");
        // The name field is filled from the order/phone reply, so the test waits for 王小明 before
        // submitting.
        waitFor(() -> "王小明".equals(input.cetElcName.getText().toString()));
        input.getDialog().findViewById(R.id.tvHOSubmitOrder).performClick();
        idle();
        // Submitting the contact dialog opens the pay-way dialog, found under the tag
        // lotteryInputSelePayActivity.
        LotteryInputSelePayActivity choice = (LotteryInputSelePayActivity) detail.getFragmentManager()
                .findFragmentByTag("lotteryInputSelePayActivity");
        clickText(choice.getDialog().getWindow().getDecorView(), "支付宝");
        // idle() sits between picking 支付宝 and submitting, so any work posted by the choice runs
        // before the submit reads it.
        idle();
        choice.getDialog().findViewById(R.id.tvHOSubmitOrder).performClick();

        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        waitFor(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        // payPrice=100 is showPrice "1" times 100. payWay=2 is the Alipay entry of pendingIds [1,
        // 2], and customer and phone are the values that prefilled the contact dialog.
        assertTrue(sent("v1/group-lottery/payment", "actSn=A1001", "payWay=2", "payPrice=100",
                "customer=王小明", "phone=13800138000"));
        Intent order = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(LotteryOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The orderId from the payment reply reaches the order screen as order_id.
        assertEquals("LO2024060101", order.getStringExtra("order_id"));
    }

    /**
     * A won order (status 101 in the reply) shows its activity name and customer. Its 中奖名单 entry
     * passes the order id as orderSn, and the winners screen must request wonusers with that
     * orderSn.
     */
    @Test
    public void wonOrderOpensTheWinnersOfItsDraw() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        answer("v1/group-lottery/order/LO2024060101", "{\"code\":\"0\",\"data\":{\"orderId\":\"LO2024060101\","
                + "\"actSn\":\"A1001\",\"actName\":\"亲子草莓采摘双人票\",\"status\":101,\"showPrice\":\"1\","
                + "\"createTime\":\"2024-06-01 10:12:00\",\"customer\":\"王小明\",\"phone\":\"13800138000\"}}");
        answer("v2/group-lottery/wonusers", "{\"code\":\"0\",\"data\":{\"wonStatus\":1,"
                + "\"actInfo\":{\"actSn\":\"A1001\",\"name\":\"亲子草莓采摘双人票\",\"image\":\"http://img.example/a1.jpg\"},"
                + "\"wonUsers\":[{\"nickname\":\"小鱼妈妈\",\"phone\":\"138****8000\"},{\"nickname\":\"豆豆爸\",\"phone\":\"139****1234\"}]}}");

        Navigator.openOrderDetail(app, "LO2024060101", null);
        final Activity order = Robolectric.buildActivity(LotteryOrderDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(order, "亲子草莓采摘双人票") && showsText(order, "王小明"));
        clickText(order.getWindow().getDecorView(), "中奖名单");
        Intent next = Shadows.shadowOf(order).getNextStartedActivity();
        assertEquals("LO2024060101", next.getStringExtra("orderSn"));

        final Activity winning = Robolectric.buildActivity(LotteryWinningActivity.class, next).setup().get();
        final RecyclerView winners = winning.findViewById(R.id.rv_lottery_winning);
        // Waits for the first winner's name and the second winner's masked phone, so both wonUsers
        // rows were bound.
        waitFor(() -> showsText(winners, "小鱼妈妈") && showsText(winners, "139****1234"));
        assertTrue(sent("v2/group-lottery/wonusers", "orderSn=LO2024060101"));
    }

    /**
     * A wonUsers reply with wonStatus 0 and no coupon data must show the not-won text and leave
     * out any 电话 link, while still listing the winners.
     */
    @Test
    public void aLostDrawWithNoCouponsShowsItsNotWonText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        answer("v2/group-lottery/wonusers", "{\"code\":\"0\",\"data\":{\"wonStatus\":0,"
                + "\"actInfo\":{\"actSn\":\"A1001\",\"name\":\"亲子草莓采摘双人票\"},"
                + "\"wonUsers\":[{\"nickname\":\"小鱼妈妈\",\"phone\":\"138****8000\"}]}}");

        Navigator.openLotteryWinning(app, "LO2024060101");
        final Activity winning = Robolectric.buildActivity(LotteryWinningActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(winning, "小鱼妈妈"));
        assertTrue(showsText(winning, "未中奖，获得安慰奖"));
        assertFalse("the service link is hidden when no coupon was won", showsText(winning, "电话"));
    }

    /**
     * Without a login, 一键开团 must open LoginActivity. After logging in, the same button on an
     * activity with status 3 and a bindInfo goes to the bound product's web page instead of the
     * join dialog.
     */
    @Test
    public void joiningNeedsLoginAndAnEndedLotteryOffersItsBoundGoodsInstead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        answer("v1/group-lottery/act/A1002", "{\"code\":\"0\",\"data\":{\"actSn\":\"A1002\",\"phaseId\":\"P1\","
                + "\"actName\":\"海洋馆亲子套票\",\"showPrice\":\"1\",\"status\":3,"
                + "\"bindInfo\":{\"productId\":3205,\"showPrice\":\"168\"}}}");
        Navigator.openLotteryDetail(app, "A1002");
        final Activity detail = Robolectric.buildActivity(LotteryDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(detail, "海洋馆亲子套票"));

        clickText(detail.getWindow().getDecorView(), "一键开团");
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The login happens while the detail page is already up, so the second tap checks that the
        // page picks up the new login without being rebuilt.
        logIn("tk-1");
        idle();
        clickText(detail.getWindow().getDecorView(), "一键开团");
        Intent goods = Shadows.shadowOf(detail).getNextStartedActivity();
        // The url must carry bindInfo's productId 3205 with its fromid. The url itself is the
        // failure message.
        assertTrue(goods.getStringExtra("url"), goods.getStringExtra("url").contains("info?id=3205&fromid=1701000001"));
        // No lotteryInput fragment means the join dialog never opened.
        assertNull(detail.getFragmentManager().findFragmentByTag("lotteryInput"));
    }

    /**
     * With totalNumber 1 and one item, the channel has nothing more to page. The test expects the
     * lottery_hint10 text and the goods from v1/product/rand after the item, and scrolls to the
     * last of them.
     */
    @Test
    public void afterTheLastLotteryTheChannelRecommendsGoods() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        answer("v1/group-lottery/activities", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":1},"
                + "\"list\":[{\"actSn\":\"A1001\",\"actName\":\"亲子草莓采摘双人票\",\"showPrice\":\"1\"}]}}");
        answer("v1/product/rand", "{\"code\":\"0\",\"data\":["
                + "{\"productId\":\"3205\",\"productName\":\"海洋馆亲子套票\",\"showPrice\":\"168\",\"image\":\"\",\"groupActivity\":{}},"
                + "{\"productId\":\"3310\",\"productName\":\"森林营地两日游\",\"showPrice\":\"599\",\"image\":\"\",\"groupActivity\":{}}]}");
        Navigator.openLotteryChannelList(app);
        Activity channel = Robolectric.buildActivity(LotteryChanelListActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView list = channel.findViewById(R.id.rv_lottery_list);
        scrollUntilShown(list, "森林营地两日游");
        assertTrue(showsText(list, channel.getString(R.string.lottery_hint10)));
        clickText(list, "森林营地两日游");
        // Recommended goods open the product page by their own id, 3310 here, and the url ends
        // right after it.
        assertTrue(Shadows.shadowOf(channel).getNextStartedActivity().getStringExtra("url").endsWith("info?id=3310"));
    }

    @Test
    public void unpaidOrderIsPaidAgainFromItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        // Only pay way 2 is offered, and the payment request must carry payWay=2.
        AppApplication.pendingIds = Collections.singletonList(2);
        alipayInstalled();
        // createTime is 60 000 ms before the real clock, so the order stays inside its
        // orderCloseTime of 1800 whenever the test runs, and the pay-now button is shown.
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 60000));
        answer("v1/group-lottery/order/LO2024060101", "{\"code\":\"0\",\"data\":{\"orderId\":\"LO2024060101\","
                + "\"actSn\":\"A1001\",\"actName\":\"亲子草莓采摘双人票\",\"status\":1,\"statusText\":\"待支付\","
                + "\"showPrice\":\"1\",\"createTime\":\"" + created + "\",\"orderCloseTime\":1800}}");
        answer("v1/group-lottery/order/LO2024060101/payment", "{\"code\":\"0\",\"data\":{\"orderId\":\"LO2024060101\","
                + "\"payment\":\"app_id=2021&biz_content=lottery\",\"tradeType\":\"APP\"}}");

        Navigator.openOrderDetailWithFlags(app, "LO2024060101", false, false);
        final Activity order = Robolectric.buildActivity(LotteryOrderDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(order, "待支付") && order.findViewById(R.id.tvOrderPayNow).isShown());
        order.findViewById(R.id.tvOrderPayNow).performClick();

        // the payment app answers "not paid": the order opens again, still unpaid
        waitFor(order::isFinishing);
        assertTrue(sent("v1/group-lottery/order/LO2024060101/payment", "payWay=2"));
        assertEquals(order.getString(R.string.pay_error), ShadowToast.getTextOfLatestToast());
        // The reopened detail keeps the order id. Because the default passed to getBooleanExtra is
        // true, the check fails both when payFlag is true and when it is missing.
        Intent again = Shadows.shadowOf(order).getNextStartedActivity();
        assertEquals("LO2024060101", again.getStringExtra("order_id"));
        assertFalse(again.getBooleanExtra("payFlag", true));
    }

    private static void alipayInstalled() {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Pay";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
    }

    /**
     * Moves the main looper clock forward by the given seconds and always returns false. Inside
     * waitFor(text || advance(1)), each poll that does not yet see the text pushes time on by a
     * second, so the marquee's 2 to 6 s delay passes without real waiting.
     */
    private static boolean advance(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return false;
    }

    /**
     * A forming group (status 2) lists two users with remainUserNum 1. Its endTime is whole
     * seconds, one hour past now, because currentTimeMillis is divided by 1000. The member row is
     * expected to hold three children, two users plus the one remaining place.
     */
    @Test
    public void aFormingGroupShowsItsMembersAndSharingOpensTheInvitation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        answer("v1/group-lottery/order/LO2024060102", "{\"code\":\"0\",\"data\":{\"orderId\":\"LO2024060102\","
                + "\"actSn\":\"A1001\",\"phaseId\":\"P3\",\"goupId\":\"G7\",\"actName\":\"亲子草莓采摘双人票\",\"status\":2,"
                + "\"showPrice\":\"1\",\"groupInfo\":{\"actSn\":\"A1001\",\"remainUserNum\":1,\"endTime\":"
                + (System.currentTimeMillis() / 1000 + 3600) + ",\"users\":[{\"nickname\":\"小鱼妈妈\",\"isCreator\":1,"
                + "\"avatar\":\"http://img.example/u1.jpg\"},{\"nickname\":\"豆豆爸\",\"avatar\":\"http://img.example/u2.jpg\"}]}}}");
        answer("v1/group-lottery/rolltips", "{\"code\":\"0\",\"data\":[{\"nickname\":\"小鱼妈妈\",\"shareNum\":2,\"desc\":\"已参团\"}]}");

        Navigator.openOrderDetail(app, "LO2024060102", null);
        final LotteryOrderDetailActivity order = Robolectric.buildActivity(LotteryOrderDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> order.findViewById(R.id.rv_lottery_img) != null
                && ((RecyclerView) order.findViewById(R.id.rv_lottery_img)).getChildCount() == 3);
        clickText(order.getWindow().getDecorView(), "分享");
        idle();
        // 分享 opens the share dialog as a fragment tagged lotteryShare, looked up after idle() lets
        // it commit.
        final LotteryShareActivity share = (LotteryShareActivity) order.getFragmentManager().findFragmentByTag("lotteryShare");
        assertTrue(share.getDialog().isShowing());
        // The 1 in 还差1人成团 is the reply's remainUserNum.
        waitFor(() -> showsText(share.getDialog().getWindow().getDecorView(), "还差1人成团，快去邀请好友吧"));
        // The share dialog's rolltips request carries type=2 as well as phaseId P3.
        assertTrue(sent("v1/group-lottery/rolltips", "phaseId=P3", "type=2"));
    }

    /**
     * The detail's comments come from the bindInfo product 3205, not from the actSn. The page
     * previews some of them, and 全部评价 opens the full list.
     */
    @Test
    public void theDetailShowsItsProductsCommentsAndAllOfThemOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        answer("v1/group-lottery/act/A1002", "{\"code\":\"0\",\"data\":{\"actSn\":\"A1002\",\"phaseId\":\"P1\","
                + "\"actName\":\"海洋馆亲子套票\",\"showPrice\":\"1\",\"status\":3,"
                + "\"bindInfo\":{\"productId\":3205,\"showPrice\":\"168\"}}}");
        answer("v1/product/3205/comments", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":3},\"list\":["
                + "{\"nickname\":\"小鱼妈妈\",\"score\":\"5\",\"content\":\"孩子看海豚看得很开心\"},"
                + "{\"nickname\":\"豆豆爸\",\"score\":\"5\",\"content\":\"企鹅馆值得一去\"},"
                + "{\"nickname\":\"乐乐\",\"score\":\"4\",\"content\":\"周末人有点多\"}]}}");
        Navigator.openLotteryDetail(app, "A1002");
        final Activity detail = Robolectric.buildActivity(LotteryDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(detail, "孩子看海豚看得很开心"));
        assertTrue(showsText(detail, "企鹅馆值得一去"));
        // The third of the three comments is missing from the detail, so the preview stops at two.
        assertFalse(showsText(detail, "周末人有点多"));

        clickText(detail.getWindow().getDecorView(), "全部评价");
        Intent all = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(LotteryCommentActivity.class.getName(), all.getComponent().getClassName());
        Activity comments = Robolectric.buildActivity(LotteryCommentActivity.class, all).setup().get();
        scrollUntilShown((RecyclerView) comments.findViewById(R.id.xrvCommentList), "周末人有点多");
        // The full list starts at page 1 with pageSize 10, so all three comments arrive in that
        // first page.
        assertTrue(sent("v1/product/3205/comments", "page=1", "pageSize=10"));
    }
}
