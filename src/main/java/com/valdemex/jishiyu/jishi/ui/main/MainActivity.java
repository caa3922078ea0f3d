/*
 * Hosts the main screen of five tabs and ties together push messages, spoken alerts, an update
 * check and tab routing. initView reads the starting tab from the launch intent, prepares
 * text-to-speech and the push receiver, then builds the tabs from the parallel arrays clas, images
 * and tabs. initListener adds login gates on tabs 2 and 4, sets the push alias and starts
 * checkUpdate. A tapped push notification stores its key2 and bId values in SharedPref; onResume
 * later reads them to switch tab or post RxBus refresh events, then clears both keys. checkUpdate
 * can lead to update, which downloads an APK and hands it to the installer only if its signatures
 * match the running app.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.hyphenate.util.EMLog;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.valdemex.core.Utils.FileUtils;
import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseFragmentActivity;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.AppInfo;
import com.valdemex.jishiyu.jishi.ui.login.LoginActivity;
import com.valdemex.mall.ui.ShopMainFragment;
import com.valdemex.mall.ui.address.OpenCityActivity;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.download.DownloadListener;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity{
    /**
     * Set in update and used by the download callbacks to post, refresh and cancel the progress
     * notification with id 1.
     */
    private NotificationManager mNotifyManager;
    /**
     * Created in update and reused by every download callback, so the title, progress and failure
     * text all build up on one notification.
     */
    NotificationCompat.Builder mBuilder;
    /**
     * showIv and showTv keep exactly one of rec_iv and rec_tv visible; showTv sets the starting
     * state from initView.
     */
    @BindView(R.id.rec_iv)
    ImageView rec_iv;
    @BindView(R.id.rec_tv)
    TextView rec_tv;
    /**
     * Clickable area for the centre tab; its listener in initListener sends users without a userId
     * to login instead of opening tab 2.
     */
    @BindView(R.id.rl_rec)
    RelativeLayout rl_rec;

    private FragmentTabHost mTabHost;
    public PermissionHelper permissionHelper;

    /**
     * initView reads these three arrays by the same index, so they must keep the same length and
     * order. Index 2 holds 0 placeholders that initView skips, which leaves the centre tab without
     * its own text or icon.
     */
    private Class[] clas = {HomeFragment.class,ShopMainFragment.class,RecieveOrderFragment.class,AddJishiFragment.class,MineFragment.class};
    private int[] images = {R.drawable.home_sele,R.drawable.home_sele,0, R.drawable.home_sele, R.drawable.mine_sele};
    private int[] tabs = {R.string.home,R.string.mall,0, R.string.add_jishi, R.string.mine};


    /**
     * Channel id and name registered by update on Android O and later before the download
     * notification is built.
     */
    String channelID = "1";
    String channelName = "channel_name";
    private boolean isFirst = true;
    /**
     * Update prompt from checkUpdate, kept so onDestroy can dismiss it if it is still showing.
     */
    private Dialog dialog;
    /**
     * Tab selected at start-up, taken from the launch intent's postition extra; it defaults to 0,
     * the first tab.
     */
    private int postition = 0;
    private boolean isMessage = false;
    /**
     * The receiver currently registered; addPushReceiver replaces it and removePushReceiver
     * unregisters it and sets it to null.
     */
    private MobPushReceiver mobPushReceiver;
    /**
     * Created once by initTTS and reused for every spoken push alert.
     */
    private TextToSpeech textToSpeech;//TTS对象
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        permissionHelper = new PermissionHelper(this);
        Intent intent = getIntent();
        // Read before the tabs are built but applied last, once all five tabs exist.
        postition = intent.getIntExtra("postition", 0);
        initTTS();
        showTv();
        addPushReceiver();
        mTabHost = findViewById(android.R.id.tabhost);
        // setup must run before any addTab; it links the tab host to the fragment manager and to
        // the realtabcontent container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < images.length; i++) {
            View view = inflater.inflate(R.layout.item_main_tab, null);
            TextView textView = view.findViewById(R.id.tab_tv);
            if (i!=2)
                textView.setText(getString(tabs[i]));
            ImageView tabView = view.findViewById(R.id.tab_iv);
            if (i!=2)
                tabView.setImageResource(images[i]);
            // Tags run from tab0 to tab4. onTabChanged compares against tab2 and onActivityResult
            // looks up the fragment tagged tab4, so these tags must not change.
            mTabHost.addTab(mTabHost.newTabSpec("tab" + i).setIndicator(view), clas[i], null);
        }
        mTabHost.setCurrentTab(postition);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When no city is saved under SELE_CITY, the city picker opens on top of the main screen.
        String city = SharedPref.getSysString("SELE_CITY");
        if (city.isEmpty()){
            OpenCityActivity.launch(MainActivity.this,0);
        }
    }

    private void requestPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    //请求权限
                    ActivityCompat
                            .requestPermissions(this,
                                    new String[]{
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION},
                                    16);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addPushReceiver() {
        // Removing first means this activity has at most one receiver registered, even if this
        // method runs again.
        removePushReceiver();
        mobPushReceiver = new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                //处理自定义消息的接收的回调
                Log.i("aaaa接收自定义消息", mobPushCustomMessage.toString());
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                //处理通知消息接收的回调
                Log.i("aaaa接收通知消息", mobPushNotifyMessage.toString());
                HashMap<String, String> map = mobPushNotifyMessage.getExtrasMap();
                // Calling initTTS here means textToSpeech is not null when speak runs below.
                initTTS();
                if(map.containsKey("key2") && "13".equals(map.get("key2"))){//表示新的保修单
                    // QUEUE_FLUSH drops any speech still queued, so a burst of pushes does not
                    // pile up announcements.
                    textToSpeech.speak("有新的保修订单，请尽快抢单", TextToSpeech.QUEUE_FLUSH, null);
                }
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                //处理通知消息被点击事件的回调
                HashMap<String, String> map = mobPushNotifyMessage.getExtrasMap();
                // The tap handler only records key2 here, plus bId when key2 is 5. The tab switch
                // or refresh happens in onResume when the activity returns to the foreground.
                SharedPref.putString("key2",map.get("key2"));
                if(map.containsKey("key2") && "13".equals(map.get("key2"))){//表示有新的保修订单
                }else if(map.containsKey("key2") && "5".equals(map.get("key2"))){
                    Log.i("aaaaaaa1","5");
                    // onResume passes this value to Integer.valueOf, so it has to be a decimal
                    // number whenever key2 is 5.
                    SharedPref.putString("bId",map.get("bId"));
                }else if(map.containsKey("key2") && "7".equals(map.get("key2"))){
                    Log.i("aaaaaaa1","7");
                }
                Log.i("aaaa接收通知消息被点击事件", mobPushNotifyMessage.toString());
            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                //tag接口的回调，会在添加或者删除tag后自动调用这个接口
            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                //alias接口的回调，会在设置或者删除alias后自动调用这个接口
            }
        };
        MobPush.addPushReceiver(mobPushReceiver);
    }
    private void removePushReceiver() {
        if (mobPushReceiver != null) {
            MobPush.removePushReceiver(mobPushReceiver);
            mobPushReceiver = null;
        }
    }

    /**
     * Builds the engine only once. Pitch 3.0 and rate 1.0 are applied only when onInit reports
     * SUCCESS, and onInit arrives after the constructor returns.
     */
    private void initTTS(){
        if (textToSpeech == null){
            textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        textToSpeech.setPitch(3.0f);//方法用来控制音调
                        textToSpeech.setSpeechRate(1.0f);//用来控制语速
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes the tap recorded by onNotifyMessageOpenedReceive. A value of 13 opens tab 2. A
        // value of 5 posts pend_refresh with the stored bId, and 7 posts pend_refresh with 0; both
        // 5 and 7 also post complete_refresh.
        String s =SharedPref.getString("key2");
        Log.i("aaaaaaa1",""+s);
        if(!TextUtils.isEmpty(s)){
            if("13".equals(s)){
                mTabHost.setCurrentTab(2);
            }else if("5".equals(s)){
                String bId = SharedPref.getString("bId");
                RxBus.getDefault().post("pend_refresh",Integer.valueOf(bId));
                RxBus.getDefault().post("complete_refresh","");
            }else if("7".equals(s)){
                RxBus.getDefault().post("pend_refresh",0);
                RxBus.getDefault().post("complete_refresh","");
            }
        }
        // Both keys are cleared on every resume, so a tap that has been handled is not replayed on
        // the next resume.
        SharedPref.putString("key2","");
        SharedPref.putString("bId","");
    }

    @Override
    protected void initListener() {
        // With no stored userId the login screen opens and the tab stays as it is; otherwise tab 2
        // is selected and the icon replaces the text.
        rl_rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPref.getString("userId").isEmpty()) {
                    LoginActivity.launch(MainActivity.this);
                } else {
                    mTabHost.setCurrentTab(2);
                    showIv();
                }
            }
        });
        // Keeps the centre indicator in step with the selected tab: the icon while tab2 is
        // showing, the text on every other tab.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equals("tab2")){
                    showIv();
                }else {
                    showTv();
                }
            }
        });

        // Setting a click listener on the tab views of tabs 2 and 4 means a tap selects them only
        // through setCurrentTab, and only once a userId is stored.
        mTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPref.getString("userId").isEmpty()) {
                    LoginActivity.launch(MainActivity.this);
                }else{
                    mTabHost.setCurrentTab(2);
                }
            }
        });
        mTabHost.getTabWidget().getChildTabViewAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPref.getString("userId").isEmpty()) {
                    LoginActivity.launch(MainActivity.this);
                }else{
                    mTabHost.setCurrentTab(4);
                }
            }
        });

        // The push alias is the stored userId, which is empty when no one is logged in.
        MobPush.setAlias(SharedPref.getString("userId"));
        EMLog.d("aaaa2",""+SharedPref.getString("userId"));
        checkUpdate();
    }

    /**
     * Sends the installed versionCode with isMechanic set to 1 to App.getAndroidVersion. When the
     * reply has code 0 and its info carries a higher version code, a confirm dialog offers update
     * with the returned download URL. Failed requests are ignored.
     */
    private void checkUpdate() {
        int code = getAppVersion(this);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("service", "App.getAndroidVersion");
        paramsMap.put("version", code + "");
        paramsMap.put("isMechanic", "1");
        HttpsClient client = new HttpsClient();
        client.post(paramsMap, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject jsonAll) throws Exception {
                if (jsonAll.getInt("code") == 0) {
                    AppInfo appInfo = GsonUtils.parseJson(jsonAll.getString("info"), AppInfo.class);
                    // For example, installed 12 against a returned 13 shows the dialog, while 13
                    // against 13 does nothing.
                    if (appInfo.getAppVersionCode() > code) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setMessage("有新版本，立即更新？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                update(appInfo.getAppDownloadUrl());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                        dialog = builder.create();
                        dialog.show();
                    }
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }

    /**
     * Downloads the file as jsy_js.apk into the external cache directory and reports progress in
     * notification id 1.
     */
    private void update(String downloadUrl) {
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyManager.createNotificationChannel(
                    new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_LOW));
        }
        // The icon is set here, as a failure can be notified before onStart.
        mBuilder = new NotificationCompat.Builder(this, channelID).setSmallIcon(R.mipmap.app_icon);
        HttpsClient client = new HttpsClient();
        client.download(downloadUrl, getExternalCacheDir().getPath(), "jsy_js.apk", new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                mBuilder.setContentTitle("下载")
                        .setContentText("下载中，请稍等")
                        .setSmallIcon(R.mipmap.app_icon);
            }

            @Override
            public void onProgress(int what, int progress, long fileCount) {
                // Progress is shown against a maximum of 100, so the download listener is expected
                // to report a percentage.
                mBuilder.setProgress(100, progress, false);
                mNotifyManager.notify(1, mBuilder.build());
            }

            @Override
            public void onFinish(int what, String filePath) {
                // The progress notification is cancelled before the check, so only a rejected file
                // posts id 1 again with the failure text.
                mNotifyManager.cancel(1);
                TLog.e(getExternalCacheDir().getPath() + "/jsy_js.apk");
                File apk = new File(getExternalCacheDir().getPath() + "/jsy_js.apk");
                // A file whose package name or signing certificates differ from this app is
                // deleted instead of being passed to FileUtils.openApk.
                if (!hasSameSignatureAsApp(apk)) {
                    apk.delete();
                    mBuilder.setProgress(0, 0, false)
                            .setContentText("下载失败");
                    mNotifyManager.notify(1, mBuilder.build());
                    ToastUtils.showMessage("下载失败");
                    return;
                }
                FileUtils.openApk(MainActivity.this, apk);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                exception.printStackTrace();
                mBuilder.setProgress(0, 0, false)
                        .setContentText("下载失败");
                mNotifyManager.notify(1, mBuilder.build());
                ToastUtils.showMessage("下载失败");
            }

            @Override
            public void onCancel(int what) {

            }
        });
    }

    /**
     * Returns true only when the archive can be parsed, declares this app's package name and
     * carries a certificate set equal to the installed one. Comparing sets ignores order and
     * merges duplicates. Missing data or a failed lookup returns false.
     */
    private boolean hasSameSignatureAsApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取当前app version code
     */
    public static int getAppVersion(Context context) {
        // 10000 is returned when the package lookup fails, and checkUpdate then sends 10000 as the
        // version.
        int versionCode = 10000;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * Shows the centre text and hides the centre icon; used for every tab except tab2.
     */
    private void showTv() {
        rec_tv.setVisibility(View.VISIBLE);
        rec_iv.setVisibility(View.GONE);
    }

    /**
     * Shows the centre icon and hides the centre text while tab2 is selected.
     */
    private void showIv() {
        rec_iv.setVisibility(View.VISIBLE);
        rec_tv.setVisibility(View.GONE);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps a destroyed activity from leaving its update dialog
        // window behind.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Pushes go to the receiver of the screen that is shown, not to this destroyed one.
        removePushReceiver();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 188 are forwarded, and they go to the fragment
        // tagged tab4 in initView.
        if (resultCode == RESULT_OK && requestCode == 188) {
            MineFragment mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("tab4");
            mineFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Posts the given location's longitude and latitude for the stored userId to
     * Mechanic.updateLngLat; a successful reply is only logged.
     */
    private void UpDate(final AMapLocation loc) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("service", "Mechanic.updateLngLat");
        paramsMap.put("userId", SharedPref.getString("userId"));
        paramsMap.put("lng", String.valueOf(loc.getLongitude()));
        paramsMap.put("lat", String.valueOf(loc.getLatitude()));
        new HttpsClient().post(paramsMap, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject jsonAll) throws Exception {
                Log.i(this.getClass().getSimpleName().toString(), "lng:" + String.valueOf(loc.getLongitude())
                        + "lat:" + String.valueOf(loc.getLatitude()));
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    //判断现在时间是否在时间区间内
    public static boolean isCurrentInTimeScope() {
        long nowtime = System.currentTimeMillis();
        Time time = new Time();
        time.set(nowtime);
        Time time1 = new Time();
        time1.set(nowtime);
        time1.hour = Integer.parseInt("00");
        time1.minute = Integer.parseInt("00");
        Time time2 = new Time();
        time2.set(nowtime);
        time2.hour = Integer.parseInt("00");
        time2.minute = Integer.parseInt("00");
        boolean result ;
        // When the start is not before the end, the window is treated as crossing midnight. The
        // start moves back one day, and the result is true if now lies between that start and the
        // end, or at or after today's start, which time3 restores.
        if (time1.before(time2)) {
            result = !time.before(time1) && !time.after(time2);
        } else {
            //昨天
            time1.set(time1.toMillis(true) - 24 * 60 * 60 * 1000);
            result = !time.before(time1) && !time.after(time2);
            Time time3 = new Time();
            time3.set(time1.toMillis(true) + 24 * 60 * 60 * 1000);
            result = result || !time.before(time3);
        }
        Log.i("LocationService", "是否在时间间隔中"+result);
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to permissionHelper, which initView created.
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
