/*
 * Lets the user type an address, shows place suggestions from the AMap input-tips service limited
 * to one city, and returns the chosen place's name and coordinates to the caller. The caller's
 * info bundle sets the starting city and whether the hint asks for a home or a company address.
 * Every text change starts a new asynchronous query, and its callback rebuilds the shared
 * didianArrayList and refreshes the adapter. Tapping the city label opens a city picker that
 * replaces cityName, so only later queries use the new city.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.SousuoDizhiAdapter;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.Didian;
import com.selralia.kd.network.Const;
import com.selralia.kd.utils.ToolsUtils;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.citypicker.adapter.OnLocationListener;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;
import com.xuexiang.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class HomeCopanyDidianActivity extends ToolBarActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.didian)
    EditText didian;
    @BindView(R.id.dizhi)
    RecyclerView dizhi;
    SousuoDizhiAdapter sousuoDizhiAdapter;
    @BindView(R.id.city_adds)
    TextView cityAdds;
    /**
     * Replaced on every text change, so only the latest query and tips object are held, though
     * earlier requests can still call back.
     */
    InputtipsQuery inputquery;
    Inputtips inputTips;
    /**
     * City that suggestions are limited to; it comes from the intent and can then be changed by
     * the city picker.
     */
    String cityName;
    /**
     * One reused result list, cleared and refilled on each callback before it is handed to the
     * adapter.
     */
    ArrayList<Didian> didianArrayList=new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_home_company_didian;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        sousuoDizhiAdapter=new SousuoDizhiAdapter();
        dizhi.setLayoutManager(new LinearLayoutManager(getContext()));
        dizhi.setAdapter(sousuoDizhiAdapter);
        sousuoDizhiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns the tapped place: the address comes from getAdname, lat and lng are sent
                // as the Didian stores them, and result code 200 is what the caller must check
                // for.
                Didian didian= (Didian) adapter.getData().get(position);
                Intent intent=new Intent();
                intent.putExtra("address",didian.getAdname());
                intent.putExtra("lat",didian.getLat());
                intent.putExtra("lng",didian.getLng());
                setResult(200,intent);
                finishActivity();
            }
        });
        // Requires an info bundle extra; without it bundle is null and the next line throws. A
        // missing type counts as 0.
        Bundle bundle = getIntent().getBundleExtra("info");
        cityName = bundle.getString("city");
        int type = bundle.getInt("type", 0);
        // 0 asks for a home address and 1 for a company address; any other value keeps the hint
        // from the layout.
        if (type==0){
            didian.setHint("请输入家庭地址");
        }else if (type==1){
            didian.setHint("请输入公司地址");
        }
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
                // Runs after every edit, deletions included, so each change sends a fresh request
                // for the whole current text, restricted to cityName.
                inputquery = new InputtipsQuery(s.toString(),cityName);
                inputquery.setCityLimit(true);
                inputTips = new Inputtips(HomeCopanyDidianActivity.this, inputquery);
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int i) {
                        ToolsUtils.print("搜索结果",new Gson().toJson(list));
                        // A null list empties the results. Otherwise tips without a point are
                        // dropped because they have no coordinates to return; for example, if 5
                        // tips arrive and 2 lack a point, 3 rows show.
                        if (list != null) {
                            didianArrayList.clear();
                            for (int index=0;index<list.size();index++){
                                if (list.get(index).getPoint()!=null){
                                    // Latitude and longitude are stored in string form, the
                                    // district comes next, and the tip's name fills the last three
                                    // Didian fields.
                                    didianArrayList.add(new Didian(""+list.get(index).getPoint().getLatitude(),
                                            ""+list.get(index).getPoint().getLongitude(),list.get(index).getDistrict(),
                                            list.get(index).getName(),list.get(index).getName(),
                                            list.get(index).getName()));
                                }
                            }
                            // notifyDataSetChanged redraws the rows from the refilled list.
                            sousuoDizhiAdapter.setNewData(didianArrayList);
                            sousuoDizhiAdapter.notifyDataSetChanged();
                        }else{
                            didianArrayList.clear();
                            sousuoDizhiAdapter.setNewData(didianArrayList);
                            sousuoDizhiAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Results come back later through onGetInputtips; the integer code passed there is
                // not inspected.
                inputTips.requestInputtipsAsyn();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @OnClick({R.id.city_adds, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.city_adds:
                // Four fixed hot cities shown in the picker; their third arguments are passed
                // through as given.
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("昆明", "云南", "101010100"));
                hotCities.add(new HotCity("楚雄", "云南", "101020100"));
                hotCities.add(new HotCity("丽江", "云南", "101020100"));
                hotCities.add(new HotCity("大理", "云南", "101020100"));
                // The picker starts with no located city. Picking a city changes cityName and the
                // label, but the results already shown stay until the next edit.
                CityPicker.from(this)
                        .enableAnimation(true) //启用动画效果
                        .setAnimationStyle(R.style.CityPickerAnimation) //动画资源文件
                        .setLocatedCity(null)
                        .setHotCities(hotCities)     //指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                cityName = data.getName();
                                cityAdds.setText(data.getName());
                            }

                            @Override
                            public void onLocate(OnLocationListener locationListener) {
                                // Answers the picker's locate request 3000 ms later, using the
                                // city name, province and code stored in Const.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 132: location state "success"
                                        locationListener.onLocationChanged(new LocatedCity(Const.cityName, Const.cityProvince, Const.cityCode), 132);
                                    }
                                }, 3000);
                            }

                            // Cancelling leaves the current city unchanged.
                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            // Closes the screen without setting a result.
            case R.id.back:
                finishActivity();
                break;
        }
    }
}
