/*
 * Callback that hands over either a whole list of cart entries or one item's id with its category
 * id.
 */
package com.player.supertoys.project.listener;

import com.player.supertoys.project.model.cart.CartListEntity;

import java.util.List;

public interface IOnGoodsShowListener {

    void onListClick(List<CartListEntity> list);
    void onItemClick(String id, String categoryId);
}
