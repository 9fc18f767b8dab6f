/*
 * Keeps the signed-in user's session in preferences through SpUtil. Login writes uid and token
 * together, and nickname and avatar are written together or one at a time. Logout removes all four
 * keys together. Callers reach it through a lazily created singleton, and the two static media
 * paths are computed when the class is first loaded.
 */
package com.weather.life;

import android.os.Environment;

import com.weather.life.util.SpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @classname CommonAppConfig
 */
public class CommonAppConfig {

    /**
     * Both paths are built in the static initializer from AppManager.mContext, so this class must
     * not be touched before AppManager.onCreate has run. With package name a.b, the image path
     * ends in /a.b.image/ under external storage.
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath()+ File.separator+AppManager.mContext.getPackageName()+".image/";//图片保存路径
    public static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath()+ File.separator+AppManager.mContext.getPackageName()+".video/";//视频保存路径

    private static CommonAppConfig sInstance;

    /**
     * The null check is repeated inside the lock so that two threads racing past the first check
     * create only one instance.
     */
    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }

    private CommonAppConfig() {
    }

    /**
     * 获取用户id
     */
    public String getUid() {
        return SpUtil.getInstance().getStringValue("uid");
    }

    /**
     * 获取token
     */
    public String getToken() {
        return SpUtil.getInstance().getStringValue("token");
    }

    /**
     * 获取昵称
     */
    public String getNickName(){
        return SpUtil.getInstance().getStringValue("nickname");
    }

    /**
     * 获取头像
     */
    public String getAvatar(){
        return SpUtil.getInstance().getStringValue("avatar");
    }

    /**
     * 保存登录信息
     */
    public void saveLoginInfo(String uid, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        SpUtil.getInstance().setMultiStringValue(map);
    }

    /**
     * 保存用户信息
     * @param nickName 昵称
     * @param avatar   头像
     */
    public void saveUserInfo(String nickName,String avatar){
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickName);
        map.put("avatar", avatar);
        SpUtil.getInstance().setMultiStringValue(map);
    }

    /**
     * 保存昵称
     * @param nickName 昵称
     */
    public void saveNickName(String nickName){
        // Only the nickname key is written; avatar, uid and token keep their stored values.
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickName);
        SpUtil.getInstance().setMultiStringValue(map);
    }

    /**
     * 保存头像
     * @param avatar 头像
     */
    public void saveAvatar(String avatar){
        Map<String, String> map = new HashMap<>();
        map.put("avatar", avatar);
        SpUtil.getInstance().setMultiStringValue(map);
    }

    /**
     * 清除登录信息
     */
    public void clearLoginInfo() {
        // Removes the profile keys along with uid and token, so no earlier user's nickname or
        // avatar stays stored.
        SpUtil.getInstance().removeValue("uid", "token","nickname","avatar");
    }
}
