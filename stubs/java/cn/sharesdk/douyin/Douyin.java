// Stand-in for ShareSDK (cn.sharesdk): the Douyin platform's name.
package cn.sharesdk.douyin;

public class Douyin {
    public static final String NAME = "Douyin";
}
