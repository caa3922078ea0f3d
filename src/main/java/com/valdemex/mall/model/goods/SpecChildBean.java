package com.valdemex.mall.model.goods;

/**
 * An option of a spec; the spec dialogs enable every option when they open.
 */
public class SpecChildBean {
    public boolean isEnable;
}
