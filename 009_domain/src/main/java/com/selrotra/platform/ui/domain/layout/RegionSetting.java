package com.selrotra.platform.ui.domain.layout;

import java.io.Serializable;

/**
 * The settings of one BorderLayout region.
 */
public class RegionSetting implements Serializable {

    /**
     * A fixed id keeps serialized settings readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 2180432712573542370L;
}
