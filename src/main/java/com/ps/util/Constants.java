/*
 * Holds ad provider names and remote config keys, and picks an ad provider name or an audit flag
 * from an HttpIniReader. Both lookups only see sections that the reader has already parsed.
 */
package com.ps.util;

import android.content.Context;

public class Constants {

    // 广告使用公司
    public static String AD_YOUMI_NAME = "youmi";// 有米
    public static String AD_DIANJIN_NAME = "dianjin";// 点金
    public static String AD_WPSJ_NAME = "wanpushiji";// 万谱世纪 
    public static String AD_DIANJOY_NAME = "dianle";// 点乐
    public static String AD_DEDAULT_NAME = AD_YOUMI_NAME;// 默认用youmi

    public static String CONFIG_SERVER = "http://config.example/";// 服务
    public static String ENCRYPT_KEY = "com.ps.util";
    public static String CONFIG_SECTION_ADSETTING = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
    public static String CONFIG_AUDIT_VALUE = "\ufffd\ufffd\ufffd";
    

    // 功能：配置文件中获取使用哪个商家广告接口, 然后返回对应名称.
    public static String getAd(String packageName, Context context, HttpIniReader httpIniReader) {
        try {
            // A missing section or key makes getValue return null, which selects the dianjin name;
            // any exception, such as from a null reader, falls back to AD_DEDAULT_NAME.
            if (httpIniReader.getValue(Constants.CONFIG_SECTION_ADSETTING, packageName) != null) {
                return httpIniReader.getValue(Constants.CONFIG_SECTION_ADSETTING, packageName);
            } else {
                return AD_DIANJIN_NAME;// 默认点金
            }
        } catch (Exception e) {
            return AD_DEDAULT_NAME;// 默认出错就使用youmi
        }
    }

    // 功能：配置文件中获取是否在审核中
    public static boolean isOnAudit(String packageName,String markname, Context context, HttpIniReader httpIniReader) {
        try {
        	// A missing section or key gives null, so equals throws and the catch returns false;
        	// true comes only from an exact match with CONFIG_AUDIT_VALUE under the section named
        	// by markname.
        	return httpIniReader.getValue(markname, packageName).equals(Constants.CONFIG_AUDIT_VALUE);
        } catch (Exception e) {
            return false;
        }
       
    }
}
