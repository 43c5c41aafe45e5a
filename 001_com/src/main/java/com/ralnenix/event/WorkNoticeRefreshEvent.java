package com.ralnenix.event;

//刷新工作通知
public class WorkNoticeRefreshEvent {
}
