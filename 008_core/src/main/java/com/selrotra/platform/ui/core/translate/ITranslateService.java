/*
 * SPI that translates data by a list of TransMeta rules, handling any object, a list or a single
 * item.
 */
package com.selrotra.platform.ui.core.translate;

import com.selrotra.platform.common.extension.SPI;

import java.util.List;

/**
 * <ul>
 * <li>文件描述: 转换服务 </li>
 * </ul>
 */
@SPI
public interface ITranslateService {

    Object translate(Object data, List<TransMeta> meta);

    <T> List<T> translateList(List<T> list, List<TransMeta> meta);

    <T> T translateSingle(T map, List<TransMeta> meta);
}
