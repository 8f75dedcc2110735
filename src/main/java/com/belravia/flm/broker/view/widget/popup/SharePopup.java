/*
 * Runs a full-width, focusable popup with two share choices and a cancel choice. Every click
 * closes the popup first. Either share choice builds a WeChat webpage message from the title, url
 * and house text passed to the constructor, and sends it through App.wxApi. The clicked view's id
 * picks the chat or the moments scene.
 */
package com.belravia.flm.broker.view.widget.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.belravia.flm.broker.App;
import com.belravia.flm.broker.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 分享楼盘网页到微信好友或朋友圈；图片未取到时用应用图标作缩略图
 */
public class SharePopup extends PopupWindow implements View.OnClickListener {
    private final Activity activity;
    private final Bitmap bitmap;
    private final String title;
    private final String url;
    private final String description;

    public SharePopup(Activity activity, Bitmap bitmap, String title, String url, String houseName, String houseInfo) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.bitmap = bitmap;
        this.title = title;
        this.url = url;
        // Name and info are joined on two lines. A null part shows as the text "null".
        description = houseName + "\n" + houseInfo;
        getContentView().findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_share_moments).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        // The transparent drawable lets only the layout show. Setting a background drawable is
        // also what lets a PopupWindow close on an outside touch on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        // Dismissed before anything else, so cancel, the no-WeChat case and a send all leave the
        // popup closed.
        dismiss();
        if (v.getId() == R.id.tv_share_cancel) {
            return;
        }
        // Without WeChat installed, a toast tells the user and nothing is sent.
        if (!App.wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.popup_share_no_wechat, Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        // With no house image, the launcher icon is decoded instead. Either image is then scaled,
        // with filtering, to exactly 120 by 120 pixels whatever its aspect ratio.
        Bitmap thumb = bitmap != null ? bitmap : BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        message.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with "webpage" followed by the current time in milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only the moments view posts to the timeline. The WeChat view falls through to the chat
        // session scene.
        req.scene = v.getId() == R.id.tv_share_moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        App.wxApi.sendReq(req);
    }
}
