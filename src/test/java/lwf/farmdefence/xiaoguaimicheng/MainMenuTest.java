/*
 * Robolectric checks that the app's launcher intent resolves to MainMenu. They also check that its
 * two buttons, found by id and matched by their text, start Zhuce and Shop. The helper is shared
 * with the Shop and Zhuce tests, so those screens are opened with the intent the menu really
 * sends.
 */
package lwf.farmdefence.xiaoguaimicheng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** Starts the app from its launcher, presses the menu button that bears that word and returns the intent it sent. */
	static Intent openFromMenu(int buttonId, String word) {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
		Button button = Robolectric.buildActivity(MainMenu.class, launch).setup().get().findViewById(buttonId);
		assertEquals(word, button.getText().toString());
		button.performClick();
		// This only returns the recorded intent; Robolectric does not open the next activity, so
		// callers build it themselves.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void launcherOpensMenuWhoseButtonsOpenZhuceAndShop() {
		assertEquals(Zhuce.class.getName(), openFromMenu(R.id.mainmenu_zhuce, "注册").getComponent().getClassName());
		assertEquals(Shop.class.getName(), openFromMenu(R.id.mainmenu_chongzhi, "充值").getComponent().getClassName());
	}
}
