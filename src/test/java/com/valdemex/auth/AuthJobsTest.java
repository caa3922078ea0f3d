package com.valdemex.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.valdemex.ServerRule;
import com.valdemex.auth.bean.StaffBean;
import com.valdemex.auth.presenter.GetAuthDetailPresenter;
import com.valdemex.core.Utils.SharedPref;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The certification centre against the server stand-in, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private Intent started;

    @Before
    public void setUp() {
        server.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void centreCallsTheViewOfTheUsersKind() throws Exception {
        List<String> calls = new ArrayList<>();
        Object[][] args = {null};
        GetAuthDetailPresenter presenter = new GetAuthDetailPresenter((GetAuthDetailPresenter.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{GetAuthDetailPresenter.View.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    return args[0] = a;
                }));
        presenter.getAuthDetail("1");
        server.idleUntil(() -> calls.size() == 1);
        server.api.arr("staff").add(JsonParser.parseString("{id:'7',name:'李四',mobile:'139'}"));
        server.api.arr("auths").set(0, JsonParser.parseString("{userId:'1',type:2,realname:'张三',idNumber:'1101',phone:'137',pics:['f','e'],staffIds:'7',cityId:'440300'}"));
        presenter.getAuthDetail("1");
        server.idleUntil(() -> calls.size() == 2);
        assertEquals(List.of("authNon", "authTeam"), calls);
        assertEquals("[张三, 1101, 137, [f, e]]", Arrays.toString(Arrays.copyOf(args[0], 4)));
        assertEquals("李四 440300 深圳市", ((List<StaffBean>) args[0][4]).get(0).getName() + " " + args[0][5] + " " + args[0][6]);
    }

    @Test
    public void personalCertificationWithAvatarIdCityAndServiceType() throws Exception {
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        pick(personal, personal.findViewById(R.id.rl_por));
        server.idleUntil(() -> !server.api.arr("users").get(0).getAsJsonObject().get("photo").getAsString().isEmpty());
        server.idleUntil(() -> SharedPref.getString("photo").endsWith(".jpg"));

        tap(personal, R.id.rl_service_type);
        RepairType2Activity types = follow(personal, RepairType2Activity.class);
        ListView lv = types.findViewById(R.id.lv);
        server.idleUntil(() -> lv.getCount() > 0);
        lv.setItemChecked(1, true);
        tap(types, R.id.save);
        server.idleUntil(types::isFinishing);
        back(personal, types);
        assertEquals("水电维修", text(personal, R.id.tv_service_type));

        tap(personal, R.id.shenfen_rl);
        ShenfenActivity id = follow(personal, ShenfenActivity.class);
        fill(id, R.id.leader_et, "张三", R.id.id_num_et, "110101199001011234", R.id.phone_et, "13800000001");
        RecyclerView rv = id.findViewById(R.id.rv);
        addPicture(id, rv, 1);
        addPicture(id, rv, 2);
        tap(id, R.id.save);
        back(personal, id);

        tap(personal, R.id.city_rl);
        shadowOf(personal).receiveResult(shadowOf(personal).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SELE_CITY", "深圳市").putExtra("SELE_CITY_ID", "440300"));
        tap(personal, R.id.save);
        server.idleUntil(personal::isFinishing);
        JsonObject auth = server.api.arr("auths").get(0).getAsJsonObject();
        assertEquals("1 张三 440300 2", auth.get("type") + " " + auth.get("realname").getAsString() + " " + auth.get("cityId").getAsString() + " " + auth.getAsJsonArray("pics").size());
        assertEquals(1, server.api.arr("users").get(0).getAsJsonObject().get("is_enroll").getAsInt());
    }

    @Test
    public void otherLicencesUploadDeleteAndReturn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherLicenceActivity.class)
                .putStringArrayListExtra("PIC_ARR_2", new ArrayList<>(List.of("w0", "", "x1")));
        OtherLicenceActivity other = Robolectric.buildActivity(OtherLicenceActivity.class, intent).setup().get();
        pick(other, other.findViewById(R.id.ele_ll));
        uploaded(other, "elePath");
        tap(other, R.id.delete_water);
        RecyclerView rv = other.findViewById(R.id.rv);
        addPicture(other, rv, 2);
        tap(other, R.id.save);
        server.idleUntil(other::isFinishing);
        List<String> back = shadowOf(other).getResultIntent().getStringArrayListExtra("PIC_ARR_2");
        assertEquals(new Gson().toJsonTree(back), server.api.arr("auths").get(0).getAsJsonObject().get("otherPics"));
        assertTrue(back.toString(), back.get(0).isEmpty() && back.get(1).contains("/files/") && back.get(2).equals("x1") && back.get(3).contains("/files/"));
    }

    @Test
    public void teamCertificationWithPhotosAndMembers() throws Exception {
        TeamAuthActivity team = Robolectric.buildActivity(TeamAuthActivity.class).setup().get();
        tap(team, R.id.city_rl);
        shadowOf(team).receiveResult(shadowOf(team).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SELE_CITY", "广州市").putExtra("SELE_CITY_ID", "440100"));
        fill(team, R.id.leader_et, "王五", R.id.id_num_et, "440101198001011234", R.id.phone_et, "13700000000");
        pick(team, team.findViewById(R.id.face_ll));
        pick(team, team.findViewById(R.id.emb_ll));
        uploaded(team, "facePath");
        uploaded(team, "embPath");

        tap(team, R.id.add_member_ll);
        AddMemberActivity members = follow(team, AddMemberActivity.class);
        RecyclerView rv = members.findViewById(R.id.rv);
        for (String name : new String[]{"赵六", "孙七"}) {
            fill(members, R.id.name_et, name, R.id.phone_et, "136");
            tap(members, R.id.add_btn);
            server.idleUntil(() -> text(members, R.id.name_et).isEmpty());
        }
        row(rv, 0).findViewById(R.id.delete_tv).performClick();
        tap(members, R.id.save);
        back(team, members);
        assertEquals("1人", text(team, R.id.member_num_tv));

        tap(team, R.id.save);
        server.idleUntil(team::isFinishing);
        JsonObject auth = server.api.arr("auths").get(0).getAsJsonObject();
        assertEquals("2 王五 2 440100", auth.get("type") + " " + auth.get("realname").getAsString() + " " + auth.get("staffIds").getAsString() + " " + auth.get("cityId").getAsString());
        assertTrue(auth.get("pics").toString(), auth.getAsJsonArray("pics").get(1).getAsString().contains("/files/"));
    }

    @Test
    public void companyCertificationShowsAndSavesItsFields() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CompanyAuthActivity.launch(host, "好家装", "陈八", "110", "135", "北京路1号", "装修",
                new ArrayList<>(List.of("licence.jpg")), "110100", "北京市");
        CompanyAuthActivity company = Robolectric.buildActivity(CompanyAuthActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("好家装 陈八 北京市", text(company, R.id.company_name_et) + " " + text(company, R.id.leader_et) + " " + text(company, R.id.city));
        fill(company, R.id.des_et, "水电改造");
        tap(company, R.id.save);
        server.idleUntil(company::isFinishing);
        JsonObject auth = server.api.arr("auths").get(0).getAsJsonObject();
        assertEquals("3 好家装 北京路1号 水电改造 [\"licence.jpg\"]", auth.get("type") + " " + auth.get("companyName").getAsString() + " "
                + auth.get("companyAddress").getAsString() + " " + auth.get("companyDes").getAsString() + " " + auth.get("pics"));
    }

    @Test
    public void savingWithoutCityIsRefused() throws Exception {
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        tap(personal, R.id.save);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择服务城市", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.api.arr("auths").size());
    }

    /** Taps the view, answers the picture picker it opens with a new picture. */
    private void pick(Activity activity, View view) throws Exception {
        // The picker ignores a tap 600 ms after the last, which may be of an earlier test.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
        view.performClick();
        File file = File.createTempFile("pic", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        media.setWidth(1);
        media.setHeight(1);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    /** Waits until the screen's photo slot holds an uploaded picture's URL. */
    private void uploaded(Activity screen, String slot) throws Exception {
        Field path = screen.getClass().getDeclaredField(slot);
        path.setAccessible(true);
        server.idleUntil(() -> {
            try {
                return ((String) path.get(screen)).contains("/files/");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Adds a picture through the grid's add tile; waits until it is uploaded and shown as the count-th. */
    private void addPicture(Activity activity, RecyclerView rv, int count) throws Exception {
        pick(activity, row(rv, rv.getAdapter().getItemCount() - 1));
        server.idleUntil(() -> rv.getAdapter().getItemCount() == count + 1);
    }

    /** Starts the screen the activity opened for a result. */
    private <A extends Activity> A follow(Activity activity, Class<A> type) {
        started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Hands the finished screen's result to the activity that opened it. */
    private void back(Activity activity, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(activity).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Taps the view once the main looper is idle (ButterKnife drops a tap that follows another unidled). */
    private static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static void fill(Activity activity, Object... idText) {
        for (int i = 0; i < idText.length; i += 2)
            ((TextView) activity.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    private static View row(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
