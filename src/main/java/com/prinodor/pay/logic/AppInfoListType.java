/*
 * Captures the generic type ArrayList<AppInfo> so Gson can turn a JSON array into AppInfo objects.
 */
package com.prinodor.pay.logic;

import com.google.gson.reflect.TypeToken;
import com.prinodor.pay.http.protocol.AppInfo;

import java.util.ArrayList;

class AppInfoListType extends TypeToken<ArrayList<AppInfo>> {  
}
