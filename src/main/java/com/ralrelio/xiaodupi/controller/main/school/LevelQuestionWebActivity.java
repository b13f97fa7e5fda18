/*
 * Sets the page name to the Html5 level event and flags that a level event is needed, both after
 * the parent has finished its own creation.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.os.Bundle;

import com.ralrelio.component.base.model.event.LevelEvent;

/**
 * The web page of a profession "URL" task (a question or information page). Leaving the page posts
 * a LevelEvent of type Html5, which ProfessionActivity waits for to finish the task.
 */
public class LevelQuestionWebActivity extends LevelWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = LevelEvent.EVENT_HTML5;
        markNeedsLevelEvent();
    }
}
