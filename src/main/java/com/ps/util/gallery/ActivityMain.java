/*
 * Shows a cover-flow gallery of four images and, on a tap, either starts the emulator on a ROM
 * copied from assets or asks the user to spend ad-wall points to unlock it. onCreate first sets an
 * audit flag, taken from online config when a network is up and from a submit date plus a day
 * count in string resources otherwise; the flag hides the points display and the spot ads. Lock
 * state, prices, names and a run counter live in config.ini, which is copied into the app data
 * directory once, then read and rewritten through IniReader. Local points are kept in
 * SharedPreferences.
 */
package com.ps.util.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.TextView;

import com.ps.nes.rpg.bxsg.EmulatorActivity;
import com.ps.nes.rpg.bxsg.R;
import com.ps.util.Constants;
import com.ps.util.IniReader;
import com.ps.util.SysApplication;
import com.ps.util.advertisement.AdFactory;
import com.ps.util.advertisement.AdInterface;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

public class ActivityMain extends Activity{

	/**
	 * Dialog ids passed to showDialog and matched again in onCreateDialog.
	 */
	private static final int DIALOG_HINT = 0;
	private static final int DIALOG_POINT = 1;
	public static final String m_config = "config.ini";
	public static final String m_romPostfix = ".nes";
	private SharedPreferences settings;
	private String dataPath = "";
	protected String TAG = "Hint";
	public AdInterface ad = null;
	public AdInterface spotAd = null;

	private TextView vPoint = null;
	private TextView tvDesc = null;
	
	private int currentGame = 0;
	private IniReader iniReader = null;
	/**
	 * When true, the points labels are hidden, no spot ad is shown and the description shows only
	 * the game name.
	 */
	private boolean isOnAudit = false;
	private String adWallName="";

	/**
	 * True if either the mobile or the Wi-Fi network is connected or connecting; a missing network
	 * type gives a null state, which matches neither constant.
	 */
	public boolean isNetAvailable() {
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// 无移动网络或无WiFi的设备上返回null
		NetworkInfo mobileInfo = conMan.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;

		NetworkInfo wifiInfo = conMan.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
		return (mobile == NetworkInfo.State.CONNECTED
				|| mobile == NetworkInfo.State.CONNECTING
				|| wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING);
	}
	
	public boolean isOnAuditDate(){
		Calendar c = Calendar.getInstance();		
		Date now = c.getTime();
		java.sql.Date d = java.sql.Date.valueOf(this.getString(R.string.submit_date));
		
		// Whole days since submit_date are compared with audit_days, and integer division
		// truncates: with audit_days 7, 6.9 days gives 6 < 7, so it is still true. A date before
		// submit_date gives a negative count, which is also true.
		if ((now.getTime() - d.getTime())/(24*60*60*1000) < Integer.valueOf(this.getString(R.string.audit_days))){
			return true;
		}
		return false;
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		
		if (isNetAvailable()){
			MobclickAgent.updateOnlineConfig(this);   
			String value = MobclickAgent.getConfigParams(this, "isOnAudit_QQ");
			adWallName = MobclickAgent.getConfigParams(this, "ADWall");
			// An empty ADWall setting falls back to the Youmi ad wall.
			if(adWallName.equals("")){
				adWallName = Constants.AD_YOUMI_NAME;
			}
			// Any value other than "true", ignoring case, turns audit mode off.
			if (value.toLowerCase().equals("true")){
				isOnAudit = true;
			}else{
				isOnAudit = false;
			}
			
		}else{
			if(isOnAuditDate()){
				isOnAudit = true;
			}else{
				isOnAudit = false;
			}
		}
		
		MobclickAgent.onPageStart("ActivityMain");
		
		settings = getSharedPreferences("MainActivity", MODE_PRIVATE);

		// dataPath ends with a slash because later code appends file names to it directly.
		dataPath = Environment.getDataDirectory() + "/data/" + getPackageName()
				+ "/";

		setContentView(R.layout.layout_gallery);
		 
		 // 图片资源ID
		Integer[] images = { R.drawable.img1,
				R.drawable.img2,
				R.drawable.img3,
				R.drawable.img4};

		// 初始化ImageAdapter
		ImageAdapter adapter = new ImageAdapter(this, images);
		adapter.createReflectedImages();// 创建倒影效果
		vPoint=(TextView) findViewById(R.id.textView1);
		vPoint.setText(String.valueOf(getCurrentLocalPoint()));
		vPoint.setTextColor(Color.BLUE);
		
		tvDesc=(TextView) findViewById(R.id.textView3);
		
		// The spot ad always uses the Youmi object, whatever ADWall says; initAd runs before
		// showSpot is called here or in onResume.
		spotAd = AdFactory.getAdObject(Constants.AD_YOUMI_NAME,this);
		spotAd.initAd();
		
		GalleryFlow galleryFlow = (GalleryFlow) findViewById(R.id.Gallery01);
		galleryFlow.setAdapter(adapter);

		// 选择监听
		galleryFlow.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				
				ActivityMain.this.updateDesc();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});


		// 点击监听
		galleryFlow.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The tapped position is ignored and game 1 is always used. On the first run
				// (times is 0) it starts with no lock check; after that a locked game opens the
				// unlock prompt instead.
				if(ActivityMain.this.getRunTimes()>0){
					if(ActivityMain.this.islocked(1)){
						ActivityMain.this.showDialog(DIALOG_HINT);						
					}else{
						ActivityMain.this.startGame(1);
					}	
				}else{
					ActivityMain.this.startGame(1);
				}
				

			}
		});
		
		// The copy must come before read, because read loads the file from dataPath; an existing
		// copy is kept, so unlocks and run counts written earlier survive restarts.
		copyAssetsToPath(ActivityMain.m_config);
		iniReader = new IniReader();
		iniReader.read(dataPath+ActivityMain.m_config);
		ad = AdFactory.getAdObject(adWallName,this);
		ad.initAd();
		
		if(isOnAudit){
			vPoint.setVisibility(View.INVISIBLE);
			findViewById(R.id.textView2).setVisibility(View.INVISIBLE);
		}else{
			spotAd.showSpot();
		}

	}
	/**
	 * Builds the line under the gallery from string-resource prefixes plus the name, lock state
	 * and price of game 1 from config.ini.
	 */
	private void updateDesc(){
		String desc_name= this.getString(R.string.msg_game_desc_name);
		String desc_state = this.getString(R.string.msg_game_desc_state);
		String desc_price = this.getString(R.string.msg_game_desc_price);
		
		desc_name += getGameName(1);
		desc_state += this.islocked(1)?this.getString(R.string.msg_game_desc_Locked):this.getString(R.string.msg_game_desc_unlocked);
		desc_price += getGamePrice(1);
		
		CharSequence p = "";
		if(isOnAudit){
			p = desc_name+ "  ";
		}else{
			p=desc_name+ "  " + desc_state + "  " + desc_price;
		}
		
		
		tvDesc.setText(p);
		tvDesc.setTextColor(Color.BLUE);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		// Outside audit mode a spot ad is shown on each resume.
		if(!isOnAudit){
			spotAd.showSpot();
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	

	// 取得当前已得的点数
	private int getCurrentLocalPoint() {
		return settings.getInt("currentPoint", 0);

	}
	
	/**
	 * On OK, if ad-wall points cover game 1's price the price is spent and the game unlocked; for
	 * example price 50 with 30 points opens the points dialog instead.
	 */
	private Dialog showHintDialog() {
		return new AlertDialog.Builder(ActivityMain.this)
		.setTitle(R.string.hint_title)

		.setPositiveButton(R.string.hint_ok,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {
						if (getGamePrice(1) <= ad
								.getPoints()) {
							ad.consumePoints(getGamePrice(1));
							unlockGame(1);
						} else {
							showDialog(DIALOG_POINT);
						}
					}
				})
		.setNegativeButton(R.string.hint_cancel, null)
		.setMessage(
				R.string.msg_game_locked)
		.create();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The run count is saved before the ad objects are destroyed and the application exit is
		// requested.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			this.updateRunTimes();
			ad.destroyAd();
			spotAd.destroyAd();
			SysApplication.getInstance().exit();
			this.finish();
			return true;
		}
		// Other keys, such as volume, get the default handling.
		return super.onKeyDown(keyCode, event);

	}
	/**
	 * An unknown id leaves dialog null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// DIALOG_HINT is the unlock prompt and DIALOG_POINT is the points prompt.
		if (id == DIALOG_HINT) {
			dialog = showHintDialog();
		}
		if (id == DIALOG_POINT) {
			dialog = showPointDialog();
		}
		return dialog;
	}



	/**
	 * Subtracts the price from the stored local points and unlocks the game; for example 100
	 * points and price 30 stores 70.
	 */
	private void consumeLocalPoint(int gamePrice,int game) {
		updatePoint(getCurrentLocalPoint() - gamePrice);
		unlockGame(game);
	}

	/**
	 * 更新点数并刷新显示
	 * 
	 * @param point
	 */
	private void updatePoint(int point) {
		// commit writes synchronously, so the stored value is updated before the label is
		// refreshed.
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("currentPoint", point);
		prefEditor.commit();
		vPoint.setText(String.valueOf(point));

	}
	
	/**
	 * Tells the user their points are too low; OK opens the ad wall through ad.displayAd so more
	 * can be earned.
	 */
	private Dialog showPointDialog() {
		return new AlertDialog.Builder(ActivityMain.this)
				.setTitle(R.string.hint_title)

				.setPositiveButton(R.string.hint_ok,

				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {

						ad.displayAd();


					}
					
					

				}

				)
				.setNegativeButton(R.string.hint_cancel, null)
				.setMessage(
						this
								.getString(R.string.msg_game_desc_currentpoint)
								+ ","
								+ this.getString(R.string.msg_get_point))
				.create();
	}

	/**
	 * 取得游戏的锁定状态，true已锁定，false已解锁
	 * @param gameNum
	 * @return
	 */
	private boolean islocked(int gameNum){
		// Any value other than exactly "false", such as "False" or "true", counts as locked.
		return iniReader.getValue("state", "islocked_game"+gameNum).equals("false")?false:true;			
	}
	/**
	 * 解锁指定游戏并保存配置
	 * @param game
	 */
	private void unlockGame(int game){
		// The change is made in memory and then saved to config.ini by write.
		iniReader.changeProperty("state", "islocked_game"+game, "false",false);
		iniReader.write();
	}
	/**
	 * 取得每关的解锁价格
	 * @param key
	 * @return
	 */
	private int getGamePrice(int key){
		String price = iniReader.getValue("price", "price_game"+key);
		// Integer.valueOf throws NumberFormatException if the price entry is not a whole number.
		return Integer.valueOf(price);
	}
	
	/**
	 * 取得版本运行次数
	 * @return
	 */
	private int getRunTimes(){
		String times = iniReader.getValue("run", "times");
		return Integer.valueOf(times);
	}
	
	/**
	 * Reads the counter, adds one and saves it, so "3" becomes "4"; a non-numeric value throws
	 * before anything is written.
	 */
	private void updateRunTimes(){
		String times = iniReader.getValue("run", "times");
		int count = Integer.valueOf(times);
		count+=1;
		iniReader.changeProperty("run", "times", String.valueOf(count),false);
		iniReader.write();
	}
	/**
	 * 取得每关的名称
	 * @param key
	 * @return
	 */
	private String getGameName(int key){
		return iniReader.getValue("name", "name_game"+key);
	}
	
	
	/**
	 * The ROM file is named after the game number, so game 1 uses "1.nes", copied from assets into
	 * dataPath if missing; its path is saved as lastGame and sent to EmulatorActivity as the
	 * intent data.
	 */
	private void startGame(int gameNum) {

		copyAssetsToPath(String.valueOf(gameNum) + m_romPostfix);

		Uri uri = Uri.parse(dataPath + String.valueOf(gameNum) + m_romPostfix);
		settings.edit().putString("lastGame", uri.getPath()).commit();

		Intent intent = new Intent(Intent.ACTION_VIEW, uri, this,
				EmulatorActivity.class);
		startActivity(intent);
	}
	
	

	/**
	 * Copies only when the target file is missing, in 1024-byte chunks until read returns a
	 * non-positive count. An IOException, such as a missing asset, is printed and swallowed, and
	 * the caller goes on without the file.
	 */
	private void copyAssetsToPath(String fileName) {
		// 将assets中的文件拷贝到本地目录
		try {
			// 判断是否存在目录，不存在则新建一个空目录
			File fileDir = new File(dataPath);
			if (!fileDir.exists()) {
				fileDir.mkdir();
			}

			// 判断指定文件是否已存在，不存在，则从assets中拷贝
			File file = new File(dataPath + fileName);
			if (!file.exists()) {
				InputStream assetIn = getAssets().open(fileName);
				OutputStream fileOut = new FileOutputStream(dataPath + fileName);

				byte[] buffer = new byte[1024];
				int length;
				while ((length = assetIn.read(buffer)) > 0) {
					fileOut.write(buffer, 0, length);
				}

				fileOut.flush();
				fileOut.close();
				assetIn.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}


}
