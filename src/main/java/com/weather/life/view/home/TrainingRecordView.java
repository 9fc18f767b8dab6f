/*
 * Training-record callbacks, where getDataSuccess, onRefresh and onLoadMore all carry a list of
 * ExerciseBean.
 */
package com.weather.life.view.home;

import com.weather.life.model.ExerciseBean;
import com.weather.life.view.BaseView;

import java.util.List;

/**
 * @function: 训练记录
 */

public interface TrainingRecordView extends BaseView<List<ExerciseBean>> {

   /**
    * Keeping refresh and load-more lists apart lets the view handle each one differently.
    */
   void onRefresh(List<ExerciseBean> exerciseBeans);
   void onLoadMore(List<ExerciseBean> exerciseBeans);


}
