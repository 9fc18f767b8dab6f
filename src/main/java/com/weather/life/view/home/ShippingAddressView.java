/*
 * Shipping-address callbacks, where base results arrive as a ShippingBean rather than a JsonBean.
 */
package com.weather.life.view.home;

import com.weather.life.model.ShippingBean;
import com.weather.life.view.BaseView;

/**
 * @function: 地址列表
 */

public interface ShippingAddressView extends BaseView<ShippingBean>{

    /**
     * Signals that a save finished and carries no payload.
     */
    void saveShippingSuccess();


}
