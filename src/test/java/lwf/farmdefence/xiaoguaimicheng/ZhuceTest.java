/*
 * Robolectric checks of the registration screen opened from the menu. A valid account is written
 * to the resume preferences, becomes MainC.m_player with 50 coins and returns to the menu. Blank
 * fields or a taken name are refused with a toast and leave the stored data alone.
 */
package lwf.farmdefence.xiaoguaimicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;

import lwf.farmdefence.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhuceTest {

	/**
	 * The emptiness check below relies on Robolectric giving each test fresh preferences.
	 */
	private final SharedPreferences resume = RuntimeEnvironment.getApplication().getSharedPreferences("resume", Context.MODE_PRIVATE);

	/** Opens Zhuce from the menu, types the account and password and presses 注册. */
	private Zhuce register(String name, String pass) {
		// Building from the menu's intent also checks that the menu still leads here.
		Zhuce zhuce = Robolectric.buildActivity(Zhuce.class, MainMenuTest.openFromMenu(R.id.mainmenu_zhuce, "注册")).setup().get();
		((EditText) zhuce.findViewById(R.id.editText_MenuLogin_Juzi_Zhanghao)).setText(name);
		((EditText) zhuce.findViewById(R.id.editText_MenuLogin_Juzi_Mima)).setText(pass);
		zhuce.findViewById(R.id.zhuce).performClick();
		return zhuce;
	}

	@Test
	public void registeringStoresThePlayerAndOpensTheMenu() {
		// The second name also succeeds and overwrites the stored name and pass.
		for (String name : new String[] { "xiaoming", "xiaohong" }) {
			// Clearing money and m_player first proves that registration itself sets them.
			Player.money = 0;
			MainC.m_player = null;
			Zhuce zhuce = register(name, "secret");
			assertEquals(name, resume.getString("name", null));
			assertEquals("secret", resume.getString("pass", null));
			// Every new account gets difficulty 1, health 60, money 50 and 10 between levels, the
			// same values ShopTest's Player uses.
			assertEquals("1 60 50 10", resume.getInt("difficulty", 0) + " " + resume.getInt("health", 0) + " "
					+ resume.getInt("money", 0) + " " + resume.getInt("timeBetweenLevels", 0));
			assertNotNull(MainC.m_player);
			assertEquals(50, Player.money);
			assertEquals(MainMenu.class.getName(), shadowOf(zhuce).getNextStartedActivity().getComponent().getClassName());
			assertTrue(zhuce.isFinishing());
		}
	}

	@Test
	public void refusesEmptyFieldsAndATakenNameAndClosesOnBack() {
		// Fields made only of spaces are refused just like empty ones.
		register("  ", "secret");
		assertEquals("用户名或密码不能为空，请填写正确。", ShadowToast.getTextOfLatestToast());
		register("xiaoming", " ");
		assertEquals("用户名或密码不能为空，请填写正确。", ShadowToast.getTextOfLatestToast());
		assertTrue(resume.getAll().isEmpty());

		// Seeds an existing account so the name is taken; its old pass must survive.
		resume.edit().putString("name", "xiaoming").putString("pass", "old").commit();
		Zhuce zhuce = register("xiaoming", "new");
		assertEquals("该用户名已存在，请更改。", ShadowToast.getTextOfLatestToast());
		assertEquals("old", resume.getString("pass", null));
		// A refusal keeps the screen open for another attempt.
		assertFalse(zhuce.isFinishing());

		// Back is reported as handled and finishes the screen.
		assertTrue(zhuce.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(zhuce.isFinishing());
	}
}
