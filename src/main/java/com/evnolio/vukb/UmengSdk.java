/*
 * Connects the app to Umeng analytics through UmentSDKInterface. init reads the channel and app
 * key from the application's manifest meta-data and starts UMConfigure, and the session and event
 * methods pass their calls to MobclickAgent. Every one of those methods checks the initialized
 * flag first, so all of them do nothing until init has succeeded.
 */
package com.evnolio.vukb;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evnolio.uoi.UmentSDKInterface;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengSdk implements UmentSDKInterface{
    private Context context;
    /**
     * Becomes true only when UMConfigure.init returns without throwing. It stays false before init
     * and after a failed init.
     */
    boolean initialized = false;
    @Override
    public void init(Context context){
        this.context = context;
        try {

            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            String umenChannel = appInfo.metaData.getString("UMENG_CHANNEL");
            String UMENG_APPKEY = appInfo.metaData.getString("UMENG_APPKEY");
            System.out.println(umenChannel+"umd,"+UMENG_APPKEY);
            UMConfigure.init(context,UMENG_APPKEY
                    , umenChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
            initialized = true;
        }catch (Throwable e){
            // Any Throwable ends up here, including a NullPointerException when the manifest has
            // no meta-data bundle. The context is still kept, but the later calls are skipped.
            initialized = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        if(initialized){
            MobclickAgent.onResume(context);
        }
    }

    @Override
    public void onPause() {
        if(initialized){
            MobclickAgent.onPause(context);
        }
    }

    @Override
    public void onEvent(String key){
        if(initialized){
            System.out.println(key);
            MobclickAgent.onEvent(context,key);
        }
    }

    @Override
    public void onEventValue(String key) {
        if(initialized){
            System.out.println("onEnvntValue");
            System.out.println(key);
            Map<String,String> map_value = new HashMap<String,String>();
            // The key is used as both the attribute name and its value, with a count of 1. For
            // example, onEventValue("win") sends event "win" with the map {"win":"win"} and value
            // 1.
            map_value.put(key,key);
            MobclickAgent.onEventValue(context,key,map_value,1);
        }
    }
}
