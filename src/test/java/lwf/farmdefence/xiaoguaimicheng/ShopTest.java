/*
 * Robolectric checks of Shop opened from the menu. They cover its twelve-item list and hidden
 * progress dialog, failed and paid orders, and how leaving saves coins and the one-time flag to
 * shared preferences. Each test begins with a fresh Player worth 50 coins, because Player.money is
 * static and carries over otherwise.
 */
package lwf.farmdefence.xiaoguaimicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import lwf.farmdefence.Player;
import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/** A billing answer that only a test gives: every order is paid. */
	static class PaidPurchase extends Purchase {
		/**
		 * Counts calls that reached billing, so a test can tell refused taps apart from real
		 * orders.
		 */
		int orders;

		@Override
		public void order(Context context, String paycode, OnPurchaseListener listener) {
			orders++;
			// The answer is given at once, but IAPHandler only sees it after the main looper is
			// idled.
			listener.onBillingFinish(true, paycode);
		}
	}

	private ActivityController<Shop> controller;
	private Shop shop;

	@Before
	public void openShop() {
		// Constructing a Player resets the static Player.money to 50; the object itself is
		// dropped.
		new Player("xiaoming", "secret", 1, 60, 50, 10);
		controller = Robolectric.buildActivity(Shop.class, MainMenuTest.openFromMenu(R.id.mainmenu_chongzhi, "充值")).setup();
		shop = controller.get();
	}

	/** Taps the item and returns what the dialog then says. */
	private String tap(int position) {
		ListView list = shop.findViewById(R.id.internal_webview);
		// getView builds a fresh row only to pass as the clicked view, and position doubles as the
		// row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Runs the queued IAPHandler messages, so the result dialog exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void opensWithTitleTwelveItemsAndNoProgressOnceInitFinished() {
		assertEquals("充        值", ((TextView) shop.findViewById(R.id.head_title_textview)).getText().toString());
		ListView list = shop.findViewById(R.id.internal_webview);
		assertEquals(12, list.getAdapter().getCount());
		View item = list.getAdapter().getView(11, null, list);
		assertNotNull(((ImageView) item.findViewById(R.id.imageView_List_Item_GameList)).getDrawable());
		assertEquals("3000金币(30元)", ((TextView) item.findViewById(R.id.textView_List_Item_GameList)).getText().toString());
		// The test expects the progress dialog to be hidden already, because init finishing during
		// setup dismisses it.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
	}

	@Test
	public void unpaidOrdersFailAndLeaveTheCoins() {
		// Without PaidPurchase installed, orders come back unpaid. Item 2's paycode is
		// LEASE_PAYCODE03, one above its position, which matches IAPHandler's minus one.
		String said = tap(2);
		assertTrue(said.contains("失败") && said.contains(Shop.LEASE_PAYCODE03));
		assertTrue(tap(11).contains(Shop.LEASE_PAYCODE12));
		assertEquals(50, Player.money);
	}

	@Test
	public void paidOrdersAddTheItemsCoinsAndOneTimeItemsRefuseASecondOrder() {
		PaidPurchase paid = new PaidPurchase();
		// Static, so the paid answer applies to every order this Shop places.
		Shop.purchase = paid;
		// Traced through IAPHandler, item 8's coins "1000金币" lose their suffix and take money from
		// 50 to 1050.
		assertTrue(tap(8).contains("1000金币"));
		assertEquals(1050, Player.money);
		// Item 0 adds 1 coin and sets cishu. The second tap is refused by a toast before billing,
		// so money stops at 1051.
		tap(0);
		tap(0);
		assertEquals("该计费点不能重复购买", ShadowToast.getTextOfLatestToast());
		assertEquals(1051, Player.money);
		tap(1);
		// Item 1 adds 10 and sets cishu2, making three orders in all that reached PaidPurchase.
		assertEquals(1061, Player.money);
		assertEquals(3, paid.orders);
		assertTrue(Shop.cishu == 1 && Shop.cishu2 == 1);
	}

	@Test
	public void returnAndBackOpenTheMenuAndKeepTheCoins() {
		shop.findViewById(R.id.head_left_btn).performClick();
		assertEquals(MainMenu.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shop.isFinishing());

		// A second Shop is needed because the first is finishing; cishu is set so its saving can
		// be seen.
		openShop();
		Shop.cishu = 1;
		assertTrue(shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(MainMenu.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shop.isFinishing());
		// The back key is expected to have saved money under KEY_COINS and cishu under cishu in
		// MYPREFS.
		SharedPreferences gold = shop.getSharedPreferences(Shop.MYPREFS, Context.MODE_PRIVATE);
		assertEquals(50, gold.getInt("KEY_COINS", -1));
		assertEquals(1, gold.getInt("cishu", -1));

		// Money is changed after leaving and before destroy, to show that destruction saves the
		// coins again.
		Player.money = 80;
		controller.destroy();
		assertEquals(80, gold.getInt("KEY_COINS", -1));
	}
}
