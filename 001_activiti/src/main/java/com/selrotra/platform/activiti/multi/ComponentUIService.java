/*
 * Provides UI metadata for the engine without keeping state: only getBizExtendDescriptor returns
 * data, a one-element list describing a "Component" extension, while every other method returns
 * null.
 */
package com.selrotra.platform.activiti.multi;

import com.selrotra.platform.common.lang.data.Page;
import com.selrotra.platform.common.lang.data.Searcher;

import java.util.ArrayList;
import java.util.List;

import org.activiti.engine.spi.ui.UIService;
import org.activiti.engine.spi.ui.activity.TaskUIInfo;
import org.activiti.engine.spi.ui.bizextend.BizExtendData;
import org.activiti.engine.spi.ui.bizextend.BizExtendDescriptor;
import org.activiti.engine.spi.ui.transition.ElementValue;

/**
 * @Description ui信息测试接口实现
 */
public class ComponentUIService  implements UIService {
  @Override
  public Page<TaskUIInfo> getTaskUIInfos(Page<TaskUIInfo> page, Searcher searcher) {
    // Returns null instead of a Page, so the passed page and searcher are never read or filled.
    return null;
  }

  @Override
  public Page<ElementValue> getElementValues(Page page, Searcher searcher) {
    return null;
  }

  @Override
  public List<BizExtendDescriptor> getBizExtendDescriptor() {
    List<BizExtendDescriptor> list = new ArrayList<>();
    // A new list and descriptor are created on each call, so a caller can modify the result
    // without affecting later calls.
    BizExtendDescriptor bizExtendDescriptor = new BizExtendDescriptor("Component","Component",true);
    list.add(bizExtendDescriptor);
    return list;
  }

  @Override
  public Page<BizExtendData> getBizExtendData(Page<BizExtendData> page, Searcher searcher) {
    return null;
  }

  @Override
  public List<BizExtendDescriptor> getBizExtendDescriptor4ProcDef() {
    return null;
  }

  @Override
  public Page<BizExtendData> getBizExtendData4ProcDef(Page<BizExtendData> page, Searcher searcher) {
    return null;
  }
}
