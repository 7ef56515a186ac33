package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;

//系统设置
public class SetCenterPresenter extends BasePresenter {
}
