/*
 * Carries the index of the current video page plus pause and resume flags, which stay false until
 * their setters are called.
 */
package com.ralrelio.xiaodupi.model.event;

public class VideoPageChangeEvent {

    public int currentPage;

    public boolean isPause = false;

    public boolean isResume = false;


    public VideoPageChangeEvent(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }
}
