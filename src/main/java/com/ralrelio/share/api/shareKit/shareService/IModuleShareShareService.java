package com.ralrelio.share.api.shareKit.shareService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralrelio.component.base.model.IModel;

import java.util.List;

import android.support.v4.app.FragmentActivity;
import unnamed.LoginPlatform;
import unnamed.ShareActionListener;
import unnamed.ShareHandler;
import unnamed.ShareListener;
import unnamed.ShareType;

/**
 * 模块之间分享业务信息接口
 */

public interface IModuleShareShareService extends IProvider {

    /**
     * 带数据模型的分享
     */
    void shareWithModel(Activity activity,
                        String title,
                        String content,
                        String targetUrl,
                        int iconId,
                        String url,
                        IModel shareEventDataModel,
                        Bitmap bitmap,
                        List<ShareType> shareTypes,
                        boolean isNeedToast,
                        String channelId);

    /**
     * 带数据模型、组件标题和type的分享
     */
    void shareWithModelAndTag(Activity activity,
                              String title,
                              String content,
                              String targetUrl,
                              int iconId,
                              String url,
                              IModel shareEventDataModel,
                              Bitmap bitmap,
                              List<ShareType> shareTypes,
                              boolean isNeedToast,
                              String channelId,
                              boolean isComponent,
                              String componentTitle,
                              int type);


    /**
     * 带数据模型、showReplaceIcon和type的分享
     */
    void shareWithModelAndFlag(Activity activity,
                               String title,
                               String content,
                               String targetUrl,
                               int iconId,
                               String url,
                               IModel shareEventDataModel,
                               Bitmap bitmap,
                               List<ShareType> shareTypes,
                               boolean isNeedToast,
                               String channelId,
                               boolean showReplaceIcon,
                               int type);

    /**
     * 透传统一的callback
     */
    void shareWithListener(FragmentActivity activity,
                           List<ShareType> shareTypes,
                           ShareActionListener callback);


    /**
     * 带listener的单一类型分享
     */
    void shareWithMode(Activity activity,
                       String title,
                       String content,
                       int iconId,
                       String url,
                       ShareListener mListener,
                       ShareType itemType);



    /**
     * 处理分享activity给模块外调用
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);


    /**
     * 直接调起分享
     */
    boolean tryShareWithCallback(Activity activity,
                                 LoginPlatform mSharePlatform,
                                 ShareHandler.ShareEventListener mListener);

    /**
     * 判断是否可以分享
     */
    boolean canShare(Context context,
                     LoginPlatform mSharePlatform);

    /**
     * 保存分享数据
     */
    void saveShareInfo(LoginPlatform mSharePlatform);

    /**
     * 设置分享数据
     */
    void setShareInfo(LoginPlatform sharePlatform);

    /**
     * 获取到分享数据
     */
    LoginPlatform getShareInfo();

    /**
     * share入口
     */
    void shareToTargets(Activity activity,
                        String title,
                        String content,
                        String targetUrl,
                        int iconId,
                        String url,
                        List<ShareType> targetPlatforms);


    /**
     * 创建分享handler
     */
    ShareHandler createDispatcher(LoginPlatform shareTarget);

    /**
     * 初始化分享的context
     */
    void initShareContext(Context context);

    /**
     * set分享Listener
     */
    void setShareMode(ShareListener mListener);

    /**
     * 分享至目标的入口
     */
    void shareToTarget(Activity activity,
                       String title,
                       String content,
                       String targetUrl,
                       int iconId,
                       String platform,
                       ShareType shareType,
                       String activityId,
                       String actionName);

    /**
     * 直接分享link
     */
    void shareLink(Activity activity,
                   String title,
                   String content,
                   String targetUrl,
                   int iconId,
                   String platform);

}
