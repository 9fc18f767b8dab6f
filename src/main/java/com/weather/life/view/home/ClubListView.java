package com.weather.life.view.home;

import com.weather.life.model.GolfClubBean;
import com.weather.life.view.BaseView;

import java.util.List;

/**
 * @function: 球场列表
 */

public interface ClubListView extends BaseView<List<GolfClubBean>> {


}
