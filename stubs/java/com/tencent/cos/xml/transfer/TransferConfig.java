// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): transfer settings (none needed for a local copy).
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
