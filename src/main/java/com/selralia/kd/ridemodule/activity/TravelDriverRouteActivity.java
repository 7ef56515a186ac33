/*
 * Shows one passenger trip for an order, fetched from the server, and plans and draws a driving
 * route between its start and end points on an AMap view, while the map's own location layer
 * follows the device. The int field type drives the screen: 0 offers accepting the trip, 1 waits
 * for the start time, and 2 allows reporting delivery or filing a complaint. Accepting moves 0 to
 * 1 and arms a countdown, and either the countdown ending or a fetched current time past the start
 * moves the screen to 2, after which changeUI redraws the labels. An EventBus push that cancels
 * the ride closes the screen.
 */
package com.selralia.kd.ridemodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.bean.HitchUserInfo;
import com.selralia.kd.custom.HitchRidePassengerHeadeInfo;
import com.selralia.kd.dialog.MessageDialog;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.overlay.DrivingRouteOverlay;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.ridemodule.overlay.MyDrivingRouteOverlay;
import com.selralia.kd.util.AtyContainer;
import com.selralia.kd.util.GaodeLocationUtil;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelDriverRouteActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener,
		LocationSource, AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener {

	@ViewID(id = R.id.back_btn)
	private ImageButton back_btn;
	@ViewID(id = R.id.right_btn)
	private TextView right_btn;
	@ViewID(id = R.id.map)
	private MapView mMapView;
	@ViewID(id = R.id.driverHeadInfo)
	private HitchRidePassengerHeadeInfo driverHeadInfo;
	@ViewID(id = R.id.tv_action)
	private TextView tv_action;

	/**
	 * Set by activate when the map turns on its location layer, and stays null until then; each
	 * fix from startLocation is forwarded to it so the map can draw the location dot.
	 */
	private OnLocationChangedListener mListener = null;
	private AMap map;
	private UiSettings mUiSettings;
	private GeocodeSearch geocoderSearch;
	private MyLocationStyle myLocationStyle;
	/**
	 * Kept so that clearAllMarker can remove the previous route before a new one is drawn.
	 */
	private DrivingRouteOverlay drivingRouteOverlay;
	/**
	 * Holds the dialog most recently opened from onClick; driverCancelOrder's success response
	 * dismisses whichever dialog this field holds.
	 */
	private MessageDialog messageDialog;
	private RouteSearch routeSearch;
	/**
	 * Null until the getUserAndOrder response arrives; changeUI passes it to the header view, and
	 * the complaint branch reads its user id.
	 */
	private HitchUserInfo userInfo;

	/**
	 * Left at -1 unless set in init from GlobalData; takeInOrder sends no request while it is -1.
	 */
	private int userId = -1;
	/**
	 * Moves from 0 to 1 in takeInOrder, and to 2 when the countdown finishes or when the fetched
	 * current time is already past the start time.
	 */
	private int type = -1; // 0代表出租人查看行程，1代表待出行，2代表出行中 3行程结束
	/**
	 * Read from the "id" extra; -1 makes getUserAndOrder, arrive and driverCancelOrder return
	 * without a request.
	 */
	private int orderId = -1;
	/**
	 * Read from the "priId" extra and used only by takeInOrder, which sends no request while it is
	 * -1.
	 */
	private int priId;

	/**
	 * Cleared by stopTimer, which changeUI calls on entering type 2 and onDestroy calls on
	 * teardown.
	 */
	private CountDownTimer timer;

	/**
	 * init reads the intent and already sends the order request, so that request is in flight
	 * before the map view's own onCreate runs and before the click listeners are attached.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_driver_route);
		initViews();
		init();
		mMapView.onCreate(savedInstanceState);
		initEvents();
	}

	protected void init() {
		super.init();
		// Paired with the unregister in onDestroy; from here on, String events reach
		// messageComming on the main thread.
		EventBus.getDefault().register(this);
		setDefaultTitleTxt("乘客行程", R.mipmap.back_btn, null);
		map = mMapView.getMap();
		// Zoom 15 is the same level that animateMap and startLocation use for their camera
		// positions, so centring on a fix keeps this scale.
		map.moveCamera(CameraUpdateFactory.zoomTo(15));
		mUiSettings = map.getUiSettings();
		mUiSettings.setZoomControlsEnabled(false);
		mUiSettings.setMyLocationButtonEnabled(false);
		geocoderSearch = new GeocodeSearch(mContext);
		geocoderSearch.setOnGeocodeSearchListener(this);
		userId = Utils.toInt(GlobalData.getInstance().getUserId());
		setUpMap();

		// Every extra defaults to -1, which later methods treat as missing and use to skip their
		// requests.
		orderId = getIntent().getIntExtra("id", -1);
		type = getIntent().getIntExtra("type", -1);
		priId = getIntent().getIntExtra("priId", -1);
		// Must come after the extras are read, because the method returns early while type or
		// orderId is still -1.
		getUserAndOrder();
		// Registered so that the finishAllActivity calls made on back, on cancel and on the cancel
		// push also reach this screen.
		AtyContainer.getInstance().addActivity(this);
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		if (map != null) {
			myLocationStyle = new MyLocationStyle();
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_locate_point));// 设置小蓝点的图标
			myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
			myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
			// Centres the icon on the location point rather than on its default anchor.
			myLocationStyle.anchor(0.5f, 0.5f);
			myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
			map.setMyLocationStyle(myLocationStyle);
			// With this activity as the location source, enabling the location layer makes the map
			// call activate, which starts the location updates.
			map.setLocationSource(this);// 设置定位监听
			map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		}
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		back_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);
		tv_action.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.back_btn:
				AtyContainer.getInstance().finishAllActivity();
				finishWithAnim();
				break;
			case R.id.right_btn:
				// In type 1 the right button is labelled as cancel by changeUI; confirming calls
				// driverCancelOrder, whose success response closes the dialog.
				if (type == 1) {
					messageDialog = new MessageDialog("提示", "您是否确定要取消？", null, "是", "否", false);
					messageDialog.show(getSupportFragmentManager(), "MessageDialog");
					messageDialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
						@Override
						public void confirmOnClick() {
							driverCancelOrder();
						}

						@Override
						public void cancelOnClick() {
							messageDialog.dismiss();
						}
					});
				} else if (type == 2) {
					if (orderId != -1) {
						int coverId = userInfo.getUserId();
						startActivity(new Intent(mContext, ComplaintsActivity.class).putExtra("coverId", coverId).putExtra("orderType",
								1).putExtra("orderId", orderId).putExtra("isIdentity", true));
						startSlideRightInAnim();
					}
				}
				break;
			case R.id.tv_action:
				// Only type 0 accepts the order; in type 1 the action only explains that delivery
				// is not allowed yet, and both of that dialog's buttons just dismiss it.
				if (type == 0) {
					takeInOrder();
				} else if (type == 1) {
					messageDialog = new MessageDialog("提示", "还未到达出发时间，不能完成送达", null, "确定", "取消", false);
					messageDialog.show(getSupportFragmentManager(), "MessageDialog");
					messageDialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
						@Override
						public void confirmOnClick() {
							messageDialog.dismiss();
						}

						@Override
						public void cancelOnClick() {
							messageDialog.dismiss();
						}
					});
				} else if (type == 2) {
					messageDialog = new MessageDialog("提示", "是否确认已将乘客送达到预定目的地", null, "确定", "取消", false);
					messageDialog.show(getSupportFragmentManager(), "MessageDialog");
					messageDialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
						@Override
						public void confirmOnClick() {
							arrive();
							messageDialog.dismiss();
						}

						@Override
						public void cancelOnClick() {
							messageDialog.dismiss();
						}
					});
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Parses each String event as JSON and acts only when method is USER_CANCEL_RIDE__PLUSH,
	 * showing con.msg in a one-button dialog whose confirm closes the screen; other methods are
	 * ignored, and text that is not JSON is only logged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void messageComming(String message) {
		JSONObject json;
		try {
			json = new JSONObject(message);
			String method = json.optString("method");
			JSONObject con = json.optJSONObject("con");
			if (method.equals("USER_CANCEL_RIDE__PLUSH")) {
				String tips = con.optString("msg");
				// A local dialog rather than the field, so a cancel or delivery dialog already
				// held in messageDialog keeps its reference.
				final MessageDialog messageDialog = new MessageDialog("提示", tips, null, "确定", null, true);
				messageDialog.show(getSupportFragmentManager(), "MessageDialog");
				messageDialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
					@Override
					public void confirmOnClick() {
						messageDialog.dismiss();
						AtyContainer.getInstance().finishAllActivity();
						finish();
					}

					@Override
					public void cancelOnClick() {

					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始规划路径
	 */
	private void routeSearch(LatLonPoint startLatLng, LatLonPoint endLatLng) {
		// A new RouteSearch is made on each call; its asynchronous result arrives in
		// onDriveRouteSearched.
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);// 设置数据回调监听器
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLng, endLatLng);

		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
		routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
	}

	/**
	 * 逆地址回调
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

	}

	/**
	 * 地址解析回调
	 *
	 * @param geocodeResult
	 * @param i
	 */

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

	}

	/**
	 * 激活定位
	 */

	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener) {
		// Stored before startLocation, because each location result is forwarded to this listener.
		mListener = onLocationChangedListener;
		startLocation();
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
	}

	/**
	 * For each fix it centres the camera on the point at zoom 15, hands the fix to mListener, and
	 * sets this activity as camera listener, whose two methods do nothing.
	 */
	private void startLocation() {
		GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
			@Override
			public void locationResult(AMapLocation amapLocation) {
				animateMap(amapLocation.getLatitude(), amapLocation.getLongitude());
				mListener.onLocationChanged(amapLocation);

				map.setOnCameraChangeListener(TravelDriverRouteActivity.this);
				LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
				CameraPosition position = new CameraPosition(latLng, 15, 0, 0);
				final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);
				// Replaces the loaded listener that animateMap set with one for the same position,
				// so the move is also applied once the map finishes loading, in case it had not
				// yet loaded.
				map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
					/**
					 * 地图加载完成回调接口，地图加载完成 即onMapLoaded()被调用
					 */
					@Override
					public void onMapLoaded() {
						map.animateCamera(cameraUpdate);
					}
				});
				map.animateCamera(cameraUpdate);
			}
		});
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {

	}

	/**
	 * 保持地图的生命周期
	 *
	 * @param outState
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	/**
	 * Cancelling the timer here keeps onFinish from calling changeUI after teardown, and
	 * unregistering ends the push events.
	 */
	public void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
		stopTimer();
		EventBus.getDefault().unregister(this);
	}

	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	/**
	 * 移动到该点
	 *
	 * @param latitude  纬度
	 * @param longitude 经度
	 */
	private void animateMap(double latitude, double longitude) {
		LatLng latLng = new LatLng(latitude, longitude);
		CameraPosition position = new CameraPosition(latLng, 15, 0, 0);
		final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);
		map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			/**
			 * 地图加载完成回调接口，地图加载完成 即onMapLoaded()被调用
			 */
			@Override
			public void onMapLoaded() {
				map.animateCamera(cameraUpdate);
			}
		});
		map.animateCamera(cameraUpdate);
	}

	/**
	 * 开启倒计时
	 *
	 * @param startTime
	 * @param curminlli
	 */
	private void startTimer(long startTime, long curminlli) {
		// Runs for startTime minus curminlli milliseconds and ignores ticks; for example, a start
		// of 1,000,000 and a current time of 940,000 give 60,000 ms, after which onFinish sets
		// type 2 and calls changeUI. A difference of zero or less finishes without any wait.
		timer = new CountDownTimer(startTime - curminlli, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				type = 2;
				changeUI();
			}
		};
		timer.start();
	}

	/**
	 * 停止倒计时
	 */
	private void stopTimer() {
		// The null check and reset let changeUI and onDestroy both call this, and the second call
		// does nothing.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 获得行程详情
	 */
	private void getUserAndOrder() {
		// Without both values no request is sent, and the screen keeps the title set in init with
		// no route drawn.
		if (type == -1 || orderId == -1) {
			return;
		}
		RequestManager.getUserAndOrder(type, orderId, new HttpUtils.ResultCallback<ResultData>() {
			@Override
			public void onResponse(ResultData data) {
				JSONObject jsonObject = data.getJsonObject();
				Gson gson = new Gson();
				// The whole response object is mapped onto HitchUserInfo, which supplies the
				// times, the passenger data and both coordinate pairs.
				userInfo = gson.fromJson(jsonObject.toString(), new TypeToken<HitchUserInfo>() {
				}.getType());
				long curminlli = userInfo.getCurminlli();
				long startTime = userInfo.getStartTime();
				// Any type, including 0, becomes 2 once the server's current time is past the
				// start; for example, 1,000,500 against 1,000,000 gives 500 > 0. Equal times fall
				// to the else branch, where only type 1 arms the timer, and a zero-length timer
				// finishes at once.
				if (curminlli - startTime > 0) {
					type = 2;
				} else {
					if (type == 1) {
						startTimer(startTime, curminlli);
					}
				}
				// The labels are updated before the route request goes out; the route is drawn
				// later, when its asynchronous result arrives.
				changeUI();
				LatLonPoint startLonPoint = new LatLonPoint(userInfo.getStartlat(), userInfo.getStartlon());
				LatLonPoint endLonPoint = new LatLonPoint(userInfo.getEndlat(), userInfo.getEndlon());
				routeSearch(startLonPoint, endLonPoint);
			}
		});
	}

	/**
	 * 刷新UI
	 */
	private void changeUI() {
		// Maps type to the action label, the title and the right-button text; type 3 and any other
		// value change nothing, and only type 2 stops the timer.
		if (type == 0) {
			tv_action.setText("确认同行");
			setDefaultTitleTxt("乘客行程", R.mipmap.back_btn, null);
			driverHeadInfo.changePassengerInfo(userInfo);
		} else if (type == 1) {
			tv_action.setText("送达乘客");
			setDefaultTitleTxt("待出行", R.mipmap.back_btn, "取消订单");
			driverHeadInfo.changePassengerInfo(userInfo);
		} else if (type == 2) {
			stopTimer();
			tv_action.setText("送达乘客");
			setDefaultTitleTxt("出行中", R.mipmap.back_btn, "投诉");
			driverHeadInfo.changePassengerInfo(userInfo);
		} else if (type ==3){
		}
	}

	/**
	 * 出租人接单
	 */
	private void takeInOrder() {
		// Checks only priId and userId; orderId is sent as it is, even when it is -1.
		if (priId == -1 || userId == -1) {
			return;
		}
		startProgressDialog("加载中...");
		// This response uses the key curmilli, not the curminlli field of the fetch; optLong gives
		// 0 for a missing key, so the countdown length comes from whichever keys the response has.
		RequestManager.takeInOrder(userId, priId, orderId, new HttpUtils.ResultCallback<ResultData>() {
			@Override
			public void onResponse(ResultData data) {
				JSONObject jsonObject = data.getJsonObject();
				long startTime = jsonObject.optLong("startTime");
				long curmilli = jsonObject.optLong("curmilli");
				// The screen is waiting before the countdown is armed from the server's times in the
				// accept response: a start time already reached finishes it at once, as type 2.
				type = 1;
				startTimer(startTime, curmilli);
				Utils.showToast(mContext, data.getMessage());
				changeUI();
			}

			@Override
			public void onResult() {
				super.onResult();
				stopProgressDialog();
			}

			@Override
			public void onError(Call call, String e) {
				super.onError(call, e);
				Utils.showToast(mContext, e);
			}
		});
	}

	/**
	 * 出租人送达
	 */
	private void arrive() {
		// On success the order info screen opens with the order id and type 1, and this screen
		// finishes.
		if (orderId == -1) {
			return;
		}
		startProgressDialog("加载中...");
		RequestManager.arrive(orderId, new HttpUtils.ResultCallback<ResultData>() {
			@Override
			public void onResponse(ResultData data) {
				Utils.showToast(mContext, data.getMessage());
				startActivity(new Intent(mContext, HitchDriverOrderInfoActivity.class).putExtra("orderId", orderId).putExtra("type", 1));
				finishWithAnim();
			}

			@Override
			public void onResult() {
				super.onResult();
				stopProgressDialog();
			}

			@Override
			public void onError(Call call, String e) {
				super.onError(call, e);
				Utils.showToast(mContext, e);
			}
		});
	}

	/**
	 * 清除地图上所有标记
	 */
	private void clearAllMarker() {
		// Both calls are made: clear empties the map, and the overlay is also told to remove its
		// own items.
		map.clear();
		if (drivingRouteOverlay != null) {
			drivingRouteOverlay.removeFromMap();
		}
	}

	/**
	 * 取消订单
	 */
	private void driverCancelOrder() {
		if (orderId == -1) {
			return;
		}
		startProgressDialog("加载中...");
		// The success response dismisses the confirm dialog and finishes every registered
		// activity, this one included; an error only shows a toast and leaves the screen open.
		RequestManager.driverCancelOrder(orderId, new HttpUtils.ResultCallback<ResultData>() {
			@Override
			public void onResponse(ResultData data) {
				Utils.showToast(mContext, data.getMessage());
				messageDialog.dismiss();
				AtyContainer.getInstance().finishAllActivity();
				finish();
			}

			@Override
			public void onError(Call call, String e) {
				super.onError(call, e);
				Utils.showToast(mContext, e);
			}

			@Override
			public void onResult() {
				super.onResult();
				stopProgressDialog();
			}
		});
	}

	@Override
	public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int i) {
		// 1000 is the AMap services success code; only the first returned path is drawn, and any
		// other code is logged as a failed plan.
		if (i == 1000) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					clearAllMarker();
					DrivePath drivePath = result.getPaths().get(0);
					drivingRouteOverlay = new MyDrivingRouteOverlay(this, // 当前activity
							map, // 地图对象
							drivePath, // 规划路线
							result.getStartPos(), // 起点位置
							result.getTargetPos(), // 终点位置
							null);// 沿途经过的道路
					// Called on the new overlay before addToMap, and then zoomToSpan fits the
					// camera to the route.
					drivingRouteOverlay.removeFromMap();
					drivingRouteOverlay.setNodeIconVisibility(false);// 设置节点marker是否显示
					drivingRouteOverlay.addToMap();// 添加驾车路线添加到地图上显示
					drivingRouteOverlay.zoomToSpan();// 移动镜头到当前的视角
				} else if (result.getPaths() == null) {
					Log.e("RouteSearched", "路径规划失败！");
				}
			} else {
				Log.e("RouteSearched", "路径规划失败！");
			}
		} else {
			Log.e("RouteSearched", "路径规划失败！");
		}
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

	}

	@Override
	public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

	}

	/**
	 * Back finishes the registered activities and then falls through to the default key handling,
	 * which also returns its result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				AtyContainer.getInstance().finishAllActivity();
				break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
