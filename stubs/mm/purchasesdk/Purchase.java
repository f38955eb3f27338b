// Stand-in for the billing SDK, which can't be had here: billing is not rebuilt,
// and every order answers unpaid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {

	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish();
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		listener.onBillingFinish(false, paycode);
	}
}
