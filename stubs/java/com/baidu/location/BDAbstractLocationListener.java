// Stand-in for Baidu location (com.baidu.location): receives a fix on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
