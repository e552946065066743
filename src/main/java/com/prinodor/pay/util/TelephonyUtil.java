/*
 * Collects device, operating system, installed app and SIM details as strings and numbers. Each
 * method is static and stands alone, with no shared state beyond constants and the log tag, so no
 * call order is needed. Most lookups catch exceptions and return a fallback of null, 0 or -1
 * instead of throwing; getPhoneNum and isHasSim do not catch. Several methods return fixed codes,
 * and getCpuType maps the first line of /proc/cpuinfo onto the CPU_TYPE string codes.
 */
package com.prinodor.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.prinodor.pay.constant.Constant;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class TelephonyUtil {
   
    public static final String CPU_TYPE_DEFAULT = "0";            //不知道类型，可以根据实际情况，合并到类型中
    public static final String CPU_TYPE_ARM_V5 = "1";
    public static final String CPU_TYPE_ARM_V6 = "2";
    public static final String CPU_TYPE_ARM_V7 = "3";
    
	private static final String TAG = "TelephonyUtil";
	

    /**
     * 获取操作系统类型  1代表是Android
     */
    public static String getOsType(){
    	return "1";
    }
	

    /**
     * 获取终端类型  终端类型（1-手机，2-平板，3-机顶盒等）
     */
    public static byte getTerminal(){
    	return 1;
    }
	
	
	/**
	 * 获取应用ID
	 */
	public static String getAppId(){
		return Constant.appid;
	}
	
	
	/**
	 * 获取支付sdk应用ID（Android）
	 */
	public static String getPaySDkAppId(){
		return  "100035";
	}
	
	
	/**
	 * 获取当前应用版本名称
	 */
	public static String getAppVersion(Context context) {
		// Stays null if the package lookup throws, so callers must handle a null version name.
		String versionName = null;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			Log.e(TAG, "getAppVersion failure.exception:" + ExceptionUtil.getStackTrace(e));
		}

		return versionName;
	}
	

	/**
	 * 获取当前应用版本号
	 */
	public static int getAppVersionCode(Context context) {
		// 0 is returned when the lookup fails.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			Log.e(TAG, "getAppVersion failure.exception:" + ExceptionUtil.getStackTrace(e));
		}

		return versionCode;
	}
	
	
	/**
	 * 测试环境变量
	 */
	public static String getEnvironment(Context context){
		String environment = null;

        try {
            // A missing meta-data bundle or key makes metaData or get(...) null, and the
            // NullPointerException from the dereference is caught below, so the method returns
            // null in those cases.
            environment = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.get("environment").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return environment;
	}
	

    /**
     * 获取CPU类型（Android）
     */
    public static String getCpuType(){
    	
        // Matching is case-sensitive and checks ARMv7 first; for example "ARMv7 Processor rev 3
        // (v7l)" gives "3", while a name such as "AArch64 Processor" falls through to "0".
        String cpuName = getCpuName();
        if(null == cpuName){
        	return CPU_TYPE_DEFAULT;
        }

        if(cpuName.contains("ARMv7")) {
        	return CPU_TYPE_ARM_V7;
        } else if(cpuName.contains("ARMv6")) {
        	return CPU_TYPE_ARM_V6;
        } else if(cpuName.contains("ARMv5")) {
        	return CPU_TYPE_ARM_V5;
        } else {
        	return CPU_TYPE_DEFAULT;
        }
    }
    
    
    /**
     * 读取/proc/cpuinfo第一行冒号后的CPU名称
     */
    public static String getCpuName() {
        FileReader fr = null;
        BufferedReader br = null;
        String text = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            // The limit of 2 keeps any later colons inside the name; "Processor\t: ARMv7 Processor
            // rev 3" splits into "Processor\t" and "ARMv7 Processor rev 3", and a line without a
            // colon followed by whitespace leaves text null.
            String[] array = br.readLine().split(":\\s+", 2);
            if (array.length >= 2) {
                text = array[1];
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
        	// The readers are closed in the finally block, so they are closed whether or not
        	// reading succeeded.
        	try {
        		if (br != null) {
                    br.close();
                }
				if (fr != null) {
                    fr.close();
                }
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        return text;
    }
    
    
    /**
     * 获取手机的分辨率（Android）
     */
    public static String getDisplay(Context context){
    	return null;
    }

		
	/**
	 * 获取手机机型
	 */
	public static String getTelephonyModel() {
		String model = null;
		try {
			model = Build.MODEL;
		} catch (Exception e) {
			Log.e(TAG, "getTelephonyModel failure.exception:" + ExceptionUtil.getStackTrace(e));
		}
		
		return model;
	}
	
	
	/**
	 * 获取手机制造商
	 * */
	public static String getManufacturer(){
		String manufacturer = null;
		
		try {
			manufacturer = Build.MANUFACTURER;
		} catch (Exception e) {
			Log.e(TAG, "getManufacturer failure.exception:" + ExceptionUtil.getStackTrace(e));
		}
		
		return manufacturer;
	}
	
    
	/**
	 * 获取操作系统版本码.
	 */
	public static int getSystemVersionCode() {
		// -1 marks a failed read, since real SDK levels are positive.
		int versionCode = -1;
		try {
			versionCode = android.os.Build.VERSION.SDK_INT;
		} catch (Exception e) {
			Log.e(TAG, "getSystemVersionCode failure.exception:" + ExceptionUtil.getStackTrace(e));
		}
		
		return versionCode;
	}

	
	/**
	 * 获取操作系统版本名称.
	 */
	public static String getSystemVersionName() {
		String versionName = null;
		
		try {
			versionName = android.os.Build.VERSION.RELEASE;
		} catch (Exception e) {
			Log.e(TAG, "getSystemVersionName failure.exception:" + ExceptionUtil.getStackTrace(e));
		}
		
		return versionName;
	}

	
	/**
	 * 获取手机MAC地址
	 * @return MAC地址
	 */
	public static String getMac(Context context) {
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Each step is null-guarded, so a missing WifiManager or connection info yields null
			// rather than an exception.
			WifiInfo info = null != wifi ? wifi.getConnectionInfo() : null;
			mac = null != info ? info.getMacAddress() : null;
		} catch (Exception e) {
			Log.e(TAG, "getMac failure.exception:" + ExceptionUtil.getStackTrace(e));
		}
		
		return mac;
	}

	
	/**
	 * 获取IMSI
	 * @param context
	 * @return IMSI号
	 */
	public static String getImsi(Context context) {
		String imsi = null;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception, such as one for a missing permission, leaves imsi null.
			imsi = telephonyManager.getSubscriberId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return imsi;
	}
	
	
	/**
	 * 获取手机IMEI号码.
	 */
	public static String getImei(Context context) {
		String imei = null;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {
			Log.w(TAG, "getImei failure.exception:" + ExceptionUtil.getStackTrace(e));
		}

		return imei;
	}
	
	
	/**
	 * 获取app名称
	 * @param context
	 */
	public static String getAppName(Context context) {
		// A null context returns null before any system call is made.
		if(context == null)
			return null;
		try{
			PackageManager pm = context.getPackageManager();
			// Failures here are caught silently, with nothing logged, and the method returns null.
			return pm.getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(pm).toString();
		}catch(Exception e){
		}
		return null;
	}
	
	
	/**
	 * 支持点播，
	 * android2.2以下不支持点播
	 */
	public static boolean isSupportVideo() {
		// The comparison is strict, so API 8 (FROYO) and lower return false and only API 9 and up
		// return true.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			return true;
		} else {
			return false;
		}

	}
	
	
	/**
	 * pay sdk 版本号。
	 */
	public static String getPaySdkVersion() {

		return "104";
	}
	
	
	public static String getPhoneNum(Context context){
		TelephonyManager telephonyManager = 
				(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// There is no try/catch, so a null context or a failing getLine1Number call propagates to
		// the caller.
		String phoneNo =  telephonyManager.getLine1Number();
		
		// Blank values and values not starting with "1" become null; for example a number written
		// with a leading "+" is discarded.
		if(phoneNo == null  || phoneNo.trim().length()<=0 || !phoneNo.startsWith("1")){
			phoneNo = null;
		}
		
		return phoneNo;
	}
    /**
     * 判断是否有SIM卡
     */
    public static boolean isHasSim(Context context){
    	TelephonyManager telephonyManager = 
				(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	int simState = telephonyManager.getSimState();
    	// Only SIM_STATE_ABSENT counts as no SIM; states such as unknown or PIN required still
    	// return true.
    	if(simState == TelephonyManager.SIM_STATE_ABSENT){
    		return false;
    	}else{
    		return true;
    	}
    }
    
    /**
     * 集成SDK渠道
     */
    public static String getPayChannelId(Context context) {
        String payChannelId = null;
        try {
            Object object = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA).metaData.get("PayChannelId");
            // Unlike getEnvironment, a missing key is checked here instead of relying on the
            // catch, although a missing meta-data bundle still reaches the catch and returns null.
            if(object != null){
            	payChannelId = object.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payChannelId;
    }
	
}
