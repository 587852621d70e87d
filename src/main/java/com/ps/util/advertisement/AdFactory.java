/*
 * Maps an ad provider name to an AdInterface implementation; only the dianle name gets
 * DianjoyAdWall, and every other name, unknown ones included, gets YMAdWall.
 */
package com.ps.util.advertisement;

import android.content.Context;

import com.ps.util.Constants;

public class AdFactory {
	
	public static AdInterface getAdObject(String adName,Context currentContext){
		if(adName.equals(Constants.AD_YOUMI_NAME)){
		  return new YMAdWall(currentContext);
		}else if(adName.equals(Constants.AD_DIANJOY_NAME)){
		  return new DianjoyAdWall(currentContext);
		}else{
		  return new YMAdWall(currentContext);
		}
	}

}
