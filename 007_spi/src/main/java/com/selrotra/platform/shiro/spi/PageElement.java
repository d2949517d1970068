package com.selrotra.platform.shiro.spi;

import java.io.Serializable;

/**
 * A page element the user may use, with its state, serialised into the page as JSON.
 */
public class PageElement implements Serializable {

    /**
     * Kept fixed so serialised copies stay readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private String elementCode;

    /**
     * Free text; no values are checked or restricted here.
     */
    private String state;

    public String getElementCode() {
        return elementCode;
    }

    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
