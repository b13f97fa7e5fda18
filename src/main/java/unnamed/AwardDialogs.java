/*
 * Shows a reward popup for one award JSON object, choosing the dialog from the displayType of the
 * parsed CommonAward: a list dialog for clothes, a prop dialog for one consumable, a profession
 * dialog for several consumables, a gold dialog, or a single-award dialog with a spinning light.
 * Several branches also write the new gold total, or the level experience, to the stored user, so
 * showing the popup and crediting the user happen in the same call. The num argument goes to the
 * dismissAfter or setDismissDelay call of the first four kinds, while the normal kind uses a fixed
 * delay. When isShowSignAward is true, a per-user preference flag for the sign-in award guide is
 * read and then set to false.
 */
package unnamed;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareGetGoldDialog;
import com.ralrelio.xiaodupi.controller.main.school.mission.view.SingleAwardDialog;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ProfessionAwardDialog;
import com.ralrelio.xiaodupi.controller.main.school.reward.view.AwardPropDialog;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.GetAwardDialog;
import com.ralrelio.xiaodupi.model.mission.Award;
import com.ralrelio.xiaodupi.model.mission.CommonAward;
import com.ralrelio.xiaodupi.model.profession.Profession;
import com.ralrelio.xiaodupi.model.sign.SignAward;

import org.json.JSONObject;

/*
奖励信息 弹窗集合 类
 */
public final class AwardDialogs {

    public interface AwardDismissListener {
        void onDismiss();
    }

    public static void showAwardDialog(final Context context,
                                       JSONObject jsonObjectAward,
                                       final int num,
                                       boolean isShowSignAward) {
        // A null context returns before anything is parsed, so no dialog is shown and no gold is
        // credited.
        if (context == null)
            return;
        // CommonAward parses the JSON once, and each if below compares its displayType against one
        // constant.
        final CommonAward commonAward = new CommonAward(context, jsonObjectAward);
        // The clothes branch builds one SignAward list in a fixed order: clothes, consumables,
        // then gold, experience and health entries, each of the last three added only when its
        // amount is positive.
        if (commonAward.displayType.equals(CommonAward.DISPLAY_TYPE_CLOTHES)) {
            SignAward signAward = new SignAward();
            signAward.awards.addAll(commonAward.clothesAwards);
            signAward.awards.addAll(commonAward.consumableAwards);
            if (commonAward.gold > 0) {
                String imageUrlGold = "drawable://"
                        + R.drawable.award_pic_gold;
                String display = "肚皮糖X" + commonAward.gold;
                Award award = new Award(imageUrlGold, display);
                signAward.awards.add(award);
                // Gold is credited by adding to the stored total, for example 100 stored plus an
                // award of 20 stores 120. Experience and health are only displayed in this branch.
                UserManager.INSTANCE.setGold(
                        UserManager.INSTANCE.getUser(context).gold
                                + commonAward.gold, context);
            }
            if (commonAward.exp > 0) {
                String imageUrlGold = "drawable://"
                        + R.drawable.award_pic_exp;
                String display = "经验X" + commonAward.exp;
                Award award = new Award(imageUrlGold, display);
                signAward.awards.add(award);
            }
            if (commonAward.hp > 0) {
                String imageUrlGold = "drawable://"
                        + R.drawable.award_pic_hp;
                String display = "健康值X" + commonAward.hp;
                Award award = new Award(imageUrlGold, display);
                signAward.awards.add(award);
            }
            // The flags are set on the dialog before show so they are in place when it is
            // displayed.
            GetAwardDialog getAwardDialog = new GetAwardDialog();
            getAwardDialog.signAward = signAward;
            getAwardDialog.enabledFlag = true;
            getAwardDialog.showVipButton = true;
            // The cast assumes context is a FragmentActivity; any other Context throws
            // ClassCastException.
            getAwardDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "award");
            getAwardDialog.dismissAfter(num);
        }
        if (commonAward.displayType
                .equals(CommonAward.DISPLAY_TYPE_SINGLECONSUMABLE)) {
            AwardPropDialog awardDialog = new AwardPropDialog(
                    context, R.style.DialogThemeTransparent);
            awardDialog.setCanceledOnTouchOutside(true);
            // This branch expects at least one consumable; with an empty list, get(0) throws
            // IndexOutOfBoundsException.
            awardDialog.award = commonAward.consumableAwards.get(0);
            awardDialog.show();
            awardDialog.setDismissDelay(num);

        }

        if (commonAward.displayType
                .equals(CommonAward.DISPLAY_TYPE_MUTILPLECONSUMABLE)) {
            // Profession is built from the same CommonAward, and its gold field is the amount
            // credited below.
            Profession profession = new Profession(commonAward);
            ProfessionAwardDialog awardDialog = new ProfessionAwardDialog(context);
            awardDialog.show();
            awardDialog.setDismissDelay(num);
            awardDialog.showAwards(profession);
            UserManager.INSTANCE.setGold(
                    UserManager.INSTANCE.getUser(context).gold
                            + profession.gold, context);

        }
        if (commonAward.displayType.equals(CommonAward.DISPLAY_TYPE_GOLD)) {
            // This branch shows the gold but does not change the stored gold total.
            final int gold = commonAward.gold;
            ShareGetGoldDialog shareGetGoldDialog = new ShareGetGoldDialog();
            shareGetGoldDialog.setGoldInfo(R.color.transparent,
                    "小主获得肚皮糖", "知道了", gold);
            // The tag lookup stops a second gold dialog from being added while one with the same
            // tag is attached; in that case the new dialog is dropped and never shown.
            if (((FragmentActivity) context).getSupportFragmentManager()
                    .findFragmentByTag("ShareGetGoldDialog") == null) {
                FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(shareGetGoldDialog, "ShareGetGoldDialog");
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, and the dialog is then not restored with that state.
                fragmentTransaction.commitAllowingStateLoss();
                shareGetGoldDialog.dismissAfter(num);
            }

        }
        if (commonAward.displayType.equals(CommonAward.DISPLAY_TYPE_NORMAL)) {
            final SingleAwardDialog singleAwardDialog = new SingleAwardDialog(
                    context);
            if (isShowSignAward) {
                // The flag defaults to true when the per-user key has never been written, so the
                // guide view is visible on the first sign-in award. The put at the end of the
                // method then stores false for later calls.
                singleAwardDialog.hasShown = PreferenceUtils
                        .get(context,
                                "SignAwardGuide"
                                        + UserManager.INSTANCE.getUserId(context),
                                true);

            }
            // The delay is fixed at 1000 * 2 = 2000 whatever num is.
            singleAwardDialog.setDismissDelay(1000 * 2);
            singleAwardDialog.show();
            // awardData is assigned after show, so only code that reads it later sees the award.
            singleAwardDialog.awardData = commonAward;
            if (isShowSignAward) {
                singleAwardDialog.signAwardWordRL
                        .setVisibility(View.VISIBLE);
                if (!singleAwardDialog.hasShown) {
                    singleAwardDialog.signAwardGuideView
                            .setVisibility(View.GONE);
                    // When the guide is hidden, rlContent gets CENTER_IN_PARENT so the content
                    // sits in the middle of the dialog.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) singleAwardDialog.rlContent
                            .getLayoutParams();
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    singleAwardDialog.rlContent.setLayoutParams(lp);
                } else
                    singleAwardDialog.signAwardGuideView
                            .setVisibility(View.VISIBLE);
            } else {
                // Without the sign-in award, the word row is hidden and the content is centred in
                // the same way as the hidden-guide case.
                singleAwardDialog.signAwardWordRL
                        .setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) singleAwardDialog.rlContent
                        .getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                singleAwardDialog.rlContent.setLayoutParams(lp);
            }

            // The light view turns from 0 to 360 degrees every 4000 ms at constant speed and
            // repeats with no end. The listener below cancels it when the view leaves the window,
            // so the endless animator stops once the dialog is gone.
            final ObjectAnimator anim = ObjectAnimator.ofFloat(
                    singleAwardDialog.lightView, "rotation", 0f, 360f);
            anim.setDuration(4000);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.setInterpolator(new LinearInterpolator());
            anim.start();
            singleAwardDialog.lightView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    anim.cancel();
                    // The listener removes itself after cancelling, so it runs at most once.
                    v.removeOnAttachStateChangeListener(this);
                }
            });
            // Only one item is displayed, picked in order: the first consumable, then gold,
            // health, experience. For example, an award with a consumable and 50 gold shows only
            // the consumable and does not credit the gold.
            if (commonAward.consumableAwards.size() > 0) {
                ImageRequestBuilder requestBuilder = ImageUtils.with(singleAwardDialog.getContext()).load(commonAward.consumableAwards.get(0).image);
                requestBuilder.placeholderRes = R.drawable.default_image;
                requestBuilder.into(singleAwardDialog.awardContentIV);
                StringBuilder buffer = new StringBuilder();

                buffer.append(commonAward.consumableAwards.get(0).name);
                // The count suffix is added only for a positive num, so a count of 3 shows the
                // name followed by X3.
                if (commonAward.consumableAwards.get(0).num > 0)
                    buffer.append("X" + commonAward.consumableAwards.get(0).num);
                singleAwardDialog.awardNameTV
                        .setText(buffer.toString());

            } else if (commonAward.gold > 0) {
                singleAwardDialog.awardContentIV
                        .setImageResource(R.drawable.award_pic_gold);
                singleAwardDialog.awardNameTV
                        .setText("肚皮糖X" + commonAward.gold);
                // Gold is credited through the dialog's context, adding the award to the stored
                // total as in the clothes branch.
                UserManager.INSTANCE.setGold(
                        UserManager.INSTANCE.getUser(singleAwardDialog.getContext()).gold
                                + commonAward.gold, singleAwardDialog.getContext());

            } else if (commonAward.hp > 0) {
                singleAwardDialog.awardContentIV
                        .setImageResource(R.drawable.rw_image_jiankangzhi);
                singleAwardDialog.awardNameTV
                        .setText("健康值X" + commonAward.hp);

            } else if (commonAward.exp > 0) {
                singleAwardDialog.awardContentIV
                        .setImageResource(R.drawable.rw_image_exp);
                singleAwardDialog.awardNameTV
                        .setText("经验X" + commonAward.exp);
                // An experience award stores the award's levelExps with the user, while the text
                // shows the exp amount.
                UserManager.INSTANCE.setLevelExps(commonAward.levelExps, singleAwardDialog.getContext());
            }
        }

        // This runs for every display type whenever isShowSignAward is true, so later normal-type
        // sign awards for the same user read false and hide the guide.
        if (isShowSignAward)
            PreferenceUtils.put(context,
                    "SignAwardGuide" + UserManager.INSTANCE.getUserId(context),
                    false);
    }
}
