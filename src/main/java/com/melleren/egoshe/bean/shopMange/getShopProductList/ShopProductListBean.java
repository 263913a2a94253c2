/*
 * One product entry from the product-list reply, filled by Gson through the @SerializedName keys
 * and exposed through plain getters and setters.
 */
package com.melleren.egoshe.bean.shopMange.getShopProductList;

import com.google.gson.annotations.SerializedName;

public class ShopProductListBean {
    @SerializedName("id")
  private int id;
    @SerializedName("imgPath")
  private String imgPath;
    /**
     * Array of image path strings; the getter returns this same array, so changes a caller makes
     * to it show up in the bean.
     */
    @SerializedName("smallImgPaths")
  private String[] smallImgPaths;
    @SerializedName("discountInfo")
  private String discountInfo;
    @SerializedName("productInfo")
  private String productInfo;
    @SerializedName("favoritesCount")
  private int favoritesCount;
    /**
     * Held as a double, so sums of prices are binary floating point and may not come out exact in
     * decimal, for example 0.1 + 0.2.
     */
    @SerializedName("price")
  private double price;
    /**
     * isOnline, favorites and show are ints, not booleans, so JSON numbers map onto them directly;
     * a JSON true or false in their place makes Gson parsing fail.
     */
    @SerializedName("isOnline")
  private int isOnline;
    /**
     * Kept as the raw string from the reply; no date parsing happens here.
     */
    @SerializedName("updateTime")
  private String updateTime;
    @SerializedName("favorites")
  private int favorites;
    @SerializedName("show")
  private int show;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getImgPath() {
    return imgPath;
  }

  public void setImgPath(String imgPath) {
    this.imgPath = imgPath;
  }

  public String[] getSmallImgPaths() {
    return smallImgPaths;
  }

  public void setSmallImgPaths(String[] smallImgPaths) {
    this.smallImgPaths = smallImgPaths;
  }

  public String getDiscountInfo() {
    return discountInfo;
  }

  public void setDiscountInfo(String discountInfo) {
    this.discountInfo = discountInfo;
  }

  public String getProductInfo() {
    return productInfo;
  }

  public void setProductInfo(String productInfo) {
    this.productInfo = productInfo;
  }

  public int getFavoritesCount() {
    return favoritesCount;
  }

  public void setFavoritesCount(int favoritesCount) {
    this.favoritesCount = favoritesCount;
  }

  public double getPrice() {
    return price;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public int getIsOnline() {
    return isOnline;
  }

  public void setIsOnline(int isOnline) {
    this.isOnline = isOnline;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public int getFavorites() {
    return favorites;
  }

  public void setFavorites(int favorites) {
    this.favorites = favorites;
  }

  public int getShow() {
    return show;
  }

  public void setShow(int show) {
    this.show = show;
  }
}
