package com.selrotra.platform.ui.domain.template;

/**
 * @ClassName ICustomTplService
 * @Description 自定义模板服务
 */
public interface ICustomTplService {
    /**
     * @param tplPath 完整模板路径(包含文件名)
     */
    public String getTplHtml(String tplPath);

    /**
     * @param tplPath 完整模板路径(包含文件名)
     */
    public String getTplStructure(String tplPath);
}
