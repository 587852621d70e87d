/*
 * Adapts a second ad SDK to AdInterface; here the SDK keeps the points balance. The constructor
 * decrypts an app id and key with Confusion and then calls initAd, which registers them and marks
 * the app launch; destroyAd is the matching exit step. Points are read and spent directly through
 * PointsManager, which returns the balance with no callback. showBanner attaches a banner view to
 * the context, which must be an Activity.
 */
package com.ps.util.advertisement;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ps.util.Confusion;
import com.umeng.analytics.MobclickAgent;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;
import net.youmi.android.spot.SpotManager;

public class YMAdWall implements AdInterface {
	
	private Context context = null;
	private String APP_ID = "";
	private String APP_KEY = "" ;
	private long    ret = 0;
	
	public YMAdWall(Context context){
		this.context = context;
		
		try {
			String encrypted = "81%128%81%128%127%77%79%129%" +
			  		"129%125%75%76%125%128%127%80%";
			APP_ID = Confusion.decrypt(encrypted);
			
			encrypted = "77%77%125%84%124%80%77%81%82%76%78%80%125%75%76%80%";
			APP_KEY = Confusion.decrypt(encrypted);
			  
			  
		  } catch (Exception e) {
			  // A failure on the id skips the key decryption, and any field not yet set stays
			  // empty when initAd runs.
			  e.printStackTrace();
		  }
		initAd();
	}
	
	
	public void initAd(){
	  AdManager.getInstance(context).init(APP_ID,APP_KEY,false);
	  OffersManager.getInstance(context).onAppLaunch();
	}
	
	
	  public void addPointListener(){
		  
	  }
	  
	  public long getPoints(){
		  return PointsManager.getInstance(context).queryPoints();
	  }
	  
	  public void consumePoints(long pointsToConsume){
		  	
		  	// The cast to int wraps amounts above Integer.MAX_VALUE.
		  	PointsManager.getInstance(context).spendPoints((int)pointsToConsume);  	
	  }
	
	  /** 展示积分墙。*/         
	  public void displayAd()
	  {	  
		  MobclickAgent.onPageStart("displayAd");
		  OffersManager.getInstance(context).showOffersWall();
	  }
	  
	  public void destroyAd(){
		  OffersManager.getInstance(context).onAppExit();
		  //在应用程序退出时，须取消注册所有插播广告的相关资源。
		  SpotManager.getInstance(context).unregisterSceenReceiver();
		
	  }
	
	
    /** a. 显示banner 横幅广告 */
	public void showBanner(){
	   // 将广告视图加入到当前布局中
	   FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	   // Pins the full-width, wrap-content banner to the top left over the existing content; each
	   // call adds another view.
	   layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
	   AdView adView = new AdView(context, AdSize.FIT_SCREEN);
	   ((Activity) context).addContentView(adView, layoutParams);
	}
	
    /** b. 显示插播广告*/
	public void showSpot(){
		// Any exception from the interstitial calls is swallowed, so a failed show stays silent.
		try {
			SpotManager.getInstance(context).setSpotOrientation(0);
			SpotManager.getInstance(context).showSpotAds(context);
		} catch (Exception e) {
		}
	}
	
}
