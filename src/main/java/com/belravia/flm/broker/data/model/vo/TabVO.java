/*
 * One album tab: a name and whether it is the chosen one, both public and mutable.
 */
package com.belravia.flm.broker.data.model.vo;

/**
 * Describe:相册的标签页
 */
public class TabVO {
    public String name;
    public boolean selected;

    public TabVO(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
