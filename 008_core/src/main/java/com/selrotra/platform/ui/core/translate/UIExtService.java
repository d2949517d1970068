/*
 * SPI hook taking a BaseItem to filter, returning nothing.
 */
package com.selrotra.platform.ui.core.translate;

import com.selrotra.platform.common.extension.SPI;
import com.selrotra.platform.ui.domain.component.BaseItem;

@SPI
public interface UIExtService {
    void filterBaseItem(BaseItem baseItem);
}
