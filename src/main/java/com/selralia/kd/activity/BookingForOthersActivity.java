/*
 * Lets the user enter or pick another person's name and phone number and returns them to the
 * calling screen. The contacts button asks for the contacts permission through RxPermissions and
 * then opens the system contact picker. The picked contact comes back through onActivityResult,
 * where getPhoneContacts reads its display name and a phone number to fill the two fields. The
 * confirm button validates both fields and passes back the name, the phone and an SMS flag through
 * setResult before leaving. The SMS flag is taken from the toggle's selected state.
 */
package com.selralia.kd.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.util.PhoneFilter;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 替他人叫车
 */
public class BookingForOthersActivity extends BaseActivity {

    @ViewID(id = R.id.right_btn)
    View rightView;
    @ViewID(id = R.id.et_name)
    EditText et_name;
    @ViewID(id = R.id.et_phone)
    EditText et_phone;
    @ViewID(id = R.id.tv_sms)
    View tv_sms;
    @ViewID(id = R.id.tv_contacts)
    View tv_contacts;
    /**
     * Set only when the confirm button is pressed, from the trimmed field text, before the name
     * check runs.
     */
    private String name;
    /**
     * Set from the trimmed field text just before the mobile-number check.
     */
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_for_others);

        init();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setDefaultTitleTxt("替他人叫车", R.mipmap.back_btn, "确定");
        // PhoneFilter plus an 11-character cap, so typed, pasted or contact-filled numbers are
        // kept to at most 11 characters.
        et_phone.setFilters(new InputFilter[]{new PhoneFilter(),new InputFilter.LengthFilter(11)});
        // The SMS option starts selected, so needSms is 1 unless the user turns it off.
        tv_sms.setSelected(true);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        rightView.setOnClickListener(this);
        tv_contacts.setOnClickListener(this);
        tv_sms.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call in the contacts branch; a
        // cancelled pick (not RESULT_OK) leaves both fields untouched.
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (data != null) {
                Uri uri = data.getData();
                String[] s = getPhoneContacts(uri);
                // s is null only when the contact query returns no cursor.
                if (s != null) {
                    et_name.setText(s[0]);
                    et_phone.setText(s[1]);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_contacts:
                RxPermissions.getInstance(mContext)
                        .request(Manifest.permission.READ_CONTACTS)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // aBoolean is the grant result for READ_CONTACTS; the picker opens
                                // only when the permission is granted.
                                if (!aBoolean) {
                                    Utils.showToast(mContext, "没有访问通讯录权限，请先授权");
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                    startActivityForResult(intent, 0);
                                }
                            }
                        });
                break;
            case R.id.tv_sms:
                // Flips the selected state that becomes the needSms extra on confirm.
                v.setSelected(!v.isSelected() ? true : false);
                break;
            case R.id.right_btn:
                name = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Utils.showToast(this, "姓名不能为空");
                    return;
                }
                phone = et_phone.getText().toString().trim();
                // The phone is trimmed before the check, so leading or trailing spaces do not fail
                // it.
                if (!Utils.isMobileNum(phone)) {
                    Utils.showToast(this, "手机号格式不正确");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("name", name);
                data.putExtra("phone", phone);
                // e.g. a toggle left selected sends needSms=1, and a deselected one sends 0.
                data.putExtra("needSms", tv_sms.isSelected() ? 1 : 0);
                setResult(RESULT_OK, data);
                // Leaving after setResult delivers the extras to the screen that started this one.
                onBackPressed();
                break;

        }
    }

    /**
     * 获取通讯录联系人
     */
    private String[] getPhoneContacts(Uri uri) {
        // Index 0 holds the display name and index 1 the phone number; either may stay null.
        String[] contact = new String[2];
        // 得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // The picked URI points at a single contact, so only the first row is read.
            cursor.moveToFirst();
            // 取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            // 取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Looks up all phone rows that belong to this contact by its _ID.
            Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                // Each row overwrites contact[1], so a contact with several numbers yields the
                // last one the cursor returns; a contact with none leaves it null.
                while (phone.moveToNext()) {
                    contact[1] = phone.getString(phone.getColumnIndex(Phone.NUMBER));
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
