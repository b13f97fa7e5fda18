package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import unnamed.DataRequester;
import unnamed.ErrorInfo;

/**
 * Error callback for the recommendation request. It does nothing, so on failure the view keeps
 * whatever it showed before.
 */
final class ChatRecommendAssociationViewClosure2

    implements DataRequester.ErrorCallback
{

    ChatRecommendAssociationViewClosure2(ChatRecommendAssociationView chatrecommendassociationview)
    {
        view = chatrecommendassociationview;
    }

    @Override
    public void onError(ErrorInfo.ApiError apierror)
    {
    }

    final ChatRecommendAssociationView view;
}
