package com.ralnenix.model;

import java.util.List;

//安全问题
public class Problem extends BaseBean {

    private List<ProblemBean> content;

    public List<ProblemBean> getContent() {
        return content;
    }

    public static class ProblemBean {

        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
