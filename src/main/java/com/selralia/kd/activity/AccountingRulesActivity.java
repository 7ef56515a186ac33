/*
 * Shows fare rules for five service types as a row of text tabs above a single fragment container.
 * A tab click highlights its label through setNavBg and puts a CarRuleFragment into the container,
 * whose url argument carries a type number that selects the rule set. Each tab has its own
 * fragment tag, and a fragment still registered under that tag is reused instead of built again.
 * The screen opens on the special-line tab, and onCreate runs initViews before init and
 * initEvents, which both use the annotated view fields.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.fragment.CarRuleFragment;
import com.selralia.kd.request.Api;
import com.selralia.kd.util.ViewID;

public class AccountingRulesActivity extends BaseActivity {

	/**
	 * Annotated fields are bound to their layout views by id; init and initEvents depend on them
	 * being set.
	 */
	@ViewID(id = R.id.tv_fast_car)
	private TextView tv_fast_car;
	@ViewID(id = R.id.tv_special_car)
	private TextView tv_special_car;
	@ViewID(id = R.id.tv_designated_driver)
	private TextView tv_designated_driver;
	@ViewID(id = R.id.tv_taxi)
	private TextView tv_taxi;
	@ViewID(id = R.id.tv_hitching_ride)
	private TextView tv_hitching_ride;
	/**
	 * One tag per tab, so each tab's fragment can be found again in the fragment manager.
	 */
	private static final String TAG_FAST_CAR = "fast_car";
	private static final String TAG_SPECIAL_CAR = "special_car";
	private static final String TAG_DESIGNATED_DRIVER = "designated_driver";
	private static final String TAG_TAXI = "taxi";
	private static final String TAG_HITCHING_RIDE = "hitching_ride";
	/**
	 * Every tab's fragment goes into this one container, so showing one tab replaces whatever was
	 * there.
	 */
	private static final int CONTAINER = R.id.navigate_car_rule;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accounting_rules);
		initViews();
		init();
		initEvents();
	}

	@Override
	protected void init() {
		super.init();
		setDefaultTitle("计费规则", R.mipmap.back_btn, null);
		// Index 2 of setNavBg and type=3 in the URL belong to this default tab.
		navigateToSpecialCar();
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		// The activity is the listener for all five tabs; onClick passes each click to the base
		// class first and then picks the tab by view id.
		tv_fast_car.setOnClickListener(this);
		tv_special_car.setOnClickListener(this);
		tv_designated_driver.setOnClickListener(this);
		tv_taxi.setOnClickListener(this);
		tv_hitching_ride.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_designated_driver:
			navigateToDesignatedDriver();
			break;
		case R.id.tv_fast_car:
			// 快车
			navigateToFastCar();
			break;
		case R.id.tv_special_car:
			// 专线
			navigateToSpecialCar();
			break;
		case R.id.tv_taxi:
			// 出租车
			navigateToTaxi();
			break;
		case R.id.tv_hitching_ride:
			// 拼车
			navigateToHitching();
			break;
		default:
			break;
		}
	}

	/**
	 * 代驾
	 */
	private void navigateToDesignatedDriver() {
		setNavBg(0);
		String tag = TAG_DESIGNATED_DRIVER;
		FragmentManager fm = getSupportFragmentManager();
		// A lookup succeeds only while the fragment is still held by the manager, such as when its
		// tab is the one showing; that same instance is then passed to replace again.
		Fragment frg = fm.findFragmentByTag(tag);
		if (frg == null) {
			frg = new CarRuleFragment();
			// params
			Bundle bundle = new Bundle();
			// The url argument is how CarRuleFragment gets the rule page; type=4 is this tab's
			// rule set.
			bundle.putString("url", Api.getDomain() + "/rest/app/commonApp/getChargRule?type=4");
			frg.setArguments(bundle);
		}

		replaceFragment(fm, frg, tag);
	}

	/**
	 * 快车
	 */
	private void navigateToFastCar() {
		setNavBg(1);
		String tag = TAG_FAST_CAR;
		FragmentManager fm = getSupportFragmentManager();
		Fragment frg = fm.findFragmentByTag(tag);
		if (frg == null) {
			frg = new CarRuleFragment();
			// params
			Bundle bundle = new Bundle();
			bundle.putString("url", Api.getDomain() + "/rest/app/commonApp/getChargRule?type=1");
			frg.setArguments(bundle);
		}

		replaceFragment(fm, frg, tag);
	}

	/**
	 * 专线
	 */
	private void navigateToSpecialCar() {
		setNavBg(2);
		String tag = TAG_SPECIAL_CAR;
		FragmentManager fm = getSupportFragmentManager();
		Fragment frg = fm.findFragmentByTag(tag);
		if (frg == null) {
			frg = new CarRuleFragment();
			// params
			Bundle bundle = new Bundle();
			bundle.putString("url", Api.getDomain() + "/rest/app/commonApp/getChargRule?type=3");
			frg.setArguments(bundle);
		}

		replaceFragment(fm, frg, tag);
	}

	/**
	 * 出租车
	 */
	private void navigateToTaxi() {
		setNavBg(3);
		String tag = TAG_TAXI;
		FragmentManager fm = getSupportFragmentManager();
		Fragment frg = fm.findFragmentByTag(tag);
		if (frg == null) {
			frg = new CarRuleFragment();
			// params
			Bundle bundle = new Bundle();
			bundle.putString("url", Api.getDomain() + "/rest/app/commonApp/getChargRule?type=6");
			frg.setArguments(bundle);
		}

		replaceFragment(fm, frg, tag);
	}

	/**
	 * 拼车
	 */
	private void navigateToHitching() {
		setNavBg(4);
		String tag = TAG_HITCHING_RIDE;
		FragmentManager fm = getSupportFragmentManager();
		Fragment frg = fm.findFragmentByTag(tag);
		if (frg == null) {
			frg = new CarRuleFragment();
			// params
			Bundle bundle = new Bundle();
			bundle.putString("url", Api.getDomain() + "/rest/app/commonApp/getChargRule?type=2");
			frg.setArguments(bundle);
		}

		replaceFragment(fm, frg, tag);
	}

	/**
	 * Swaps the given fragment into the shared container under its tag and commits.
	 */
	private void replaceFragment(FragmentManager fm, Fragment fragment,
			String tag) {
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(CONTAINER, fragment, tag);
		// Tab switches are not stacked, so back leaves the screen instead of stepping through
		// earlier tabs; a fragment replaced this way is dropped from the manager.
		ft.disallowAddToBackStack();
		ft.commit();
	}

	/**
	 * 设置导航不同的文字颜色
	 * 
	 * @param position
	 */
	private void setNavBg(int position) {
		// All five labels are reset to color_txt_9 first; the switch then gives only the chosen
		// index color_button_default. Any index outside 0 to 4 leaves every label grey.
		tv_fast_car.setTextColor(getResources().getColor(R.color.color_txt_9));
		tv_special_car
				.setTextColor(getResources().getColor(R.color.color_txt_9));
		tv_designated_driver.setTextColor(getResources().getColor(
				R.color.color_txt_9));
		tv_taxi.setTextColor(getResources().getColor(R.color.color_txt_9));
		tv_hitching_ride.setTextColor(getResources().getColor(
				R.color.color_txt_9));

		switch (position) {
		case 0:
			tv_designated_driver.setTextColor(getResources().getColor(
					R.color.color_button_default));
			tv_fast_car.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_special_car.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_taxi.setTextColor(getResources().getColor(R.color.color_txt_9));
			tv_hitching_ride.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			break;
		case 1:
			tv_designated_driver.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_fast_car.setTextColor(getResources().getColor(
					R.color.color_button_default));
			tv_special_car.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_taxi.setTextColor(getResources().getColor(R.color.color_txt_9));
			tv_hitching_ride.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			break;
		case 2:
			tv_designated_driver.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_fast_car.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_special_car.setTextColor(getResources().getColor(
					R.color.color_button_default));
			tv_taxi.setTextColor(getResources().getColor(R.color.color_txt_9));
			tv_hitching_ride.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			break;
		case 3:
			tv_designated_driver.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_fast_car.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_special_car.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_taxi.setTextColor(getResources().getColor(
					R.color.color_button_default));
			tv_hitching_ride.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			break;
		case 4:
			tv_designated_driver.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_fast_car.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_special_car.setTextColor(getResources().getColor(
					R.color.color_txt_9));
			tv_taxi.setTextColor(getResources().getColor(R.color.color_txt_9));
			tv_hitching_ride.setTextColor(getResources().getColor(
					R.color.color_button_default));
			break;
		default:
			break;
		}

	}
}
