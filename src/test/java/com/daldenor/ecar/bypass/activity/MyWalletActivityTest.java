/*
 * Opens the wallet from the main screen's drawer as a passenger with a balance of 100. It checks
 * paging of the records, the checks of the withdraw dialog, withdrawals to Alipay and to WeChat,
 * and a recharge left unpaid. Withdrawals are made through the backend's withdrawal/apply call or
 * through the dialog, and their effect is read back from the backend's user record and the
 * screen's texts. The WeChat and payment clients are reset before each test so that state from one
 * test does not carry into the next.
 */
package com.daldenor.ecar.bypass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.Trips;
import com.pingplusplus.android.PaymentActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** Job 18: the wallet: balance and records 20 a page, recharge, withdraw to Alipay or a bound WeChat. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private static final String MOBILE = "13800000001";
	private Backend backend;
	private String token;

	@Before
	public void setUp() throws Exception {
		backend = Backend.current();
		WXClient.reset();
		PaymentActivity.reset();
		// The user starts with a balance of 100, the figure that the later checks subtract from.
		token = Trips.user(MOBILE, "张三", 100, null);
	}

	/** 25 records (withdrawals of 1 yuan): 20 show, the other 5 after scrolling to the end, then no more. */
	@Test
	public void recordsPageOnScrolling() throws Exception {
		// Each withdrawal takes 1, so after 25 of them the balance falls from 100 to 75, as the ¥
		// 75.0 text then shows.
		for (int i = 0; i < 25; i++)
			Trips.post("withdrawal/apply", "token", token, "price", "1", "alipay", "zs@example.com", "name", "张三");
		MyWalletActivity wallet = (MyWalletActivity) OrderCenterActivityTest.open(token, MOBILE, true, R.id.tv_wallet);
		ListView list = (ListView) wallet.findViewById(R.id.listview);
		assertEquals(20, OrderCenterActivityTest.rows(list));
		List<String> texts = Screens.texts(wallet);
		// The texts are passed as the message so that a failure shows what the screen held.
		assertTrue(texts.toString(), texts.containsAll(List.of("¥ 75.0", "提现到支付宝 zs@example.com", "-1.0")));

		OrderCenterActivityTest.scrollToEnd(list);
		assertEquals(25, OrderCenterActivityTest.rows(list));
		// No footer after the short second page shows that paging stopped, and a further scroll
		// leaves page at 2.
		assertEquals(0, list.getFooterViewsCount());
		OrderCenterActivityTest.scrollToEnd(list);
		assertEquals(2, wallet.page);
	}

	/** No amount, an amount over the balance or no Alipay account is refused in the dialog; one within the balance is paid out. */
	@Test
	public void withdrawalChecks() throws Exception {
		MyWalletActivity wallet = (MyWalletActivity) OrderCenterActivityTest.open(token, MOBILE, true, R.id.tv_wallet);
		wallet.findViewById(R.id.btn_pick_out).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.recharge_confirm).performClick();
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.amount_input)).setText("100.5");
		assertEquals("输入金额不能大于余额", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.recharge_confirm).performClick();
		assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.amount_input)).setText("30");
		dialog.findViewById(R.id.recharge_confirm).performClick();
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(100, backend.findUser(MOBILE).balance, 0.001);

		((EditText) dialog.findViewById(R.id.et_account)).setText("zs@example.com");
		((EditText) dialog.findViewById(R.id.et_name)).setText("张三");
		dialog.findViewById(R.id.recharge_confirm).performClick();
		Screens.idle(1000);
		assertFalse(dialog.isShowing());
		assertEquals("提现申请已提交，我们会尽快处理~", ShadowToast.getTextOfLatestToast());
		assertEquals(70, backend.findUser(MOBILE).balance, 0.001);
		assertTrue(Screens.texts(wallet).containsAll(List.of("¥ 70.0", "提现到支付宝 zs@example.com", "-30.0")));
	}

	/** A WeChat withdrawal before binding: WeChat's login answer binds the account, then the withdrawal goes through. */
	@Test
	public void weixinWithdrawalBindsFirst() {
		MyWalletActivity wallet = (MyWalletActivity) OrderCenterActivityTest.open(token, MOBILE, true, R.id.tv_wallet);
		Dialog dialog = weixinWithdrawal(wallet);
		// Queues an OK answer for the next WeChat login request, which comes back through the
		// app's callback screen.
		WXClient.answerNext(BaseResp.ErrCode.ERR_OK);
		dialog.findViewById(R.id.recharge_confirm).performClick();
		Screens.idle(1000);
		// Right after confirming, the account is not yet bound: the binding waits for WeChat's
		// answer, and the request carries the state wechat_eee.
		assertNull(backend.findUser(MOBILE).openId);
		assertEquals("wechat_eee", WXClient.last().state);

		Screens.next(); // WeChat answers through the app's callback screen
		Screens.idle(1500);
		// The answer binds the openId, and the held withdrawal of 30 then goes through, leaving 70
		// of 100.
		assertTrue(backend.findUser(MOBILE).openId != null);
		assertEquals(70, backend.findUser(MOBILE).balance, 0.001);
		assertTrue(Screens.texts(wallet).containsAll(List.of("¥ 70.0", "提现到微信")));
	}

	/** The withdraw dialog with WeChat chosen and 30 typed in. */
	private static Dialog weixinWithdrawal(MyWalletActivity wallet) {
		wallet.findViewById(R.id.btn_pick_out).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.rl_wx).performClick();
		((EditText) dialog.findViewById(R.id.amount_input)).setText("30");
		return dialog;
	}

	/** WeChat's first login answer never comes back; the user tries again and it binds: one withdrawal, not two. */
	@Test
	public void aRetriedWeixinWithdrawalPaysOnce() {
		MyWalletActivity wallet = (MyWalletActivity) OrderCenterActivityTest.open(token, MOBILE, true, R.id.tv_wallet);
		Dialog dialog = weixinWithdrawal(wallet);
		dialog.findViewById(R.id.recharge_confirm).performClick();
		Screens.idle(1000);
		// Taking the started callback screen off the queue without running it stands for an answer
		// that never arrives.
		shadowOf(wallet.getApplication()).getNextStartedActivity(); // its answer is lost
		Screens.idle(1300);
		WXClient.answerNext(BaseResp.ErrCode.ERR_OK);
		dialog.findViewById(R.id.recharge_confirm).performClick();
		Screens.idle(1000);
		Screens.next();
		Screens.idle(1500);
		// The two confirmations together take only 30, so the balance ends at 70 rather than 40.
		assertEquals(70, backend.findUser(MOBILE).balance, 0.001);
	}

	/** A recharge makes a charge; the payment screen answers unpaid and the balance stays. */
	@Test
	public void rechargeAnsweredUnpaid() {
		MyWalletActivity wallet = (MyWalletActivity) OrderCenterActivityTest.open(token, MOBILE, true, R.id.tv_wallet);
		wallet.findViewById(R.id.btn_recharge).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.amount_input)).setText("30");
		dialog.findViewById(R.id.recharge_confirm).performClick();
		Screens.idle(1000);
		// The recharge of 30 creates a charge at the backend and starts the payment activity for a
		// result; the test runs that activity itself and passes its result back.
		Intent request = shadowOf(wallet).getNextStartedActivityForResult().intent;
		Activity payment = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
		shadowOf(wallet).receiveResult(request, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		assertEquals("用户取消操作", ShadowToast.getTextOfLatestToast());
		assertEquals(30, backend.charges().get(0).amount, 0.001);
		// The charge exists but is unpaid, so the balance stays at 100.
		assertFalse(backend.charges().get(0).paid);
		assertEquals(100, backend.findUser(MOBILE).balance, 0.001);
	}
}
