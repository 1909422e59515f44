package com.player.supertoys.project.view.multilayer;

import java.util.List;

/**
 * Description: 多级筛选菜单选中监听
 */
public interface ISelectedListener {
    /**
     * 选中某一项后回调，参数为全部菜单
     */
    void onSelected(List<FilterMenuModel> selectMenuModelList);
}
