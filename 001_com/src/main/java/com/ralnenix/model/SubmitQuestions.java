package com.ralnenix.model;

//安全问题答案
public class SubmitQuestions {

    private String problemId;
    private String userAnswer;
    private String userId;

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
