// Stand-in for LitePal's LitePalSupport: base class of the stored models (row work in org.litepal.ModelTable).
package org.litepal.crud;

import org.litepal.ModelTable;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LitePalSupport {
    /**
     * The row id of a model that declares no "id" field of its own; 0 while unsaved.
     */
    private long baseObjId;
    private final Set<String> fieldsToSetToDefault = new HashSet<>();

    public long getBaseObjId() {
        return baseObjId;
    }

    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    /**
     * Inserts the model, or writes all its fields to its row when it is saved or loaded already.
     */
    public boolean save() {
        return ModelTable.of(getClass()).save(this);
    }

    /**
     * conditions[0] is a where clause, the rest its values: every matching row is overwritten, or
     * the model is inserted when none matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        return ModelTable.of(getClass()).saveOrUpdate(this, conditions);
    }

    /**
     * Writes only the fields that differ from a new instance's values, plus those passed to
     * setToDefault, into every row matching the conditions.
     */
    public int updateAll(String... conditions) {
        return ModelTable.of(getClass()).updateAll(this, fieldsToSetToDefault, conditions);
    }

    /**
     * Deletes the model's row; the model counts as unsaved afterwards.
     */
    public int delete() {
        return ModelTable.of(getClass()).delete(this);
    }

    /**
     * Puts the field back to a new instance's value and has updateAll write it.
     */
    public void setToDefault(String fieldName) {
        ModelTable.of(getClass()).setToDefault(this, fieldName);
        fieldsToSetToDefault.add(fieldName.toLowerCase(Locale.ROOT));
    }
}
