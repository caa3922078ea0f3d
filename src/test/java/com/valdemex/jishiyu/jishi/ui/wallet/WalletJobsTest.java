/*
 * Robolectric tests run the wallet and referral screens as the logged-in technician against
 * ServerRule's API server. Three private helpers find a screen's list by swipe_target, or else by
 * rv, so awaitRows and row work on every screen. state reads a named JSON array that the server
 * keeps, and the tests check it alongside the views. Withdrawals, fund records, payout accounts
 * and the balance on the user record are all verified on the server side as well as on screen.
 */
package com.valdemex.jishiyu.jishi.ui.wallet;

import static org.junit.Assert.assertEquals;
import static com.valdemex.ServerRule.*;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdemex.ServerRule;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.ui.outreach.CommissionDetailActivity;
import com.valdemex.jishiyu.jishi.ui.outreach.MyOutreachActivity;
import com.valdemex.jishiyu.jishi.ui.outreach.OutreachCenterActivity;
import com.valdemex.jishiyu.jishi.ui.outreach.OutreachListActivity;
import com.valdemex.jishiyu.jishi.ui.user.ChargeRecordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.WalletServices;

/** Wallet and referral screens against the server stand-in, as the seeded technician (balance 120.00). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Supplies the server, login and the static view helpers imported above.
     */
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The server's record of the user; the balance after a withdrawal is read from it.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        user = server.login();
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        // Screens use one of two list ids; rv is used when swipe_target is absent.
        return rv != null ? rv : a.findViewById(R.id.rv);
    }

    private static void awaitRows(Activity a, int n) throws InterruptedException {
        // Waits until the list has exactly n rows.
        idleUntil(() -> count(list(a)) == n);
    }

    private static View row(Activity a, int i) {
        return ServerRule.row(list(a), i);
    }

    private JsonArray state(String key) {
        // The array is read again on each call, so it reflects writes made since the last read.
        return server.api.arr(key);
    }

    @Test
    public void walletShowsBalanceAndPoints() throws Exception {
        WalletActivity a = start(WalletActivity.class);
        // Both texts are awaited in one condition; the points text includes the old-points figure
        // in brackets.
        idleUntil(() -> text(a, R.id.balance_tv).equals("余额：¥120.00") && text(a, R.id.integrate_tv).contains("200（旧积分 50）"));
    }

    /** More than the balance is refused by the server; a smaller amount is taken off and recorded. */
    @Test
    public void withdrawTakesTheAmountOffTheBalanceAndRecordsIt() throws Exception {
        // Built with a controller rather than start, so the wallet can be paused and resumed at
        // the end to show the new balance.
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        tap(wallet.get(), R.id.tixian_btn);
        // The withdraw screen started by the button.
        TixianActivity t = next(TixianActivity.class);
        // Two payout accounts are listed, and the first is chosen.
        awaitRows(t, 2);
        tap(row(t, 0));
        fill(t, R.id.amount_et, "500");
        tap(t, R.id.submit_btn);
        toast("余额不足");
        // 500 exceeds 120.00, so the refusal leaves the balance and the withdrawal count of 2
        // unchanged.
        assertEquals("120.00", user.get("cashBalance").getAsString());
        assertEquals(2, state("withdrawals").size());
        fill(t, R.id.amount_et, "100");
        tap(t, R.id.submit_btn);
        idleUntil(t::isFinishing);
        // 120.00 minus 100.00 leaves 20.00.
        assertEquals("20.00", user.get("cashBalance").getAsString());
        JsonObject w = state("withdrawals").get(state("withdrawals").size() - 1).getAsJsonObject();
        // The note records the chosen account's bank and card number.
        assertEquals("100.00 工商银行 6222020200112233445", w.get("amount").getAsString() + " " + w.get("note").getAsString());
        // The newest fund record is the matching debit of 100.00.
        assertEquals("-100.00", state("fundRecords").get(state("fundRecords").size() - 1).getAsJsonObject().get("amount").getAsString());
        // Pause and resume make the wallet show the lowered balance.
        wallet.pause().resume();
        idleUntil(() -> text(wallet.get(), R.id.balance_tv).equals("余额：¥20.00"));
    }

    @Test
    public void payoutAccountsAreAddedListedAndDeleted() throws Exception {
        AddBankCardActivity add = start(AddBankCardActivity.class);
        ((RadioButton) ((RadioGroup) add.findViewById(R.id.ctype_rg)).getChildAt(1)).setChecked(true);
        // fill takes id and text pairs: the account, then the real name.
        fill(add, R.id.card_num_et, "zw@alipay.cn", R.id.real_name_et, "张伟");
        tap(add, R.id.submit_btn);
        idleUntil(add::isFinishing);
        TixianActivity t = start(TixianActivity.class);
        // Three rows now, with the new account first.
        awaitRows(t, 3);
        // The new Alipay account shows its account, not the ID number.
        assertEquals("张伟 zw@alipay.cn", text(row(t, 0), R.id.bank_name) + " " + text(row(t, 0), R.id.bank_no));
        // A long press asks for confirmation, and confirm accepts it.
        row(t, 0).performLongClick();
        confirm();
        awaitRows(t, 2);
        // The deletion also reaches the server's account list.
        assertEquals(2, state("bankCards").size());
    }

    @Test
    public void withdrawalHistoryListsTheUsersWithdrawals() throws Exception {
        TixianHistoryActivity a = start(TixianHistoryActivity.class);
        awaitRows(a, 1);
        // Amount and state of the one withdrawal are joined by a space.
        assertEquals("提现金额：100.00 提现状态：已到账", text(row(a, 0), R.id.money) + " " + text(row(a, 0), R.id.status));
    }

    @Test
    public void fundRecordsArePaged() throws Exception {
        // Nine records of 10.00 are added. Twelve rows in all come to a first page of 10 and 2
        // more after loading more.
        for (int i = 0; i < 9; i++) WalletServices.charge(server.api, user, 10, "充值");
        ChargeRecordActivity a = start(ChargeRecordActivity.class);
        awaitRows(a, 10);
        assertEquals("充值 ¥10.00", text(row(a, 0), R.id.name) + " " + text(row(a, 0), R.id.num));
        ((SwipeToLoadLayout) a.findViewById(R.id.swipe_load_layout)).setLoadingMore(true);
        awaitRows(a, 12);
        // The last row is a record of 300.00.
        assertEquals("¥300.00", text(row(a, 11), R.id.num));
    }

    @Test
    public void pointsHistoryListsTheRecords() throws Exception {
        IntegrateActivity a = start(IntegrateActivity.class);
        awaitRows(a, 3);
        // The first of three points records is a debit of 20.
        assertEquals("兑换商品 -20", text(row(a, 0), R.id.name) + " " + text(row(a, 0), R.id.num));
    }

    @Test
    public void referralCentreShowsRecentWithdrawalsAndRanking() throws Exception {
        OutreachCenterActivity a = start(OutreachCenterActivity.class);
        awaitRows(a, 2);
        assertEquals("张师傅 提现100.00元现金", text(row(a, 0), R.id.tv_name) + " " + text(row(a, 0), R.id.tv_content));
        tap(a, R.id.rank_btn);
        // The rank button starts the ranking screen.
        OutreachListActivity rank = next(OutreachListActivity.class);
        awaitRows(rank, 4);
        // Name and amount of the second-ranked entry.
        assertEquals("王小明 40.00", text(row(rank, 1), R.id.tv_name) + " " + text(row(rank, 1), R.id.tv_price));
        // From the fourth row on the rank shows as a number.
        assertEquals("4", text(row(rank, 3), R.id.tv_list));
    }

    /** With the server out of reach the referral lists end their loading and say so. */
    @Test
    public void referralListsEndTheirLoadingWhenTheServerIsDown() throws Exception {
        CommissionDetailActivity c = start(CommissionDetailActivity.class);
        awaitRows(c, 3);
        // Stops the server, so every later request fails.
        server.api.stop();
        SwipeToLoadLayout swipe = c.findViewById(R.id.swipe_load_layout);
        swipe.setLoadingMore(true);
        // field reads the layout's private loadingMore flag; the failed request must still end the
        // loading.
        idleUntil(() -> !(boolean) field(swipe, "loadingMore"));
        // Each referral list started while the server is down must end its refresh.
        for (Class<? extends Activity> type : List.of(CommissionDetailActivity.class, MyOutreachActivity.class, OutreachListActivity.class)) {
            Activity a = start(type);
            idleUntil(() -> !(boolean) field(a.findViewById(R.id.swipe_load_layout), "refreshing"));
        }
        // The failure toast is shown.
        toast("请求失败");
    }

    @Test
    public void myInviteesBetweenTwoDates() throws Exception {
        MyOutreachActivity a = start(MyOutreachActivity.class);
        awaitRows(a, 2);
        // fill sets both dates; the search narrows the two invitees to one.
        fill(a, R.id.start_et, "2024-04-01", R.id.end_et, "2024-12-31");
        tap(a, R.id.search_btn);
        awaitRows(a, 1);
        assertEquals("李师傅", text(row(a, 0), R.id.tv_name));
    }

    @Test
    public void commissionLogByState() throws Exception {
        CommissionDetailActivity a = start(CommissionDetailActivity.class);
        awaitRows(a, 3);
        assertEquals("电路检修 已取消", text(row(a, 0), R.id.tv_name) + " " + text(row(a, 0), R.id.tv_tag));
        ((RadioButton) ((RadioGroup) a.findViewById(R.id.state_rg)).getChildAt(1)).setChecked(true);
        tap(a, R.id.search_btn);
        awaitRows(a, 1);
        // Only one record has that state.
        assertEquals("空调清洗 待结算", text(row(a, 0), R.id.tv_name) + " " + text(row(a, 0), R.id.tv_tag));
    }
}
