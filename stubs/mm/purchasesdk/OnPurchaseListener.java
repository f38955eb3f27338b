// Stand-in for the billing SDK, which can't be had here: billing is not rebuilt.
package mm.purchasesdk;

public interface OnPurchaseListener {

	void onInitFinish();

	void onBillingFinish(boolean paid, String paycode);
}
