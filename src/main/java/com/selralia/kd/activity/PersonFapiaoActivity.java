/*
 * A swipe-refresh list screen of invoice titles (发票抬头); the base class owns the list, adapter and
 * refresh. This class adds a footer button that opens an add screen and a per-row edit callback
 * that opens an update screen for that row's bean. Both use request code 101. onActivityResult
 * reloads the list only when such a screen returns result 200.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selralia.kd.R;
import com.selralia.kd.adapter.PersonFapiaoTaitouListAdapter;
import com.selralia.kd.base.MySwipeRefreshActivity;
import com.selralia.kd.beans.FapiaoTaitouListBean;
import com.selralia.kd.presenter.PersonFapiaoTaitouListPresenter;
import com.selralia.kd.view.MyArrayView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class PersonFapiaoActivity extends MySwipeRefreshActivity<PersonFapiaoTaitouListPresenter, PersonFapiaoTaitouListAdapter, FapiaoTaitouListBean> implements MyArrayView<FapiaoTaitouListBean> {
    /**
     * Not bound by ButterKnife: it lives in the separately inflated footer, so it is found by id
     * in that footer.
     */
    XUIAlphaTextView tvAdd;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected PersonFapiaoTaitouListAdapter provideAdapter() {
        return new PersonFapiaoTaitouListAdapter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_fapiao;
    }

    @Override
    protected String provideTitle() {
        return "发票抬头";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the adapter can attach it as its
        // footer.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.ui_activity_fapiao_footer, null, false);
        tvAdd = footerView.findViewById(R.id.tv_add);
        adapter.setFooterView(footerView);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(AddFapiaoActivity.class, 101);
            }
        });
        adapter.setMyOnClickListener(new PersonFapiaoTaitouListAdapter.MyOnClickListener() {
            @Override
            public void edit(int position) {
                // position indexes the adapter's current data. Passing the bean as an Intent extra
                // needs it to be Serializable or Parcelable, as putExtra requires.
                FapiaoTaitouListBean bean = adapter.getData().get(position);
                startActivityForResult(new Intent(getContext(), UpdateFapiaoActivity.class).putExtra("taitouBean", bean), 101);
            }
        });
    }

    @Override
    public PersonFapiaoTaitouListPresenter createPresenter() {
        return new PersonFapiaoTaitouListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code expects the add and update screens to return 200 rather than Activity.RESULT_OK
        // (-1). Any other result, including cancel, leaves the list as it is.
        if (resultCode == 200 && requestCode == 101) {
            requestDataRefresh();
        }
    }

    @Override
    public void success() {

    }
}
