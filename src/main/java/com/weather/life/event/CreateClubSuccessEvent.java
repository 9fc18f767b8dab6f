package com.weather.life.event;

/**
 * Description: 创建俱乐部成功
 */
public class CreateClubSuccessEvent {
}
