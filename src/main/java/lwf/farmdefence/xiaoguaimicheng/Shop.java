/*
 * Shows a list of coin recharge options and starts an in-app purchase through the mm.purchasesdk
 * Purchase singleton. onCreate restores two one-time purchase counters from the "GOLD"
 * preferences, builds the list, sets up the SDK with an IAPListener and IAPHandler, and then shows
 * a wait dialog. Tapping a row first stores a code in the static mPaycode and then calls the
 * static order, which reads it. The order of those two steps matters. Leaving by the back key, or
 * when the Activity is destroyed, writes Player.money and both counters back to the preferences.
 */
package lwf.farmdefence.xiaoguaimicheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lwf.farmdefence.Player;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class Shop extends Activity  {
	private final String TAG = "Shop";
	private Button closeBtn = null;
	private TextView title = null;
	private ListView lvCharge;
	/**
	 * One label per list row. A row's position picks both this label and, in the click switch, a
	 * paycode. The 12 entries must stay in the same order as LEASE_PAYCODE01 to LEASE_PAYCODE12.
	 */
	String[] strChongzhi = { "1金币(0.01元)", "10金币(0.1元)", "100金币(1元)", "200金币(2元)",
			"400金币(4元)", "500金币(5元)", "600金币(6元)", "800金币(8元)", "1000金币(10元)",
			"1500金币(15元)", "2000金币(20元)","3000金币(30元)" };
	String[] strChongzhiJinbi = { "1金币", "10金币", "100金币", "200金币", "400金币", "500金币",
			"600金币", "800金币", "1000金币", "1500金币", "2000金币","3000金币" };
	private int[] chongzhiValue={3,8,15, 20, 25, 30};
	/**
	 * cishu and cishu2 guard rows 0 and 1. Any nonzero value blocks ordering that row again. They
	 * are saved under "cishu" and "cishu2" in the GOLD preferences, and being static they keep
	 * their values between Activity instances in the same process.
	 */
	public static int cishu = 0;
	public static int cishu2 = 0;
	private ProgressDialog mProgressDialog;
	private SharedPreferences mSharedPreferencesCoins;
	public static final String MYPREFS = "GOLD";
	public static final int ITEM0 = 1;
	private static final String PAYCODE = "Paycode";
	/**
	 * Static, so the list click handler, mOkListener and the static order method all share it. It
	 * holds the code order will send, which starts as the value from readPaycode.
	 */
	private static String mPaycode = null;
	public static final String LEASE_PAYCODE="30000890575701";
	public static final String LEASE_PAYCODE01="30000890575701";
	public static final String LEASE_PAYCODE02="30000890575702";
	public static final String LEASE_PAYCODE03="30000890575703";
	public static final String LEASE_PAYCODE04="30000890575704";
	public static final String LEASE_PAYCODE05="30000890575705";
	public static final String LEASE_PAYCODE06="30000890575706";
	public static final String LEASE_PAYCODE07="30000890575707";
	public static final String LEASE_PAYCODE08="30000890575708";
	public static final String LEASE_PAYCODE09="30000890575709";
	public static final String LEASE_PAYCODE10="30000890575710";
	public static final String LEASE_PAYCODE11="30000890575711";
	public static final String LEASE_PAYCODE12="30000890575712";
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private Context context;
	private EditText mPaycodeView;
	private IAPListener mListener;
	/**
	 * Assigned in onCreate. If order is called before that it finds null, and the resulting
	 * exception is caught and printed.
	 */
	public static Purchase purchase;
	private Button billButton01;
	private Button billButton02;
	private Button billButton03;
	private Button billButton04;
	private Button billButton05;
	private Button billButton06;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Loading the counters here means the one-time checks in the list reflect purchases saved
		// in earlier sessions.
		mSharedPreferencesCoins = getSharedPreferences(MYPREFS, MODE_PRIVATE); 
		cishu = mSharedPreferencesCoins.getInt("cishu", 0);
		cishu2 = mSharedPreferencesCoins.getInt("cishu2", 0);
		
		setContentView(R.layout.charge);
		initView();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		Button returnbutton=this.findViewById(R.id.head_left_btn);
    	returnbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final SharedPreferences.Editor editor = mSharedPreferencesCoins.edit(); 
				editor.putInt("KEY_GOLD", Player.money);
				editor.putInt("cishu", cishu); 
				editor.putInt("cishu2", cishu2); 
				editor.commit();
				Intent intent=new Intent();
	    		intent.setClass(Shop.this, MainMenu.class);
	            startActivity(intent);
	            finish();
			}
		});
		
		// Replaces the listener set above on the same button
		Button backButton = this.findViewById(R.id.head_left_btn);
		backButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
		        Intent intent=new Intent(Shop.this, MainMenu.class);
		        startActivity(intent);
		        finish();
			}
		});
		
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		// The handler is bound to this Activity and passed into the IAPListener, which the SDK
		// receives as its callback in init and order.
		IAPHandler iapHandler = new IAPHandler(this);
		mPaycode = readPaycode();
		mListener = new IAPListener(this, iapHandler);
		purchase = Purchase.getInstance();
		// setAppInfo and init sit in separate try blocks, so a failure in the first still lets
		// init run. Both failures are only printed.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Nothing in this class dismisses the dialog after this call; the public
		// dismissProgressDialog exists for that.
		showProgressDialog();
	}
	
	public void initView(){
		//closeBtn//
		closeBtn = findViewById(R.id.head_left_btn);
		//title//
		title = findViewById(R.id.head_title_textview);
		title.setText("充        值");
		//MainListView//
		lvCharge = findViewById(R.id.internal_webview);
		List<HashMap<String, Object>> mListData = getListData();
		
		// Each map's "img" and "msg" values are bound to the row's image view and text view, in
		// that order.
		SimpleAdapter adapter = new SimpleAdapter(this, mListData, R.layout.list_item_charge,
				new String[] { "img", "msg" },
				new int[] { R.id.imageView_List_Item_GameList, R.id.textView_List_Item_GameList});
		lvCharge.setAdapter(adapter);
		lvCharge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				// Row n selects LEASE_PAYCODE with number n+1. For example, tapping row 2 sets
				// LEASE_PAYCODE03 and then orders it.
				switch (position) {
				case 0:
					// Only rows 0 and 1 are one-time. When the counter is nonzero the user gets a
					// toast and no order is made.
					if (cishu==0){
						mPaycode = LEASE_PAYCODE01;
						Shop.order(Shop.this, mListener);
					}else{
						Toast.makeText(context, "该计费点不能重复购买", Toast.LENGTH_LONG).show();
					}
					
					break;
				case 1:
					if (cishu2 == 0) {
						mPaycode = LEASE_PAYCODE02;
						Shop.order(Shop.this, mListener);
					}else{
						Toast.makeText(context, "该计费点不能重复购买", Toast.LENGTH_LONG).show();
					}
					
					break;
				case 2:
					mPaycode = LEASE_PAYCODE03;
					Shop.order(Shop.this, mListener);
					break;
				case 3:
					mPaycode = LEASE_PAYCODE04;
					Shop.order(Shop.this, mListener);
					break;
				case 4:
					mPaycode = LEASE_PAYCODE05;
					Shop.order(Shop.this, mListener);
					break;
				case 5:
					mPaycode = LEASE_PAYCODE06;
					Shop.order(Shop.this, mListener);
					break;
				case 6:
					mPaycode = LEASE_PAYCODE07;
					Shop.order(Shop.this, mListener);
					break;
				case 7:
					mPaycode = LEASE_PAYCODE08;
					Shop.order(Shop.this, mListener);
					break;
				case 8:
					mPaycode = LEASE_PAYCODE09;
					Shop.order(Shop.this, mListener);
					break;
				case 9:
					mPaycode = LEASE_PAYCODE10;
					Shop.order(Shop.this, mListener);
					break;
				case 10:
					mPaycode = LEASE_PAYCODE11;
					Shop.order(Shop.this, mListener);
					break;
				case 11:
					mPaycode = LEASE_PAYCODE12;
					Shop.order(Shop.this, mListener);
					break;
				}
			}
		});
		

	}

       /**
        * Ignores nothing from its caller except context and listener: the code sent always comes
        * from the static mPaycode, so callers set it first. Exceptions are printed and swallowed,
        * so a failed call produces no listener callback from here.
        */
       public static void order(Context context, OnPurchaseListener listener) {
     	  try {
    		  purchase.order(context, mPaycode, listener);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
      };
	
	/**
	 * Rebuilds the dialog if it was never created, and skips show when it is already visible so
	 * repeated calls do not stack dialogs.
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}
	/**
	 * 取消ProgressDialog
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	/**
	 * 保存支付代码
	 */
	private void savePaycode(String paycode){
		
        // Uses a separate "data" preferences file, not GOLD, and commit writes it synchronously.
        SharedPreferences.Editor sharedata = getSharedPreferences("data", MODE_PRIVATE).edit();
        sharedata.putString(PAYCODE, paycode);
        sharedata.commit();
	}
	/**
	 * 读取支付代码
	 */
	private String readPaycode(){
		SharedPreferences sharedata = getSharedPreferences("data", MODE_PRIVATE);
		// Falls back to LEASE_PAYCODE when no code has been saved yet.
		return sharedata.getString(PAYCODE, LEASE_PAYCODE);
	}
	
	private void initShow(String msg) {
		Toast.makeText(context, "初始化：" + msg, Toast.LENGTH_LONG).show();

	}
	
	public void showDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		// A null message is replaced so the dialog never shows an empty body.
		if (msg == null) {
			msg = "Undefined error";
		}
		builder.setMessage(msg);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						dialog.dismiss();
					}
				});
		builder.create().show();
		
	}
	
	@Override
    protected void onDestroy() {
		// Money and counters are committed synchronously before super.onDestroy, so the values are
		// written even as the Activity goes away.
		mSharedPreferencesCoins = getSharedPreferences(MYPREFS, MODE_PRIVATE);	
		final SharedPreferences.Editor editor = mSharedPreferencesCoins.edit(); 
		editor.putInt("KEY_COINS", Player.money);
		editor.putInt("cishu", cishu); 
		editor.putInt("cishu2", cishu2); 
        editor.commit();
        super.onDestroy();
    }
	
	  private DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Does nothing when mPaycodeView is null. Otherwise the trimmed text is both saved
				// to preferences and made the current code for the next order.
				if ( null != mPaycodeView ) {
					String paycode = mPaycodeView.getText().toString().trim();
					savePaycode(paycode);
					mPaycode = paycode;
				}
			}
		};

		public List<HashMap<String, Object>> getListData() {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < strChongzhi.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			// Every row uses the same icon; only the text differs.
			map.put("img", R.drawable.chongzhi_0);
			map.put("msg", strChongzhi[i]);
			list.add(map);
		}
		return list;
	}
		@Override  
		public boolean onKeyDown(int keyCode, KeyEvent event) {  
			
			// Back saves money and counters, then returns to MainMenu and finishes. Returning true
			// consumes the key, and the menu key is consumed without any action.
			if(keyCode == KeyEvent.KEYCODE_BACK) {
				mSharedPreferencesCoins = getSharedPreferences(MYPREFS, MODE_PRIVATE);	
				final SharedPreferences.Editor editor = mSharedPreferencesCoins.edit(); 
				editor.putInt("KEY_COINS", Player.money);
				editor.putInt("cishu", cishu); 
				editor.putInt("cishu2", cishu2); 
		        editor.commit();
				Intent intent=new Intent(Shop.this, MainMenu.class);
		        startActivity(intent);
		        finish();
		        
				return true;
				} else if(keyCode == KeyEvent.KEYCODE_MENU) {
				return true;
				}
				return super.onKeyDown(keyCode, event);
		}

}
