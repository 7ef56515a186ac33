/*
 * Shows the user's saved home and company addresses and lets each be picked again. On setup it
 * asks for user info and fills both text views from it. The two edit rows open
 * HomeCopanyDidianActivity with the current city and a type flag. The picked address comes back
 * through onActivityResult, which writes it into the app-wide model, the matching text view and
 * the presenter. Request codes 100 and 101 tie each result to the home or the company side.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.presenter.DidianPresenter;
import com.selralia.kd.view.StateView;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

public class ChangyongAddressActivity extends ToolBarActivity<DidianPresenter> implements StateView {


    @BindView(R.id.tv_home_address)
    TextView tvHomeAddress;
    @BindView(R.id.ll_home_edit)
    XUIAlphaLinearLayout llHomeEdit;
    @BindView(R.id.ll_home_delete)
    XUIAlphaLinearLayout llHomeDelete;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.ll_company_edit)
    XUIAlphaLinearLayout llCompanyEdit;
    @BindView(R.id.ll_company_delete)
    XUIAlphaLinearLayout llCompanyDelete;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_changyong_address;
    }

    @Override
    protected String provideTitle() {
        return "常用地址";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public void success() {

    }

    @Override
    public DidianPresenter createPresenter() {
        return new DidianPresenter();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        getUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked BindView stay null until this call, so nothing may touch them earlier in
        // onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Passes a callback to the inherited getUserInfo overload; when it is called, the bean's
     * home_addr and com_addr fill the two address views.
     */
    public void getUserInfo(){
        getUserInfo(new CallBack() {
            @Override
            public void callBack(UserBean bean) {
                tvHomeAddress.setText(bean.home_addr);
                tvCompanyAddress.setText(bean.com_addr);

            }
        });
    }
    @OnClick({R.id.ll_company_edit, R.id.ll_home_edit,R.id.ll_company_delete, R.id.ll_home_delete})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_home_delete:
                break;
            case R.id.ll_company_delete:
                break;
            // Type 1 marks the company side and is paired with request code 101, while the home
            // branch below uses type 0 and 100. The city is whatever Const.cityName holds at tap
            // time.
            case R.id.ll_company_edit:
                bundle = new Bundle();
                bundle.putString("city", Const.cityName);
                bundle.putInt("type",1);

                Intent intent = new Intent(getContext(), HomeCopanyDidianActivity.class);
                // The picker receives its arguments as one nested Bundle under the key info, not
                // as separate extras.
                intent.putExtra("info",bundle);
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_home_edit:
                bundle = new Bundle();
                bundle.putString("city", Const.cityName);
                bundle.putInt("type",0);
                Intent intent2 = new Intent(getContext(), HomeCopanyDidianActivity.class);
                intent2.putExtra("info",bundle);

                startActivityForResult(intent2, 100);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is acted on; RESULT_OK (-1) or a cancelled pick (0) leaves both
        // addresses untouched.
        if (resultCode==200) {
            if (requestCode == 100) {
                // The address, lat and lng extras are read as strings and stored without parsing.
                String address = data.getStringExtra("address");
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("lng");
                BaseApp.getModel().setHome_address(address);
                BaseApp.getModel().setHome_address_lat(lat);
                BaseApp.getModel().setHome_address_lng(lng);
                tvHomeAddress.setText(address);
                // Only the home triple is sent; the three company arguments are null.
                presenter.updateHomeCompanyAddress(address, lat, lng, null, null, null);
            }
            if (requestCode == 101) {
                String address = data.getStringExtra("address");
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("lng");
                BaseApp.getModel().setCom_address(address);
                BaseApp.getModel().setCom_address_lat(lat);
                BaseApp.getModel().setCom_address_lng(lng);
                tvCompanyAddress.setText(address);
                // Mirrors the home case: the home arguments are null and the company triple is
                // sent.
                presenter.updateHomeCompanyAddress(null, null, null, address, lat, lng);
            }
        }
    }
}
