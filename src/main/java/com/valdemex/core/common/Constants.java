/*
 * Collects the app's shared constants: list paging values, permission request codes, the key
 * strings under which BaseSysUtils stores user fields and server config through SharedPref, and
 * order status codes held as strings.
 */
package com.valdemex.core.common;

public  class Constants {


    public static final int REFRESH = 0;
    public static final int LOAD_MORE = 1;
    public static final int PAGE_SIZE = 10;


    public static final int MAX_SHARE_PIC = 9;
    public static final int PERMISSION_CAMERA_REQUEST = 10000;
    public static final int PERMISSION_PHOTO_REQUEST = 10001;

    /**
     * Keys for user fields in SharedPref, filled by BaseSysUtils.saveUserInfo; AVATAR is stored
     * under the key photo, not avatar.
     */
    public static final String USER_ID = "userId";
    public static final String AVATAR = "photo";
    public static final String NICK = "nick";
    public static final String SEX = "sex";
    public static final String SIGN = "sign";
    public static final String MOBILE = "mobile";
    public static final String BALANCE = "balance";


    /**
     * Keys for server config written to the sys store by BaseSysUtils.saveConfigInfo; each one
     * equals the JSON field name it is read from.
     */
    public static final String SERVER_URL = "server_url";
    public static final String REG_URL = "reg_url";
    public static final String HELP_URL = "help_url";
    public static final String ABOUT_ME_URL = "aboutme_url";
    public static final String DEPOSIT_URL = "deposit_url";
    public static final String JIANDING_URL = "jianding_url";
    /**
     * MIN_WITHDRAW and user_withdraw_min_money hold the same key string, so both refer to one
     * stored entry, which saveConfigInfo writes once as an int and once as a string.
     */
    public static final String MIN_WITHDRAW = "user_withdraw_min_money";
    public static final String DEPOSIT_RETURN_URL = "deposit_return_url";
    public static final String DEPOSIT_PAY = "deposit_pay";
    public static final String WORK_DISTANCE = "work_distance";
    public static final String join_url = "join_url";

    public static final String withdraw_url = "withdraw_url";

    public static final String user_withdraw_min_money = "user_withdraw_min_money";

    /**
     * IS_PAY and IS_ENROLL are stored as ints read with optInt, so a missing field is saved as 0;
     * IM_ID matches the literal imId key that saveUserInfo writes.
     */
    public static final String IS_PAY = "is_pay";
    public static final String IS_ENROLL = "is_enroll";
    public static final String IM_ID =  "imId";

    public static final String AREA_LIST = "areaList";
    public static final String addressCateList = "addressCateList";
   public static final String ordercanel_reason = "ordercanel_reason";

    public static final String  leverInfo="leverInfo";
    public static final String  personalSign="personalSign";
    public static final String  userSign = "userSign";
    public static final String  mechanic_join_url = "mechanic_join_url";

    public static final String integrateTotal = "integrateTotal";
    public static final String integrateOld = "integrateOld";
    //机师评分
    public static final String mechanicScore= "mechanicScore";

    public static final String STATUS = "status";

    public static final String SELE_CITY="SELE_CITY";

    /**
     * SELE_CITY_ID is read from the sys store by HttpsClient's file-map post as the default
     * cityId.
     */
    public static final String SELE_CITY_ID="SELE_CITY_ID";
    //商城搜索记录
    public static final String MALL_HIS_WORD="MALL_HIS_WORD";
    public static final String HIS_WORD="HIS_WORD";
    //开放城市
    public static final String OPEN_CITY="OPEN_CITY";
    //人造服务开关
    public static final String engineer_switch = "engineer_switch";
    //  商家入驻
    public static final String seller_join_url = "seller_join_url";

    public static final String service_tel = "service_tel";


    /**
     * Order status filters as string codes 0 to 4, with ALL being 0; compare them as strings, not
     * ints.
     */
    public static class ShoppingStatus {
        /**
         * 全部
         */
        public static final String ALL = "0";
        /**
         * 未付款
         */
        public static final String UNPAID = "1";
        /**
         * 未发货
         */
        public static final String UNDELIVERY = "2";
        /**
         * 未收货
         */
        public static final String UNRECEIVE = "3";
        /**
         * 未评论
         */
        public static final String UNCOMMENT = "4";
    }
}
