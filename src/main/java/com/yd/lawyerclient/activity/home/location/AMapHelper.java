/*
 * Finds the user's city once. It checks or requests location permission, runs a single
 * high-accuracy AMap fix with address lookup, and matches the returned city name against
 * AreaPickHelper's province data. A match is stored in currentCityData and passed to
 * onGetLocation, and an unmatched name goes to getLocationComparedFailed. A failed fix or an
 * unavailable client is only logged. Listeners are set with the chained setters before
 * startLocation is called.
 */
package com.yd.lawyerclient.activity.home.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.yd.lawyerclient.bean.area.AreaPickHelper;
import com.yd.lawyerclient.bean.area.City;
import com.yd.lawyerclient.bean.area.CityData;
import com.yd.lawyerclient.bean.area.Province;
import com.yd.lawyerclient.utils.LoginUtilsManager;

/**
 * 高德定位助手：申请定位权限，定位一次，并在 province.json 的城市中找到定位到的城市
 */
public class AMapHelper {
    private static final String TAG = "AMapHelper";
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    // 最近一次定位到的城市，未定位时为 null（城市列表页的"当前定位"读它）
    public static CityData currentCityData;

    private final Context context;
    private OnGetLocationListener onGetLocationListener;
    private OnLocationPermissionDeniedListener onLocationPermissionDeniedListener;
    private ActivityResultLauncher<String[]> permissionLauncher;

    private AMapHelper(Context context) {
        // Only the application context is kept, so the helper does not hold on to the activity
        // that created it.
        this.context = context.getApplicationContext();
    }

    public static AMapHelper newInstance(Context context) {
        return new AMapHelper(context);
    }

    public AMapHelper setOnGetLocationListener(OnGetLocationListener listener) {
        this.onGetLocationListener = listener;
        return this;
    }

    public AMapHelper setOnLocationPermissionDeniedListener(OnLocationPermissionDeniedListener listener) {
        this.onLocationPermissionDeniedListener = listener;
        return this;
    }

    /**
     * 有定位权限时直接定位，否则先向用户申请；拒绝时通知 OnLocationPermissionDeniedListener
     */
    public void startLocation(ComponentActivity activity) {
        if (hasLocationPermission()) {
            locate();
            return;
        }
        // Registered on the registry directly, which is allowed at any point in the lifecycle. The
        // callback unregisters the launcher, so the fixed key can be registered again on a later
        // call.
        permissionLauncher = activity.getActivityResultRegistry().register(
                "amap_location_permission", new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    permissionLauncher.unregister();
                    // Permission is checked again here instead of read from the result map, so a
                    // grant of either permission counts.
                    if (hasLocationPermission()) {
                        locate();
                    } else if (onLocationPermissionDeniedListener != null) {
                        onLocationPermissionDeniedListener.onLocationPermissionDenied();
                    }
                });
        permissionLauncher.launch(LOCATION_PERMISSIONS);
    }

    private boolean hasLocationPermission() {
        // Either permission is enough; for example, coarse granted with fine denied still returns
        // true.
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    private void locate() {
        // 高德要求先告知隐私政策；用户在启动页同意隐私政策后才允许定位
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, LoginUtilsManager.getInstance().getFirstLogin());
        AMapLocationClient client;
        // Any exception from the constructor is logged and no listener is called, so the caller
        // keeps whatever it was showing.
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            Log.e(TAG, "定位服务不可用", e);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for one fix only.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(aMapLocation -> {
            // The client is released in its own callback before the result is handled, so each
            // locate call uses a new client.
            client.stopLocation();
            client.onDestroy();
            onLocation(aMapLocation);
        });
        client.startLocation();
    }

    private void onLocation(AMapLocation aMapLocation) {
        // A non-zero error code means the fix failed, and this path calls no listener at all.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            // 定位失败：保持调用方原来的显示
            Log.e(TAG, "定位失败：" + (aMapLocation == null ? "null" : aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo()));
            return;
        }
        CityData cityData = findCity(aMapLocation.getCity());
        if (cityData == null) {
            if (onGetLocationListener != null) {
                onGetLocationListener.getLocationComparedFailed(aMapLocation);
            }
            return;
        }
        // Set only on a match, so a failed or unmatched fix keeps the previous city.
        currentCityData = cityData;
        if (onGetLocationListener != null) {
            onGetLocationListener.onGetLocation(aMapLocation, cityData);
        }
    }

    /**
     * 按城市名在 province.json 的数据中查找
     */
    private static CityData findCity(String cityName) {
        // A null name matches nothing.
        if (cityName == null) {
            return null;
        }
        for (Province province : AreaPickHelper.provinces) {
            for (City city : province.city) {
                // The full name must be equal; the first match in province order wins, and each
                // call wraps it in a new CityData.
                if (cityName.equals(city.name)) {
                    return new CityData(city);
                }
            }
        }
        return null;
    }

    public interface OnGetLocationListener {
        // 定位成功，且在城市数据中找到了该城市
        void onGetLocation(AMapLocation aMapLocation, CityData cityData);

        // 定位成功，但城市数据中没有该城市
        void getLocationComparedFailed(AMapLocation aMapLocation);
    }

    public interface OnLocationPermissionDeniedListener {
        void onLocationPermissionDenied();
    }
}
