/*
 * Applies association notification messages to the local association store and then forwards them
 * to the registered IM listener. manageAssociationNotifyMessages handles only "discussion_notify"
 * content and switches on the notify subtype. Each subtype adds or removes members, sets remarks,
 * roles or fields, or deletes the association when the current user leaves or it is dismissed. The
 * "add_member" subtype is special: if member paging is not finished, it asks AssociationManager to
 * continue pulling and returns without forwarding. The remaining methods are thin wrappers over
 * AssociationRepository.
 */
package com.ralrelio.xiaodupi.controller.im.manager;

import android.support.v4.util.ArrayMap;
import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.DiscussionNotifyMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisAddMemberNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisChangeInfoNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisChangeRoleNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisNotifyContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisQuitNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisRemoveMemberNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisRenameMemberNotify;
import com.ralrelio.xiaodupi.controller.im.utils.ImHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AssociationRepository;
import unnamed.AtTipPrefs;
import unnamed.BaseImManager;

public class AssociationOperateManager extends BaseImManager {
    private static class Holder {
        private static AssociationOperateManager INSTANCE = new AssociationOperateManager();
    }

    public static synchronized AssociationOperateManager getInstance() {
        return Holder.INSTANCE;
    }

    public void manageAssociationNotifyMessages(DPMessage msg) {
        // A message with no content or no content type is dropped, and no callback fires.
        if (msg.getMsgContent() == null || msg.getMsgContent().getType() == null) {
            return;
        }
        if (msg.getMsgContent().getType().equals("discussion_notify")) {
            AssociationRepository manager = AssociationRepository.getInstance();
            // Assumes content of type "discussion_notify" is always a DiscussionNotifyMessage;
            // anything else fails the cast.
            DiscussionNotifyMessage notifyMessage = (DiscussionNotifyMessage)msg.getMsgContent();
            switch (notifyMessage.getNotifyContent().getType()) {
                case "add_member":
                    DisAddMemberNotify addMember = (DisAddMemberNotify)notifyMessage.getNotifyContent();
                    // Keyed by uid, so a uid repeated in the notification keeps its last Member
                    // entry, while ids keeps every occurrence.
                    ArrayMap<Long, DisNotifyContent.Member> members = new ArrayMap<>();
                    List<Long> ids = new ArrayList<>();
                    for (DisNotifyContent.Member member : addMember.members) {
                        ids.add(member.uid);
                        members.put(member.uid, member);
                    }
                    // Runs before the paging check, so the user lookup happens even when the
                    // members are not added locally.
                    ImHelper.getInstance().getNotExistUser(ids);
                    // Members are written locally only once paging has finished. Otherwise the
                    // member list is left to the server pull, and the early return skips the
                    // listener callback.
                    if (AssociationManager.getInstance().isPullingFinish(msg.getTargetId())) {
                        manager.addMembersAndImage(msg.getTargetId(), members, addMember.getAvatarUrl());
                    } else {
                        AssociationManager.getInstance().tryContinuePullMoreMember(msg.getTargetId());
                        return;
                    }
                    break;

                case "remove_member":
                    DisRemoveMemberNotify removeMember = (DisRemoveMemberNotify) notifyMessage.getNotifyContent();
                    List<String> removeIds = new ArrayList<>();
                    for (DisNotifyContent.Member member : removeMember.members) {
                        removeIds.add(String.valueOf(member.uid));
                        // Long.valueOf parses the current uid string, and the comparison unboxes
                        // it. A non-numeric uid would throw NumberFormatException.
                        if (member.uid == Long.valueOf(currentUid())) {
                            quitAssociation(msg.getTargetId());
                            AtTipPrefs.clearAtSelf(msg.getTargetId());
                        }
                    }
                    manager.removeMembers(msg.getTargetId(), removeIds);
                    break;

                case "quit":
                    DisQuitNotify quitMember = (DisQuitNotify) notifyMessage.getNotifyContent();
                    // A dismissed association, or a quit performed by the current user, deletes
                    // the association locally. Otherwise only the operator who quit is removed
                    // from its members.
                    if (quitMember.isDismiss || notifyMessage.getOperatorUid() == Long.valueOf(currentUid())) {
                        quitAssociation(msg.getTargetId());
                    } else {
                        List<String> uids = new ArrayList<>();
                        uids.add(String.valueOf(notifyMessage.getOperatorUid()));
                        manager.removeMembers(msg.getTargetId(), uids);
                    }
                    break;

                case "rename_member":
                    DisRenameMemberNotify renameMember = (DisRenameMemberNotify) notifyMessage.getNotifyContent();
                    // The remark is set on the operator's own member entry, so the operator is the
                    // member who renamed.
                    manager.setMemberRemark(msg.getTargetId(), String.valueOf(notifyMessage.getOperatorUid()), renameMember.nickname);
                    break;

                case "change_role":
                    DisChangeRoleNotify changeRole = (DisChangeRoleNotify) notifyMessage.getNotifyContent();
                    // Empty or null members skip the role change, but the listener callback below
                    // still fires.
                    if (changeRole.members == null || changeRole.members.size() <= 0) {
                        break;
                    }
                    // The first member's role is applied to every uid. For example, members A with
                    // role 2 and B with role 3 both end up with role 2.
                    int role = changeRole.members.get(0).role;
                    Set<Long> uids = new HashSet<>();
                    for (DisNotifyContent.Member member : changeRole.members) {
                        uids.add(member.uid);
                    }
                    changeAssociationRole(msg.getTargetId(), role, uids);
                    break;

                case "change_info":
                    DisChangeInfoNotify changeInfo = (DisChangeInfoNotify) notifyMessage.getNotifyContent();
                    manager.updateAssociationField(msg.getTargetId(), changeInfo.getChangeInfoType(), changeInfo.getNewContent());
                    break;

                default:
                    break;
            }

            // Repository changes are already applied when this runs; a listener failure is only
            // printed.
            try {
                ImCallbackManager.getInstance().onAssociationNotify(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void modifyAssociationThemeInfo(String associationId, String themeInfo) {
        AssociationRepository.getInstance().updateThemeInfo(associationId, themeInfo);
    }

    public void quitOtherAssociation(List<String> associationIds) {
        if (associationIds != null) {
            // Deletes every stored association not in the given list; a null list leaves
            // everything in place.
            AssociationRepository.getInstance().deleteAssociationsExcept(associationIds);
        }
    }

    public void quitAssociation(String associationId) {
        AssociationRepository.getInstance().deleteAssociation(associationId);
    }

    public void removeAssociationMembers(String associationId, List<Long> uids) {
        List<String> rids = new ArrayList<>();
        // A null element in uids throws NullPointerException at longValue.
        for (Long uid : uids) {
            rids.add(String.valueOf(uid.longValue()));
        }
        AssociationRepository.getInstance().removeMembers(associationId, rids);
    }

    public void changeAssociationRole(String associationId, int role, Set<Long> uids) {
        AssociationRepository.getInstance().setMemberRole(associationId, role, uids);
    }
}
