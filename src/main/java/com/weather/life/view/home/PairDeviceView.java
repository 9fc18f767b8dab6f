package com.weather.life.view.home;

import com.weather.life.model.DeviceBean;
import com.weather.life.view.BaseView;

import java.util.List;

/**
 * @function: 配对设备
 */

public interface PairDeviceView extends BaseView<List<DeviceBean>> {


}
