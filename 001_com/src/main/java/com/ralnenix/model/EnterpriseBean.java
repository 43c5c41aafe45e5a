package com.ralnenix.model;

import java.io.Serializable;

//企业文件 fileType：1 文件，2 文件夹
public class EnterpriseBean implements Serializable {

    private String id;
    private String fileType;
    private String fileName;
    private String folderName;
    private String filePath;
    private String createtime;

    public String getId() {
        return id;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCreatetime() {
        return createtime;
    }
}
