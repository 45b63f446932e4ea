/*
 * Models a response envelope: a status, paging counts (total, page, size), a server time, a cac_id
 * string and a DataBean whose total_saving list holds TotalSavingBean entries, each pairing a time
 * with a coupon count. Both inner types are static nested classes, so they can be created without
 * an outer instance. All members are plain fields with getters and setters; nothing here checks or
 * derives a value.
 */
package com.renralio.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {
    private int status;
    private int total;
    private int page;
    private int size;
    /**
     * Held as a long rather than an int, like the time and coupon_num of each saving entry, so
     * values beyond the int range fit.
     */
    private long server_time;
    private String cac_id;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public String getCac_id() {
        return cac_id;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    public static class DataBean {
        /**
         * Null until setTotal_saving is called, so a reader must handle a missing list as well as
         * an empty one.
         */
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {
            private long time;
            private long coupon_num;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public long getCoupon_num() {
                return coupon_num;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }
        }
    }
}
