// Stand-in for the old WeChat SDK's web page object (com.tencent.mm.sdk is not served by Maven Central).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
