// Stand-in for LitePal's FluentQuery: the query object behind LitePal.select/where/order.
package org.litepal;

import java.util.List;

/**
 * Unlike the library's, this FluentQuery has no limit, offset or count.
 */
public class FluentQuery {
    private String[] columns;
    private String[] conditions = new String[0];
    private String order;

    public FluentQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public <T> List<T> find(Class<T> type) {
        return ModelTable.of(type).find(columns, conditions, order);
    }
}
