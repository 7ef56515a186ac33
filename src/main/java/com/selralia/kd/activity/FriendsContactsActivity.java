/*
 * Lists the phone's contact numbers, sorted and grouped by an index letter, and returns the chosen
 * number and name to the caller. initAllMembersView starts a worker thread that reads all contacts
 * through PhoneUtil and posts them as message 1 to mhandler. The handler turns each phone number
 * into a FriendBean, assigns its index letter, sorts the list and fills a new adapter. The side
 * IndexView scrolls the list to a letter. Tapping a row sets result 200 with mobile and name
 * extras and finishes the screen.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.adapter.FriendContactsAdapter;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.Contacts;
import com.selralia.kd.beans.FriendBean;
import com.selralia.kd.utils.PhoneUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.widget.CharacterParser;
import com.selralia.kd.widget.IndexView;
import com.selralia.kd.widget.PinyinFriendComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FriendsContactsActivity extends ToolBarActivity {
    @BindView(R.id.tv_riv_tip)
    TextView tv_riv_tip;
    @BindView(R.id.index)
    IndexView index;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    FriendContactsAdapter mFriendContactsAdapter;

    /**
     * Created without a Looper argument, so it delivers messages on the thread that constructs the
     * activity (the main thread), where the views can be touched.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    ToolsUtils.print("联系人","开始渲染");
                    final ArrayList<Contacts> contactlist = (ArrayList<Contacts>) msg.obj;
                    Iterator<Contacts> iterator = contactlist.iterator();
                    String mobile = "";
                    // Joins every non-blank number, each wrapped in single quotes and followed by
                    // A. For example, numbers 123 and 456 give '123'A'456'A.
                    while (iterator.hasNext()) {
                        Contacts contacts = iterator.next();
                        for (String phone : contacts.phones) {
                            if (!phone.trim().equals("")) {
                                mobile += "'" + phone + "'A";
                            }
                        }
                    }
                    // Cuts off the final A, so '123'A'456'A becomes '123'A'456'. With no non-blank
                    // numbers, lastIndexOf returns -1, substring throws, the exception is
                    // swallowed and mobile stays empty.
                    try {
                        mobile = mobile.substring(0,mobile.lastIndexOf("A"));
                    }catch (Exception e){

                    }

                    // Makes one FriendBean per phone number, blank ones included, so a contact
                    // with two numbers appears as two rows with the same name. NickName is not set
                    // here.
                    ArrayList<FriendBean> friendBeans = new ArrayList<>();
                    for (Contacts contacts : contactlist) {
                        for (String phone : contacts.phones){
                            FriendBean friendBean = new FriendBean();
                            friendBean.RemarkName = contacts.name;
                            friendBean.Tel = phone;
                            friendBeans.add(friendBean);
                        }
                    }
                    ToolsUtils.hideLoading();

                    // A fresh adapter and layout manager are attached on each message, replacing
                    // whatever the list showed before.
                    mFriendContactsAdapter = new FriendContactsAdapter();
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    recycleView.setLayoutManager(layoutManager);
                    recycleView.setAdapter(mFriendContactsAdapter);



                    PinyinFriendComparator pinyinComparatorPackery = new PinyinFriendComparator();
                    CharacterParser characterParser = CharacterParser.getInstance();

                    // The index letter is the upper-cased first character of getSelling applied to
                    // RemarkName, or to NickName when RemarkName is empty. Anything outside A-Z
                    // becomes #. For example, a result starting with z gives Z, and one starting
                    // with 1 gives #.
                    for (FriendBean contact: friendBeans) {
                        if (StringUtil.isEmpty(contact.RemarkName)){
                            String topc = "#";
                            if (characterParser.getSelling(contact.NickName).substring(0,1).toUpperCase().matches("[A-Z]")) {
                                topc = characterParser.getSelling(contact.NickName).substring(0,1).toUpperCase();
                            }
                            contact.topc = topc;
                        }else {
                            String topc = "#";
                            if (characterParser.getSelling(contact.RemarkName).substring(0,1).toUpperCase().matches("[A-Z]")) {
                                topc = characterParser.getSelling(contact.RemarkName).substring(0,1).toUpperCase();
                            }
                            contact.topc = topc;
                        }
                    }

                    // Sorted before setNewData, so rows and the section lookups below follow the
                    // comparator's order.
                    Collections.sort(friendBeans, pinyinComparatorPackery);
                    mFriendContactsAdapter.setNewData(friendBeans);
                    mFriendContactsAdapter.notifyDataSetChanged();
                    index.setOnChangedListener(new IndexView.OnChangedListener() {
                        @Override
                        public void onChanged(String sectionStr) {
                            // Scrolls to one past the position returned for the section's first
                            // character; a return of -1 leaves the list where it is.
                            int position   = mFriendContactsAdapter.getPositionForSection(sectionStr.charAt(0));
                            int scrollPost = position + 1;
                            if( position != -1 ){
                                layoutManager.scrollToPosition(scrollPost);
                                return;
                            }
                        }
                    });

                    mFriendContactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Sends back the row's number and display name (RemarkName, or
                            // NickName when that is empty) with result code 200, which the caller
                            // has to check for.
                            List<FriendBean> data = adapter.getData();
                            FriendBean friendBean = data.get(position);
                            Intent intent = new Intent();
                            intent.putExtra("mobile",friendBean.Tel);
                            intent.putExtra("name",StringUtil.isEmpty(friendBean.RemarkName)?friendBean.NickName:friendBean.RemarkName);
                            setResult(200,intent);
                            finishActivity();
                        }
                    });
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        index.setTipTv(tv_riv_tip);


        // Contacts are read off the main thread; the result reaches the views only through
        // mhandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ToolsUtils.showLoading(getContext(),"加载中...");
                PhoneUtil phoneUtil = new PhoneUtil(getContext());
                ArrayList<Contacts> readContactList = phoneUtil.testReadAllContacts();
                Message message = new Message();
                message.obj = readContactList;
                message.what = 1;
                mhandler.sendMessage(message);
            }
        }).start();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_friends_contacts;
    }

    @Override
    protected String provideTitle() {
        return "通讯录好友";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
