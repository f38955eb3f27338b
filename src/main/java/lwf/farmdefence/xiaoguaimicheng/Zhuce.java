/*
 * Registration screen for a single local account. After both fields are checked and the name is
 * confirmed to differ from the stored one, it writes the credentials and starting stats to the
 * "resume" preferences. It builds MainC.m_player from the same values and opens MainMenu. Only one
 * name is ever kept, so a new registration overwrites the previous one.
 */
package lwf.farmdefence.xiaoguaimicheng;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import lwf.farmdefence.Player;

public class Zhuce extends Activity {

	EditText editText_Zhanghao;
	EditText editText_Mima;
	Button button_OK;
	SharedPreferences userinfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuce);
		editText_Zhanghao = findViewById(R.id.editText_MenuLogin_Juzi_Zhanghao);
		editText_Mima = findViewById(R.id.editText_MenuLogin_Juzi_Mima);
		button_OK = findViewById(R.id.zhuce);
		userinfo = getApplicationContext().getSharedPreferences("resume", MODE_PRIVATE);
		button_OK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both fields are trimmed before the length check, so input that is only
				// whitespace is treated as empty.
				if(editText_Zhanghao.getText().toString().trim().length()<1||
						editText_Mima.getText().toString().trim().length()<1){
					Toast.makeText(Zhuce.this, "用户名或密码不能为空，请填写正确。", Toast.LENGTH_SHORT).show();
				}else if(editText_Zhanghao.getText().toString().trim().equals(userinfo.getString("name", "").trim())){
					Toast.makeText(Zhuce.this, "该用户名已存在，请更改。", Toast.LENGTH_SHORT).show();
				}else{
				// Each value gets its own edit and synchronous commit. The untrimmed text is
				// stored even though the checks above used trimmed text.
				userinfo.edit().putString("name", editText_Zhanghao.getText().toString()).commit();
				userinfo.edit().putString("pass", editText_Mima.getText().toString()).commit();
				userinfo.edit().putInt("difficulty", 1).commit();
				userinfo.edit().putInt("health", 60).commit();
				userinfo.edit().putInt("money", 50).commit();
				userinfo.edit().putInt("timeBetweenLevels", 10).commit();
				// These numbers repeat the stored difficulty, health, money and timeBetweenLevels,
				// so changing one place means changing the other.
				MainC.m_player = new Player(editText_Zhanghao.getText().toString(),
						editText_Mima.getText().toString(), 1, 60, 50, 10);
				Intent StartGame = new Intent(v.getContext(), MainMenu.class);
				startActivity(StartGame);
				finish();}
			}
		});
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
			// Back closes the screen without saving anything or opening another Activity.
			if(keyCode == KeyEvent.KEYCODE_BACK) {  
				finish();
			return true;  
			}  
			return super.onKeyDown(keyCode, event);  
	} 
}
