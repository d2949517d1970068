/*
 * A private function, given by a URL and a function code; two instances are equal when both fields
 * are equal, so sets of them drop duplicates.
 */
package com.selrotra.platform.shiro.spi;

import java.io.Serializable;
import java.util.Objects;

/**
 * A private function: its URL and its code.
 */
public class Function implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    private String funcCode;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFuncCode() {
        return funcCode;
    }

    public void setFuncCode(String funcCode) {
        this.funcCode = funcCode;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and Objects.equals lets either field be null.
        if (!(o instanceof Function)) {
            return false;
        }
        Function that = (Function) o;
        return Objects.equals(url, that.url) && Objects.equals(funcCode, that.funcCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so hash-based sets stay consistent with
        // equals.
        return Objects.hash(url, funcCode);
    }
}
