/*
 * Lets the user pick a trip location inside a city and returns it to the caller as address, lat
 * and lng extras with result code 200. On start it reads a city and a type from the "info" bundle.
 * It fills the list with suggestions for the city name itself, then sends a new place-suggestion
 * query on each edit of the search field; both paths share didianArrayList and the adapter. A
 * saved home or company address is returned at once. An empty one opens HomeCopanyDidianActivity,
 * and that screen's result is stored in the app model, shown and sent to the presenter.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.SousuoDizhiAdapter;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.Didian;
import com.selralia.kd.network.Const;
import com.selralia.kd.presenter.DidianPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.StateView;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.citypicker.adapter.OnLocationListener;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;
import com.xuexiang.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the StateView role for DidianPresenter; success() is the only callback implemented here.
 */
public class DidianTwoActivity extends ToolBarActivity<DidianPresenter> implements StateView {

    @BindView(R.id.city_adds)
    TextView cityAdds;
    @BindView(R.id.didian)
    EditText didian;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.d_home)
    LinearLayout dHome;
    @BindView(R.id.com)
    TextView com;
    @BindView(R.id.d_company)
    LinearLayout dCompany;
    @BindView(R.id.dizhi_ll)
    LinearLayout dizhiLl;
    @BindView(R.id.dizhi)
    RecyclerView dizhi;
    /**
     * Holds the full city text as received or picked, including any trailing 市; it is the city
     * filter for typed queries and is forwarded to HomeCopanyDidianActivity.
     */
    String cityName;
    Inputtips inputTips;
    InputtipsQuery inputquery;
    Integer type;
    SousuoDizhiAdapter sousuoDizhiAdapter;
    /**
     * Shared result buffer: every suggestion callback clears and refills this same list and hands
     * it to the adapter, so whichever response arrives last decides what is shown.
     */
    ArrayList<Didian> didianArrayList=new ArrayList<>();

    @Override
    protected void initAllMembersView(Bundle _savedInstanceState) {
        super.initAllMembersView(_savedInstanceState);
        // Saved addresses are shown up front; the d_home and d_company clicks later test these
        // TextViews to choose between returning the saved place and asking for one.
        if(!StringUtil.isEmpty(BaseApp.getModel().home_address)){
            home.setText(BaseApp.getModel().home_address);
        }
        if(!StringUtil.isEmpty(BaseApp.getModel().com_address)){
            com.setText(BaseApp.getModel().com_address);
        }

        sousuoDizhiAdapter =new SousuoDizhiAdapter();
        dizhi.setLayoutManager(new LinearLayoutManager(getContext()));
        dizhi.setAdapter(sousuoDizhiAdapter);
        // Tapping a suggestion returns it the same way the saved home and company shortcuts do:
        // address plus lat and lng strings under result code 200, then the screen closes with the
        // bottom_out animation.
        sousuoDizhiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   Didian d= (Didian) adapter.getData().get(position);
                   Intent intent = new Intent();
                intent.putExtra("address", d.getAdname());
                intent.putExtra("lat",d.getLat());
                intent.putExtra("lng",d.getLng());
                setResult(200, intent);
                finishActivity();
                overridePendingTransition(0, R.anim.bottom_out);
            }
        });

        // The launching intent must carry an "info" bundle holding "city"; if either is missing,
        // bundle or cityName is null and the lines below throw. A missing "type" reads as 0.
        Intent intent1 = getIntent();
        Bundle bundle = intent1.getBundleExtra("info");
        cityName = bundle.getString("city");
        type = bundle.getInt("type");
        // Types 0 and 1 each set their own hint; any other value keeps the hint from the layout.
        if(type.intValue()==0){
            didian.setHint("您要去哪儿");
        }else if(type.intValue()==1){
            didian.setHint("您在哪儿上车");
        }

        // 去掉末尾的“市”后作为搜索关键字
        String cityName2 = cityName;
        // Cuts at the last 市 and drops it and anything after it, e.g. "昆明市" (index 2) becomes
        // "昆明"; a name without it is kept whole.
        if (cityName.lastIndexOf("市")!=-1){
            cityName2 = cityName.substring(0, cityName.lastIndexOf("市"));
        }

        // Fills the list before anything is typed, using the trimmed city name as both keyword and
        // city filter.
        initSearch(cityName2);
        cityAdds.setText(cityName);


        didian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit builds a fresh query and request, including when the field is emptied;
                // the city filter here is the untrimmed cityName, and setCityLimit(true) keeps
                // results inside that city.
                inputquery = new InputtipsQuery(s.toString(), cityName);
                inputquery.setCityLimit(true);
                inputTips = new Inputtips(DidianTwoActivity.this, inputquery);
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> tipList, int rCode) {
                        ToolsUtils.print("搜索结果",new Gson().toJson(tipList));
                        // A null tip list clears the shown results rather than leaving the
                        // previous ones on screen.
                        if (tipList != null) {
                            didianArrayList.clear();

                            for (int i = 0;i<tipList.size();i++){
                                // Tips without a point have no coordinates to return, so they are
                                // skipped. Constructor order is latitude and longitude as strings,
                                // then district, then the tip name three times.
                                if(tipList.get(i).getPoint()!=null){
                                    Didian d=new Didian(tipList.get(i).getPoint().getLatitude()+"",
                                            tipList.get(i).getPoint().getLongitude()+"",
                                            tipList.get(i).getDistrict(),tipList.get(i).getName(),tipList.get(i).getName(),
                                            tipList.get(i).getName());
                                    didianArrayList.add(d);
                                }

                            }
                            sousuoDizhiAdapter.setNewData(didianArrayList);
                            sousuoDizhiAdapter.notifyDataSetChanged();
                        } else {
                            didianArrayList.clear();
                            sousuoDizhiAdapter.setNewData(didianArrayList);
                            sousuoDizhiAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // The reply arrives later through the listener set above, not as the result of
                // this call.
                inputTips.requestInputtipsAsyn();
            }
        });
    }


    /**
     * Same handling as the text watcher, except the given string serves as both keyword and city
     * filter; onPick calls it again after a city change so the list matches the new city.
     */
    public void initSearch(String cityName2) {
        inputquery = new InputtipsQuery(cityName2, cityName2);
        inputquery.setCityLimit(true);
        inputTips = new Inputtips(DidianTwoActivity.this, inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                ToolsUtils.print("搜索结果",new Gson().toJson(tipList));
                if (tipList != null) {
                    didianArrayList.clear();
                    for (int i = 0;i<tipList.size();i++){
                        if(tipList.get(i).getPoint()!=null){
                            Didian d=new Didian(tipList.get(i).getPoint().getLatitude()+"",
                                    tipList.get(i).getPoint().getLongitude()+"",
                                    tipList.get(i).getDistrict(),tipList.get(i).getName(),tipList.get(i).getName(),
                                    tipList.get(i).getName());
                            didianArrayList.add(d);
                        }

                    }
                    sousuoDizhiAdapter.setNewData(didianArrayList);
                    sousuoDizhiAdapter.notifyDataSetChanged();
                } else {
                    didianArrayList.clear();
                    sousuoDizhiAdapter.setNewData(didianArrayList);
                    sousuoDizhiAdapter.notifyDataSetChanged();
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }
    @Override
    public DidianPresenter createPresenter() {
        return new DidianPresenter();
    }

    /**
     * Presenter callback; here it only shows a toast.
     */
    @Override
    public void success() {
        ToolsUtils.showToastSuccess(getContext(),"设置成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_didian;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @OnClick({R.id.back, R.id.d_home, R.id.d_company, R.id.city_adds})
    public void onViewClicked(View view) {
        // Each case either closes with a result, opens the city picker, or launches
        // HomeCopanyDidianActivity with request code 100 for home or 101 for company, which
        // onActivityResult uses to tell the two apart.
        switch (view.getId()) {
            case R.id.city_adds:
                // Fixed hot-city list shown in the picker.
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("昆明", "云南", "101010100"));
                hotCities.add(new HotCity("楚雄", "云南", "101020100"));
                hotCities.add(new HotCity("丽江", "云南", "101020100"));
                hotCities.add(new HotCity("大理", "云南", "101020100"));
                CityPicker.from(this)//activity或者fragment
                        .enableAnimation(true)//启用动画效果
                        .setAnimationStyle(R.style.CityPickerAnimation)//设置动画效果
                        .setLocatedCity(null)//APP自身已定位的城市
                        .setHotCities(hotCities)//指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                       // Picking a city repeats the start-up steps: trim the last
                                       // 市, reload suggestions and show the full name; cityName
                                       // keeps the full name for later typed queries.
                                       cityName = data.getName();
                                       String cityName2 = cityName;
                                if (cityName.lastIndexOf("市")!=-1){
                                    cityName2 = cityName.substring(0, cityName.lastIndexOf("市"));
                                }

                                initSearch(cityName2);
                                cityAdds.setText(data.getName());
                            }

                            @Override
                            public void onLocate(OnLocationListener locationListener) {
                                // Reports the city from Const after a 3000 ms delay, through a
                                // Handler bound to the current thread's looper.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        locationListener.onLocationChanged(new LocatedCity(Const.cityName,
                                                Const.cityProvince, Const.cityCode), 132);
                                    }
                                }, 3000);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
                break;
            case R.id.back:
                finishActivity();
                overridePendingTransition(0, R.anim.bottom_out);
                break;
            case R.id.d_home:
                // An empty label means no home address is saved, so one is requested with type 0
                // instead of returning.
                if (StringUtils.isEmpty(home.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("city", cityName);
                    bundle.putInt("type", 0);
                    Intent intent = new Intent(getContext(), HomeCopanyDidianActivity.class);
                    intent.putExtra("info",bundle);
                    startActivityForResult(intent, 100);

                } else {
                    // Returns the values held in the app model, not the label text.
                    Intent intent = new Intent();
                    intent.putExtra("address", BaseApp.getModel().home_address);
                    intent.putExtra("lat",BaseApp.getModel().home_address_lat);
                    intent.putExtra("lng",BaseApp.getModel().home_address_lng);
                    setResult(200, intent);
                    finishActivity();
                    overridePendingTransition(0, R.anim.bottom_out);
                }
                break;
            case R.id.d_company:
                // Same as home, but with type 1 and request code 101 for the company address.
                if (StringUtils.isEmpty(com.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("city", cityName);
                    bundle.putInt("type", 1);
                    Intent intent = new Intent(getContext(), HomeCopanyDidianActivity.class);
                    intent.putExtra("info",bundle);
                    startActivityForResult(intent, 101);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("address", BaseApp.getModel().com_address);
                    intent.putExtra("lat",BaseApp.getModel().com_address_lat);
                    intent.putExtra("lng",BaseApp.getModel().com_address_lng);
                    setResult(200, intent);
                    finishActivity();
                    overridePendingTransition(0, R.anim.bottom_out);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled; data is then read without a null check, so such a
        // result must carry an intent.
        if (resultCode == 200) {
            if (requestCode == 100) {
                String address = data.getStringExtra("address");
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("lng");
                // Stores the picked home address in the app model, shows it, and passes it to the
                // presenter with the three company arguments as null.
                BaseApp.getModel().setHome_address(address);
                BaseApp.getModel().setHome_address_lat(lat);
                BaseApp.getModel().setHome_address_lng(lng);
                home.setText(address);
                presenter.updateHomeCompanyAddress(address,lat,lng,null,null,null);
            } else if (requestCode == 101) {
                String address = data.getStringExtra("address");
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("lng");
                // Mirror of the home branch: company fields are set and the home arguments are
                // passed as null.
                BaseApp.getModel().setCom_address(address);
                BaseApp.getModel().setCom_address_lat(lat);
                BaseApp.getModel().setCom_address_lng(lng);
                com.setText(address);
                presenter.updateHomeCompanyAddress(null,null,null,address,lat,lng);
            }
        }
    }

    /**
     * Runs after onViewClicked(View) on each city_adds click, because both handlers are bound to
     * that view; it has no body.
     */
    @OnClick(R.id.city_adds)
    public void onViewClicked() {
    }
}
