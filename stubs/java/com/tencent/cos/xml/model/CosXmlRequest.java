// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): one request, handed to the upload's listener.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
