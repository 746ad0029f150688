/*
 * LitePal table row for a timeline. It holds a long model id, a loop mode, and the effect sets it
 * refers to as one string of ids, all through plain get and set accessors.
 */
package com.yn.www.db;

import org.litepal.crud.LitePalSupport;

public class TimeAxisModel extends LitePalSupport {
    private long model_id;
    private int loop_num; //轮询方式
    private String effectset_ids; //特效组

    public long getModel_id() {
        return model_id;
    }

    public void setModel_id(long model_id) {
        this.model_id = model_id;
    }

    public void setLoop_num(int loop_num) {
        this.loop_num = loop_num;
    }

    public void setEffectset_ids(String effectset_ids) {
        this.effectset_ids = effectset_ids;
    }

    public int getLoop_num() {
        return loop_num;
    }

    public String getEffectset_ids() {
        return effectset_ids;
    }
}
