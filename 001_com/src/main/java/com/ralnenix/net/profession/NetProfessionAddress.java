/*
 * Holds the server request paths as string constants, split into groups such as login and password
 * recovery, user and group lookups, work messages, meetings, video meetings and file handling.
 * Because every field in an interface is implicitly public static final and each value is built
 * only from literals and other constants, they are compile-time constants: other classes get
 * copies of the text when they are compiled, so code that uses a changed path must be recompiled
 * to see the change. Each path starts with "/", so when it is resolved as a relative URL it starts
 * at the host root rather than below any path in a base address.
 */
package com.ralnenix.net.profession;

/**
 * 专属App网络请求路径
 */

public interface NetProfessionAddress {
    /**
     * Shared prefix for every path built as api + "...". Changing it moves all of those paths
     * together but leaves the paths written out in full untouched.
     */
    String api = "/api";
    /**
     * Worked example of the concatenation: "/api" + "/app/login" gives "/api/app/login".
     */
    String login = api+"/app/login";
    String register = api+"/app/register";
    String updateUserPassword = api+"/app/updateUserPassword";
    /**
     * This path and the next two are written as full literals and do not use api, so a change to
     * the prefix does not reach them.
     */
    String findUserSafetyProblem = "/api/app/forget/findUserSafetyProblem";
    String checkSafetyAnswer = "/api/app/forget/checkSafetyAnswer";
    String updateUserPwd = "/api/app/forget/updateUserPwd";
    /**
     * App types live under /api/appType, outside the /api/app group used by most user-facing
     * calls.
     */
    String appTypeList = api+"/appType/list";
    String getChannelList = api+"/channel/list";

    //验证码接口
    String sendSms = api+"/app/sendSms";  //发送验证码
    /**
     * Goes with sendSms above: the code that the SMS request delivers is what this endpoint
     * checks.
     */
    String checkVerificationCode = api+"/app/checkVerificationCode";  //验证验证码是否有效

    //app列表
    String appList = api+"/apps/listAppByType";
    //修改APP下载量
    String updateAppDownloadNum = api+"/apps/updateAppDownloadNum";

    String saveUserClockin = api+"/app/clockin/saveUserClockin";  //打卡保存
    String clockinImgUpload = api+"/app/clockin/clockinImgUpload";  //上传打卡图片

    String findAllSafetyProblem = api + "/app/findAllSafetyProblem";//查询所有安全问题
    String saveSafetyAnswer = api + "/app/saveSafetyAnswer";//保存修改安全问题

    String getUserList = api+"/app/getUserList";  //获取用户列表
    String userAvatarUpload = api+"/app/userAvatarUpload";  //用户点击头像上传
    /**
     * The comment means lookup by id; the id is sent with the request, not placed in the path.
     */
    String getUserById = api+"/app/getUserById";  //id查询
    String getUserGroup = api+"/app/getUserGroup";  //所属群组id
    String getCompanyName = api+"/app/getCompanyName";//所属分支机构名称
    String getDeptUser = api+"/app/getDeptUser";  //部门成员
    String getAllUserByGroup = api+"/app/getAllUserByGroup";  //同一群组下用户信息

    /**
     * The four userFlow paths are full literals starting with "/api", so they would not follow a
     * change to api.
     */
    String getUserApproveUsers = "/api/userFlow/getUserApproveUsers";  //查询审批用户列表
    String updateWorkMsg = "/api/userFlow/updateWorkMsg";  //更新工作任务消息
    String deleteWorkMsg = "/api/userFlow/deleteWorkMsg";  //删除工作任务消息
    String saveWorkMsg = "/api/userFlow/saveWorkMsg";  //保存工作任务消息

    String saveUserReport = api+"/app/saveUserReport";  //用户上报
    String saveUserReportContent = api+"/app/saveUserReportContent";  //用户上报详细
    String getWorkbenchList = api+"/app/getWorkbenchList";  //工作台消息列表
    String findWorkMsgList = api+"/app/findWorkMsgList";  //工作任务消息列表
    /**
     * Only returns a count, while findWorkMsgList above returns the messages themselves.
     */
    String findWorkMsgNoReadNum = api+"/app/findWorkMsgNoReadNum";  //未读工作任务消息数量
    String readWorkMsg = api+"/app/readWorkMsg";  //工作消息交互
    String listMyWorkLog = api+"/app/listMyWorkLog";  //流程任务日志列表

    String listMyApplyForm = api+"/app/listMyApplyForm";  //我的申请

    //搜索
    String findTwoGroup = api+"/app/findTwoGroup";  //所属两个组id
    /**
     * Together with findTwoGroup and addDiscussGroup, this forms the group search flow under
     * /api/app.
     */
    String searchDiscussGroup = api+"/app/searchDiscussGroup";  //搜索匹配的名称
    String addDiscussGroup = api+"/app/addDiscussGroup";  //群组/项目组

    //----帮助中心
    String  getHelpCenterList = api+"/app/getHelpCenterList";

    //----版本更新
    String checkAppUpdate = api+"/app/checkAppUpdate";
    //----上报更新用户
    String appUpdateUser = api+"/app/appUpdateUser";
    //----APP使用记录
    String uploadUseAppRecord = api+"/app/uploadUseAppRecord";
    //通过群组code查询群组
    String getDiscussGroupByCode = api+"/app/getDiscussGroupByCode";
    //通知：获取未读数量
    String queryUnReadNum = api+"/applyProgress/queryUnReadNum";
    //审批标签变已读
    String approveApplyUpdate = api+"/applyProgress/update";
    //查询审批标签
    String approveApplyFindById = api+"/approveApply/findById";
    //修改会议
    String updateMeetingData = api+"/meeting/update";
    //视频会议列表
    String getMeetingList = api+"/meeting/list";
    //添加会议
    String createMeetingId = api+"/meeting/add";
    //加入会议
    String meetingDetail = api+"/meetingUser/join";
    //参会员工列表
    String meetingUserList = api+"/meetingUser/list";
    //离开会议
    String meetingLeave = api+"/meetingUser/leave";
    //删除会议成员
    String meetingUserDelete = api+"/meetingUser/delete";
    //邀请人员加入会议
    String addMeetingMember = api+"/meetingUser/add";
    //执行数据库操作(置顶)
    String updateMeetingTop = api+"/meeting/updateSetTop";
    //执行数据库操作(删除)
    String updateMeetingDelete = api+"/meeting/updateSetDisplay";
    //删除会议内容
    String meetingDelete = api+"/meeting/delete";
    //选择会议
    String chooseMeeting = api+"/meeting/chooseMeeting";
    //选择频道
    String chooseChannel = api+"/channel/chooseChannel";
    //添加我的收藏
    String addMyCollection = api+"/collection/addMyCollection";

    //预约会议
    String scheduleMeeting = api+"/video/scheduleMeeting";
    //修改预约会议
    String updateScheduleMeeting = api+"/video/updateScheduleMeeting";
    //加入或者退出会议
    String joinOrExitMeeting = api+"/video/joinOrExitMeeting";
    //处理会议邀请
    String dealInviteMeeting = api+"/video/dealInviteMeeting";
    //结束会议
    String endMeeting = api+"/video/endMeeting";
    //踢出会议成员
    String kickOutExitMeeting = api+"/video/kickOutExitMeeting";
    //添加人员到会议中
    String inviteUserJoinMeeting = api+"/video/inviteUserJoinMeeting";
    //判断文件是否存在
    String checkFileById = api + "/file/checkFileById";
    //分享后获取文件内容
    String getFileByName = api + "/file/getFileByName";
    //查询水印
    String findByCompany = api + "/watermark/findByCompany";
    //查询视频会议列表
    String findVideoMeetingList = api + "/video/findVideoMeetingList";
    //查询二维码会议信息
    String findVideoMeetingDetail = api + "/video/findVideoMeetingDetail";
    //校验许可证
    String checkLicense = api + "/app/checkLicense";
    //查询参会人状态
    String findDynamicStatus = api + "/app/findDynamicStatus";
    //查询文件状态
    String findFileAttr = api + "/file/findFileAttr";
    //查询文件定时销毁记录
    String findFileTimingLog = api + "/file/findFileTimingLog";
    //删除文件定时销毁记录
    String delFileTimingLog = api + "/file/delFileTimingLog";
    //保存文件定时销毁记录
    String saveFileTimingLog = api + "/file/saveFileTimingLog";
    //压缩文件
    //获取压缩文件列表
    String getZipFolder = api + "/zipFolder/list";
    //添加压缩文件列表
    String addZipFile = api + "/zipFolder/add";
    //保存抽取日志
    String saveExtractLog = api + "/file/saveExtractLog";
    //查询抽取日志
    String findExtractLogList = api + "/file/findExtractLogList";
    //保存文件属性
    String saveFileAttr = api + "/file/saveFileAttr";
    //查询文件生命周期
    String findFileTrack = api + "/file/findFileTrack";
    //查询文件回收状态
    String findRecallFileTrack = api + "/file/findRecallFileTrack";
    //保存文件生命周期
    String saveFileTrack = api + "/file/saveFileTrack";
    //企业文件列表
    String enterpriseFile = api + "/file/list";
    /**
     * The file destroy and recall paths share the /api/file group with the timing, extract and
     * track records listed above.
     */
    String fileDestroy = api + "/file/fileDestroy";
    String fileRecall = api + "/file/fileRecall";
    /**
     * Same recall action as fileRecall, but the request carries track ids instead.
     */
    String fileRecallByTrackIds = api + "/file/fileRecallByTrackIds";

    String addFeedback = api + "/app/addFeedback";

    /**
     * Written as a full literal, unlike checkGroupCode below, which gets the same prefix through
     * api.
     */
    String addGroup = "/api/app/addGroup";//群组/讨论组/项目组添加

    String checkGroupCode = api + "/app/checkGroupCode";//校验群组code

    /**
     * Sits under /api/user, not /api/app, so it keeps its own group if the app paths move.
     */
    String unregisterUserAccount = api + "/user/unregisterUserAccount";//注销用户账号
}
