/*
 * Sends WeChat shares through the OpenSDK: images, webpages and mini-programs. Each is built as a
 * WXMediaMessage with a JPEG thumbnail from compressBitmap and sent as a SendMessageToWX request
 * through the static api. api must be assigned before any share call. shareImage and shareWebpage
 * check it themselves, while shareMiniProgram does not and relies on callers running
 * canShareMiniProgram first, as shareMiniProgramWithThumbnail and ShareThumbnailTarget's fallback
 * do. The thumbnail variant loads the image through Glide and leaves completion to
 * ShareThumbnailTarget.
 */
package app.share2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import image.glide.Glide;
import com.bumptech.glide.m_2;
import com.tellario.vision.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

import app.holder.TypedHolder;
import app.imageloading.GlideImageRequestBuilder;
import app.imageloading.GlideImageRequestManager;
import app.util.StringUtil2;
import toast.ToastUtils;
import D0.l_2;
import q0.b_2;
import image.glide.t_2;

public class WeChatShareHelper {

    /**
     * Shared OpenSDK handle; each share method other than shareMiniProgram treats null as "not
     * initialised" and stops with a toast.
     */
    public static IWXAPI api;
    public static volatile TypedHolder shareCallback;
    /**
     * Scene and title of the most recent shareMiniProgram call; scene stays -1 until the first
     * such call.
     */
    public static int scene = -1;
    public static String title;

    /**
     * Encodes as JPEG at quality 90, then re-encodes 10 points lower while the output exceeds
     * 131072 bytes and quality is above 10. It therefore stops at quality 10 even if the result is
     * still larger. A null bitmap gives null, which leaves the message's thumbData null.
     */
    public static byte[] compressBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Example: 200 KB at quality 90, 150 KB at 80, then 110 KB at 70 ends the loop and returns
        // the quality-70 bytes. At most eight re-encodes happen.
        while (baos.toByteArray().length > 128 * 1024 && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * Checks in order and stops at the first failure with a toast: api missing, WeChat not
     * installed, blank webpageUrl. Returns true only when every check passes.
     */
    public static boolean canShareMiniProgram(String webpageUrl) {
        if (api == null) {
            ToastUtils.show("微信未初始化");
            return false;
        }
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信客户端");
            return false;
        }
        if (StringUtil2.isBlank(webpageUrl) || StringUtil2.isBlank("YOUR_MINI_PROGRAM_ID")) {
            ToastUtils.show("小程序参数无效");
            return false;
        }
        return true;
    }

    /**
     * Does not check api or webpageUrl itself, so call canShareMiniProgram first. It records scene
     * and title in the static fields, then sends one request whose transaction id is a prefix plus
     * the current time in milliseconds.
     */
    public static void shareMiniProgram(int scene, String title, String description, String webpageUrl, String path, Bitmap thumbBitmap) {
        WeChatShareHelper.scene = scene;
        WeChatShareHelper.title = title;
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";

        miniProgramObj.path = path;
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.withShareTicket = true;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = description;

        // thumbBitmap may be null; compressBitmap then returns null.
        msg.thumbData = compressBitmap(thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "mini_program_" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    /**
     * 分享图片到微信
     *
     * @param targetScene 分享目标场景: SendMessageToWX.Req.WXSceneSession(聊天会话)
     *                    或 WXSceneTimeline(朋友圈) 或 WXSceneFavorite(收藏)
     */
    public static void shareImage(int targetScene, Bitmap bitmap) {
        // 校验微信API和图片
        if (api == null) {
            ToastUtils.show("微信未初始化");
            return;
        }
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信客户端");
            return;
        }
        if (bitmap == null) {
            ToastUtils.show("图片无效");
            return;
        }

        // 1. 创建图片对象（核心媒体内容）
        WXImageObject imageObj = new WXImageObject(bitmap);

        // 2. 创建消息体并关联图片对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj; // 绑定图片内容

        // 3. 压缩缩略图
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        byte[] thumbData = compressBitmap(thumbBitmap);
        msg.thumbData = thumbData;

        // 4. 构造分享请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img_share_" + System.currentTimeMillis(); // 唯一事务ID
        req.message = msg;
        req.scene = targetScene; // 分享场景

        // 5. 发送请求唤起微信
        api.sendReq(req);
    }

    /**
     * 分享网页到微信
     *
     * @param context       上下文
     * @param title         标题
     * @param description   描述
     * @param targetScene   分享目标场景: SendMessageToWX.Req.WXSceneSession(聊天会话)
     *                      或 WXSceneTimeline(朋友圈) 或 WXSceneFavorite(收藏)
     * @param webpageUrl    目标网页URL
     */
    public static void shareWebpage(Context context, String title, String description, int targetScene, String webpageUrl) {
        // 校验微信API
        if (api == null) {
            ToastUtils.show("微信未初始化");
            return;
        }
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信客户端");
            return;
        }

        // 1. 构建网页对象（核心媒体内容）
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = webpageUrl; // 分享的目标网页地址

        // 2. 构建消息体，关联网页对象
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title; // 分享标题
        msg.description = description; // 分享描述

        // 3. 设置缩略图
        Bitmap thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        byte[] thumbData = compressBitmap(thumbBitmap);
        msg.thumbData = thumbData;

        // 4. 构造分享请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Here the id is the bare millisecond time, without the prefixes the other share methods
        // use.
        req.transaction = String.valueOf(System.currentTimeMillis()); // 唯一事务ID
        req.message = msg;
        req.scene = targetScene; // 分享场景（0=聊天，1=朋友圈，2=收藏）

        // 5. 发送请求
        api.sendReq(req);
    }

    /**
     * 分享小程序（带缩略图，异步加载）
     * @param context     Application/Activity Context
     * @param scene       WeChat share scene
     * @param title       小程序分享标题
     * @param description 分享描述
     * @param webpageUrl  降级网页地址
     * @param path        小程序页面路径（含参数）
     * @param thumbUrl    缩略图URL
     */
    public static void shareMiniProgramWithThumbnail(Context context, int scene, String title, String description, String webpageUrl, String path, String thumbUrl) {
        // 1. 校验微信API和目标页
        if (!canShareMiniProgram(webpageUrl)) return;
        // 2. 校验缩略图URL
        if (StringUtil2.isBlank(thumbUrl)) {
            ToastUtils.show("分享缩略图地址无效");
            return;
        }
        // 3. 异步加载缩略图
        GlideImageRequestBuilder request = ((GlideImageRequestBuilder) ((GlideImageRequestManager) Glide.with(context)).w().Q(thumbUrl))
                .a0(400, 320)
                .R();
        // The same format value is applied twice through z, first paired with t_2.g and then with
        // l_2.b.
        b_2 format = b_2.PREFER_ARGB_8888;
        m_2 listener = ((GlideImageRequestBuilder) request
                .z(t_2.g, format)
                .z(l_2.b, format))
                .U();
        // The target captures every share field now, so the static scene and title change only
        // when the target calls shareMiniProgram.
        ShareThumbnailTarget target = new ShareThumbnailTarget(context, scene, title, description, webpageUrl, path);
        listener.J(target, listener);
    }
}
