package cn.zaldarix.app.bean;

/**
 * 版本检查 (CHECK_VERSION)
 */
public class UpdateBean {

    // "true" / "false"
    public String needUpdate;
    // "true" / "false"
    public String forceUpdate;
    public String downloadUrl;
    public String newVersionDesc;
    public String versionName;
}
