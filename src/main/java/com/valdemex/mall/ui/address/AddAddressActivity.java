/*
 * Screen for adding, viewing or editing a delivery address, with the mode taken from the TYPE
 * extra. In mode 0 it adds an address. Mode 1 fills the form read-only from the passed bean, and
 * mode 2 fills it for editing. The region, coordinates and area id arrive from the location picker
 * through onActivityResult, and the name and phone can be filled from a contact picked in the
 * system contacts app. Submit checks that the four required fields are non-empty, then passes
 * everything to AddAddressPresenter. The addSucc callback then returns an Addressbean to the
 * caller and closes the screen.
 */
package com.valdemex.mall.ui.address;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.amap.api.maps2d.model.LatLng;
import com.valdemex.core.Utils.DensityUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.address.Addressbean;
import com.valdemex.mall.presenter.address.AddAddressPresenter;
import com.valdemex.mall.ui.location.SeleLocationActivity;

public class AddAddressActivity extends BaseActivity implements AddAddressPresenter.View {

    /**
     * Intent extra keys used by both launch methods and read back in initView.
     */
    private static final String ADDRESS_ID = "ADDRESS_ID";
    private static final String TYPE = "TYPE";
    private static final String ADDRESS_BEAN = "ADDRESS_BEAN";
    private AddAddressPresenter presenter;
    private int type;// 0-新增 1-查看详情 2-编辑
    private Addressbean addressbean;
    private String addressId;
    /**
     * The region parts are filled from the bean in edit mode and overwritten by the location
     * picker. They are sent to the presenter and copied into the result bean.
     */
    private String province, city, dis;
    @BindView(R2.id.phone_et)
    EditText phone_et;
    @BindView(R2.id.name_et)
    EditText name_et;
    @BindView(R2.id.gender)
    TextView gender;
    @BindView(R2.id.detail_et)
    EditText detail_et;
    @BindView(R2.id.default_sw)
    Switch default_sw;
    @BindView(R2.id.pc_address)
    TextView pc_address;
    @BindView(R2.id.ar)
    ImageView ar;
    @BindView(R2.id.ll_gender)
    LinearLayout ll_gender;

    @BindView(R2.id.ll_pc_address)
    LinearLayout ll_pc_address;
    @BindView(R2.id.submit)
    Button submit;
    /**
     * Filled from the bean in edit mode or from the location picker result.
     */
    private String areaId;

    /**
     * Puts only the address id and the mode in the intent, with no bean. req is the request code
     * the calling activity's onActivityResult will receive.
     */
    public static void launch(Activity context, String addressId, int req, int type) {
        context.startActivityForResult(new Intent(context, AddAddressActivity.class).putExtra(ADDRESS_ID, addressId).putExtra(TYPE, type), req);
    }

    /**
     * Puts the whole Parcelable bean and the mode in the intent; modes 1 and 2 fill the form from
     * this bean.
     */
    public static void launch(Activity context, Addressbean bean, int req, int type) {
        context.startActivityForResult(new Intent(context, AddAddressActivity.class).putExtra(ADDRESS_BEAN, bean).putExtra(TYPE, type), req);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_add_address;
    }

    /**
     * Coordinates are kept as strings, taken from the bean in edit mode or from the picked LatLng;
     * for example, 31.2 becomes "31.2".
     */
    private String lat;
    private String lng;

    /**
     * The address type is copied from the bean in edit mode and passed back to the presenter
     * unchanged.
     */
    private String cateId;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Defaults to 0, the add mode, when TYPE is absent.
        type = getIntent().getIntExtra(TYPE, 0);
        addressbean = getIntent().getParcelableExtra(ADDRESS_BEAN);
        addressId = getIntent().getStringExtra(ADDRESS_ID);
        presenter = new AddAddressPresenter(this);
        if (type == 0) {
            submit.setVisibility(View.VISIBLE);
            initCustomTitle("添加地址");
        } else if (type == 1) {//查看详情
            phone_et.setText(addressbean.getContactNumber());
            name_et.setText(addressbean.getConsigneeName());
            gender.setText(addressbean.getSex());
            pc_address.setText(addressbean.getProvince() + addressbean.getCity() + addressbean.getCounty());
            detail_et.setText(addressbean.getDetailAddress());
            // The default switch is on only when isDefault is exactly "1".
            default_sw.setChecked(addressbean.getIsDefault().equals("1"));
            // View mode disables every input and the contacts button and hides submit, so the
            // shown address cannot be changed.
            phone_et.setEnabled(false);
            ar.setEnabled(false);
            name_et.setEnabled(false);
            ll_gender.setEnabled(false);
            ll_pc_address.setEnabled(false);
            default_sw.setEnabled(false);
            detail_et.setEnabled(false);

            submit.setVisibility(View.GONE);
            initCustomTitle("地址详情");
        } else if (type == 2) {
            phone_et.setText(addressbean.getContactNumber());
            name_et.setText(addressbean.getConsigneeName());
            gender.setText(addressbean.getSex());
            pc_address.setText(addressbean.getProvince() + addressbean.getCity() + addressbean.getCounty());
            detail_et.setText(addressbean.getDetailAddress());
            default_sw.setChecked(addressbean.getIsDefault().equals("1"));
            // Edit mode also copies the region, type, coordinates and area id into fields. A
            // submit without re-picking the location therefore resends the stored values.
            province = addressbean.getProvince();
            city = addressbean.getCity();
            dis = addressbean.getCounty();
            cateId = addressbean.getAddressType();
            lat = addressbean.getLat();
            lng = addressbean.getLng();
            areaId = addressbean.getAreaId();
            submit.setVisibility(View.VISIBLE);
            initCustomTitle("编辑地址");
        }
    }

    @Override
    protected void initListener() {
        ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到系统通讯录
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                // Request code 0 marks the contact pick, which onActivityResult tells apart from
                // the location picker by this code.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void addSucc(String id) {
        Intent intent = new Intent();
        Addressbean e = new Addressbean();
        e.setAddressId(id);
        e.setConsigneeName(name_et.getText().toString());
        e.setContactNumber(phone_et.getText().toString());
        e.setProvince(province);
        e.setCity(city);
        e.setCounty(dis);
        e.setDetailAddress(detail_et.getText().toString());
        intent.putExtra("address",e);
        // Paired with finish, RESULT_OK delivers the bean to the activity that started this one,
        // under its request code.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R2.id.submit, R2.id.ll_pc_address, R2.id.ll_gender})
    void onClick(View v) {
        int id = v.getId();
        // The checks run in order (phone, name, region, detail) and stop at the first empty field.
        // Only emptiness is checked, not format.
        if (id == R.id.submit) {
            if (phone_et.getText().toString().isEmpty()) {
                ToastUtils.showMessage("请输入手机号");
                return;
            }
            if (name_et.getText().toString().isEmpty()) {
                ToastUtils.showMessage("请输入姓名");
                return;
            }
            if (pc_address.getText().toString().isEmpty()) {
                ToastUtils.showMessage("请选择地址");
                return;
            }
            if (detail_et.getText().toString().isEmpty()) {
                ToastUtils.showMessage("请输入详细地址");
                return;
            }
            // Mode 0 sends "0" as the id; any other mode sends the id of the bean passed at
            // launch.
            presenter.addAddress(type == 0 ? "0" : addressbean.getAddressId(), province, city, dis, areaId,
                    detail_et.getText().toString(), name_et.getText().toString(), phone_et.getText().toString(), gender.getText().toString(),
                    default_sw.isChecked(),
                    cateId, lng, lat);
        } else if (id == R.id.ll_pc_address) {
            // The picker answers with SeleLocationActivity.REQUEST, which onActivityResult
            // handles.
            SeleLocationActivity.launch(this);
        } else if (id == R.id.ll_gender) {
            showWheelPick();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, meaning any result other than RESULT_OK, leaves the form untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                //联系人的Uri
                Uri contactData = data.getData();

                // s[0] is the display name and s[1] the first phone number, which stays null when
                // the contact has none.
                String[] s = getPhoneContacts(contactData);
                name_et.setText(s[0]);
                phone_et.setText(s[1]);

            } else if (requestCode == SeleLocationActivity.REQUEST) {
                // A picked location replaces the detail text with the place name. The region line
                // joins province, city and district without separators, so parts A, B and C show
                // as ABC.
                LatLng latLng = data.getParcelableExtra("latlng");
                lat = latLng.latitude + "";
                lng = latLng.longitude + "";
                detail_et.setText(data.getStringExtra("name"));
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                dis = data.getStringExtra("dis");
                pc_address.setText(province + city + dis);
                areaId = data.getStringExtra("areaId");
            }
        }
    }

    /**
     * Offers two fixed options, opens on the second one (index 1) and does not wrap around. The
     * chosen text goes straight into gender, which is what submit sends.
     */
    private void showWheelPick() {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "男", "女"
        });
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0);
        picker.setShadowColor(Color.RED, 40);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setHeight(DensityUtils.dp2px(300));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                gender.setText(item);
            }
        });
        picker.show();

    }

    /**
     * Reads the display name from the picked contact row, then queries the phone table by that
     * contact's _ID and takes the first number. Returns null when the contact query gives no
     * cursor, and closes both cursors after use.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The id is bound through the ? placeholder instead of being spliced into the
            // selection text.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                // a contact may have no phone number
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }
}
