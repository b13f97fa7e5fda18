/*
 * Collects a complaint against another user and posts it to the court endpoint. The form holds a
 * target user ID, a title, a description and up to six evidence images. Every input change goes
 * through updateSubmitButton, which enables the button from isSubmittable. On a confirmed click, a
 * worker thread scales each image, encodes it as JPEG and then as Base64 into the request map.
 * Back on the UI thread it posts the map, broadcasts the returned url in a ProsecuteJumpEvent and
 * finishes. Subclasses override getType, getCaseId, getDescription, isSubmittable and setupViews
 * to change what is shown and sent.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.independent.tribunal.view.EvidenceItemView;
import com.ralrelio.xiaodupi.model.event.ProsecuteJumpEvent;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.TipsDialogUtils;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.LoadingDialog;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

public class ProsecuteActivity extends BackActivity implements TextWatcher {

    @BindView(R.id.rl_input_id)
    RelativeLayout inputIdRl;
    @BindView(R.id.rl_user_selected)
    RelativeLayout userSelectedRl;
    @BindView(R.id.rl_title)
    RelativeLayout titleRl;
    @BindView(R.id.rl_prosecute_content)
    RelativeLayout contentRl;
    @BindView(R.id.rl_contradict_content)
    RelativeLayout contradictContentRl;
    @BindView(R.id.et_input_id)
    EditText inputIdEt;
    @BindView(R.id.rounded_user_head_prosecute)
    RoundedAvatarView roundedAvatarView;
    @BindView(R.id.name_view_prosecute)
    VipNameView vipNameView;
    @BindView(R.id.et_prosecute_title)
    EditText titleEt;
    @BindView(R.id.et_describe_prosecute)
    EditText describeEt;
    @BindView(R.id.et_describe_contradict)
    EditText contradictDescribeEt;
    @BindView(R.id.rv_prosecute_evidence)
    RecyclerView evidenceRv;
    @BindView(R.id.btn_prosecute)
    ScaleButton prosecuteBtn;

    private EvidenceAdapter evidenceAdapter;
    /**
     * Picked image paths in pick order; the entry at index i is sent as "image" + (i + 1). The
     * adapter reads this list directly, so every change must be followed by notifyDataSetChanged.
     */
    protected List<String> evidencePaths = new ArrayList<>();
    /**
     * Set only by a successful user lookup and cleared by deleteUser; the base isSubmittable
     * requires it.
     */
    protected boolean userVerified;
    /**
     * Sent as to_uid when non-empty; cleared to "" by deleteUser.
     */
    String targetUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_prosecute);
        super.onCreate(savedInstanceState);
        // Binding must come before setupViews, which uses the bound fields, including in subclass
        // overrides.
        ButterKnife.bind(this);

        setupViews();
    }

    protected void setupViews() {
        leftButton.setBackgroundResource(R.drawable.talk_btn_fabhui_normal);
        // Avatar size is 8.5% of ScreenUtils.getScreenSize() on tablets and 11% otherwise; for
        // example 1000 gives 85 on a tablet and 110 on a phone.
        roundedAvatarView.setHeadBgWidth((int) (ScreenUtils.getScreenSize() * (ScreenUtils.isTablet(this) ? 0.085f : 0.11f)));
        // Three columns, so the at most six evidence slots fit in two rows.
        evidenceRv.setLayoutManager(new GridLayoutManager(this, 3));
        evidenceAdapter = new EvidenceAdapter();
        evidenceRv.setAdapter(evidenceAdapter);
        titleEt.addTextChangedListener(this);
        describeEt.addTextChangedListener(this);
        // A phone input type brings up a numeric keypad for the ID.
        inputIdEt.setInputType(InputType.TYPE_CLASS_PHONE);
        // Runs once at start with an empty evidence list, so the button starts disabled.
        updateSubmitButton();
    }

    /**
     * Returns the result as well, so clickProsecute can refresh the button and check it in one
     * call.
     */
    protected final boolean updateSubmitButton() {
        boolean submittable = isSubmittable();
        prosecuteBtn.setEnabled(submittable);
        return submittable;
    }

    protected boolean isSubmittable() {
        // All five must hold; note the ID box is not trimmed, unlike the title and description.
        return evidencePaths.size() > 0 &&
                !TextUtils.isEmpty(titleEt.getText().toString().trim()) &&
                !TextUtils.isEmpty(describeEt.getText().toString().trim()) &&
                userVerified &&
                !TextUtils.isEmpty(inputIdEt.getText().toString());
    }

    protected int getType() {
        // 1 marks a complaint (ContradictActivity returns 2); it is sent as "type" and also picks
        // the wording of the back prompt.
        return 1;
    }

    protected String getCaseId() {
        // An empty case ID makes the submit step leave case_id out of the request.
        return "";
    }

    protected String getDescription() {
        return describeEt.getText().toString();
    }

    @OnClick(R.id.btn_input_id_affirm)
    void affirmInputId() {
        // Stored before the lookup and kept as the to_uid sent on submit.
        targetUid = inputIdEt.getText().toString();
        if (TextUtils.isEmpty(targetUid)) {
            ToastUtils.INSTANCE.showToast("搜索用户失败~要输入正确ID哦");
        } else {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("search_uid", targetUid);
            // onData receives the response parsed as a JSONObject, whose "user" object fills the
            // selected-user row.
            postHTTPData("xdpFriend/searchUserByUid", parameters, JSONObject.class, true, true,
                    new RequestManager.DataCallback() {
                        @Override
                        public void onData(Object object) {
                            JSONObject jsonObject = (JSONObject) object;
                            // Marking the user verified and swapping the input row for the user
                            // row lets isSubmittable pass its user check.
                            userVerified = true;
                            JSONObject userJson = IModel.optJSONObject(jsonObject, "user");
                            UserInfo user = new UserInfo(userJson);
                            userSelectedRl.setVisibility(View.VISIBLE);
                            inputIdRl.setVisibility(View.GONE);
                            roundedAvatarView.setUserInfo(user);
                            vipNameView.setNameWithGender(user.vipLevel, user.nickName, user.gender);
                            updateSubmitButton();
                        }
                    });
        }
    }

    @OnClick(R.id.btn_delete_user)
    void deleteUser() {
        // Undoes the lookup, so the input row returns and the submit button is disabled again.
        userVerified = false;
        targetUid = "";
        userSelectedRl.setVisibility(View.GONE);
        inputIdRl.setVisibility(View.VISIBLE);
        inputIdEt.setText("");
        updateSubmitButton();
    }

    @OnClick(R.id.btn_prosecute)
    void clickProsecute() {
        // The button state is re-checked here, so a click while the form is incomplete does
        // nothing.
        if (updateSubmitButton()) {
            TipsDialogUtils.showConfirmDialog(this,
                    "发起后不可修改证词\n确认发起吗？", new TipsDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The dialog is shown before the thread starts and is dismissed on the
                            // UI thread once encoding ends, before the request is sent.
                            final LoadingDialog loadingDialog = LoadingDialog.showLoading(
                                    ProsecuteActivity.this, "", "图片处理中...", true);

                            // Images are scaled and encoded off the UI thread
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Built on the worker thread and then captured by the
                                    // UI-thread runnable, which sends it.
                                    final Map<String, Object> parameters = new HashMap<>();
                                    parameters.put("type", getType());
                                    // Optional fields are added only when non-empty, so a
                                    // complaint without a case ID or a rebuttal without a title
                                    // omits those keys.
                                    if (!TextUtils.isEmpty(getDescription())) {
                                        parameters.put("evidence", getDescription());
                                    }
                                    if (!TextUtils.isEmpty(targetUid)) {
                                        parameters.put("to_uid", targetUid);
                                    }
                                    if (!TextUtils.isEmpty(titleEt.getText().toString())) {
                                        parameters.put("title", titleEt.getText().toString());
                                    }
                                    if (!TextUtils.isEmpty(getCaseId())) {
                                        parameters.put("case_id", getCaseId());
                                    }
                                    for (int i = 0; i < evidencePaths.size(); i++) {
                                        String imagePath = evidencePaths.get(i);
                                        // Null and "empty" entries are skipped, as are files that
                                        // fail to decode; numbering still follows i, so a skipped
                                        // image leaves a gap in the image keys.
                                        if (imagePath != null && !"empty".equals(imagePath)) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(imagePath).getPath());
                                            if (bitmap == null) {
                                                continue;
                                            }
                                            // Images wider than 1080 are scaled to width 1080 with
                                            // the aspect ratio kept: 3000x4000 becomes 1080 by
                                            // (int)(1080 * 1.3333), which is 1440.
                                            if (bitmap.getWidth() > 1080) {
                                                bitmap = Bitmap.createScaledBitmap(bitmap, 1080,
                                                        (int) (1080 * ((float) bitmap.getHeight() / (float) bitmap.getWidth())), false);
                                            }
                                            ByteArrayOutputStream byteArrayOutputStream =
                                                    new ByteArrayOutputStream();
                                            // Quality 50 JPEG; NO_WRAP keeps the Base64 text on
                                            // one line for the request parameter.
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                                            bitmap.recycle();
                                            String imageStr = Base64.encodeToString(byteArrayOutputStream.toByteArray(),
                                                    Base64.NO_WRAP);
                                            parameters.put("image" + (i + 1), imageStr);
                                        }
                                    }

                                    // The dialog and the HTTP call are handled back on the UI
                                    // thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.dismiss();
                                            postHTTPData("xdpCourt/insertCourtEvidence",
                                                    parameters, JSONObject.class, true, true, new RequestManager.DataCallback() {
                                                        @Override
                                                        public void onData(Object object) {
                                                            JSONObject jsonObject = (JSONObject) object;
                                                            String url = IModel.optString(jsonObject, "url");
                                                            // The returned url goes out on the default EventBus
                                                            // for any subscriber to act on, and this screen
                                                            // closes.
                                                            EventBus.getDefault().post(new ProsecuteJumpEvent(url));
                                                            finish();
                                                        }
                                                    });
                                        }
                                    });
                                }
                            }).start();
                        }
                    });
        }
    }

    @OnClick(R.id.left_btn)
    void clickBack() {
        // Leaving asks for confirmation; the prompt wording depends on getType.
        TipsDialogUtils.showConfirmDialog(this,
                "确定不" + (getType() == 1 ? "告" : "反驳") + "TA了嘛？",
                new TipsDialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker launch in the adapter; the picked paths are appended
        // to those already chosen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            evidencePaths.addAll(data.getStringArrayListExtra("PHOTO_PATH_LIST"));
            evidenceAdapter.notifyDataSetChanged();
            updateSubmitButton();
        }
    }

    /**
     * Shows one cell per evidence path, plus a trailing add cell while fewer than six are picked.
     */
    final class EvidenceAdapter extends RecyclerView.Adapter {
        final class EvidenceViewHolder extends RecyclerView.ViewHolder {
            EvidenceViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EvidenceViewHolder(new EvidenceItemView(ProsecuteActivity.this));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The trailing slot is the "add image" button while fewer than 6 images are picked
            if (evidencePaths.size() < 6 && position == evidencePaths.size()) {
                ((EvidenceItemView) holder.itemView).setData("imageAdd");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProsecuteActivity.this, PhotoPickerActivity.class);
                        intent.setAction("ACTION_MULTIPLE_PICK");
                        // Limits the picker to the free slots: with 4 images already picked it
                        // allows 2 more.
                        intent.putExtra("MAX_NUM", 6 - evidencePaths.size());
                        startActivityForResult(intent, 1);
                    }
                });
            } else {
                ((EvidenceItemView) holder.itemView).setData(evidencePaths.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                ((EvidenceItemView) holder.itemView).setEvidenceItemListener(new EvidenceItemView.EvidenceItemListener() {
                    @Override
                    public void onDeleteClick() {
                        // notifyDataSetChanged rebinds every cell, so each delete listener is
                        // recreated with its current position.
                        evidencePaths.remove(position);
                        evidenceAdapter.notifyDataSetChanged();
                        updateSubmitButton();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // For example, 0 paths give 1 cell (only the add cell), 5 give 6, and 6 give 6 with no
            // add cell.
            return evidencePaths.size() < 6 ? evidencePaths.size() + 1 : evidencePaths.size();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in a watched box re-checks whether the form can be submitted.
        updateSubmitButton();
    }
}
