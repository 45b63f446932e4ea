/*
 * Gson target for the sign-in and user-info answers. DataBean carries the user's uid, phone, name,
 * logo and save_money. Its fields have no setters, so parsing alone gives them their values.
 */
package com.renralio.shoppingguide.model.response;

/**
 * Envelope of a user answer (sign-in and user info): status, server_time and the user.
 */
public class ResponseUser {
    private int status;
    private long server_time;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * uid is kept as text, matching the string the favourites request reads back from the
         * sign-in preferences.
         */
        private String uid;
        private String phone;
        private String name;
        private String logo;
        private float save_money;

        public String getUid() {
            return uid;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public float getSave_money() {
            return save_money;
        }
    }
}
