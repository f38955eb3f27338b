/*
 * Shows the mainmenu layout and wires its two buttons to start Zhuce and Shop; it never finishes
 * itself, so both open over it.
 */
package lwf.farmdefence.xiaoguaimicheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainMenu extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, or findViewById below returns null and setOnClickListener
		// throws.
		setContentView(R.layout.mainmenu);
		Button zhuce = findViewById(R.id.mainmenu_zhuce);
		zhuce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, Zhuce.class));
			}
		});
		Button chongzhi = findViewById(R.id.mainmenu_chongzhi);
		chongzhi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, Shop.class));
			}
		});
	}
}
