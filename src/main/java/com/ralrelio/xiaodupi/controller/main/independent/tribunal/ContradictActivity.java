/*
 * Turns the complaint form into a rebuttal form for an existing case. It reuses the parent's
 * submit flow, but shows only the rebuttal text box and sends type 2 with the case ID taken from
 * the launching intent. Submitting needs at least one evidence image and non-blank rebuttal text,
 * with no user lookup.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal;

import android.text.TextUtils;
import android.view.View;

import unnamed.R;

public class ContradictActivity extends ProsecuteActivity {

    private String caseId;

    @Override
    protected final void setupViews() {
        super.setupViews();
        // If the extra is missing this is null, and the parent's isEmpty check then leaves case_id
        // out of the request.
        caseId = getIntent().getStringExtra("tribunalCaseId");

        contradictContentRl.setVisibility(View.VISIBLE);
        titleRl.setVisibility(View.GONE);
        contentRl.setVisibility(View.GONE);

        prosecuteBtn.setBackgroundResource(R.drawable.selector_contradict_btn_bg);
        // The parent watches only the title and description boxes, so without this listener typing
        // a rebuttal would never re-enable the submit button.
        contradictDescribeEt.addTextChangedListener(this);
    }

    @Override
    protected final int getType() {
        return 2;
    }

    @Override
    protected final String getCaseId() {
        return caseId;
    }

    @Override
    protected final String getDescription() {
        return contradictDescribeEt.getText().toString();
    }

    @Override
    protected final boolean isSubmittable() {
        return evidencePaths.size() > 0 &&
                !TextUtils.isEmpty(contradictDescribeEt.getText().toString().trim());
    }
}
