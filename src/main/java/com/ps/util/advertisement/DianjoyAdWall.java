/*
 * Adapts an offer-wall SDK to AdInterface. The constructor decrypts the app key with Confusion and
 * then calls initAd, so the SDK is set up as soon as the object exists. Points are queried and
 * spent through asynchronous SDK callbacks, and only a successful query writes back, into ret. The
 * point-listener, destroy, banner and interstitial methods do nothing here.
 */
package com.ps.util.advertisement;

import android.app.Activity;
import android.content.Context;

import com.dlnetwork.Dianle;
import com.dlnetwork.GetTotalMoneyListener;
import com.dlnetwork.SpendMoneyListener;
import com.ps.util.Confusion;
import com.umeng.analytics.MobclickAgent;

public class DianjoyAdWall implements AdInterface {
	
	
	
	private Context context = null;
	private int APP_ID = 0;
	private String APP_KEY = "" ;
	/**
	 * Last balance delivered by a successful query callback; it starts at 0 and a failed query
	 * leaves it unchanged.
	 */
	private long  ret = 0;
	
	public DianjoyAdWall(Context context){
		this.context = context;
		
		try {
			  String encrypted = "81%83%77%84%76%128%127%82%80%76%81%77%83%" +
			  		"127%129%83%79%124%83%79%128%81%80%82%79%76%80%79%125%82%79%127%";

			/**
		     * 解密
			 */
			APP_KEY = Confusion.decrypt(encrypted);
		  } catch (Exception e) {
			  // If decryption throws, APP_KEY stays empty and initAd still runs with it.
			  e.printStackTrace();
		  }
		
		initAd();
	}
	
	
	public void initAd(){
		// The cast requires the constructor's context to be an Activity, or a ClassCastException
		// is thrown.
		Dianle.initDianleContext((Activity)context,APP_KEY);
		Dianle.setCustomActivity("com.dlnetwork.DianleOfferActivity");
		Dianle.setCustomService("com.dlnetwork.DianleOfferHelpService");
	}
	
	public void addPointListener(){
		
	}
	
	/** 异步查询积分，返回上一次查询到的值 */
	public long getPoints(){
		Dianle.getTotalMoney(context,new GetTotalMoneyListener() {

	        @Override
	        public void getTotalMoneySuccessed(String userID, long totalMoney) {
	                ret = totalMoney;
	        }
	        @Override
	        public void getTotalMoneyFailed(String message) {
	        }
	    });
		return ret;
	}
	
	public void consumePoints(long pointsToConsume){
		 // The cast to int wraps amounts above Integer.MAX_VALUE; both outcomes are ignored, so
		 // ret keeps its old value until the next successful query.
		 Dianle.spendMoney(context,(int)pointsToConsume, new SpendMoneyListener() {
		        @Override
		        public void spendMoneySuccess(long spendMoney) {
		        }
		        @Override
		        public void spendMoneyFailed(String message) {
		        }
		 });
	}
	
	public void displayAd(){
	    // Records a "displayAd" page start in analytics before the wall opens.
	    MobclickAgent.onPageStart("displayAd");
		Dianle.showOffers(context);
	}
	
	public void destroyAd(){
		
	}
	
	/** a. 显示banner 横幅广告 */
	public void showBanner(){
		
	}
	
    /** b. 显示插播广告*/
	public void showSpot(){

	}
	
	
}
