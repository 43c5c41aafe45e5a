package com.ralnenix.model;

import java.io.Serializable;

/**
 * One help-centre entry: a question and its answer.
 */
public class HelpBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
