/*
 * Handles the summary data response for a MineItemSelfView. It builds a SummaryDialog from the
 * returned JSON and the user's health points, makes the owner the dialog's request listener,
 * stores the dialog in owner.summaryDialog and adds it through the page activity's fragment
 * manager. The response object is cast to JSONObject, so the request must deliver one.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;

import com.ralrelio.xiaodupi.model.mine.NewSummary;

import org.json.JSONObject;

import unnamed.RequestManager;

/**
 * Shows the summary dialog once the summary data has been loaded.
 */
final class MineItemSelfSummaryDialogCallback implements RequestManager.DataCallback {
    final MineItemSelfView owner;

    MineItemSelfSummaryDialogCallback(MineItemSelfView owner) {
        this.owner = owner;
    }

    @Override
    public final void onData(Object o) {
        // The summary is marked visible and a new dialog is built on every callback, even when one
        // already exists under the tag.
        owner.summaryVisible = true;
        owner.summaryDialog = new SummaryDialog();
        Bundle bundle = new Bundle();
        // The health points travel in the dialog's arguments Bundle under the key
        // "MineHealthValue".
        bundle.putInt("MineHealthValue", owner.user.healthPoint);
        owner.summaryDialog.setArguments(bundle);
        owner.summaryDialog.requestListener = owner;
        owner.summaryDialog.todaySummary = new NewSummary(owner.getContext(), (JSONObject) o);
        // The dialog is only added when no fragment with the tag "SummaryDialog" is already
        // present, so repeated responses do not stack dialogs.
        if (owner.pageRef.get().getActivity().getSupportFragmentManager().findFragmentByTag("SummaryDialog") == null) {
            FragmentTransaction transaction = owner.pageRef.get().getActivity().getSupportFragmentManager().beginTransaction();
            // Adding with a tag and no container shows the DialogFragment as a dialog, and that
            // tag is what the check above looks for.
            transaction.add(owner.summaryDialog, "SummaryDialog");
            transaction.commit();
        }
    }
}
