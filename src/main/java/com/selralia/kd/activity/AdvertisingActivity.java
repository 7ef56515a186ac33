/*
 * Full-screen start page that asks the server for a start image with the argument "0" and loads
 * its imgUrl into iv_start. Three seconds after the request's onResult callback it posts message
 * 101, which opens MainActivity and finishes this screen. onDestroy clears the handler queue so
 * that a pending hop cannot fire once the screen is gone.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selralia.kd.MainActivity;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.ImgTools;
import com.selralia.kd.util.ViewID;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 广告页面
 */
public class AdvertisingActivity extends BaseActivity implements Handler.Callback{
	@ViewID(id = R.id.iv_start)
	private ImageView iv_start;
	/**
	 * Built with this activity as its Callback, so messages reach handleMessage below.
	 */
	Handler handler=new Handler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertising);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initViews();
		init();

	}
	@Override
	protected void init() {
		super.init();
		getStartPageNetWork();
	}

	private void getStartPageNetWork(){
		RequestManager.getStartPage("0", new HttpUtils.ResultCallback<ResultData>() {


			@Override
			public void onResponse(ResultData resultData) {
				JSONObject jsonObject=resultData.getJsonObject();
				String imgUrl=jsonObject.optString("imgUrl");
				Log.e("imgUrl",imgUrl);
				ImgTools.getInstance().getImgFromNetByUrl(imgUrl , iv_start);

			}

			@Override
			public void onError(Call call, String e) {
				super.onError(call, e);
			}

			@Override
			public void onResult() {
				super.onResult();
				// The delay runs in two steps: a runnable posted for 3000 ms, which then sends
				// message 101.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(101);
					}
				}, 3000);

			}
		});
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what){
			case 101:
				startActivity(new Intent(AdvertisingActivity.this, MainActivity.class));
				startSlideRightInAnim();
				finishWithAnim();
				break;
		}
		// Returning false lets the Handler's own handleMessage run as well; the base one does
		// nothing.
		return false;
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending runnable and message, including a 101 still waiting
		// to be sent.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
