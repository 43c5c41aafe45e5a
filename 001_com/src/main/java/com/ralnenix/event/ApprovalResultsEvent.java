package com.ralnenix.event;

//审批结果
public class ApprovalResultsEvent {
    private String results;

    public ApprovalResultsEvent(String results) {
        this.results = results;
    }

    public String getResults() {
        return results;
    }
}
