/*
 * Connects the request layer to ChatRecommendAssociationView. The constructor keeps the view that
 * asked. onData turns the raw reply into a GetRecommendAssociation and hands its list to the
 * view's static showRecommendations.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import com.ralrelio.xiaodupi.model.association.GetRecommendAssociation;

import unnamed.RequestManager;
import unnamed.JsonConverter;

/**
 * Success callback for the recommendation request. It parses the JSON reply and passes the list to
 * the view, which shows or hides itself.
 */
final class RecommendAssociationDataCallback

    implements RequestManager.DataCallback
{

    RecommendAssociationDataCallback(ChatRecommendAssociationView chatrecommendassociationview)
    {
        view = chatrecommendassociationview;
    }

    @Override
    public void onData(Object obj)
    {
        // obj.toString() needs a non-null reply. The string is parsed as GetRecommendAssociation
        // before the view is touched.
        GetRecommendAssociation association =
                JsonConverter.Holder.INSTANCE.fromJson(obj.toString(), GetRecommendAssociation.class);
        // A null or empty list from the reply hides the view.
        ChatRecommendAssociationView.showRecommendations(view, association.getRecommendAssociationAbout());
    }

    /**
     * Fixed at construction, so each callback reports only to its own view.
     */
    final ChatRecommendAssociationView view;
}
