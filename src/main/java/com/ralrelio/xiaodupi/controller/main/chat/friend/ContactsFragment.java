/*
 * Lists phone contacts from the device address book so the user can send each one an SMS invite.
 * After the activity is created, the fragment requests READ_CONTACTS. When that is granted, an
 * AsyncQueryHandler queries the phone rows sorted by sort key and collapses them to one entry per
 * contact. The list goes to an adapter that builds FriendItemView rows with an invite button. A
 * list header shows the user's own invite code, the tip views report a refused permission or an
 * empty address book, and a loading dialog covers the query until it finishes or the view is
 * destroyed.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.Manifest;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendItemView;
import com.ralrelio.xiaodupi.model.photo.ContactBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment;
import de.greenrobot.event.EventBus;
import unnamed.LoadingDialog;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.UserManager;
import unnamed.R;

public class ContactsFragment extends BaseFragment {

    @BindView(R.id.contacts_listView) ListView contactListView;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.iv_tip_icon) ImageView ivTipIcon;

    /**
     * Built by the query handler; it stays null until a query returns rows.
     */
    private List<ContactBean> contacts;
    /**
     * This is static and mutable, so every instance shares its text. It is read with toString at
     * each click and used when inviteText is empty.
     */
    public static StringBuilder defaultInviteMessage= new StringBuilder("我在小肚皮等你呐，快来加好友吧～");
    /**
     * When non-empty, inviteText replaces the default message and appDownloadUrl replaces the
     * default download link.
     */
    String inviteText;
    String appDownloadUrl;

    private String currentUserId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentUserId = UserManager.INSTANCE.getUser(getContext()).userId;

    }

    /**
     * Both are created in the grant callback, so they remain null unless the permission is
     * granted.
     */
    AsyncQueryHandler queryHandler;
    LoadingDialog loadingDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this,rootView);
        // Inflated without a parent and added as the list header before any adapter is set; it
        // shows the user id as the invite code.
        View inviteCodeLabel = LayoutInflater.from(getContext()).inflate(R.layout.view_add_friend_invite_code, null);
        ((TextView)inviteCodeLabel.findViewById(R.id.tv_my_invite_code)).setText("我的站外邀请码："+UserManager.INSTANCE.getUser(getContext()).userId);
        contactListView.addHeaderView(inviteCodeLabel);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request is made here, after onCreateView has bound the views, because both callbacks
        // touch them.
        PermissionRequest.Builder permissionRequest = PermissionRequest.builder(getContext())
                .permissions(Manifest.permission.READ_CONTACTS);
        // Assigned as the grant callback: it creates the query handler, shows the loading dialog
        // and starts the query.
        permissionRequest.grantCallback = new PermissionCallback() {
                    @Override
                    public void onPermissionDenied(List<String> permissions) {
                        queryHandler = new ContactQueryHandler(getActivity().getContentResolver()); // 创建一个查询对象
                        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI; // 电话号码电话簿提供者的URI
                        // Column order matters, because onQueryComplete reads name, number, sort
                        // key, contact id, photo id and lookup key by indexes 1 to 6.
                        String[] projection={ ContactsContract.CommonDataKinds.Phone._ID,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY// 取得的列名数组
                        };
                        // Shown before the query starts; onQueryComplete or onDestroyView
                        // dismisses it.
                        loadingDialog = LoadingDialog.showLoading(getActivity(), "", "", true, true);
                        // Uses token 0 and no cookie. With no selection, every phone row is
                        // returned, sorted by sort key with localized collation in ascending
                        // order.
                        queryHandler.startQuery(0, null, uri, projection, null, null,
                                "sort_key COLLATE LOCALIZED asc");
                    }
                };
        // When the permission is denied, the tip and icon show a message asking the user to allow
        // access in system settings.
        permissionRequest.denyCallback = new PermissionCallback() {
                    @Override
                    public void onPermissionDenied(List<String> permissions) {
                        String tip = "-请在系统设置中允许小肚皮访问你的通讯录-";
                        if (!TextUtils.isEmpty(tip)) {
                            tvTip.setText(tip);
                            tvTip.setVisibility(View.VISIBLE);
                            ivTipIcon.setVisibility(View.VISIBLE);
                        }
                        else {
                            tvTip.setVisibility(View.GONE);
                            ivTipIcon.setVisibility(View.GONE);
                        }
                    }
                };
        permissionRequest.request();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the dialog here keeps it from outliving the fragment's view if the query is
        // still running.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * An inner class, so onQueryComplete writes the fragment's contacts field and views directly.
     */
    final class ContactQueryHandler extends AsyncQueryHandler {
        ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }


        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor c) {
            if (null != c) {
                if (c.getCount() > 0) {
                    Map<Integer, ContactBean> mapContacts = new HashMap<>();
                    contacts = new ArrayList<>();
                    c.moveToFirst();
                    for (int i = 0; i < c.getCount(); i++) {
                        c.moveToPosition(i);
                        String name = c.getString(1);
                        String number = c.getString(2);
                        String sortKey = c.getString(3);
                        int contactId = c.getInt(4);
                        Long photoId = c.getLong(5);
                        String lookUpKey = c.getString(6);
                        // The map is used only to detect duplicates; contacts keeps the order in
                        // which each contact first appears.
                        if (!mapContacts.containsKey(contactId)) {
                            ContactBean contactBean = new ContactBean();
                            contactBean.setDesplayName(name);
                            contactBean.setPhoneNum(number);
                            contactBean.setSortKey(sortKey);
                            contactBean.setPhotoId(photoId);
                            contactBean.setLookUpKey(lookUpKey);
                            contacts.add(contactBean);
                            mapContacts.put(contactId, contactBean);
                        }
                    }

                    // With at least one contact, the tip is hidden and the adapter is set.
                    if (contacts.size() > 0) {
                        String tip = null;
                        if (!TextUtils.isEmpty(tip)) {
                            tvTip.setText(tip);
                            tvTip.setVisibility(View.VISIBLE);
                            ivTipIcon.setVisibility(View.VISIBLE);
                        }
                        else {
                            tvTip.setVisibility(View.GONE);
                            ivTipIcon.setVisibility(View.GONE);
                        }

                        ContactsAdapter contactsAdapter = new ContactsAdapter(contacts);
                        contactListView.setAdapter(contactsAdapter);
                    }
                }
                // Closed after reading, because the adapter works from the ContactBean objects,
                // not the cursor.
                c.close();
            }
            // Covers a null cursor, zero rows and an empty list, all of which show the
            // empty-address-book tip.
            if (contacts == null || contacts.size() == 0) {
                String tip = "-你的通讯录竟然是空哒(○o○)-";
                if (!TextUtils.isEmpty(tip)) {
                    tvTip.setText(tip);
                    tvTip.setVisibility(View.VISIBLE);
                    ivTipIcon.setVisibility(View.VISIBLE);
                }
                else {
                    tvTip.setVisibility(View.GONE);
                    ivTipIcon.setVisibility(View.GONE);
                }
            }
            // The dialog is dismissed whatever the outcome of the query.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }


    /**
     * Keeps its own reference to the list it is given.
     */
    final class ContactsAdapter extends BaseAdapter {
        private List<ContactBean> contacts;

        public ContactsAdapter(List<ContactBean> contacts) {
            this.contacts = contacts;
        }

        @Override
        public int getCount() {
            return contacts.size();
        }


        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {

            View view = convertView;
            if (view == null) {
                // Reuses convertView when the list offers one; otherwise it creates a new row.
                view = new FriendItemView(getContext());
            }
            final ContactBean contact = contacts.get(position);
            ((FriendItemView)view).setData(contact);

            ((FriendItemView) view).btn.setBackgroundResource(R.drawable.add_friend_invite);
            ((FriendItemView) view).btn.setEnabled(true);
            ((FriendItemView) view).btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The body is the custom invite text or the default message, with the download
                    // link appended directly after it and no separator.
                    String defaultMessage = defaultInviteMessage.toString();
                    String smsBody;
                    if (!TextUtils.isEmpty(inviteText)) {
                        smsBody = inviteText;
                    }
                    else {
                        smsBody = defaultMessage;
                    }
                    String contactsPhone = contact.getPhoneNum();

                    String website = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ralrelio.xiaodupi";
                    if (!TextUtils.isEmpty(appDownloadUrl)) {
                        website = appDownloadUrl;
                    }
                    smsBody += website;

                    // ACTION_VIEW on an sms: URI with the sms_body extra opens a messaging app
                    // prefilled for this number; the user still has to send the message.
                    Uri smsToUri = Uri.parse("sms:" + contactsPhone);
                    Intent intent = new Intent(Intent.ACTION_VIEW,smsToUri);
                    intent.putExtra("sms_body", smsBody);
                    startActivity(intent);
                    // Posted right after the SMS screen is started, whether or not the message is
                    // then sent.
                    EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
                }
            });


            return view;
        }

        @Override
        public long getItemId(int position) {
            ContactBean contact = contacts.get(position);
            // Uses the bean's contact id as the row id.
            return contact.getContactId();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }
    }

}
