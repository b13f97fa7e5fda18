/*
 * Keeps a row of up to five association slots above the chat list in step with the IM layer and
 * the event bus. The constructor inflates the root layout, snapshots seven ConstraintSets and asks
 * AssociationManager for every association conversation. onAssociationResult fills convInfoById,
 * then either shows the results or lets syncAssociationAbout rebuild models from the cached
 * relatives list. refreshHeaderViews recomputes the create placeholder, binds every slot and picks
 * the layout, then calls loadRecommendIfEmpty. Main-thread event handlers edit models in place and
 * then either rebind one slot or refresh everything; models, convInfoById and the loaded and
 * needsReload flags are shared by all these paths.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.support.constraint.ConstraintSet;
import android.support.transition.AutoTransition;
import android.support.transition.Fade;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationOperateManager;
import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.DiscussionNotifyMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisChangeInfoNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisNotifyContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisQuitNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisRemoveMemberNotify;
import com.ralrelio.xiaodupi.controller.main.chat.friend.FriendListActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.SocialListActivity;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatWeatherView;
import com.ralrelio.xiaodupi.controller.main.school.weather.CityListActivity;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.association.GetRelativeAssociations;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssociationApply;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderCreateAssInfo;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;
import com.ralrelio.xiaodupi.model.event.ChatListHeaderAssociationInfoDeleteEvent;
import com.ralrelio.xiaodupi.model.event.ChatListHeaderAssociationInfoInsertEvent;
import com.ralrelio.xiaodupi.model.event.im.AssociationAboutUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.AssociationNotiftEvent;
import com.ralrelio.xiaodupi.model.event.im.AssociationUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.ExitChatActivityEvent;
import com.ralrelio.xiaodupi.model.event.im.IMConnectedEvent;
import com.ralrelio.xiaodupi.model.event.mine.AssociationMineQuitEvent;
import com.ralrelio.xiaodupi.model.event.mine.AssociationThemeUpdateEvent;
import com.ralrelio.xiaodupi.model.event.mine.AssociationUnReadApplyChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AppStartup;
import unnamed.AssociationRelatives;
import unnamed.ConvInfoRequest;
import de.greenrobot.event.EventBus;
import unnamed.ImClient;
import unnamed.R;
import unnamed.UserManager;

/**
 * Header strip of up to five association slots above the chat list. Each slot shows one model from
 * models, and a ConstraintSet picks how many slots are visible. Registers with EventBus in the
 * constructor and keeps models in step with association events; handlers that change only one slot
 * call bindItemAt, while those that add or remove entries call refreshHeaderViews.
 */
public class ChatListHeaderView extends FrameLayout implements AssociationManager.OnGetAssociationListener {
    @BindView(2131492954)
    ChatListHeaderAssociationView assGroupOne;
    @BindView(2131492956)
    ChatListHeaderAssociationView assGroupTwo;
    @BindView(2131492955)
    ChatListHeaderAssociationView assGroupThree;
    @BindView(2131492953)
    ChatListHeaderAssociationView assGroupFour;
    @BindView(2131492952)
    ChatListHeaderAssociationView assGroupFive;
    @BindView(2131493236)
    ChatWeatherView chatWeatherView;
    @BindView(2131493275)
    ConstraintLayout clRoot;
    @BindView(2131495308)
    XDPTextView tvChatTabStatus;
    @BindView(2131495728)
    ChatRecommendAssociationView viewRecommendAssociation;
    /**
     * Holds the handle returned by getAllAssociationConvInfoAsync in the constructor.
     */
    public ConvInfoRequest convInfoRequest = new ConvInfoRequest();
    /**
     * Seven snapshots cloned in the constructor: layoutHeader1 to layoutHeader5 show that many
     * slots, layoutHeaderNone is used when models is empty for a new user, and layoutHeader0 when
     * it is empty for anyone else.
     */
    private ConstraintSet layoutHeader0 = new ConstraintSet();
    private ConstraintSet layoutHeaderNone = new ConstraintSet();
    private ConstraintSet layoutHeader1 = new ConstraintSet();
    private ConstraintSet layoutHeader2 = new ConstraintSet();
    private ConstraintSet layoutHeader3 = new ConstraintSet();
    private ConstraintSet layoutHeader4 = new ConstraintSet();
    private ConstraintSet layoutHeader5 = new ConstraintSet();
    /**
     * Slot contents in display order; entry i is bound to the i-th slot view and entries past
     * index 4 are never bound. After each refreshHeaderViews the placeholder, when present, is the
     * last entry.
     */
    public List<ChatListHeaderAssModel> models = new ArrayList();
    /**
     * Every association conversation from the initial load, keyed by association id;
     * syncAssociationAbout uses it to decide which ids must be fetched and to swap in the local
     * association and conversation objects.
     */
    private HashMap<String, DPAssociationConvInfo> convInfoById = new HashMap();
    /**
     * A single shared entry, removed from models at the start of every refresh and compared by
     * identity in loadRecommendIfEmpty.
     */
    private ChatListHeaderCreateAssInfo createPlaceholder = new ChatListHeaderCreateAssInfo();
    /**
     * Set by the first load result; until then loadRecommendIfEmpty and
     * AssociationAboutUpdateEvent do nothing, so neither runs before convInfoById is filled.
     */
    private boolean loaded = false;
    /**
     * Makes only the first layout change use the fade transition; later ones use AutoTransition.
     */
    private boolean firstLayout = true;
    /**
     * Set when a sync could not fetch because the network check failed; the next IMConnectedEvent
     * clears it and reruns the sync once.
     */
    private boolean needsReload = false;

    public ChatListHeaderView(Context context) {
        this(context, (AttributeSet) null);
    }

    private ChatListHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the view registers for events first, so handlers can run on an empty models
     * list before the load finishes. The root layout is inflated and attached before ButterKnife
     * binds the fields. The load starts last, with this view as its listener.
     */
    public ChatListHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        EventBus.getDefault().register(this);
        ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(R.layout.view_chat_list_header_root, this, true);
        // Must follow the inflate, because every bound view and click target lives in the inflated
        // root layout.
        ButterKnife.bind(this);
        // clone(Context, int) reads constraints from a separate layout resource without attaching
        // it; the sets only take effect when playLayoutTransition applies one to clRoot.
        this.layoutHeader0.clone(this.getContext(), R.layout.view_chat_list_header0);
        this.layoutHeaderNone.clone(this.getContext(), R.layout.view_chat_list_header_none);
        this.layoutHeader1.clone(this.getContext(), R.layout.view_chat_list_header1);
        this.layoutHeader2.clone(this.getContext(), R.layout.view_chat_list_header2);
        this.layoutHeader3.clone(this.getContext(), R.layout.view_chat_list_header3);
        this.layoutHeader4.clone(this.getContext(), R.layout.view_chat_list_header4);
        this.layoutHeader5.clone(this.getContext(), R.layout.view_chat_list_header5);
        this.convInfoRequest.request(AssociationManager.getInstance().getAllAssociationConvInfoAsync(this));
    }

    public ChatWeatherView getChatWeatherView() {
        return this.chatWeatherView;
    }

    public XDPTextView getTvChatTabStatus() {
        return this.tvChatTabStatus;
    }

    @OnClick({2131495685})
    void clickFriendList() {
        Intent intent = new Intent(this.getContext(), FriendListActivity.class);
        this.getContext().startActivity(intent);
    }

    @OnClick({2131495738})
    void clickSocial() {
        Intent intent = new Intent(this.getContext(), SocialListActivity.class);
        this.getContext().startActivity(intent);
    }

    @OnClick({2131493236})
    void clickWeatherView() {
        Intent intent = new Intent(this.getContext(), CityListActivity.class);
        // overridePendingTransition exists only on Activity, so it is skipped when the view sits
        // in any other context.
        if (this.getContext() instanceof Activity) {
            ((Activity) this.getContext()).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }

        this.getContext().startActivity(intent);
    }

    /**
     * Each of these handlers applies the layout for a fixed slot count directly, without changing
     * models or binding any data.
     */
    @OnClick({2131493156})
    void clickTest1() {
        this.playLayoutTransition(this.layoutHeader1);
    }

    @OnClick({2131493157})
    void clickTest2() {
        this.playLayoutTransition(this.layoutHeader2);
    }

    @OnClick({2131493158})
    void clickTest3() {
        this.playLayoutTransition(this.layoutHeader3);
    }

    @OnClick({2131493159})
    void clickTest4() {
        this.playLayoutTransition(this.layoutHeader4);
    }

    @OnClick({2131493160})
    void clickTest5() {
        this.playLayoutTransition(this.layoutHeader5);
    }

    /**
     * Indexes every result by association id, a later duplicate id replacing an earlier one; each
     * result needs a non-null association or put throws. When no relatives list is cached, the
     * first five results are appended to models as they are: seven results give subList(0, 5),
     * three are all kept, and refreshHeaderViews may then add the placeholder as a fourth slot.
     */
    @Override
    public void onAssociationResult(List<DPAssociationConvInfo> list) {
        this.loaded = true;
        Iterator itr = list.iterator();

        while (itr.hasNext()) {
            DPAssociationConvInfo convInfo = (DPAssociationConvInfo) itr.next();
            this.convInfoById.put(convInfo.getDpAssociation().getId(), convInfo);
        }

        if (!this.syncAssociationAbout()) {
            this.models.addAll(list.size() > 5 ? list.subList(0, 5) : list);
            this.refreshHeaderViews();
        }

    }

    /**
     * Returns false and changes nothing when no relatives list is cached. Otherwise it clears
     * models and rebuilds them from getAssociationAbout, reconciling each conversation entry with
     * the local copy. Unknown ids are fetched, or the fetch is deferred while offline. All ids are
     * handed to quitOtherAssociation, and the slots are refreshed.
     */
    private boolean syncAssociationAbout() {
        GetRelativeAssociations ras;
        final List<String> needUpdates;
        if ((ras = AssociationRelatives.INSTANCE.relativeAssociations) != null) {
            this.models.clear();
            needUpdates = new ArrayList();
            List<String> assids = new ArrayList();
            Iterator aboutIterator = ras.getAssociationAbout().iterator();

            while (aboutIterator.hasNext()) {
                ChatListHeaderAssModel chatListHeaderAssModel = (ChatListHeaderAssModel) aboutIterator.next();
                // Only conversation entries with an association are reconciled; entries of other
                // types still reach models through the addAll below.
                if (chatListHeaderAssModel instanceof DPAssociationConvInfo) {
                    DPAssociationConvInfo conv = (DPAssociationConvInfo) chatListHeaderAssModel;
                    DPAssociation dpAssociation = conv.getDpAssociation();
                    if (dpAssociation != null) {
                        assids.add(dpAssociation.getId());
                        // These two checks on the same key are exclusive: an id is either queued
                        // for fetching or merged with its local copy, never both.
                        if (!this.convInfoById.containsKey(dpAssociation.getId())) {
                            needUpdates.add(dpAssociation.getId());
                        }

                        if (this.convInfoById.containsKey(dpAssociation.getId())) {
                            DPAssociationConvInfo dpAssociationConvInfo = this.convInfoById.get(dpAssociation.getId());
                            // The share URL is copied from the server entry onto the local
                            // association because the next line replaces the entry's association
                            // with the local one; without this copy the URL from the relatives
                            // list would be lost.
                            dpAssociationConvInfo.getDpAssociation().setShareUrl(dpAssociation.getShareUrl());
                            conv.setDpAssociation(dpAssociationConvInfo.getDpAssociation());
                            conv.setDpConversation(dpAssociationConvInfo.getDpConversation());
                            ImClient.InstanceHolder.instance.continuePullMembers(dpAssociationConvInfo.getId());
                            AssociationThemeInfo newInfo = dpAssociation.getThemeInfo();
                            // The local theme changes only when the relatives list carries a theme
                            // and needUpdate, measured against the local theme, returns true.
                            if (newInfo != null && newInfo.needUpdate(dpAssociationConvInfo.getDpAssociation().getThemeInfo())) {
                                AssociationManager.getInstance().updateAssociationTheme(dpAssociation.getId(), newInfo);
                            }

                            // The do-not-disturb state from the relatives list is pushed on every
                            // sync, whether or not it changed.
                            AssociationManager.getInstance().setAssociationDisturbState(dpAssociation.getId(), dpAssociation.isNotDisturb());
                        }
                    }
                }
            }

            // needUpdates is not kept when the check fails; the rerun after IMConnectedEvent
            // rebuilds it from the current relatives list.
            if (ImClient.InstanceHolder.instance.checkNetwork(false)) {
                AssociationManager.getInstance().getAssociations(needUpdates);
            } else {
                // retried once the IM connection is back
                this.needsReload = true;
            }

            // Receives the id of every conversation entry with an association in the relatives
            // list, whether or not it was known locally.
            AssociationOperateManager.getInstance().quitOtherAssociation(assids);
            // Unlike onAssociationResult there is no five-entry cap here; refreshHeaderViews binds
            // only the first five.
            this.models.addAll(ras.getAssociationAbout());
            this.refreshHeaderViews();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebinds one slot from models without changing which layout is shown, so it fits handlers
     * that keep the number of entries the same; idx must be a valid index into models.
     */
    public final void bindItemAt(int idx) {
        if (idx >= 0 && idx <= 5) {
            ChatListHeaderAssModel model = this.models.get(idx);
            switch(idx) {
                case 0:
                    this.assGroupOne.setData(model);
                    break;
                case 1:
                    this.assGroupTwo.setData(model);
                    break;
                case 2:
                    this.assGroupThree.setData(model);
                    break;
                case 3:
                    this.assGroupFour.setData(model);
                    break;
                case 4:
                    this.assGroupFive.setData(model);
            }

        }
    }

    /**
     * Rebuilds everything from models. Example: a user who is not new, with models [A, B], both
     * joined with a role other than 2 and no own association anywhere, gets the placeholder
     * appended if the max count exceeds 2. That gives three entries, slots one to three are bound,
     * and layoutHeader3 is played. With empty models and hasMine already true, no placeholder is
     * added, last stays null, and layoutHeader0 is played.
     */
    private void refreshHeaderViews() {
        // Removed first so pendingCount and the ownership scan count only real entries; it is
        // appended again below if still needed.
        this.models.remove(this.createPlaceholder);
        AssociationRelatives.INSTANCE.pendingCount = this.models.size();
        // hasMine starts from the relatives list's own flag and the loop below can only turn it
        // on.
        boolean hasMine = AssociationRelatives.INSTANCE.relativeAssociations != null && AssociationRelatives.INSTANCE.relativeAssociations.isHasSelfAssociation();
        String uid = UserManager.INSTANCE.getUserId(this.getContext());
        Iterator modelIterator = this.models.iterator();

        while (modelIterator.hasNext()) {
            ChatListHeaderAssModel model = (ChatListHeaderAssModel) modelIterator.next();
            // Type 0 entries are cast to DPAssociationConvInfo; the current user having role 2 in
            // one of them sets hasMine.
            if (model.getType() == 0) {
                DPAssociation ass = ((DPAssociationConvInfo) model).getDpAssociation();
                DPAssociationUser user = ass.searchUserByUid(uid);
                if (user != null && user.getRole() == 2) {
                    hasMine = true;
                }
            }

            // Type 1 entries are cast to ConveneInfo; one whose user uid matches the current user
            // also sets hasMine.
            if (model.getType() == 1 && TextUtils.equals(((ConveneInfo) model).getUserInfo().uid, uid)) {
                hasMine = true;
            }
        }

        // The placeholder is appended only for a user who is not new, when hasMine is false and
        // the entry count is below AssociationRelatives.getMaxAboutCount().
        if (!UserManager.INSTANCE.isNewUser(AppStartup.appContext) && !hasMine && this.models.size() < AssociationRelatives.getMaxAboutCount()) {
            this.models.add(this.createPlaceholder);
        }

        ConstraintSet last = null;

        // With more than five entries, the extra ones are skipped by the switch and last stays
        // layoutHeader5, so seven entries still show five slots.
        for (int i = 0; i < this.models.size(); ++i) {
            ChatListHeaderAssModel model = this.models.get(i);
            switch(i) {
                case 0:
                    this.assGroupOne.setData(model);
                    last = this.layoutHeader1;
                    break;
                case 1:
                    this.assGroupTwo.setData(model);
                    last = this.layoutHeader2;
                    break;
                case 2:
                    this.assGroupThree.setData(model);
                    last = this.layoutHeader3;
                    break;
                case 3:
                    this.assGroupFour.setData(model);
                    last = this.layoutHeader4;
                    break;
                case 4:
                    this.assGroupFive.setData(model);
                    last = this.layoutHeader5;
            }
        }

        if (last != null) {
            this.playLayoutTransition(last);
        } else if (UserManager.INSTANCE.isNewUser(AppStartup.appContext)) {
            this.playLayoutTransition(this.layoutHeaderNone);
        } else {
            this.playLayoutTransition(this.layoutHeader0);
        }

        // Runs after every refresh so the recommendation view follows the new models.
        this.loadRecommendIfEmpty();
    }

    /**
     * The first call fades out and fades in; later calls use AutoTransition, which also moves and
     * resizes views. setOrdering(0) makes every child transition run together, overriding
     * AutoTransition's default sequential order.
     */
    private void playLayoutTransition(ConstraintSet header) {
        TransitionSet transitionSet;
        if (this.firstLayout) {
            this.firstLayout = false;
            transitionSet = new TransitionSet();
            transitionSet.addTransition(new Fade(2)).addTransition(new Fade(1));
        } else {
            transitionSet = new AutoTransition();
        }

        transitionSet.setOrdering(0);
        // beginDelayedTransition must run before applyTo so the layout change it records is
        // animated.
        TransitionManager.beginDelayedTransition(this.clRoot, transitionSet);
        header.applyTo(this.clRoot);
    }

    /**
     * Does nothing before the first load result. Afterwards it requests up to 20 recommended
     * associations for the recommendation view when the placeholder is the only entry; in every
     * other case it hides that view.
     */
    public final void loadRecommendIfEmpty() {
        if (this.loaded) {
            // only the "create" entry is shown: offer recommended associations instead
            if (!UserManager.INSTANCE.isNewUser(AppStartup.appContext) && this.models.size() == 1 && this.models.get(0) == this.createPlaceholder) {
                ChatRecommendAssociationView viewRecommendAssociation = this.viewRecommendAssociation;
                Map map = new HashMap<>();
                map.put("limit", 20);
                viewRecommendAssociation.dataLoader.postHTTPData("xdpAssociation/getRecommendAssociation", map, null,
                        false, false,
                        new RecommendAssociationDataCallback(viewRecommendAssociation),
                        new RecommendAssociationErrorCallback(viewRecommendAssociation));
            } else {
                this.viewRecommendAssociation.setVisibility(GONE);
            }

        }
    }

    /**
     * An association already in a slot is swapped in place and only its slot is rebound. A new one
     * first replaces a type 1 entry whose convene owner matches, then a type 3 entry with the same
     * id. Otherwise it is inserted after the leading run of type 0 entries: with [A, B, X], A and
     * B of type 0 and X of type 3 with another id, it lands at index 2, followed by a full
     * refresh.
     */
    public void onEventMainThread(AssociationUpdateEvent event) {
        if (event.dpAssociation != null) {
            DPAssociation dpAssociation = event.dpAssociation;
            int idx = -1;

            DPAssociationConvInfo info;
            ChatListHeaderAssModel model;
            for (int ix = 0; ix < this.models.size(); ++ix) {
                model = this.models.get(ix);
                if (model.getType() == 0) {
                    info = (DPAssociationConvInfo) model;
                    if (TextUtils.equals(info.getDpAssociation().getId(), dpAssociation.getId())) {
                        info.setDpAssociation(dpAssociation);
                        idx = ix;
                        break;
                    }
                }
            }

            if (idx == -1) {
                // The new entry has no conversation, so ExitChatActivityEvent passes over it until
                // it is replaced.
                info = new DPAssociationConvInfo(dpAssociation, (DPConversation) null);
                int placeholderIndex = -1;

                int applyIndex;
                for (applyIndex = 0; applyIndex < this.models.size(); ++applyIndex) {
                    model = this.models.get(applyIndex);
                    if (model.getType() == 1 && AssociationRelatives.isConveneOwner((ConveneInfo) model, dpAssociation)) {
                        placeholderIndex = applyIndex;
                        break;
                    }
                }

                applyIndex = -1;

                for (int ix = 0; ix < this.models.size(); ++ix) {
                    model = this.models.get(ix);
                    if (model.getType() == 3 && TextUtils.equals(((ChatListHeaderAssociationApply) model).getId(), dpAssociation.getId())) {
                        applyIndex = ix;
                        break;
                    }
                }

                // Replacing in place keeps the entry count, so rebinding the one slot is enough.
                if (placeholderIndex != -1) {
                    this.models.set(placeholderIndex, info);
                    this.bindItemAt(placeholderIndex);
                } else if (applyIndex != -1) {
                    this.models.set(applyIndex, info);
                    this.bindItemAt(applyIndex);
                } else {
                    // With five or more entries the placeholder is dropped so the new association
                    // takes a visible slot; the refresh adds it back only if there is room below
                    // the max count.
                    if (this.models.contains(this.createPlaceholder) && this.models.size() >= 5) {
                        this.models.remove(this.createPlaceholder);
                    }

                    // insert after the leading joined associations
                    int insertIndex = 0;

                    Iterator<ChatListHeaderAssModel> modelIterator = this.models.iterator();
                    while (modelIterator.hasNext() && modelIterator.next().getType() == 0) {
                        ++insertIndex;
                    }

                    if (insertIndex == this.models.size()) {
                        this.models.add(info);
                    } else {
                        this.models.add(insertIndex, info);
                    }

                    this.refreshHeaderViews();
                }
            } else {
                this.bindItemAt(idx);
            }
        }

    }

    /**
     * Acts only on discussion_notify messages whose target id matches a joined association in
     * models. A name change renames it in place and rebinds its slot. A quit removes it when the
     * group was dismissed or the current user is the operator. A member removal removes it when
     * the current user is among the members. Every other notify type is ignored.
     */
    public void onEventMainThread(AssociationNotiftEvent event) {
        DPMessage msg = event.getDpMessage();
        if (msg != null && msg.getMsgContent().getType().equals("discussion_notify")) {
            int idx = -1;
            DPAssociation dpAssociation = null;

            for (int i = 0; i < this.models.size(); ++i) {
                ChatListHeaderAssModel model = this.models.get(i);
                if (model.getType() == 0) {
                    dpAssociation = ((DPAssociationConvInfo) model).getDpAssociation();
                    // When a match is found, dpAssociation keeps the matched association after the
                    // loop, and the name change below writes to that object.
                    if (dpAssociation != null && TextUtils.equals(dpAssociation.getId(), msg.getTargetId())) {
                        idx = i;
                        break;
                    }
                }
            }

            if (idx != -1) {
                DiscussionNotifyMessage notifyMessage = (DiscussionNotifyMessage) msg.getMsgContent();
                switch (notifyMessage.getNotifyContent().getType()) {
                    case "change_info":
                        DisChangeInfoNotify changeInfoNotify = (DisChangeInfoNotify) notifyMessage.getNotifyContent();
                        String changeInfoType = changeInfoNotify.getChangeInfoType();
                        switch (changeInfoType) {
                            case "name":
                                dpAssociation.setName(changeInfoNotify.getNewContent());
                                this.bindItemAt(idx);
                                break;
                            default:
                                break;
                        }
                        return;
                    case "quit":
                        DisQuitNotify quitNotify = (DisQuitNotify) notifyMessage.getNotifyContent();
                        if (quitNotify.isDismiss || notifyMessage.getOperatorUid() == UserManager.INSTANCE.getUserIdLong(this.getContext())) {
                            this.removeAssociation(msg.getTargetId());
                        }

                        return;
                    case "remove_member":
                        Iterator memberIterator = ((DisRemoveMemberNotify) notifyMessage.getNotifyContent()).members.iterator();

                        while (memberIterator.hasNext()) {
                            DisNotifyContent.Member member = (DisNotifyContent.Member) memberIterator.next();
                            if (member.uid == Long.valueOf(UserManager.INSTANCE.getUserIdLong(this.getContext()))) {
                                this.removeAssociation(msg.getTargetId());
                                break;
                            }
                        }
                        return;
                    default:
                }
            }
        }

    }

    /**
     * Removes the first joined entry with the given id and refreshes so the placeholder and layout
     * are recomputed; with no match, models and the view stay as they are. The loop stops right
     * after the removal, so the iterator never advances over the changed list.
     */
    private void removeAssociation(String targetId) {
        Iterator modelIterator = this.models.iterator();

        while (modelIterator.hasNext()) {
            ChatListHeaderAssModel model = (ChatListHeaderAssModel) modelIterator.next();
            if (model.getType() == 0) {
                if (TextUtils.equals(targetId, ((DPAssociationConvInfo) model).getDpAssociation().getId())) {
                    this.models.remove(model);
                    this.refreshHeaderViews();
                    break;
                }
            }
        }

    }

    /**
     * Clears the unread count of the conversation whose type and target id match the chat that was
     * left, then rebinds only that slot.
     */
    public void onEventMainThread(ExitChatActivityEvent event) {
        int idx = -1;

        DPConversation conv;
        ChatListHeaderAssModel model;
        for (int i = 0; i < this.models.size(); ++i) {
            model = this.models.get(i);
            if (model.getType() == 0) {
                conv = ((DPAssociationConvInfo) model).getDpConversation();
                if (conv != null && conv.getConvType() == event.convType && conv.getTargetId().equals(event.targetId)) {
                    idx = i;
                    conv.setUnreadCount(0);
                    break;
                }
            }
        }

        if (idx != -1) {
            this.bindItemAt(idx);
        }

    }

    /**
     * Resyncs only after the first load, because syncAssociationAbout needs convInfoById filled to
     * tell known ids from unknown ones.
     */
    public void onEventMainThread(AssociationAboutUpdateEvent event) {
        if (this.loaded) {
            this.syncAssociationAbout();
        }

    }

    /**
     * The model is appended to the end of models, and the refresh then moves the placeholder back
     * behind it; a null model is ignored.
     */
    public void onEventMainThread(ChatListHeaderAssociationInfoInsertEvent event) {
        ChatListHeaderAssModel info = event.getModel();
        if (info != null) {
            this.models.add(info);
            this.refreshHeaderViews();
        }
    }

    /**
     * Removes only the first entry with the same type and id; the refresh runs even when nothing
     * matched.
     */
    public void onEventMainThread(ChatListHeaderAssociationInfoDeleteEvent event) {
        ChatListHeaderAssModel info = event.getModel();
        if (info != null) {
            int i;
            for (i = 0; i < this.models.size(); ++i) {
                ChatListHeaderAssModel model = this.models.get(i);
                if (model.getType() == info.getType() && TextUtils.equals(model.getId(), info.getId())) {
                    this.models.remove(i);
                    break;
                }
            }

            this.refreshHeaderViews();
        }

    }

    /**
     * needsReload is cleared before the sync, so the sync runs once for each failed offline
     * attempt and can set the flag again if the network check fails again.
     */
    public void onEventMainThread(IMConnectedEvent event) {
        if (this.needsReload) {
            this.needsReload = false;
            this.syncAssociationAbout();
        }

    }

    /**
     * Stores the new apply count on the matching joined association and rebinds only its slot.
     */
    public void onEventMainThread(AssociationUnReadApplyChangeEvent event) {
        for (int i = 0; i < this.models.size(); ++i) {
            ChatListHeaderAssModel model = this.models.get(i);
            if (model.getType() == 0) {
                DPAssociationConvInfo info = (DPAssociationConvInfo) model;
                if (TextUtils.equals(info.getDpAssociation().getId(), event.getAssociationId())) {
                    info.setApplyNum(event.getRedNum());
                    this.bindItemAt(i);
                    return;
                }
            }
        }

    }

    /**
     * Uses the same path as a quit notification, so a match triggers a full refresh.
     */
    public void onEventMainThread(AssociationMineQuitEvent event) {
        this.removeAssociation(event.getAssociationId());
    }

    /**
     * Replaces the theme on the matching joined association's object and rebinds only its slot.
     */
    public void onEventMainThread(AssociationThemeUpdateEvent event) {
        for (int i = 0; i < this.models.size(); ++i) {
            ChatListHeaderAssModel model = this.models.get(i);
            if (model.getType() == 0) {
                DPAssociation ass = ((DPAssociationConvInfo) model).getDpAssociation();
                if (TextUtils.equals(ass.getId(), event.getAssociationId())) {
                    ass.setThemeInfo(event.getThemeInfo());
                    this.bindItemAt(i);
                    return;
                }
            }
        }

    }
}
