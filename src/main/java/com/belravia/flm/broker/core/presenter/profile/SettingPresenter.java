package com.belravia.flm.broker.core.presenter.profile;

import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;

/**
 * 设置: the screen makes no call of its own yet.
 */
public class SettingPresenter extends BasePresenter {
}
