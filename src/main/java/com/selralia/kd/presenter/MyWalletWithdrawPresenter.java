/*
 * Submits a withdrawal request for the logged-in user and reports the result to a StateView.
 * Unlike the other calls in these presenters, the outcome is judged in onNext from the raw
 * BaseEntityRes code: 200 means success, and any other code shows the server message as a failure
 * toast through the given Context.
 */
package com.selralia.kd.presenter;

import android.content.Context;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.network.BaseEntityRes;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.StateView;

import java.util.HashMap;
import java.util.Map;

public class MyWalletWithdrawPresenter extends BasePresenter<StateView> {

    public void withDrawal(final Context context, String amount, int type, String realname, String number, String openBlank) {
        Map<String, Object> map = new HashMap<>();
        // driverId comes from the user id in BaseApp's model. type_p is always 1, and open_blank
        // is added only when StringUtil.isEmpty reports openBlank as non-empty.
        map.put("driverId", BaseApp.getModel().getUser_id());
        map.put("amount", amount);
        map.put("type", type);
        map.put("realname", realname);
        map.put("number", number);
        map.put("type_p", 1);
        if (!StringUtil.isEmpty(openBlank)) {
            map.put("open_blank", openBlank);
        }
        HttpUtils.user_tixian(new SubscriberRes() {
                                  @Override
                                  public void onNext(BaseEntityRes baseEntityRes) {
                                      // super.onNext runs first, so the base subscriber handles
                                      // the response before the code check. For example, code 200
                                      // calls view.success(), while code 500 toasts
                                      // baseEntityRes.message.
                                      super.onNext(baseEntityRes);
                                      if (baseEntityRes.code == 200) {
                                          view.success();
                                      } else {
                                          ToolsUtils.showToastFailure(context, baseEntityRes.message);
                                      }
                                  }

                                  // Empty, because both outcomes are already handled in onNext
                                  // above.
                                  @Override
                                  public void onSuccess(Object o) {

                                  }
                              }
                , JiamiUtil.jiami(map)
        );
    }
}
