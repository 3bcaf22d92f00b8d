/*
 * Mixes answer fields (id, goods_nums, goods_status, sale_price, the SKU and a nested GoodsBean)
 * with screen state that only the setters and the two list getters change. pictures and picData
 * start as empty lists, and their getters hand out those lists themselves, so screens add to them
 * in place; no setter exists for either list.
 */
package com.example.millennium_student.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods line of an order. is_select, shipLevel, content, pictures and picData are kept by the
 * screens only: the choice for a refund and the evaluation being written.
 */
public class OrderGoodBean {
    private int id;
    private int goods_nums;
    private int goods_status;
    private String sale_price;
    private String sku_id;
    private String sku_name;
    private GoodsBean goods;
    /**
     * An int flag for the refund choice; it starts at 0 and only setIs_select changes it.
     */
    private int is_select;
    private String shipLevel;
    private String content;
    private List<String> pictures = new ArrayList<>();
    /**
     * Holds ImgBean entries, each an id and an address, kept apart from the plain String list in
     * pictures.
     */
    private List<ImgBean> picData = new ArrayList<>();

    public int getId() {
        return id;
    }

    public int getGoods_nums() {
        return goods_nums;
    }

    /**
     * 0 while the line can still be refunded.
     */
    public int getGoods_status() {
        return goods_status;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public String getShipLevel() {
        return shipLevel;
    }

    public void setShipLevel(String shipLevel) {
        this.shipLevel = shipLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public List<ImgBean> getPicData() {
        return picData;
    }

    /**
     * A slim goods view with only an id, a name and a picture.
     */
    public static class GoodsBean {
        private int id;
        private String goods_name;
        private String image_uri;

        public int getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage_uri() {
            return image_uri;
        }
    }
}
