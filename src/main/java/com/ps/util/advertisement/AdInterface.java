/*
 * Common contract for the ad classes, covering setup, reading and spending points, showing the
 * offer wall, banner and interstitial ads, and teardown.
 */
package com.ps.util.advertisement;

public interface AdInterface {
	
	public abstract void initAd(); 
	
	/** 添加赚取积分监听器 */
	public abstract void addPointListener();
	
	/** 获取积分数 */
	public abstract long getPoints();    
	
	/** 消费积分 */
	public abstract void consumePoints(long pointsToConsume);  
	
	/** 展示积分墙。*/ 
	public abstract void displayAd();
	
	/**
	 * Releases ad resources when the app exits.
	 */
	public abstract void destroyAd();
	
	/** a. 显示banner 横幅广告 */
	public abstract void showBanner();
	
    /** b. 显示插播广告*/
	public abstract void showSpot();
}
