// Stand-in for the old WeChat SDK's response base (com.tencent.mm.sdk is not served by Maven Central).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
