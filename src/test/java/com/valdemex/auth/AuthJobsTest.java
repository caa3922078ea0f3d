/*
 * Drives the certification screens against the ApiServer held by ServerRule, as a logged-in user,
 * and checks what each form shows and what lands in the server's auths array. A parent screen
 * opens child screens for a result. follow starts the child the parent asked for and keeps its
 * intent in started. back hands the finished child's result to the parent under that intent, so
 * each back must come after its matching follow. centre seeds an auth record and lets
 * MineFragment's auth() choose the form. Photo uploads are awaited by polling until a URL
 * containing /files/ appears.
 */
package com.valdemex.auth;

import static com.valdemex.ServerRule.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.jishiyu.jishi.ui.main.MineFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The certification centre against the server stand-in, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private JsonObject user;
    /**
     * Request intent of the last screen opened through follow; a second follow before back
     * overwrites it.
     */
    private Intent started;

    @Before
    public void setUp() {
        // The user record that login returns is read later, after the app has updated it, to check
        // photo and is_enroll.
        user = server.login();
    }

    /** The centre (the mine tab's menu 208) opens the form of the user's kind with what the server holds. */
    @Test
    public void centreOpensTheTeamFormWithItsMembers() throws Exception {
        // A staff member with id 7 lets the record's staffIds '7' resolve to one member, shown as
        // 1人.
        server.api.arr("staff").add(JsonParser.parseString("{id:'7',name:'李四',mobile:'139'}"));
        TeamAuthActivity team = centre(TeamAuthActivity.class, "{userId:'1',type:2,realname:'张三',idNumber:'1101',phone:'137',pics:['f','e'],staffIds:'7',cityId:'440300'}");
        assertEquals("张三 1101 137 1人 深圳市", text(team, R.id.leader_et) + " " + text(team, R.id.id_num_et) + " " + text(team, R.id.phone_et) + " "
                + text(team, R.id.member_num_tv) + " " + text(team, R.id.city));
    }

    /** Saving without a city is refused by the code; with avatar, service type, ID card and city it is sent. */
    @Test
    public void personalCertificationWithAvatarIdCityAndServiceType() throws Exception {
        PersonalInfoActivity personal = start(PersonalInfoActivity.class);
        // Save with no city chosen must only toast, and the following assertion checks that
        // nothing reached auths.
        tap(personal, R.id.save);
        toast("请选择服务城市");
        assertEquals(0, server.api.arr("auths").size());
        pick(personal, personal.findViewById(R.id.rl_por));
        // Both ends of the upload are checked: the server's user photo becomes a /files/ URL, and
        // the locally stored photo path ends in .jpg.
        idleUntil(() -> user.get("photo").getAsString().contains("/files/") && SharedPref.getString("photo").endsWith(".jpg"));

        tap(personal, R.id.rl_service_type);
        RepairType2Activity types = follow(personal, RepairType2Activity.class);
        ListView lv = types.findViewById(R.id.lv);
        idleUntil(() -> lv.getCount() > 0);
        // Checking position 1 picks the second service type, which the form must then show as
        // 水电维修.
        lv.setItemChecked(1, true);
        tap(types, R.id.save);
        // The type list finishes itself on save; back asserts isFinishing, so the wait must come
        // first.
        idleUntil(types::isFinishing);
        back(personal, types);
        assertEquals("水电维修", text(personal, R.id.tv_service_type));

        tap(personal, R.id.shenfen_rl);
        ShenfenActivity id = follow(personal, ShenfenActivity.class);
        fill(id, R.id.leader_et, "张三", R.id.id_num_et, "110101199001011234", R.id.phone_et, "13800000001");
        RecyclerView rv = id.findViewById(R.id.rv);
        // After each addPicture the grid holds count pictures plus the add tile, so the ID screen
        // ends with two pictures.
        addPicture(id, rv, 1);
        addPicture(id, rv, 2);
        tap(id, R.id.save);
        back(personal, id);

        tap(personal, R.id.city_rl);
        // The city picker is never built; its result is fed straight back under the request the
        // form made.
        shadowOf(personal).receiveResult(shadowOf(personal).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SELE_CITY", "深圳市").putExtra("SELE_CITY_ID", "440300"));
        tap(personal, R.id.save);
        idleUntil(personal::isFinishing);
        JsonObject auth = server.api.arr("auths").get(0).getAsJsonObject();
        // type is printed through JsonElement.toString, so the number shows as 1 without quotes,
        // and pics holds the two ID pictures.
        assertEquals("1 张三 440300 2", auth.get("type") + " " + auth.get("realname").getAsString() + " " + auth.get("cityId").getAsString() + " " + auth.getAsJsonArray("pics").size());
        // Submitting also marks the user as enrolled on the server.
        assertEquals(1, user.get("is_enroll").getAsInt());
    }

    @Test
    public void otherLicencesUploadDeleteAndReturn() throws Exception {
        OtherLicenceActivity other = start(OtherLicenceActivity.class, new Intent().putStringArrayListExtra("PIC_ARR_2", new ArrayList<>(List.of("w0", "", "x1"))));
        pick(other, other.findViewById(R.id.ele_ll));
        uploaded(other, "elePath");
        tap(other, R.id.delete_water);
        // The count is 2 because the grid already shows x1, so one more picture plus the add tile
        // makes three rows.
        addPicture(other, other.findViewById(R.id.rv), 2);
        tap(other, R.id.save);
        idleUntil(other::isFinishing);
        List<String> back = shadowOf(other).getResultIntent().getStringArrayListExtra("PIC_ARR_2");
        // The list handed back to the caller must equal what was sent as otherPics, compared as
        // JSON trees.
        assertEquals(new Gson().toJsonTree(back), server.api.arr("auths").get(0).getAsJsonObject().get("otherPics"));
        // The result has four slots: slot 0 emptied by delete_water, slot 1 the ele_ll upload,
        // slot 2 still x1, and slot 3 the picture added through the grid.
        assertTrue(back.toString(), back.get(0).isEmpty() && back.get(1).contains("/files/") && back.get(2).equals("x1") && back.get(3).contains("/files/"));
    }

    @Test
    public void teamCertificationWithPhotosAndMembers() throws Exception {
        TeamAuthActivity team = start(TeamAuthActivity.class);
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
        for (String name : new String[]{"赵六", "孙七"}) {
            fill(members, R.id.name_et, name, R.id.phone_et, "136");
            tap(members, R.id.add_btn);
            // A cleared name field shows that the add went through before the next name is typed.
            idleUntil(() -> text(members, R.id.name_et).isEmpty());
        }
        // Deleting row 0 removes the first member added, so 1人 remains, and staffIds later reads 2
        // for the one left.
        tap(row(members.findViewById(R.id.rv), 0).findViewById(R.id.delete_tv));
        tap(members, R.id.save);
        back(team, members);
        assertEquals("1人", text(team, R.id.member_num_tv));

        tap(team, R.id.save);
        idleUntil(team::isFinishing);
        JsonObject auth = server.api.arr("auths").get(0).getAsJsonObject();
        assertEquals("2 王五 2 440100", auth.get("type") + " " + auth.get("realname").getAsString() + " " + auth.get("staffIds").getAsString() + " " + auth.get("cityId").getAsString());
        // Only index 1 of pics is checked, the second of the two photo slots picked above.
        assertTrue(auth.get("pics").toString(), auth.getAsJsonArray("pics").get(1).getAsString().contains("/files/"));
    }

    @Test
    public void companyCertificationShowsAndSavesItsFields() throws Exception {
        CompanyAuthActivity company = centre(CompanyAuthActivity.class, "{userId:'1',type:3,companyName:'好家装',realname:'陈八',idNumber:'110',phone:'135',"
                + "companyAddress:'北京路1号',companyDes:'装修',pics:['licence.jpg'],cityId:'110100'}");
        assertEquals("好家装 陈八 北京市", text(company, R.id.company_name_et) + " " + text(company, R.id.leader_et) + " " + text(company, R.id.city));
        fill(company, R.id.des_et, "水电改造");
        tap(company, R.id.save);
        idleUntil(company::isFinishing);
        JsonObject auth = server.api.arr("auths").get(0).getAsJsonObject();
        // The pics come back exactly as the record held them, and only the description typed here
        // changed.
        assertEquals("3 好家装 北京路1号 水电改造 [\"licence.jpg\"]", auth.get("type") + " " + auth.get("companyName").getAsString() + " "
                + auth.get("companyAddress").getAsString() + " " + auth.get("companyDes").getAsString() + " " + auth.get("pics"));
    }

    /** The server holds the record; the mine tab's centre opens the form it names. */
    private <A extends Activity> A centre(Class<A> type, String record) throws Exception {
        // The record must be in place before auth() runs, because the screen it opens depends on
        // what the server returns.
        server.api.arr("auths").add(JsonParser.parseString(record));
        host(new MineFragment()).auth();
        idleUntil(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        return next(type);
    }

    /** Waits until the screen's photo slot holds an uploaded picture's URL. */
    private static void uploaded(Activity screen, String slot) throws Exception {
        // The screen's field named by slot is read by name and cast to String; polling goes on
        // until it holds an upload URL.
        idleUntil(() -> ((String) field(screen, slot)).contains("/files/"));
    }

    /** Adds a picture through the grid's add tile; waits until it is uploaded and shown as the count-th. */
    private static void addPicture(Activity activity, RecyclerView rv, int count) throws Exception {
        // The last adapter position is the add tile, so picking an image there appends a picture;
        // the wait counts that tile too.
        pick(activity, row(rv, rv.getAdapter().getItemCount() - 1));
        idleUntil(() -> count(rv) == count + 1);
    }

    /** Starts the screen the activity opened for a result. */
    private <A extends Activity> A follow(Activity activity, Class<A> type) {
        // This consumes the next for-result start and asserts that it targets the expected class
        // before building the screen with that very intent.
        started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return start(type, started);
    }

    /** Hands the finished screen's result to the activity that opened it. */
    private void back(Activity activity, Activity done) {
        // Requiring isFinishing ensures the child has set its result and closed before the parent
        // receives it.
        assertTrue(done.isFinishing());
        shadowOf(activity).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }
}
