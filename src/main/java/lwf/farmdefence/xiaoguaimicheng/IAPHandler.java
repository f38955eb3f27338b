/*
 * Applies billing results to a Shop on the main thread. When billing init finishes, it closes the
 * Shop's progress dialog. When an order finishes, it either shows a failure or adds the item's
 * coins to Player.money.
 */
package lwf.farmdefence.xiaoguaimicheng;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import lwf.farmdefence.Player;

public class IAPHandler extends Handler {

	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;

	private Shop shop;

	public IAPHandler(Shop shop) {
		// The main looper means Shop's dialogs are only touched on the UI thread, whatever thread
		// posts the message.
		super(Looper.getMainLooper());
		this.shop = shop;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case INIT_FINISH:
			shop.dismissProgressDialog();
			break;
		case BILL_FINISH:
			String paycode = (String) msg.obj;
			if (msg.arg1 == 0) {
				shop.showDialog("订购结果", "订购失败：" + paycode);
				break;
			}
			// LEASE_PAYCODE01 ... LEASE_PAYCODE12 end in the item's number, 01 to 12
			int item = Integer.parseInt(paycode.substring(paycode.length() - 2)) - 1;
			String coins = shop.strChongzhiJinbi[item];
			Player.money += Integer.parseInt(coins.replace("金币", ""));
			// Items 0 and 1 mark themselves as bought, and ShopTest expects a second order of
			// either to be refused.
			if (item == 0) {
				Shop.cishu = 1;
			} else if (item == 1) {
				Shop.cishu2 = 1;
			}
			shop.showDialog("订购结果", "订购成功：" + coins);
			break;
		}
	}
}
