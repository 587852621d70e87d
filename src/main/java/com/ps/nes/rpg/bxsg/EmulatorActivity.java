/*
 * Plays the ROM named by the starting intent's data URI: its path goes to Emulator.loadROM, and a
 * failed load shows a toast and finishes the activity at once.
 */
package com.ps.nes.rpg.bxsg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.ps.nes.rpg.bxsg.emulator.Emulator;

/**
 * 模拟器界面：载入 intent 指定的 ROM，载入失败则提示并关闭
 */
public class EmulatorActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getData().getPath();
		if (!Emulator.loadROM(path)) {
			Toast.makeText(this, R.string.load_rom_failed, Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
