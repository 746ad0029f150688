/*
 * Binds ExpandableGroup to ProductBean, passing the title and items straight through.
 */
package com.yn.www.entity;

import java.util.List;

public class ProductGroup extends ExpandableGroup<ProductBean> {

    public ProductGroup(String title, List<ProductBean> items) {
        super(title, items);
    }
}
