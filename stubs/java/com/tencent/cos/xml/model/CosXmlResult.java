// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): a request's result; accessUrl is the object's URL.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
