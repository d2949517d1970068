/*
 * Gives Activiti's UI extension interface a single business-extension descriptor and nothing else.
 * getBizExtendDescriptor is the one method that builds data. The task UI, element value, extension
 * data and process-definition queries all return null, and no state is kept between calls.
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

public class AppFrameUIService implements UIService {

    @Override
    public Page<TaskUIInfo> getTaskUIInfos(Page<TaskUIInfo> page, Searcher searcher) {
        return null;
    }

    @Override
    public Page<ElementValue> getElementValues(Page page, Searcher searcher) {
        return null;
    }

    @Override
    public List<BizExtendDescriptor> getBizExtendDescriptor() {
        // A fresh mutable list is built on each call, so a caller that adds to it does not change
        // later results.
        List<BizExtendDescriptor> list = new ArrayList<BizExtendDescriptor>();
        BizExtendDescriptor bizExtendDescriptor = new BizExtendDescriptor("AppFrame","AppFrame",true);
        list.add(bizExtendDescriptor);
        return list;
    }

    @Override
    public Page<BizExtendData> getBizExtendData(Page<BizExtendData> page, Searcher searcher) {
        return null;
    }

    @Override
    public List<BizExtendDescriptor> getBizExtendDescriptor4ProcDef() {
        // Unlike getBizExtendDescriptor, this per-process-definition variant returns null rather
        // than the AppFrame descriptor.
        return null;
    }

    @Override
    public Page<BizExtendData> getBizExtendData4ProcDef(Page<BizExtendData> page, Searcher searcher) {
        return null;
    }
}
