/*
 * When ARouter injects a ConversationShareActivity, this copies five string extras from its
 * launching Intent into the matching fields. It uses the same key names as the @Autowired
 * annotations on those fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConversationShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is a ConversationShareActivity. Any extra missing from the Intent
    // leaves its field null.
    ConversationShareActivity substitute = (ConversationShareActivity)target;
    substitute.shareTitle = substitute.getIntent().getStringExtra("ExtraShareTitleType");
    substitute.shareImage = substitute.getIntent().getStringExtra("ExtraTShareImgType");
    substitute.shareUrl = substitute.getIntent().getStringExtra("ExtraTShareURLType");
    substitute.screenShot = substitute.getIntent().getStringExtra("ExtraScreenShoot");
    substitute.shareSuccessToast = substitute.getIntent().getStringExtra("extraShareSuccessToast");
  }
}
