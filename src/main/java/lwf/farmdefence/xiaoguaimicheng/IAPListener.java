/*
 * Turns billing callbacks into messages for an IAPHandler, which handles them on the main thread.
 * The paid flag travels as arg1 (1 or 0) and the paycode as obj.
 */
package lwf.farmdefence.xiaoguaimicheng;

import android.content.Context;

import mm.purchasesdk.OnPurchaseListener;

public class IAPListener implements OnPurchaseListener {

	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	@Override
	public void onInitFinish() {
		iapHandler.obtainMessage(IAPHandler.INIT_FINISH).sendToTarget();
	}

	@Override
	public void onBillingFinish(boolean paid, String paycode) {
		iapHandler.obtainMessage(IAPHandler.BILL_FINISH, paid ? 1 : 0, 0, paycode).sendToTarget();
	}
}
