/*
 * Screen for creating an association, where the user enters a name and description, picks a theme
 * from a horizontal list, and submits. onCreate reads the convene id and gold cost from the
 * launching intent, then fetches initial data whose default themes fill the list, with the first
 * one preselected. The create button is enabled only while both text fields are non-empty. On a
 * successful submit the cached gold is reduced and, if the reply carries an association id, a chat
 * screen for it opens. initData is shared by the row clicks and the submit step.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.api.association.CreateAssociationInfo;
import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareToPostView;
import com.ralrelio.xiaodupi.model.association.AssociationTheme;
import com.ralrelio.xiaodupi.model.association.GetRelativeAssociations;
import com.ralrelio.xiaodupi.model.association.InitNewAssociation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AssociationRelatives;
import unnamed.AutoSizeActivity;
import unnamed.RequestManager;
import unnamed.ImApiHolder;
import unnamed.ImageUtils;
import unnamed.JsonConverter;
import unnamed.R;
import unnamed.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CreateAssociationActivity extends AutoSizeActivity implements TextWatcher{

    /**
     * Stays null until the initial request answers, so onClickCreate ignores taps until then; row
     * clicks write the chosen theme into it.
     */
    InitNewAssociation initData;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.btn_create)
    ScaleButton btnCreate;

    @BindView(R.id.share_to_post_sign)
    ShareToPostView shareToPostSign;

    /**
     * Read from the intent extra extraConveneID and sent back unchanged as convene_id.
     */
    private String conveneId;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_start_convene_tip)
    TextView tvStartConveneTip;

    /**
     * Shown in the tip text; defaults to 0 when the intent has no extraConveneGoldCost extra.
     */
    int conveneGoldCost;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_association_create;
    }

    @OnClick(R.id.btn_create)
    void onClickCreate(){
        // Both guards return silently, so a tap before the theme data arrives, or with no selected
        // theme, sends nothing.
        if(initData == null){
            return;
        }
        AssociationTheme selectedTheme = initData.getSelectedTheme();
        if(selectedTheme == null){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("convene_id",conveneId);
        params.put("name", etName.getText().toString());
        params.put("description",etContent.getText().toString());
        params.put("theme_id", selectedTheme.getId());
        // The share toggle is sent as an integer flag: 1 when selected, 0 otherwise.
        params.put("send_photo", shareToPostSign.shareBtn.isSelected() ? 1 : 0);

        VenusCall obj = ImApiHolder.INSTANCE.imApi.newAssociation(params);
        obj.showLoading(true).responseListener(new VenusCall.OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                CreateAssociationInfo info = (CreateAssociationInfo)data;
                AssociationRelatives relatives = AssociationRelatives.INSTANCE;
                // Creates the shared holder if it does not exist yet, so the has-own-association
                // flag can be recorded.
                if(relatives.relativeAssociations == null){
                    relatives.relativeAssociations = new GetRelativeAssociations();
                }
                relatives.relativeAssociations.setHasSelfAssociation(true);
                int gold = UserManager.INSTANCE.getUser(CreateAssociationActivity.this).gold;
                // Deducts the cost from the locally cached gold instead of refetching the user;
                // for example, 500 gold and a cost of 120 leaves 380.
                UserManager.INSTANCE.setGold(gold - info.getCostGold(), CreateAssociationActivity.this);
                // Without an id there is no chat to open, so the handler stops after updating gold
                // and the association flag.
                if(TextUtils.isEmpty(info.getDpAssociation().getId())){
                    return;
                }
                Intent intent = new Intent(CreateAssociationActivity.this,IMChatActivity.class);
                intent.putExtra("convType", 2);
                intent.putExtra("targetId", info.getDpAssociation().getId());
                startActivity(intent);
            }
        }).request(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conveneId = getIntent().getStringExtra("extraConveneID");
        conveneGoldCost = getIntent().getIntExtra("extraConveneGoldCost", 0);
        // Both fields report to this activity's afterTextChanged, and each gets a length cap: 16
        // characters for the name, 100 for the description.
        etName.addTextChangedListener(this);
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etContent.addTextChangedListener(this);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        // Sets the button state once up front, because the listeners fire only on later edits.
        updateCreateButton();

        Map<String,Object> params = new HashMap<>();
        // The request body is empty; the response JSON is converted to InitNewAssociation and
        // drives the whole theme list.
        postHTTPData("xdpAssociation/initNewAssociation", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                String responseString = data.toString();
                CreateAssociationActivity.this.initData = JsonConverter.Holder.INSTANCE.fromJson(responseString, InitNewAssociation.class);
                CreateAssociationAdapter adapter = new CreateAssociationAdapter();
                adapter.setNewData(CreateAssociationActivity.this.initData.getDefaultThemes());
                CreateAssociationActivity.this.recyclerView.setAdapter(adapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CreateAssociationActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                CreateAssociationActivity.this.recyclerView.setLayoutManager(linearLayoutManager);

                // Preselect the first default theme
                AssociationTheme selectedTheme = CreateAssociationActivity.this.initData.getDefaultThemes().get(0);
                // Recording the selection on initData is what lets onClickCreate proceed; the
                // refresh redraws the rows with the current marker.
                CreateAssociationActivity.this.initData.setSelectedTheme(selectedTheme);
                CreateAssociationActivity.this.recyclerView.getAdapter().notifyDataSetChanged();

                // The tip uses conveneGoldCost from the intent, not a value from the response.
                String tip = "创建次元需要花费" + conveneGoldCost + "肚皮糖";
                CreateAssociationActivity.this.tvStartConveneTip.setText(tip);
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateCreateButton();
    }

    /**
     * Enabled only when both name and description hold at least one character; whitespace alone
     * counts as text.
     */
    private void updateCreateButton() {
        boolean enable = !TextUtils.isEmpty(etName.getText())
                && !TextUtils.isEmpty(etContent.getText());
        btnCreate.setEnabled(enable);
    }

    /**
     * Shows AssociationTheme items as rows with a frame, icon and selected marker; the selection
     * lives in initData, not in the adapter.
     */
    final class CreateAssociationAdapter extends BaseQuickAdapter{

        class ThemeViewHolder extends BaseViewHolder {
            @BindView(R.id.iv_bg)
            ImageView ivBg;

            @BindView(R.id.iv_content)
            ImageView ivContent;

            @BindView(R.id.iv_select)
            ImageView ivSelect;

            /**
             * The theme last bound to this row, read by the click listener so that a recycled row
             * selects the theme it currently shows.
             */
            AssociationTheme theme;

            public ThemeViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_create_association_theme,parent,false);
            return new ThemeViewHolder(v);
        }

        @Override
        protected void convert(BaseViewHolder vh, Object o) {
            final ThemeViewHolder holder = (ThemeViewHolder)vh;
            AssociationTheme theme = (AssociationTheme) o;
            holder.theme = theme;
            // Frame drawable and marker visibility both follow isSelected, so each rebind redraws
            // the current state; INVISIBLE keeps the marker's space in the layout.
            holder.ivBg.setBackgroundResource(theme.isSelected() ? R.drawable.img_ciyuanzhutikuang_xuanzhong : R.drawable.img_ciyuanzhutikuang_zhengchang);
            holder.ivSelect.setVisibility(theme.isSelected()? View.VISIBLE : View.INVISIBLE);
            ImageUtils.with(CreateAssociationActivity.this).load(theme.getIcon()).into(holder.ivContent);
            // Each bind replaces the listener. On a tap it stores the row's theme as the selection
            // and refreshes every row, so each row re-reads its isSelected state.
            holder.ivBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreateAssociationActivity.this.initData.setSelectedTheme(holder.theme);
                    CreateAssociationActivity.this.recyclerView.getAdapter().notifyDataSetChanged();
                }
            });
        }

        /**
         * Passes the row layout to the base adapter, though onCreateDefViewHolder inflates the
         * rows itself.
         */
        CreateAssociationAdapter() {
            super(R.layout.view_item_create_association_theme);
        }
    }
}
