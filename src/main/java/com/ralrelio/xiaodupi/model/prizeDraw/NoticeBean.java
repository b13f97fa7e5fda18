/*
 * Plain holder for one prize-draw ticker line: the winner's name and the prize text, both set and
 * read through accessors.
 */
package com.ralrelio.xiaodupi.model.prizeDraw;

/**
 * One line of the prize-draw ticker: who won and what.
 */
public class NoticeBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
