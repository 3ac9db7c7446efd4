/*
 * Shared app settings: fixed ids and the server endpoints that the client classes call.
 * `IMAGE_URL` and `PUSH_IMAGE_URL` are templates whose `#` is swapped for a file name;
 * `NotificationDetailsActivity` does this with `replace("#", name)`. The five `static String`
 * fields and `storeId` are not final, so any code may reassign them at runtime.
 */
package com.alnerio.module;

public class Constants {
    /**
     * These five have no initializer and stay null until some code assigns them.
     */
    public static String telNumber;
    public static String about;
    public static String workTime;
    public static String recomment;
    public static String apkName;
    
    public static int storeId=18;
    /**
     * `APP_ID` is sent as the `applyId` field in the push detail and push read requests.
     */
    public static final String APP_ID="23";
    public static final int SD_ID=18;
    public static final int LY_ID=21;
    /**
     * `BASE_URL` is the common prefix of the endpoint constants below, but they are written out in
     * full rather than built from it.
     */
    public static final String BASE_URL="http://shop.store.example:8088/clientServer/mobile/";
    public static final String ACT_URL="http://shop.store.example:8088/clientServer/mobile/activity/list ";
    public static final String CALL_URL="http://shop.store.example:8088/clientServer/mobile/callus";
    public static final String FIELD_URL="http://shop.store.example:8088/clientServer/mobile/field/list";
    public static final String FIELDCATE_URL="http://shop.store.example:8088/clientServer/mobile/fieldCategory/list";
    public static final String FLOOR_URL="http://shop.store.example:8088/clientServer/mobile/floor/list ";
    public static final String TIME_URL="http://shop.store.example:8088/clientServer/mobile/worktime";
    public static final String INVITE_URL="http://shop.store.example:8088/clientServer/mobile/invite";
    public static final String LOCATION_URL="http://shop.store.example:8088/clientServer/mobile/location ";
    public static final String ABOUT_URL="http://shop.store.example:8088/clientServer/mobile/aboutus";
    /**
     * `PUSH_UPDATE_URL` receives the read report sent from `NotificationDetailsActivity.onResume`,
     * and `PUSH_DETAIL_URL` returns the notification content.
     */
    public static final String PUSH_SAVE_URL="http://shop.store.example:8088/clientServer/mobile/push/save";
    public static final String PUSH_UPDATE_URL="http://shop.store.example:8088/clientServer/mobile/push/update";
    public static final String PUSH_DETAIL_URL="http://shop.store.example:8088/clientServer/mobile/push/detail";
    public static final String UPDATE_GET_URL = "http://shop.store.example:8088/clientServer/mobile/newVersion/get";//查询更新LATEST_URL
    public static final String UPDATE_URL="http://shop.store.example:8088/clientServer/mobile/newVersion";//下载更新
   
    public static final String IMAGE_URL="http://shop.store.example/staticmedia/images/#";
    /**
     * `#` is replaced by the image name from the detail response, so a name `a.jpg` gives
     * `...&name=a.jpg`.
     */
    public static final String PUSH_IMAGE_URL="http://push.store.example:8088/Androidpn/notification.do?action=loadFile&name=#";

}
