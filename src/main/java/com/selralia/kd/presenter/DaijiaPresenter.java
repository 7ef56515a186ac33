/*
 * Presenter with no members, adding nothing to BasePresenter.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;

public class DaijiaPresenter extends BasePresenter {

}
