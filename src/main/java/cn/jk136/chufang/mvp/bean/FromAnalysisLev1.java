/*
 * Fieldless list entry whose item type is always the literal 1 for the multi-type adapter.
 */
package cn.jk136.chufang.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description : 第二层级
 *
 */

public class FromAnalysisLev1 implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }
}
