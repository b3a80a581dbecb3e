/*
 * Reads the device's last known position from the Android LocationManager and gives it to callers
 * as a JSON string with "lng" and "lat" keys. When neither location permission is granted, it
 * returns a fixed Chinese message instead. getLngAndLat prefers the GPS provider and falls back to
 * getLngAndLatWithNetwork. getLocation reads GPS into instance fields and asks for permissions.
 * These paths register the shared locationListener for updates every 1000 ms with no minimum
 * distance, and its callbacks rerun getLngAndLat. getInstance hands out one lazily created
 * instance.
 */
package com.nortatia.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.nortatia.app.APP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPSUtils {
    private LocationManager locationManager;
    private double latitude = 0.0;
    private double longitude = 0.0;

    static GPSUtils gpsUtils;
    /**
     * Creates the instance on first call and returns that same object afterwards.
     */
    public static GPSUtils getInstance(){
        if (gpsUtils ==null){
            gpsUtils = new GPSUtils();
        }
        return gpsUtils;
    }
    /**
     * Uses only local variables, so results never depend on earlier calls. Example: if GPS is on
     * and permitted but has no cached fix, the result is whatever getLngAndLatWithNetwork returns.
     */
    public String  getLngAndLat() {
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) APP.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        double latitude;
        double longitude = 0.0;
        //判断定位是否打开,打开:获取经纬度; 没打开,监听网络
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //获取定位权限
            if (ActivityCompat.checkSelfPermission(APP.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(APP.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(APP.getContext(),"没有GPS权限",Toast.LENGTH_SHORT).show();
                // Callers get this plain message instead of JSON, so they must tell the two apart.
                // The check fails only when both fine and coarse permission are denied.
                return "没有GPS权限";
            }
            //从gps获取经纬度
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                //上面没成功判断,就监控网络获取定位
                return getLngAndLatWithNetwork();
            } else {
                //经纬度
                latitude = location.getLatitude();
                longitude = location.getLongitude();

            }
        } else {
            //监控网络获取定位
            if (ActivityCompat.checkSelfPermission(APP.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(APP.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || !locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                // Reached when permissions are missing or the device has no network provider. The
                // network method then shows its own permission message, or reads a possibly empty
                // cached network fix.
                return getLngAndLatWithNetwork();
            }
            // Registers before reading the cache, so later fixes reach locationListener even when
            // this call finds nothing.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                //经纬度
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }else {
                // With no cached network fix, the result is {"lng":0.0,"lat":0.0}, which callers
                // cannot tell apart from a real fix at 0,0.
                latitude=0;
                longitude=0;
            }
        }

        // Both keys are looked up by name, since HashMap gives no fixed key order in the JSON.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("lng", longitude);
        map1.put("lat", latitude);
        return GsonUtils.toJson(map1);
    }
    /**
     * Listens for updates only when a network provider exists and is enabled, but always reads the
     * cached network fix.
     */
    public  String getLngAndLatWithNetwork() {
        //通过地理位置管理器获取
        LocationManager locationManager = (LocationManager) APP.getContext().getSystemService(Context.LOCATION_SERVICE);
        //判断是否有访问网络定位的权限
        if (ActivityCompat.checkSelfPermission(APP.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(APP.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(APP.getContext(),"没有网络Internet获取权限",Toast.LENGTH_SHORT).show();
            return "没有网络Internet获取权限";
        }
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getAllProviders();
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            }
        }
        //获取最后已知的网络位置
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        double latitude;
        double longitude = 0.0;
        if ( location != null) {
            //不为空,显示地理位置经纬度
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } else {
            LogUtils.i("GPS信号弱,无法获取");
            latitude=0;
            longitude=0;
        }
        Map<String, Object> map1 = new HashMap<>();
        map1.put("lng", longitude);
        map1.put("lat", latitude);
        // Falls back to zero coordinates when there is no cached fix, as in getLngAndLat.
        return GsonUtils.toJson(map1);
    }
    /**
     * One listener instance is shared by every requestLocationUpdates call on this object.
     * Re-registering the same listener updates its request rather than adding a second one.
     */
    LocationListener locationListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {


        }
        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {

            // The returned string is not kept. The call re-reads providers and may show the
            // permission toast or register for updates again.
            getLngAndLat();
        }
        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {


        }
        //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {

            getLngAndLat();

        }
    };

    /**
     * Unlike the other methods, this one stores coordinates in the latitude and longitude fields.
     * A call with no fix returns the last values this instance saw, which are 0.0 before any fix.
     * Example: a fix at 30.5, 114.3 followed by a call with an empty cache still returns 30.5 and
     * 114.3.
     */
    public String getLocation() {
        if ( ActivityCompat.checkSelfPermission(APP.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(APP.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The system dialog opens without waiting for an answer, so this call returns the
            // message at once.
            PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION).request();
            return "没有GPS权限";
        }

        locationManager = (LocationManager) APP.getContext().getSystemService(Context.LOCATION_SERVICE);

        // The permission request does not wait for the user's answer, so the location is read
        // only on a later call, once it is granted.
        if ( !PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)){
            PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION).request();
            return "没有GPS权限";
        }
        // Only the GPS provider's cache is read here; the Criteria lookup does not change which
        // provider supplies the fix.
        Location location= locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        //创建一个Criteria对象
        Criteria criteria = createFineCriteria();
        //根据设置的Criteria对象，获取最符合此标准的provider对象
        locationManager.getBestProvider(criteria, true);

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } else if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            // With no cached fix, this subscribes so a GPS fix can arrive for the listener later,
            // while this call returns the stored field values.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
        }
        LogUtils.d( "纬度：" + latitude + "\n" + "经度：" + longitude);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("lng", longitude);
        map1.put("lat", latitude);
        return GsonUtils.toJson(map1);
    }

    /**
     * 设置搜索条件
     */
    public static Criteria createFineCriteria() {
        // Builds a new object on each call, so a caller can change it without affecting others.
        Criteria criteria = new Criteria();

        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求速度
        criteria.setSpeedRequired(true);
        // 设置是否需要获取海拔方向
        criteria.setAltitudeRequired(true);
        // 设置是否需要获取方位信息
        criteria.setBearingRequired(true);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(true);
        //设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        return criteria;
    }
}
