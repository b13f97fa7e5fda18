/*
 * Receives a failed recommendation request. onError takes the request error and returns without
 * reading it, so a failure shows no message and makes no retry.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import unnamed.BaseHttpClient;
import unnamed.RequestManager;

/**
 * Error callback for the recommendation request. It does nothing, so on failure the view keeps
 * whatever it showed before.
 */
final class RecommendAssociationErrorCallback

    implements RequestManager.ErrorCallback
{

    RecommendAssociationErrorCallback(ChatRecommendAssociationView chatrecommendassociationview)
    {
        view = chatrecommendassociationview;
    }

    /**
     * A later request is the only way the recommendations get refreshed after an error.
     */
    @Override
    public void onError(BaseHttpClient.RequestError apierror)
    {
    }

    final ChatRecommendAssociationView view;
}
