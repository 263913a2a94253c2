/*
 * Sends share requests to WeChat through its Open SDK. The constructor creates an API handle for
 * the app ID from MyApplication and registers it. Each share method then wraps a webpage, an image
 * or a mini program object in a WXMediaMessage and sends it with a SendMessageToWX.Req. All three
 * use the current time in milliseconds as the transaction string.
 */
package com.melleren.egoshe.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melleren.egoshe.MyApplication;

public class WxUtil {

    private IWXAPI wxApi;

    public WxUtil(Context context) {
        // Registering here means each share method can call sendReq right away.
        this.wxApi = WXAPIFactory.createWXAPI(context, MyApplication.WECHAT_APP_ID);
        this.wxApi.registerApp(MyApplication.WECHAT_APP_ID);
    }

    /**
     * 微信分享——link
     *
     * @param sendMode    0: 会话，其他：朋友圈
     * @param targetUrl
     * @param title
     * @param description
     * @param thumb       缩略图
     */
    public void wechatShare(int sendMode, String targetUrl, String title, String description, byte[] thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;//链接

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;//标题

        // Descriptions over 30 characters are cut to 27 plus "...", so a 40-character text becomes
        // exactly 30 characters.
        if (description.length() > 30) {
            description = description.substring(0, 27) + "...";
        }
        msg.description = description;//描述


        msg.thumbData = thumb;//缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string identifies this request when the SDK reports its result.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        //要发送的场景，选择发送到会话或者朋友圈。
        req.scene = sendMode == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 微信分享——图片
     *
     * @param sendMode 0: 会话，其他：朋友圈
     * @param bitmap   原始图片
     */

    public void wechatImageShare(int sendMode, Bitmap bitmap) {
        WXImageObject wxImageObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;

        // The thumbnail is stretched to 150x150 regardless of aspect ratio, then encoded as JPEG
        // at quality 60 by Utils.BitmapToBytes.
        Bitmap thumbmapBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // The caller's bitmap is recycled here, so it cannot be drawn or reused after this call.
        bitmap.recycle();
        msg.thumbData = Utils.BitmapToBytes(thumbmapBitmap, 60);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = sendMode == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        wxApi.sendReq(req);
    }

    /**
     * 小程序分享
     *
     * @param path        页面路径
     * @param title
     * @param description
     * @param thumbByte   缩略图
     */
    public void miniProgramShare(String path, String title, String description, byte[] thumbByte) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.shop.example"; // 兼容低版本的网页链接
        // 正式版:0，测试版:1，体验版:2
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径；
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        msg.thumbData = thumbByte;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Mini program shares always go to a chat session, since this method has no sendMode
        // parameter.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送对话
        wxApi.sendReq(req);
    }
}
