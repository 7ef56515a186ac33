/*
 * Screen for picking a city: it lists the cities of one province, filters them by typed text, lets
 * the province be switched through a popup and returns the tapped city to the caller. On start it
 * labels the province with Const.cityProvince and asks the presenter for provinces. modelOne then
 * finds the matching province, stores its district_id in province_district_id and requests that
 * province's cities, which modelTwo loads into the adapter. The search box and the province popup
 * both use province_district_id for later city requests.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengjiCityAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.CityBean;
import com.selralia.kd.beans.ProvinceBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.presenter.ChengjiCityChoosePresenter;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityThreeView;
import com.selralia.kd.widget.ProvincePopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public class ChengjiCityChooseActivity extends ToolBarActivity<ChengjiCityChoosePresenter> implements EntityThreeView<ArrayList<ProvinceBean> ,ArrayList<CityBean> ,ArrayList<CityBean> >  {
    @BindView(R.id.city_adds)
    TextView cityAdds;
    @BindView(R.id.didian)
    EditText didian;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    ArrayList<CityBean> cityData;
    ChengjiCityAdapter chengjiCityAdapter;
    int flag=0;
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_didian_list;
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
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        flag=getIntent().getIntExtra("flag",0);
        cityAdds.setText(Const.cityProvince);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        chengjiCityAdapter=new ChengjiCityAdapter();
        recycleView.setAdapter(chengjiCityAdapter);


        // City loading is chained off this call: cities are requested only once modelOne has the
        // province list and finds a name matching Const.cityProvince.
        presenter.getProvince();

        //RecyclerItem点击监听
        chengjiCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, which modelTwo replaces on every city
                // response, so position refers to the list as currently shown.
                CityBean cityBean = (CityBean) adapter.getData().get(position);
                ToolsUtils.print("cityBean",new Gson().toJson(cityBean));
                Intent intent = new Intent();
                intent.putExtra("cityBean", cityBean);
                // The caller receives result code 200 with the chosen CityBean under the
                // "cityBean" extra; the exit uses the same bottom_out animation as the back
                // control.
                setResult(200,intent);
                finishActivity();
                overridePendingTransition(0,R.anim.bottom_out);
            }
        });
        //设置搜索框变化监听
        didian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends a new city request filtered by the full current text. An empty
                // box sends an empty string, not the null used for unfiltered loads. Before
                // modelOne has matched a province, the id is still its default 0.
                String str=editable.toString();
                presenter.getCity(province_district_id,str);
            }
        });
    }


    @Override
    public ChengjiCityChoosePresenter createPresenter() {
        return new ChengjiCityChoosePresenter();
    }
    ArrayList<ProvinceBean> provinceData;
    @Override
    public void modelOne(ArrayList<ProvinceBean> provinceBeans) {
          provinceData = provinceBeans;
          // The loop scans every province. If several share the name in Const.cityProvince, each
          // match overwrites the id and triggers its own request; with no match nothing is
          // requested and the list stays empty.
          for(ProvinceBean pro: provinceBeans){
              if(Const.cityProvince.equals(pro.district)){
                  province_district_id=pro.district_id;
                  presenter.getCity(province_district_id,null);
              }
          }
    }
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.dizhi_ll)
    LinearLayout dizhiLl;
    @Override
    public void modelTwo(ArrayList<CityBean> cityBeans) {
        // The current-city label is only filled when a non-empty list arrives; an empty result
        // leaves its previous text.
        if(cityBeans.size()>0){
            tvPosition.setText(Const.cityName);
        }

        // Every flag is reset first so a city checked in an earlier list is not carried over; each
        // city whose district equals Const.cityName is then checked.
        for(CityBean cit:cityBeans){
            cit.isChecked=false;
            if(cit.district.equals(Const.cityName)){
                cit.isChecked=true;
            }
        }
        this.cityData=cityBeans;
        // Clearing the adapter's own list before adding replaces the rows rather than appending,
        // e.g. a 12-city list followed by a 3-city filtered result shows 3 rows.
        chengjiCityAdapter.getData().clear();
        chengjiCityAdapter.addData(cityBeans);
        chengjiCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void modelThree(ArrayList<CityBean> cityBeans) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler once the base onCreate has run.
        ButterKnife.bind(this);
    }
    int province_district_id;
    @OnClick({R.id.back, R.id.city_adds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finishActivity();
                overridePendingTransition(0,R.anim.bottom_out);
                break;
            case R.id.city_adds:
                // The popup is built from provinceData, the list last passed to modelOne, and the
                // position given to confirm indexes that same list.
                ProvincePopup cityGoodPopup = new ProvincePopup(getContext(),provinceData);
                new XPopup.Builder(getContext())
                        .asCustom(cityGoodPopup)
                        .show();
                cityGoodPopup.setMyOnClickListener(new ProvincePopup.MyOnClickListener() {
                    @Override
                    public void confirm(int position) {
                        ProvinceBean bean = provinceData.get(position);
                        cityAdds.setText(bean.district);
                        // Switching province requests its cities with a null filter even if the
                        // search box still holds text; later edits use the new id.
                        province_district_id=bean.district_id;
                        presenter.getCity(bean.district_id,null);
                    }

                });
                break;
        }
    }

}
