/*
 * Plain holder for crypto module details: four public string fields set together by the
 * constructor and printed by toString in name='value' form.
 */
package ga.mdm;

/**
 * 加密模块信息
 */
public class CryptoModuleInfo {
    /**
     * 获取加密模块信息的结果
     */
    public String result;
    /**
     * 模块类型
     */
    public String moduleType;

    /**
     * 生产厂商
     */
    public String manufacture;

    /**
     * 加密模块id
     */
    public String moduleId;



    public CryptoModuleInfo(String result, String moduleType, String manufacture, String moduleId) {
        this.result = result;
        this.moduleType = moduleType;
        this.manufacture = manufacture;
        this.moduleId = moduleId;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes, e.g. result='null'.
        return "CryptoModuleInfo{" +
                "result='" + result + '\'' +
                ", moduleType='" + moduleType + '\'' +
                ", manufacture='" + manufacture + '\'' +
                ", moduleId='" + moduleId + '\'' +
                '}';
    }
}
