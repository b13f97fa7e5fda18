/*
 * Declares remote calls for discussions, friends, game card owners and associations as interface
 * methods with no bodies, whose annotations carry all the call details. Each method is marked @TCP
 * or @HTTP for its transport and names its remote method with @Method. It passes its argument
 * either as one request object (@ParamsObject) or as a raw Map (@ParamsMap). Most methods also
 * name a @ResponseAdapter class, and the type argument of the returned VenusCall is the result
 * type the caller expects. A raw VenusCall gives the caller no result type. TCP methods use dotted
 * names, while HTTP methods use paths under xdpAssociation.
 */
package com.ralrelio.xiaodupi.controller.im.api;

import com.ralrelio.xiaodupi.controller.im.adapter.AssociationDisturbAdapter;
import com.ralrelio.xiaodupi.controller.im.adapter.BatchGetUserInfoAdapter;
import com.ralrelio.xiaodupi.controller.im.adapter.CommonAssociationNotifyAdapter;
import com.ralrelio.xiaodupi.controller.im.adapter.CreateAssociationAdapter;
import com.ralrelio.xiaodupi.controller.im.adapter.CreateDiscussionAdapter;
import com.ralrelio.xiaodupi.controller.im.adapter.DisposeAssociationApplyAdapter;
import com.ralrelio.xiaodupi.controller.im.adapter.GetAssociationAdapter;
import com.ralrelio.xiaodupi.controller.im.adapter.GetAssociationInfoTestResponseAdapter;
import com.ralrelio.xiaodupi.controller.im.adapter.GetMoreAssociationMemberAdapter;
import com.ralrelio.xiaodupi.controller.im.adapter.NewCheckInAdapter;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.api.association.CommonAssociationNotifyResp;
import com.ralrelio.xiaodupi.controller.im.model.api.association.CreateAssociationInfo;
import com.ralrelio.xiaodupi.controller.im.model.api.association.GetAssociationInfo;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.NewDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.BatchGetUserInfo;
import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.HTTP;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.Method;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.ParamsMap;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.ParamsObject;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.ResponseAdapter;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.TCP;
import com.ralrelio.xiaodupi.model.association.DisposeAssociationApply;

import java.util.Map;

public interface ImApi {
    @TCP
    @Method("discussion.NewDiscussion")
    @ResponseAdapter(CreateDiscussionAdapter.class)
    VenusCall<DPDiscussion> createDiscussion(@ParamsObject NewDiscussion.Req request);

    /**
     * This is the only call here with no response adapter and no request type: the parameters go
     * as an untyped Map and the result comes back as a raw VenusCall.
     */
    @TCP
    @Method("game.GetCardsOwnerInfo")
    VenusCall getCardsOwnerInfo(@ParamsMap Map params);

    @TCP
    @Method("friend.BatchGetUserInfo")
    @ResponseAdapter(BatchGetUserInfoAdapter.class)
    VenusCall<DPDiscussion> batchGetUserInfo(@ParamsObject BatchGetUserInfo.Req request);


    /***************************************** Association API *************************************/
    @HTTP
    @Method("xdpAssociation/newAssociation")
    @ResponseAdapter(CreateAssociationAdapter.class)
    VenusCall<CreateAssociationInfo> newAssociation(@ParamsMap Map params);

    /**
     * Like every association call below, this one goes over HTTP with its parameters in an untyped
     * Map, so the keys each endpoint expects are not checked at compile time.
     */
    @HTTP
    @Method("xdpAssociation/getAssociationInfo")
    @ResponseAdapter(GetAssociationAdapter.class)
    VenusCall<DPAssociation> getAssociationInfo(@ParamsMap Map params);

    /**
     * This call names the same remote method as getAssociationInfo; only the adapter that turns
     * the response into a DPAssociation differs.
     */
    @HTTP
    @Method("xdpAssociation/getAssociationInfo")
    @ResponseAdapter(GetAssociationInfoTestResponseAdapter.class)
    VenusCall<DPAssociation> getAssociationInfoTest(@ParamsMap Map params);

    /**
     * editAssociationInfo, quitAssociation, removeAssociationMember, changeUserAssociationRole and
     * renameUserAssociationRemark all share CommonAssociationNotifyAdapter. Only
     * removeAssociationMember and changeUserAssociationRole declare CommonAssociationNotifyResp as
     * their result type.
     */
    @HTTP
    @Method("xdpAssociation/editAssociationInfo")
    @ResponseAdapter(CommonAssociationNotifyAdapter.class)
    VenusCall editAssociationInfo(@ParamsMap Map params);

    @HTTP
    @Method("xdpAssociation/quitAssociation")
    @ResponseAdapter(CommonAssociationNotifyAdapter.class)
    VenusCall quitAssociation(@ParamsMap Map params);

    @HTTP
    @Method("xdpAssociation/removeAssociationMember")
    @ResponseAdapter(CommonAssociationNotifyAdapter.class)
    VenusCall<CommonAssociationNotifyResp> removeAssociationMember(@ParamsMap Map params);

    @HTTP
    @Method("xdpAssociation/disposeAssociationApply")
    @ResponseAdapter(DisposeAssociationApplyAdapter.class)
    VenusCall<DisposeAssociationApply> disposeAssociationApply(@ParamsMap Map params);

    @HTTP
    @Method("xdpAssociation/setUserIsNotDisturb")
    @ResponseAdapter(AssociationDisturbAdapter.class)
    VenusCall associationDisturb(@ParamsMap Map params);

    @HTTP
    @Method("xdpAssociation/changeUserAssociationRole")
    @ResponseAdapter(CommonAssociationNotifyAdapter.class)
    VenusCall<CommonAssociationNotifyResp> changeUserAssociationRole(@ParamsMap Map params);

    @HTTP
    @Method("xdpAssociation/renameUserAssociationRemark")
    @ResponseAdapter(CommonAssociationNotifyAdapter.class)
    VenusCall renameUserAssociationRemark(@ParamsMap Map params);

    @HTTP
    @Method("xdpAssociation/newCheckIn")
    @ResponseAdapter(NewCheckInAdapter.class)
    VenusCall newCheckIn(@ParamsMap Map params);

    /**
     * This call returns GetAssociationInfo, not DPAssociation as getAssociationInfo does, and has
     * its own adapter.
     */
    @HTTP
    @Method("xdpAssociation/getMoreAssociationMember")
    @ResponseAdapter(GetMoreAssociationMemberAdapter.class)
    VenusCall<GetAssociationInfo> getMoreAssociationMember(@ParamsMap Map params);
}
